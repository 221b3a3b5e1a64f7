/*
 * Loads EMF models and model instances from files, streams or strings into resources, returning
 * the first root object. It also wires a JFace tree viewer to display a model through EMF item
 * providers. Most loaders first call registerEmfResourceFactories, which changes the global
 * factory and package registries only when the Eclipse platform is not running; those
 * registrations persist for later calls. Stream loaders give the resource an invented URI whose
 * extension can select the factory. They turn IOException into IllegalArgumentException, while the
 * File-based Ecore loader prints the error and returns null.
 */
package org.jalnero.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.jface.viewers.TreeViewer;

public class EcoreUtil {
	/**
	 * Builds a GMF resource for the file's absolute path and registers factories before loading it
	 * with default options. A newly constructed resource reports itself as not loaded, so the load
	 * branch runs on each call.
	 */
	public static Resource getDiagramResource(File file) {
		URI uri = URI.createFileURI(file.getAbsolutePath());

		Resource resource = new GMFResource(uri);

		if (!resource.isLoaded()) {
			try {
				registerEmfResourceFactories();
				resource.load(null);
			} catch (IOException e) {
				String msg = new StringBuilder("The given path '").append(
						file.getAbsolutePath()).append(
						"' does not lead to a valid EMF/Ecore resource.")
						.toString();
				// The message names the absolute path, and the original IOException is kept as the
				// cause.
				throw new IllegalArgumentException(msg, e);
			}
		}
		return resource;
	}

	/**
	 * Each factory or package is added only when its slot is still empty, so repeated calls, and
	 * registrations made elsewhere, are left untouched.
	 */
	public static void registerEmfResourceFactories() throws IOException {
		// When running headless, the extension registry is empty. Therefore, we have to register
		// the EMF and GMF resource factories and packages.
		
		if (!Platform.isRunning()) {
			if (Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
					.get("ecore") == null) {
				// The anonymous factory's createResource returns a plain XMIResourceImpl, so
				// .ecore files are parsed as XMI.
				Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
						.put("ecore", new EcoreResourceFactoryImpl() {
							public Resource createResource(URI uri) {
								return new XMIResourceImpl(uri);
							}
						});
			}

			if (EPackage.Registry.INSTANCE
					.getEPackage("http://www.eclipse.org/emf/2002/Ecore") == null) {
				EPackage.Registry.INSTANCE.put("ecore", EcorePackage.eINSTANCE);
			}

			// XMI resource
			if (Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
					.get("notation") == null) {
				// The same approach maps the .notation extension to a plain XMI resource.
				Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
						.put("notation", new XMIResourceFactoryImpl() {
							public Resource createResource(URI uri) {
								return new XMIResourceImpl(uri);
							}
						});
			}

			// Notation package
			if (EPackage.Registry.INSTANCE
					.getEPackage("http://www.eclipse.org/gmf/runtime/1.0.2/notation") == null) {
				// Registering NotationPackage lets elements in notation files resolve to the
				// notation model's classes.
				EPackage.Registry.INSTANCE.put("notation",
						NotationPackage.eINSTANCE);
			}
		}
	}
	
