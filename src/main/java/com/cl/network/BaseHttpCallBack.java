/*
 * Hooks through which a client reports a finished request, passing its RequestHandler.
 */
package com.cl.network;

public interface BaseHttpCallBack {

	void callSuccess(RequestHandler requsetHandler);

	void callFailure(RequestHandler requsetHandler);

}
