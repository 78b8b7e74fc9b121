/*
 * Carries one request's id, its response target and an optional request object from sending to
 * result. The client fills in the response body or the exception, then the main-thread dispatcher
 * calls onSuccess or onFailure. Both paths finish by marking the handler not alive, which lets
 * RequestHandlerManager drop it on its next getHandler.
 */
package com.cl.network;

import android.util.Log;

public class RequestHandler {

	private int requestId;
	/**
	 * True from construction until onSuccess or onFailure finishes.
	 */
	private boolean isRequestAlive;
	private BaseHttpResponse httpResponse;
	private String responseContent;
	private HttpException responseException;
	private Object requestObj;

	public int getRequestId() {
		return requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setClHttpResponse(BaseHttpResponse clHttpResponse) {
		this.httpResponse = clHttpResponse;
	}

	public void setResponseContent(String responseContent) {
		this.responseContent = responseContent;
	}

	public void setResponseException(HttpException responseException) {
		this.responseException = responseException;
	}

	public boolean isRequestAlive() {
		return isRequestAlive;
	}

	public RequestHandler(BaseHttpResponse clHttpResponse, int requestId) {
		super();
		this.requestId = requestId;
		this.httpResponse = clHttpResponse;
		this.isRequestAlive = true;
	}

	public RequestHandler(BaseHttpResponse clHttpResponse, int requestId,
			Object requestObj) {
		super();
		this.requestId = requestId;
		this.httpResponse = clHttpResponse;
		this.requestObj = requestObj;
		this.isRequestAlive = true;
	}

	public void onSuccess() {

		HttpPaserManager httpPaserManager = HttpPaserManager.getInstance();
		Log.i("CALLBACK",
				HttpURLManager.getInstance().getUrl(requestId) + ":"
						+ responseContent);
		// Parsing runs on the calling thread, which is the main thread when the call comes through
		// HttpResponseManager.
		Object paserData = httpPaserManager.paser(requestId, responseContent);
		if (paserData != null) {
			httpResponse.onSuccess(paserData, requestId);
			// The two-argument callback always fires; the three-argument one follows only when a
			// request object was given.
			if (requestObj != null) {
				httpResponse.onSuccess(paserData, requestId, requestObj);
			}
		} else {
			// A null parse result is reported as a failure, in the same two forms as success.
			responseException = new HttpException("解析不正确");
			onFailure();
		}
		this.isRequestAlive = false;

	}

	public void onFailure() {

		// responseException is whatever the client set, or the parse error from onSuccess; it is
		// null if neither was set.
		httpResponse.onFailure(responseException, requestId);
		if (requestObj != null) {
			httpResponse.onFailure(responseException, requestId, requestObj);
		}
		this.isRequestAlive = false;
	}

}
