// Replacement for EMF.Edit UI's content provider (not served by Maven Central): a JFace tree content provider over the item providers of an AdapterFactory.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AdapterFactoryContentProvider implements ITreeContentProvider {
	private final AdapterFactory adapterFactory;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	private Object adapt(Object object, Class<?> type) {
		return adapterFactory.adapt(object, type);
	}

	public Object[] getElements(Object object) {
		Object provider = adapt(object, IStructuredItemContentProvider.class);
		return provider instanceof IStructuredItemContentProvider
				? ((IStructuredItemContentProvider) provider).getElements(object).toArray()
				: new Object[0];
	}

	public Object[] getChildren(Object object) {
		Object provider = adapt(object, ITreeItemContentProvider.class);
		return provider instanceof ITreeItemContentProvider
				? ((ITreeItemContentProvider) provider).getChildren(object).toArray()
				: new Object[0];
	}

	public Object getParent(Object object) {
		Object provider = adapt(object, ITreeItemContentProvider.class);
		return provider instanceof ITreeItemContentProvider ? ((ITreeItemContentProvider) provider).getParent(object) : null;
	}

	public boolean hasChildren(Object object) {
		Object provider = adapt(object, ITreeItemContentProvider.class);
		return provider instanceof ITreeItemContentProvider && ((ITreeItemContentProvider) provider).hasChildren(object);
	}

	/**
	 * Both this and dispose are empty in this stub, so nothing refreshes the viewer when the model
	 * changes. In EMF.Edit UI, the provider keeps the viewer and listens to the adapter factory
	 * for changes.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
