package org.jalnero.operation.linebreak.wrapper.rules.wrapping;

import org.jalnero.operation.linebreak.wrapper.rules.RulesContainer;

/**
 * Rules container for wrapping rules
 *
 */
public class WrappingRulesContainer extends RulesContainer<WrappingRule>
{

}
