/*
 * Receives parsed results or errors by request id; the three-argument forms also carry the
 * caller's request object and are called only when one was given.
 */
package com.cl.network;

public interface BaseHttpResponse {

	void onSuccess(Object paserObject, int requstId);

	void onSuccess(Object paserObject, int requstId, Object requstObj);

	void onFailure(HttpException e, int requstId);

	void onFailure(HttpException e, int requstId, Object requstObj);
}
