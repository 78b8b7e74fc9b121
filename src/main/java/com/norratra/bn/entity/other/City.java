/*
 * City entry pairing a display name with a numeric id.
 */
package com.norratra.bn.entity.other;

/**城市Bean
 * 
 */
public class City {
	public String city;
	public int id;
}