	/**
	 * Requires the file's extension to map to a factory producing an XMIResource, otherwise the
	 * cast fails. getResource with demand load already loads the file, so the later load call with
	 * an empty map finds the resource loaded and does nothing. The first root must be an EPackage.
	 */
	public static EPackage loadEcoreModel(File file) {
		try {
			registerEmfResourceFactories();
			
			ResourceSet resourceSet = new ResourceSetImpl();
			XMIResource resource = (XMIResource) resourceSet.getResource(
					URI.createFileURI(file.getAbsolutePath()), true);
			resource.load(Collections.EMPTY_MAP);
			EPackage ecorePackage = (EPackage) resource.getContents().get(0);
			return ecorePackage;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A failure during registration is only printed, and loading still proceeds.
	 */
	public static EPackage loadEcoreModel(InputStream is) {
		try {
			registerEmfResourceFactories();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Resource resource;
		URI ecoreURI = URI.createURI("/dummy.ecore");
		// The resource is constructed directly as XMI, so no factory lookup takes place. The URI
		// only names the resource and is never read from.
		resource = new XMIResourceImpl(ecoreURI);
		try {
			resource.unload();
			resource.load(is, Collections.EMPTY_MAP);
		} catch (IOException ioe) {
			throw new IllegalArgumentException(
					"The given stream does not contain a valid EMF/Ecore resource.", ioe);
		}

		// Only the first root is returned, and it must be an EPackage; empty contents make get(0)
		// throw.
		EPackage ecorePackage = (EPackage) resource.getContents().get(0);
		return ecorePackage;
	}

	/**
	 * Registers the given package under its nsURI in a private resource set, so the stream's
	 * namespace resolves to that package and yields dynamic instances. The xmi factory goes into
	 * this set's local registry, leaving the global registry unchanged.
	 */
	public static EObject loadDynamicEcoreInstance(EPackage ecorePackage,
			InputStream is) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("xmi", new XMIResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(ecorePackage.getNsURI(),
				ecorePackage);

		Resource resource = resourceSet.createResource(URI
				.createURI("/dummy.xmi"));
		resource.unload();
		try {
			resource.load(is, null);
		} catch (IOException ioe) {
			throw new IllegalArgumentException(
					"The given stream does not contain a valid EMF/Ecore resource.", ioe);
		}
		return (EObject) resource.getContents().get(0);
	}

	/**
	 * Does not register anything itself, so the file's extension and its packages must already be
	 * registered globally; getResource with true demand-loads the file.
	 */
	public static EObject loadRegisteredEcoreInstance(File file) {
		URI fileUri = URI.createFileURI(file.getAbsolutePath());

		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.getResource(fileUri, true);

		// the resource may have multiple roots, get the first one
		EObject root = (EObject) resource.getContents().get(0);
		return root;
	}
	
	public static EObject loadRegisteredEcoreInstance(InputStream is) {		
		// Treats the stream as XMI content.
		return loadRegisteredEcoreInstance("xmi", is);
	}
	
	public static EObject loadRegisteredEcoreInstance(String registeredExtension, String content) {			
		// The string is encoded as UTF-8 bytes before being parsed.
		InputStream is = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		EObject eo = loadRegisteredEcoreInstance(registeredExtension, is);
		return eo;
	}

	/**
	 * The resource set's own registry is empty, so the extension selects a factory from the global
	 * registry and must already be registered there; createResource yields null when no factory
	 * matches.
	 */
	public static EObject loadRegisteredEcoreInstance(
			String registeredExtension, InputStream is) {

		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.createResource(URI.createURI("/dummy."
					+ registeredExtension));
		resource.unload();
		try {
			resource.load(is, Collections.EMPTY_MAP);
		} catch (IOException ioe) {
			throw new IllegalArgumentException(
					"The given stream does not contain a valid EMF/Ecore resource.", ioe);
		}
		EList<EObject> contents = resource.getContents();
		return (EObject) contents.get(0);
	}
	
	
	/**
	 * The composed factory starts from the descriptor registry, then adds resource, Ecore and
	 * reflective item providers. Since ComposedAdapterFactory uses the first factory that supports
	 * a type, the reflective factory acts as the fallback for other objects.
	 */
	public static void setupEcoreTreeViewer(EObject modelRoot,
			TreeViewer treeViewer) {	
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		adapterFactory
				.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new EcoreItemProviderAdapterFactory());
		adapterFactory
				.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());

		// Setting Content Provider for TreeViewer.
		AdapterFactoryContentProvider contentProvider = new AdapterFactoryContentProvider(
				adapterFactory);
		// The content and label providers share one adapter factory. The content provider must be
		// set before setInput, which JFace requires.
		treeViewer.setContentProvider(contentProvider);

		// Setting Label Provider for TreeViewer.
		treeViewer
				.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

		// setting JFaceViewer's Input.
		treeViewer.setInput(modelRoot);
	}
}
