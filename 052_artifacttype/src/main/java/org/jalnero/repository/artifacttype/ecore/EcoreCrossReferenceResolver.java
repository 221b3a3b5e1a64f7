/*
 * Turns the external cross-references of an Ecore model into the locations of the files they point
 * to. Both public entry points collect references with EMF's ExternalCrossReferencer, which keys
 * its result by the referenced object, and pass that map to getLocations. Only unresolved proxies
 * that are named elements contribute: file URIs are resolved directly against the starting
 * location, and platform URIs are searched for by climbing from that location through its parents.
 */
package org.jalnero.repository.artifacttype.ecore;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcoreCrossReferenceResolver {

	/**
	 * Scans the whole resource. The result is copied from a set, so repeated targets are already
	 * gone and first-seen order is kept.
	 */
	public List<OriginalFragmentLocation> getReferencedLocations(Resource resource, FileBasedFragmentLocation origLocation)
	{
		Map<EObject, Collection<EStructuralFeature.Setting>> map = EcoreUtil.ExternalCrossReferencer.find(resource);
		Set<FileBasedFragmentLocation> locations = getLocations(map, origLocation);
		return new LinkedList<OriginalFragmentLocation>(locations);
	}
	
	public List<OriginalFragmentLocation> getReferencedLocations(EPackage modelRoot, FileBasedFragmentLocation origLocation)
	{
		Map<EObject, Collection<EStructuralFeature.Setting>> map = EcoreUtil.ExternalCrossReferencer.find(modelRoot);
		Set<FileBasedFragmentLocation> locations = getLocations(map, origLocation);
		return new LinkedList<OriginalFragmentLocation>(locations);
	}
	
	private Set<FileBasedFragmentLocation> getLocations(Map<EObject, Collection<EStructuralFeature.Setting>> map, FileBasedFragmentLocation origLocation)
	{
		// The LinkedHashSet drops repeated targets, for example two classes that refer into the
		// same file, and keeps the order in which they were first met.
		Set<FileBasedFragmentLocation> locations = new LinkedHashSet<FileBasedFragmentLocation>();
		for (EObject eo : map.keySet())
		{
			if(eo instanceof ENamedElementImpl)
			{
				ENamedElementImpl ec = (ENamedElementImpl) eo;
				// eProxyURI is non-null only for an unresolved proxy, so referenced objects that
				// are already loaded add nothing.
				URI uri = ec.eProxyURI();
				if (uri != null)
				{
					if(uri.isFile())
					{
						String fileName = uri.toFileString();
						FileBasedFragmentLocation location = origLocation.appendOrReplace(fileName);
						locations.add(location);
					}
					if(uri.isPlatform())
					{
						String uriPath = uri.path();
						String relPath = uriPath;
						// A URI such as platform:/resource/proj/model/base.ecore has the path
						// /resource/proj/model/base.ecore, which becomes proj/model/base.ecore.
						// Paths with neither prefix are searched as they stand.
						if(uriPath.startsWith("/resource/"))
						{
							relPath = uriPath.replaceFirst("^/resource/","");
						}
						else if(uriPath.startsWith("/plugin/"))
						{
							relPath = uriPath.replaceFirst("^/plugin/","");
						}
						FileBasedFragmentLocation uriLoc = findFileForPath(origLocation, relPath);
						// A target that no ancestor location contains is dropped silently.
						if(uriLoc != null)
						{
							locations.add(uriLoc);
						}
					}
				}
			}
		}
		return locations;
	}

	/**
	 * Tries relPath against startLoc, then against each parent in turn, and returns the first
	 * candidate that exists. It returns null once getParent yields null without a hit.
	 */
	public FileBasedFragmentLocation findFileForPath(FileBasedFragmentLocation startLoc, String relPath) {
		FileBasedFragmentLocation searchRoot = startLoc;
		while(searchRoot != null)
		{
			FileBasedFragmentLocation loc = searchRoot.appendOrReplace(relPath);
			if (loc.exists())
			{
				return loc;
			}
			searchRoot = searchRoot.getParent();
		}
		return null;
	}
}
