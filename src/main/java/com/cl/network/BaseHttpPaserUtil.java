/*
 * Turns a raw response string into an object for a request id; RequestHandler treats a null result
 * as a failure.
 */
package com.cl.network;

public interface BaseHttpPaserUtil {

	Object paser(int requsetId, String response);
}
