package org.jalnero;

/**
 * Marks the classes that contribute Deft's actions to menus and tool bars
 * (main menu bar and context menu of the project view). The action ids are
 * held by {@link org.jalnero.actions.DeftActionFactory} and the contribution
 * item ids by
 * {@link org.jalnero.actions.contributionitem.DeftContributionItemFactory}.
 */
public interface IDeftActionConstants {

}
