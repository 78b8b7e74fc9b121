/*
 * A single in-flight call that can be cancelled; getCall exposes the client's own call object.
 */
package com.cl.network;

public interface BaseHttpCall{
	void cancleRequst();
	Object getCall();
}
