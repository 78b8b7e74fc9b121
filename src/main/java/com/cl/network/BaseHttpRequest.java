/*
 * A built request that exposes the cancellable call HttpManager stores by request id.
 */
package com.cl.network;

public interface BaseHttpRequest {

	BaseHttpCall getCall();
}
