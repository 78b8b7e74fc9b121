/*
 * Checked exception that carries only a message, used to report failed or unparseable requests.
 */
package com.cl.network;

public class HttpException extends Exception {
	private static final long serialVersionUID = -1332730274281590378L;

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

}
