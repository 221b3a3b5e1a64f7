/*
 * Editor integrator that shows whatever text setErrorMessage last set.
 */
package org.jalnero.integrator;

public abstract class ErrorMessageIntegrator extends AbstractEditorIntegrator {
	
	public abstract void setErrorMessage(String message);
}
