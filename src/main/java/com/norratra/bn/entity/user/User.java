/*
 * Plain account record holding a numeric id, a phone and a password; uid stays 0 until it is set.
 */
package com.norratra.bn.entity.user;

public class User {

	public int uid;
	public String phone;
	public String pwd;

	public User() {
	}

	public User(String phone, String pwd) {
		this.phone = phone;
		this.pwd = pwd;
	}
}
