/*
 * Inserts a LaTeX graphics directive for an image artifact and writes the image as a PNG into a
 * project temporary directory, with the file named after the reference id. The directive text
 * comes from the IncludeGraphicsDirectiveBuilder held in this integrator's
 * ImageIntoLatexIntegratorConfiguration, and the base class wraps it in reference markers. cleanup
 * deletes the PNG through the same file name computation that integrate uses.
 */
package org.jalnero.editorintegrator.latex;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.jalnero.RepositoryFacade;
import org.jalnero.editorintegrator.latex.directivebuilder.IncludeGraphicsDirectiveBuilder;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.eclipse.jface.text.Position;

public class ImageIntoLatexIntegrator extends AbstractLatexIntegrator
{
  public static final String ID = "org.jalnero.editorintegrator.image4latex";
  
  /**
   * The repository singleton is fetched once, when the integrator is constructed.
   */
  private RepositoryFacade repository = RepositoryFacade.instance();
  
  @Override
  public void integrate(String referenceId, ArtifactRepresentation representation, ArtifactType artifactType, ArtifactReferencePosition position)
  {
    BufferedImageRepresentation imgRep = (BufferedImageRepresentation)representation;
    TexlipseArtifactReferencePosition texPosition = (TexlipseArtifactReferencePosition)position;
    
    LatexEditorChapterDocument doc = texPosition.getChapterDocument();
    insertLatexImageDirective(doc, texPosition.getPosition(), imgRep, referenceId);
    
    // The directive is inserted before the image is written. A write failure is only printed and
    // leaves the inserted directive in place.
    saveImageInTempFile(imgRep, referenceId);
  }
  
  private void insertLatexImageDirective(LatexEditorChapterDocument latexChapterDoc, Position position, BufferedImageRepresentation imgRep,
    String artifactRefId)
  {
    ArtifactReference reference = repository.getArtifactReference(artifactRefId);
    String latexImageDirective = getLatexImageDirective(reference);
    
    integrateDirective(latexChapterDoc, position, latexImageDirective, artifactRefId);
  }

  public String getLatexImageDirective(ArtifactReference reference)
  {
    Artifact artifact = reference.getArtifact();
    Project project = artifact.getProject();
    // The builder is given the temporary directory of the artifact's project so that it can form
    // the path it puts in the directive.
    File tempDir = project.getTempDirectory();

    // The cast relies on the configuration having been created by createConfiguration below.
    ImageIntoLatexIntegratorConfiguration config =
      (ImageIntoLatexIntegratorConfiguration) getIntegratorConfiguration().getConfiguration();
    IncludeGraphicsDirectiveBuilder builder = config.getDirectiveBuilder();
    String latexImageDirective = builder.buildDirective(reference, tempDir);
    return latexImageDirective;
  }
  
  private void saveImageInTempFile(BufferedImageRepresentation imgRep, String artifactRefId)
  {
    BufferedImage image = imgRep.getImage();
    File imgFile = computeImageForTempFile(artifactRefId);
    try
    {
      // Writes in PNG format. An IOException is printed and not passed on, so integrate still
      // returns normally.
      ImageIO.write(image, "png", imgFile);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
  }
  
  private File computeImageForTempFile(String artifactRefId)
  {
    ArtifactReference ref = repository.getArtifactReference(artifactRefId);
    Chapter chapter = ref.getChapter();
    Project project = chapter.getProject();
    File tempDir = RepositoryFacade.instance().getTempDirectory(project);
    // The file name is the reference id plus ".png", for example "ref42" gives ref42.png. Each
    // reference therefore has one image file, and integrating it again overwrites that file.
    File imgFile = new File(tempDir, artifactRefId + ".png");
    return imgFile;
  }
  
  @Override
  public String getId()
  {
    return ID;
  }
  
  @Override
  public String getInputRepresentationType()
  {
    return "org.jalnero.representation.bufferedimage";
  }

  @Override
  public OperationConfiguration createConfiguration()
  {
    return new ImageIntoLatexIntegratorConfiguration();
  }

  @Override
  public String getDescription()
  {
    return "Image";
  }
  
  @Override
  public void cleanup(String referenceId)
  {
    File imgFile = computeImageForTempFile(referenceId);
    // If immediate deletion fails, deleteOnExit schedules the file for removal when the JVM shuts
    // down.
    if (imgFile.exists())
    {
      boolean success = imgFile.delete();
      if (!success)
        imgFile.deleteOnExit();
    }
  }
}
