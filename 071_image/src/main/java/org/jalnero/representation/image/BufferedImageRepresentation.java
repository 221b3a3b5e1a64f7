/*
 * Wraps an image for the repository, held either as an AWT BufferedImage (given directly or
 * converted from an SWT Image) or as a File, with each constructor filling only one of the two.
 * Equality compares pixels when both sides hold images; otherwise both must lack an image and hold
 * equal files.
 */
package org.jalnero.representation.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.swt.graphics.Image;

public class BufferedImageRepresentation implements ArtifactRepresentation {

	private BufferedImage image;	
	/**
	 * Stays null when built from an image, just as image stays null when built from a file.
	 */
	private File file;
	public static final String TYPE = "org.jalnero.representation.bufferedimage";
	
	private final static String STANDARD_EXTENSION = "image";
	private final static String IMAGE_PREFIX = "tutorial-image_";
	private static final String DOT = ".";
	
	public BufferedImageRepresentation(BufferedImage image){
		this.image = image;
	}
	
	public BufferedImageRepresentation(File file){
		this.file = file;		
	}
	
	public BufferedImageRepresentation(Image swtImage){
		// Converts eagerly through the SWT image's ImageData, so the SWT image is not kept.
		this.image = convertToBufferedImage(swtImage);
	}
	
	
	private BufferedImage convertToBufferedImage(Image swtImage){
		BufferedImage bi = ImageConverter.convertToAWT( swtImage.getImageData() );
		return bi;
	}


	public File getImageFile(){
		return this.file;
	}
	
	
	/**
	 * Allocates a temp file that will be deleted on VM exit.
	 * An empty extension defaults to "image"; the extension is prefixed
	 * by a dot unless it already starts with one.
	 */
	public static File allocateTempImage( String extension ) {
		if ( extension == null || extension.length() == 0 )
			extension = STANDARD_EXTENSION;

		extension = extension.toLowerCase();

		String tmpDir = System.getProperty( "java.io.tmpdir" );
		if ( !tmpDir.endsWith( File.separator ) ) tmpDir += File.separator;

		String fileName = IMAGE_PREFIX;
		// The name rests on the millisecond clock, so two calls in the same millisecond get the
		// same path; for example "PNG" gives tutorial-image_<millis>.png.
		fileName += Long.toString( System.currentTimeMillis() );

		if ( !extension.startsWith( DOT ) ) fileName += DOT;

		fileName += extension;

		// Only the path is made here; nothing is written to disk.
		File tempImage = new File( tmpDir + fileName );
		
		tempImage.deleteOnExit();

		return tempImage;
	}
	
	
	public BufferedImage getImage(){
		return this.image;
	}
	
	public String getType() {		
		return TYPE;
	}

	
	@Override
	public boolean equals(Object o) {
		
		if (o instanceof BufferedImageRepresentation){
			
			BufferedImageRepresentation bir2 = (BufferedImageRepresentation) o;
			BufferedImage bi1 = this.getImage();
			BufferedImage bi2 = bir2.getImage();
			if (bi1 == null || bi2 == null){
				// Reached when either image is null, so an image-backed and a file-backed instance
				// are never equal.
				return bi1 == bi2 && (file == null ? bir2.getImageFile() == null : file.equals(bir2.getImageFile()));
			}
			boolean equals = compare(bi1, bi2);
			
			return equals;
		}
		else{
			return false;
		}
	}
	
	/*
	 * Compares two buffered images pixel by pixel.
	 */
	private boolean compare(BufferedImage bi1, BufferedImage bi2){
		
		//check image dimensions		
		int w = bi1.getWidth();
		int h = bi1.getHeight();
		
		// Checking the size first keeps the getRGB calls on bi2 within its bounds.
		if (w != bi2.getWidth() || h != bi2.getHeight() ){
			return false;
		}
		
		//traverse pixels
		for (int i=0; i < w; i++) { 
			for (int j=0; j < h; j++) {
				
				// getRGB yields ARGB in the default sRGB model, so images stored in different
				// formats can still match.
				int c1 = bi1.getRGB(i, j);
				int c2 = bi2.getRGB(i, j);
									
				if (c1 != c2){
					return false;					
				}				
			}
		}
		
		
		return true;
	}
	
	
}
