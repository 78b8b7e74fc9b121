/*
 * Shared string constants: a base prefix for image locations and fixed keys named brand, car, user
 * and collection.
 */
package com.norratra.common;

public class Constants {
	public static final String IMAGE_PATH = "http://app.usedcar.example/images/";
	public static final String BRAND_GET_TYPE = "brand_get_type";
	public static final String CAR = "car";
	public static final String USER = "user";
	public static final String BRAND = "brand";
	
	public static final String COLLECTION = "collection";
}
