/*
 * Plain holder for a named group of image items; count is set separately from imageList.
 */
package com.norratra.common;

import java.util.ArrayList;

public class ImageBucket {  
    public int count = 0;  
      
    public String bucketName;  
    public ArrayList<ImageItem> imageList;  
}
