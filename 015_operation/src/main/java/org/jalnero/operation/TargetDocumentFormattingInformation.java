/*
 * Width, height and font used to format a target document.
 */
package org.jalnero.operation;

import java.awt.Font;

public interface TargetDocumentFormattingInformation
{
	public int getWidth();
	
	public int getHeight();
	
	public Font getFont();
}
