/*
 * Adapts OkHttp's asynchronous callback to the library's success and failure callback. The
 * response body or the error is stored on the RequestHandler before the matching callback fires.
 */
package com.cl.network.okhttp;

import com.cl.network.BaseHttpCallBack;
import com.cl.network.HttpException;
import com.cl.network.RequestHandler;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CLOkCallBack implements Callback {
	BaseHttpCallBack callBack;
	RequestHandler requestHandler;

	/**
	 * @param callBack
	 *            服务器回应回调
	 */
	public CLOkCallBack(BaseHttpCallBack callBack,
			RequestHandler requestHandler) {
		this.callBack = callBack;
		this.requestHandler = requestHandler;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		// I/O failures pass on the exception's message; the request argument is not used.
		requestHandler.setResponseException(new HttpException(e.getMessage()));
		callBack.callFailure(requestHandler);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// Same as the sync path: only a successful status is delivered as success.
		if (response.isSuccessful()) {
			requestHandler.setResponseContent(response.body().string());
			callBack.callSuccess(requestHandler);
		} else {
			// A non-success body is closed unread so its connection is released, and the caller
			// gets a fixed failure message instead of the server's status.
			response.body().close();
			requestHandler.setResponseException(new HttpException("连接失败"));
			callBack.callFailure(requestHandler);
		}
	}
}
