/*
 * Base for the project view drop assistants. Each instance gets its own SelectionHelper and takes
 * the repository facade once, when the instance is built.
 */
package org.jalnero.gui.view.project.dnd;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

public abstract class AbstractDeftDropAssistant extends CommonDropAdapterAssistant {
    
    private SelectionHelper selectionHelper = new SelectionHelper();
    protected RepositoryFacade repository = RepositoryFacade.instance();

    public SelectionHelper getSelectionHelper() {
        return selectionHelper;
    }
    
}
