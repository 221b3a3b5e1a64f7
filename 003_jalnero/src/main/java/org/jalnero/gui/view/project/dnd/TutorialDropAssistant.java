/*
 * Drop assistant whose validateDrop and handleDrop both return null without reading their
 * arguments. It extends CommonDropAdapterAssistant directly, so it has neither the SelectionHelper
 * nor the repository that the other assistants share.
 */
package org.jalnero.gui.view.project.dnd;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

public class TutorialDropAssistant extends CommonDropAdapterAssistant {

    @Override
    public IStatus validateDrop(Object target, int operation, TransferData transferType) {
        return null;
    }

    @Override
    public IStatus handleDrop(CommonDropAdapter aDropAdapter, DropTargetEvent aDropTargetEvent, Object aTarget) {
        return null;
    }

}
