/*
 * Holds a single promotional image value in one public field.
 */
package com.norratra.bn.entity.other;

public class Ad {
	public String ad;	//宣传图
}
