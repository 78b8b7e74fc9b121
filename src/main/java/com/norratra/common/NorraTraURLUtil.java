/*
 * Maps numeric request ids to server script paths and full request URLs. getMethod picks the
 * relative path for an id, and getUrl puts the server base in front of it. The same ids choose the
 * response type in the parser, so a new request needs a constant, a case here and a case in the
 * parser.
 */
package com.norratra.common;

import com.cl.network.BaseHttpURLUtil;

public class NorraTraURLUtil implements BaseHttpURLUtil{

	private static final String BASE_URL = "https://app.usedcar.example/";
	
	/**
	 * These ids are switch labels here and in the parser, so each one must be distinct.
	 */
	public static final int REQ_ID_REGISTER = 10001;
	public static final int REQ_ID_LOGIN = 10002;
	public static final int REQ_ID_FORGET_PASS = 10006;
	public static final int REQ_ID_SELL_CAR = 10003;
	public static final int REQ_ID_HELP_SELL_CAR = 10004;
	public static final int REQ_ID_BRAND_CAR_LIST = 10005;
	public static final int REQ_ID_HALF_CAR_LIST = 10007;
	public static final int REQ_ID_CAR_LIST = 10008;
	
	
	
	public static final int REQ_ID_GET_AD = 2;
	public static final int REQ_ID_GET_BRAND = 3;
	public static final int REQ_ID_GET_CITY = 4;
	
	private static final String METHOD_REGISTER = "User/user_reg.php";
	private static final String METHOD_LOGIN = "User/user_login.php";
	private static final String METHOD_FORGET_PASS = "User/pwd_forget.php";
	private static final String METHOD_SELL_CAR = "Car/car_sales.php";
	private static final String METHOD_HELP_SELL_CAR = "Car/car_help.php";
	private static final String METHOD_BRAND_CAR_LIST = "Car/brand_car_list.php";
	private static final String METHOD_HALF_CAR_LIST = "Car/half_car_list.php";
	private static final String METHOD_CAR_LIST = "Car/car_list.php";
	
	
	
	private static final String METHOD_GET_AD = "Other/ad.php";
	private static final String METHOD_GET_BRAND = "Car/car_brand.php";
	private static final String METHOD_GET_CITY = "Other/city.php";
	
	
	@Override
	public String getUrl(int requestMethodId) {
		// The norratra.server system property, when set, replaces the base. The paths have no
		// leading slash, so the base must end with one. For example, REQ_ID_LOGIN gives the base
		// followed by User/user_login.php.
		return System.getProperty("norratra.server", BASE_URL) + getMethod(requestMethodId);
	}

	@Override
	public String getMethod(int method) {
		String url = null;
		switch (method) {
		case REQ_ID_REGISTER:
			url = METHOD_REGISTER;
			break;
		case REQ_ID_LOGIN:
			url = METHOD_LOGIN;
			break;
		case REQ_ID_FORGET_PASS:
			url = METHOD_FORGET_PASS;
			break;
		case REQ_ID_SELL_CAR:
			url = METHOD_SELL_CAR;
			break;
		case REQ_ID_HELP_SELL_CAR:
			url = METHOD_HELP_SELL_CAR;
			break;
		case REQ_ID_BRAND_CAR_LIST:
			url = METHOD_BRAND_CAR_LIST;
			break;
		case REQ_ID_GET_AD:
			url = METHOD_GET_AD;
			break;
		case REQ_ID_GET_BRAND:
			url = METHOD_GET_BRAND;
			break;
		case REQ_ID_GET_CITY:
			url = METHOD_GET_CITY;
			break;
		case REQ_ID_HALF_CAR_LIST:
			url = METHOD_HALF_CAR_LIST;
			break;
		case REQ_ID_CAR_LIST:
			url = METHOD_CAR_LIST;
			break;

		// An unknown id leaves url null, and getMethod returns that null to its caller.
		default:
			break;
		}
		return url;
	}

}
