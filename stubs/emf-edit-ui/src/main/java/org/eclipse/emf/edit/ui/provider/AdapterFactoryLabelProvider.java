// Replacement for EMF.Edit UI's label provider (not served by Maven Central): a JFace label provider over the item label providers of an AdapterFactory.
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AdapterFactoryLabelProvider extends LabelProvider {
	private final AdapterFactory adapterFactory;
	private final Map<Object, Image> images = new HashMap<Object, Image>();

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	private IItemLabelProvider provider(Object object) {
		Object provider = adapterFactory.adapt(object, IItemLabelProvider.class);
		return provider instanceof IItemLabelProvider ? (IItemLabelProvider) provider : null;
	}

	@Override
	public String getText(Object object) {
		IItemLabelProvider provider = provider(object);
		return provider != null ? provider.getText(object) : super.getText(object);
	}

	@Override
	public Image getImage(Object object) {
		IItemLabelProvider provider = provider(object);
		Object image = provider != null ? provider.getImage(object) : null;
		// Only URL image objects become images in this stub; other kinds, such as composed images,
		// give null. EMF.Edit UI converts those through its image registry.
		if (!(image instanceof URL)) {
			return null;
		}
		Image result = images.get(image);
		if (result == null) {
			result = ImageDescriptor.createFromURL((URL) image).createImage(false);
			images.put(image, result);
		}
		return result;
	}

	@Override
	public void dispose() {
		for (Image image : images.values()) {
			if (image != null) {
				image.dispose();
			}
		}
		super.dispose();
	}
}
