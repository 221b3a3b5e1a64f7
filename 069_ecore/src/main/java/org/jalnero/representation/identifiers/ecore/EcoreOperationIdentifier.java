/*
 * Identifier for an operation that keeps its return type name, bounds and an ordered parameter
 * list, and builds a signature-style local name from the parameter types.
 */
package org.jalnero.representation.identifiers.ecore;

import java.util.LinkedList;
import java.util.List;

public class EcoreOperationIdentifier extends AbstractEcoreIdentifier {

	private String type;
	private int lowerBound;
	private int upperBound;
	/**
	 * Kept beside the child scopes so that parameter order and types are at hand for the
	 * signature.
	 */
	private List<EcoreParameterIdentifier> parameters = new LinkedList<EcoreParameterIdentifier>();

	public EcoreOperationIdentifier(String name, String id, String type, int lowerBound, int upperBound) {
		super(name, id);
		this.type = type;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
	
	public void addParameter(EcoreParameterIdentifier parameter) {
		parameters.add(parameter);
		addChildScope(parameter);
	}

	public String getType() {
		return type;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public int getUpperBound() {
		return upperBound;
	}
	
	public List<EcoreParameterIdentifier> getParameters() {
		// Returns a copy, so callers cannot change the stored list.
		return new LinkedList<EcoreParameterIdentifier>(parameters);
	}

	public String getIconPath() {
		return "icons/eoperation.gif"; //$NON-NLS-1$
	}
	
	public String getFullLocalName() {
		// Name "sum" with parameter types EInt and EInt gives "sum(EInt,EInt)"; no parameters give
		// "sum()", and a null type appears as "null".
		StringBuilder sb = new StringBuilder();
		sb.append(getName());
		sb.append("("); //$NON-NLS-1$
		List<EcoreParameterIdentifier> params = getParameters();
		for (int i = 0; i < params.size(); i++) {
			EcoreParameterIdentifier param = params.get(i);
			sb.append(param.getType());
			if (i < (params.size() - 1)) {
				sb.append(","); //$NON-NLS-1$
			}
		}
		sb.append(")"); //$NON-NLS-1$
		return sb.toString();
	}

}
