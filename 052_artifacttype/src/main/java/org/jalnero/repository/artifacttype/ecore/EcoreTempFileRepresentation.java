/*
 * Writes an Ecore artifact and its stored dependent files into a temporary directory and rewrites
 * the references inside each file so they point at the written dependent files instead of their
 * original paths. References are pulled from the XML text with regular expressions rather than by
 * loading the model. Each reference is mapped to the dependent file id whose original location
 * ends with it, and writeArtifact substitutes that id into the text before saving. After
 * writeArtifactAndDependentFiles, getPath gives the main file and getPathsForBasicArtifacts gives
 * the dependent ones.
 */
package org.jalnero.repository.artifacttype.ecore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;
import org.jalnero.util.FileUtil;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class EcoreTempFileRepresentation implements ArtifactRepresentation 
{
	private File tempDir;
	private String path;
	/**
	 * Holds the absolute paths of the written dependent files. Each call of
	 * writeArtifactAndDependentFiles appends to it, so entries from earlier calls remain.
	 */
	private List<String> basicPaths = new LinkedList<String>();
	public static final String TYPE = "org.jalnero.representation.tempfile";
	private EcoreCrossReferenceResolver resolver = new EcoreCrossReferenceResolver();

	public EcoreTempFileRepresentation(String tempDir)
	{
		this.tempDir = new File(tempDir);
	}

	public EcoreTempFileRepresentation(File tempDir)
	{
		this.tempDir = tempDir;
	}

	public String getPath()
	{
		return path;
	}
	
	public List<String> getPathsForBasicArtifacts()
	{
		return new LinkedList<String>(basicPaths);
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	/**
	 * The main file is saved under the artifact name and each dependent file under its id, all in
	 * tempDir, so the ids substituted into references name neighbouring files. All of them are
	 * marked for deletion when the JVM exits.
	 */
	public void writeArtifactAndDependentFiles(Artifact artifact, int revision) throws IOException
	{
		ResourceSet resourceSet = new ResourceSetImpl();
	
		// Register XMI resource factory for the .xmi extension
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());

		String content = new String(artifact.getArtifactContent(revision));
		List<String> references = getReferences(content);
		Map<String, String> refToDependentFileIdMap = mapReferencesToDependentFile(references, artifact, revision);
		File file = writeArtifact(content, artifact.getName(), refToDependentFileIdMap);
		file.deleteOnExit();
		path = file.getAbsolutePath();

		List<String> depenentFileIds = artifact.getDependentFileIds(revision);
		for (String fileId : depenentFileIds)
		{
			String dependentFileContent = new String(artifact.getContent(fileId, revision));
			List<String> newReferences = getReferences(dependentFileContent);
			Map<String, String> newMap = mapReferencesToDependentFile(newReferences, artifact, revision);
			File writtenFile = writeArtifact(dependentFileContent, fileId, newMap);
			writtenFile.deleteOnExit();
			basicPaths.add(writtenFile.getAbsolutePath());
		}
	}

	private File writeArtifact(String content, String fileName, Map<String, String> refToDependentFileIdMap) 
	{
		for (String ref : refToDependentFileIdMap.keySet())
		{
			String referencedFileId = refToDependentFileIdMap.get(ref);
			// A reference with no matching dependent file stays unchanged in the text.
			if (referencedFileId == null)
			{
				continue;
			}
			// With ref base.ecore mapped to id d1, these turn "ecore:EClass" href="base.ecore#/
			// into href="d1#/ and eSuperTypes="base.ecore#/ into eSuperTypes="d1#/. They also turn
			// "platform:/resource/base.ecore#/ into "d1#/, since getReferences stripped that
			// prefix from ref. Finally, any whitespace followed by base.ecore becomes a space and
			// d1.
			content = content.replaceAll("\\\"ecore:(.*?)\\\"\\shref=\\\"" + ref + "#/", "\"ecore:$1\" href=\"" + referencedFileId + "#/");
			content = content.replaceAll("eSuperTypes=\\\"" + ref + "#/", "eSuperTypes=\"" + referencedFileId + "#/");
			content = content.replaceAll("\\\"platform:/resource/" + ref + "#/", "\"" + referencedFileId + "#/");
			content = content.replaceAll("\\s" + ref, " " + referencedFileId);
		}
		String directoryPath = tempDir.getAbsolutePath();
		// Write accumulated edited content to the actual file
		File destFile = new File(directoryPath + "/" + fileName);
		FileUtil.saveToFile(content.getBytes(), destFile, true);
		return destFile;
	}

	public List<FileBasedFragmentLocation> getOriginalFragmentLocations(FileBasedFragmentLocation baseLocation, String content)
	{
		List<FileBasedFragmentLocation> locations = new LinkedList<FileBasedFragmentLocation>();
		List<String> references = getReferences(content);
		for(String s:references)
		{
			// getReferences has already stripped the prefix, so this tests whether the text wrote
			// the reference as a platform resource URI. Such paths are searched upward from
			// baseLocation and dropped if absent, and all others are resolved against baseLocation
			// without an existence check.
			if(content.contains("platform:/resource/" + s))
			{
				s = s.replaceFirst("^platform:/resource/", "");
				FileBasedFragmentLocation loc = resolver.findFileForPath(baseLocation, s);
				if (loc != null)
				{
					locations.add(loc);
				}
			}
			else
			{
				FileBasedFragmentLocation location = baseLocation.appendOrReplace(s);
				locations.add(location);
			}
		}
		return locations;
	}
	
	public List<String> getReferences(String content)
	{
		List<String> references = new LinkedList<String>();
		// Matches are collected pattern by pattern, so the list is grouped by pattern and may
		// repeat a reference. In eSuperTypes="#//A other.ecore#//B", the fourth pattern captures
		// an empty string, which getForRegex drops, and the fifth pattern captures other.ecore.
		references.addAll(getForRegex("<element.*?href=\\\"(.*?)#/", content));
		references.addAll(getForRegex("eType=\\\"ecore:EClass\\s(.*?)#/", content));
		references.addAll(getForRegex("eType=\\\"ecore:EEnum\\s(.*?)#/", content));
		references.addAll(getForRegex("eSuperTypes=\\\"(.*?)#/", content));
		references.addAll(getForRegex("eSuperTypes=\\\"[^\\s\\\"]*\\s([^\\\"]*?)#/", content));
		List<String> clearedReferences = new LinkedList<String>();
		for(String ref:references)
		{
			if(ref.startsWith("platform:/resource/"))
			{
				ref = ref.replaceFirst("^platform:/resource/","");
			}
			else if(ref.startsWith("file:///"))
			{
				ref = ref.replaceFirst("^file:///", "");
			}
			clearedReferences.add(ref);
		}
		return clearedReferences;
	}

	private List<String> getForRegex(String regex, String content) 
	{
		List<String> references = new LinkedList<String>();
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		while(m.find())
		{
			String ref = m.group(1);
			// An empty group comes from a reference inside the same file, such as href="#//A", and
			// is skipped.
			if(!ref.isEmpty())
			{
				references.add(ref);
			}
		}
		return references;
	}
	
	/**
	 * Each distinct reference is resolved only once. The value is null when no dependent file
	 * matches, and writeArtifact then leaves that reference unchanged.
	 */
	public Map<String, String> mapReferencesToDependentFile(List<String> references, Artifact artifact, int revision)
	{
		Map<String,String> map = new HashMap<String,String>();
		for(String ref:references)
		{
			if(!map.containsKey(ref))
			{
				String matchingLocationId = getDepIdForLocationWithBestMatch(ref, artifact,revision);
				map.put(ref,matchingLocationId);
			}
		}
		return map;
	}

	/**
	 * Removes every ../ from ref and turns backslashes in each original location into slashes,
	 * then keeps the dependent id whose location ends with ref and is longest. On equal length the
	 * first one found wins. For ref ../common/base.ecore and location C:\x\common\base.ecore,
	 * C:/x/common/base.ecore ends with common/base.ecore, so it matches.
	 */
	private String getDepIdForLocationWithBestMatch(String ref, Artifact artifact, int revision) 
	{
		int longestPathLength = 0;
		String depIdForBestMatch = null;
		ref = ref.replaceAll("\\.\\./", "");
		for(String depId:artifact.getDependentFileIds(revision))
		{
			String path = artifact.getOriginalLocation(depId, revision);
			path = path.replaceAll("\\\\", "/");
			if(path.endsWith(ref))
			{
				if(path.length() > longestPathLength)
				{
					longestPathLength = path.length();
					depIdForBestMatch = depId;
				}
			}
		}
		return depIdForBestMatch;
	}
}
