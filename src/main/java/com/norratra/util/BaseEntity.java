/*
 * Server reply envelope: a status string and data kept as text for a second parse.
 */
package com.norratra.util;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private static final long serialVersionUID = -6251375857809102196L;

	/**
	 * 状态
	 */
	public String statu;
	
	/**
	 * 返回的数据
	 */
	public String data;
	
	public void parse(String response){
		
	}
}
