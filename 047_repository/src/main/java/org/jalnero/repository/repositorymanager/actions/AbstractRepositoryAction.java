/*
 * Base for repository actions. It holds the object that an execute call produced and the success
 * flags that subclasses set, and returns them through the RepositoryAction accessors.
 */
package org.jalnero.repository.repositorymanager.actions;

public abstract class AbstractRepositoryAction implements RepositoryAction {

    /**
     * Stays null until a subclass's execute succeeds and stores its result; some subclasses never
     * set it at all.
     */
    protected Object createdObject;
    protected boolean executeSuccessful;
    protected boolean undoSuccessful;

    @Override
    public void undo() {
        // TODO: implement the undo-functional
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Object getCreatedObject() {
        return createdObject;
    }

    @Override
    public boolean successfullyExecuted() {
        return executeSuccessful;
    }

    @Override
    public boolean successfullyUndone() {
        return undoSuccessful;
    }
}
