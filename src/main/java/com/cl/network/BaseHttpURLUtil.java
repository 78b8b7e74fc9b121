/*
 * Maps a request method id to its URL and to a method string.
 */
package com.cl.network;

public interface BaseHttpURLUtil {

	 String getUrl(int method);
	
	 String getMethod(int method);
}
