/*
 * Adapts OkHttpClient to the library's BaseHttpClient. Requests built by CLOkRequestManager carry
 * a wrapped Call: syncRequest runs it on the calling thread, and asyncRequest enqueues it with a
 * CLOkCallBack that points back at this client. Both paths store the result on the RequestHandler,
 * and then callSuccess or callFailure forwards it through the HttpResponseManager saved by the
 * latest request. Timeouts are in seconds and default to HttpManager's values.
 */
package com.cl.network.okhttp;

import com.cl.network.BaseHttpClient;
import com.cl.network.BaseHttpRequest;
import com.cl.network.BaseHttpRequestManager;
import com.cl.network.HttpException;
import com.cl.network.HttpManager;
import com.cl.network.HttpResponseManager;
import com.cl.network.RequestHandler;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CLOkHttpClient extends OkHttpClient implements BaseHttpClient {
	/**
	 * Self-reference that the setters act on and return for chaining.
	 */
	private CLOkHttpClient client = this;
	/**
	 * Set by each syncRequest or asyncRequest, so it must be set before callSuccess or callFailure
	 * runs; with overlapping requests, the latest one's manager is used.
	 */
	private HttpResponseManager httpResponseManager;

	public CLOkHttpClient() {
		client.setConnectTimeout(HttpManager.CONNECT_TIMEOUT, TimeUnit.SECONDS);
		client.setWriteTimeout(HttpManager.WRITE_TIMEOUT, TimeUnit.SECONDS);
		client.setReadTimeout(HttpManager.READ_TIMEOUT, TimeUnit.SECONDS);
	}

	@Override
	public void cancleRequst(String tag) {
		// Cancels every queued or running call whose tag equals this one, which CLOkRequestManager
		// sets from its tag argument.
		cancel(tag);
	}

	@Override
	public BaseHttpRequestManager getRequestManager() {
		// Returns a new manager on each call; it holds no state besides a constant media type.
		return new CLOkRequestManager();
	}

	@Override
	public BaseHttpClient getCloneClient() {
		CLOkHttpClient clone = (CLOkHttpClient) client.clone();
		clone.client = clone; // else its setters would change this client
		return clone;
	}

	@Override
	public BaseHttpClient setConnectTimeout(int timeout) {
		client.setConnectTimeout(timeout, TimeUnit.SECONDS);
		return client;
	}

	@Override
	public BaseHttpClient setWriteTimeout(int timeout) {
		client.setWriteTimeout(timeout, TimeUnit.SECONDS);
		return client;
	}

	@Override
	public BaseHttpClient setReadTimeout(int timeout) {
		client.setReadTimeout(timeout, TimeUnit.SECONDS);
		return client;
	}

	@Override
	public void callFailure(RequestHandler requestHandler) {
		httpResponseManager.sendMessage(requestHandler, HttpResponseManager.RESPONSE_FAILURE);
	}

	@Override
	public void callSuccess(RequestHandler requestHandler) {
		httpResponseManager.sendMessage(requestHandler, HttpResponseManager.RESPONSE_SUCCESS);
	}

	@Override
	public void syncRequest(BaseHttpRequest request,
			HttpResponseManager httpResponseManager,
			RequestHandler requestHandler) {
		this.httpResponseManager = httpResponseManager;
		CLOkCall call = (CLOkCall) request.getCall();
		try {
			// execute() blocks this thread until a response arrives or an IOException is thrown.
			Response response = ((Call) call.getCall()).execute();
			if (response.isSuccessful()) {
				// string() reads the whole body into memory and closes it.
				requestHandler.setResponseContent(response.body().string());
				callSuccess(requestHandler);
			} else {
				response.body().close();
				requestHandler.setResponseException(new HttpException("连接失败"));
				callFailure(requestHandler);
			}
		} catch (IOException e) {
			requestHandler.setResponseException(new HttpException(e
					.getMessage()));
			callFailure(requestHandler);
			e.printStackTrace();
		}
	}

	@Override
	public void asyncRequest(BaseHttpRequest request,
			HttpResponseManager httpResponseManager,
			RequestHandler requestHandler) {
		this.httpResponseManager = httpResponseManager;
		// The enqueued callback reports to this client, so async results also reach
		// httpResponseManager through callSuccess or callFailure, on an OkHttp dispatcher thread.
		CLOkCall call = (CLOkCall) request.getCall();
		((Call) call.getCall()).enqueue(new CLOkCallBack(this, requestHandler));
	}
}
