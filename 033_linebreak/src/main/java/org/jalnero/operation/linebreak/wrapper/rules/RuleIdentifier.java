package org.jalnero.operation.linebreak.wrapper.rules;

/**
 * A rule identifier describes a class of rules. If this identifier matches,
 * one or more rules can be applied.
 * 
 * The two token names can be easily read. If one name is empty, the rule
 * applies to any token in that position.
 */
public class RuleIdentifier {

	/** Name of the first token */
	private String firstTokenName;

	/** Name of the subsequent token */
	private String secondTokenName;
	
	/**
	 * Constructor. Set the two given token names of the rule identifier.
	 * 
	 * @param firstTokenName the first token name
	 * @param secondTokenName the second token name
	 */
	public RuleIdentifier(String firstTokenName, String secondTokenName) {
		assert firstTokenName != null;
		assert secondTokenName != null;
		
		this.firstTokenName = firstTokenName;
		this.secondTokenName = secondTokenName;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof RuleIdentifier) {
			RuleIdentifier identifier = (RuleIdentifier) other;
			if (firstTokenName.equals(identifier.firstTokenName) && secondTokenName.equals(identifier.secondTokenName)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return firstTokenName.hashCode() + secondTokenName.hashCode();
	}

	public String getFirstTokenName() {
		return firstTokenName;
	}

	public String getSecondTokenName() {
		return secondTokenName;
	}
	
}
