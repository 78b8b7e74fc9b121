/*
 * Serializable holder for one car series entry: its id, name and logo value.
 */
package com.norratra.bn.entity.car;

import java.io.Serializable;

/**车系实体类
 *
 */
public class CarBrand implements Serializable{
	private static final long serialVersionUID = 5260473980808724774L;
	
	public String bid;//车系id
	public String brand;//车系名
	public String b_logo;//车系logo
	
}
