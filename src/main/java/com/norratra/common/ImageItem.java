/*
 * Serializable plain record for one image: its id, thumbnail and full paths, and a selection flag.
 */
package com.norratra.common;

import java.io.Serializable;

public class ImageItem implements Serializable{

	private static final long serialVersionUID = 7491902323363595462L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
