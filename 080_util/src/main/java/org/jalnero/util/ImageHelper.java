package org.jalnero.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images from the icon folders of the plug-ins; the standard Deft icon set lies in
 * icons/ of the plug-in org.jalnero. Created images are kept for the whole session.
 */
public class ImageHelper {
	private static final String DEFT_PLUGIN_ID = "org.jalnero";
	private static final String DEFT_ICON_FOLDER = "icons/";
	private static Map<String, Image> images = new HashMap<String, Image>();

	public static ImageDescriptor getImageDescriptor(String path, String pluginId) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, path);
	}

	public static Image getImage(String path, String pluginId) {
		String key = pluginId + "/" + path;
		Image image = images.get(key);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(path, pluginId);
			if (descriptor == null) {
				return null;
			}
			image = descriptor.createImage();
			images.put(key, image);
		}
		return image;
	}

	public static ImageDescriptor getDeftIconDescriptor(String path) {
		return getImageDescriptor(DEFT_ICON_FOLDER + path, DEFT_PLUGIN_ID);
	}

	public static Image getDeftIcon(String path) {
		return getImage(DEFT_ICON_FOLDER + path, DEFT_PLUGIN_ID);
	}
}
