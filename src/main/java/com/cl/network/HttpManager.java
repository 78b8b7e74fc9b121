/*
 * Process-wide singleton that sends HTTP requests through a pluggable client. setClient must
 * supply the client before any request, because no client is created by default. The request
 * manager is then taken from that client on first use and cached. Each send builds a request,
 * stores its call in an array keyed by request id so it can be cancelled later, and passes it to
 * the client with the shared response manager and the handler. Requests with the same id replace
 * each other's entry, so only the latest call for an id can be cancelled by id.
 */
package com.cl.network;

import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;

public class HttpManager {

	public enum SubmitType {
		GET,
		POST,
	}

	public static final String HTTP_STATE_NO_INTERNET = "没有网络，请稍候再试!";
	public static final int READ_TIMEOUT = 300;
	public static final int WRITE_TIMEOUT = 300;
	public static final int CONNECT_TIMEOUT = 30;

	private BaseHttpClient client;
	private HttpResponseManager responseManager;
	private BaseHttpRequestManager requestManager;
	private SparseArray<BaseHttpCall> callArray;

	private HttpManager() {
	}

	/**
	 * Holder idiom: the instance is created on the first getInstance call, and class
	 * initialisation makes that creation happen once across threads.
	 */
	private static class HttpManagerHolder {
		static HttpManager httpManager = new HttpManager();
	};

	public static HttpManager getInstance() {
		return HttpManagerHolder.httpManager;
	}

	private SparseArray<BaseHttpCall> getCallArray() {
		if (callArray == null) {
			callArray = new SparseArray<BaseHttpCall>();
		}
		return callArray;
	}

	/**
	 * 设置client
	 * 
	 * @param client
	 */
	public void setClient(BaseHttpClient client) {
		this.client = client;
	}

	public BaseHttpClient getClient() {
		if (client == null) {
			client = getDefaultClient();
		}
		return client;
	}

	/**
	 * 未提供默认client，返回null
	 * 
	 * @return
	 */
	private BaseHttpClient getDefaultClient() {
		return null;
	}

	public HttpResponseManager getResponseManager() {
		if (responseManager == null) {
			responseManager = new HttpResponseManager();
		}
		return responseManager;
	}

	public BaseHttpRequestManager getRequestManager() {
		if (requestManager == null) {
			// Cached on the first call, so a later setClient does not replace a request manager
			// already taken from the earlier client.
			requestManager = getClient().getRequestManager();
		}
		return requestManager;
	}

	private void addRequest(int requestId, BaseHttpCall call) {
		getCallArray().put(requestId, call);
	}

	/**
	 * 取消对应标志的所以请求
	 * 
	 * @param tag
	 */
	public void cancleRequest(BaseHttpClient client, String tag) {
		// Cancels by tag on the client passed in, not on the stored one, and leaves the call array
		// unchanged.
		client.cancleRequst(tag);
	}

	/**
	 * 取消所有请求
	 */
	public void cancleAllRequest() {
		SparseArray<BaseHttpCall> callArray = getCallArray();
		for (int i = 0; i < callArray.size(); i++) {
			// Calls remain in the array after this cancel, while cancleRequest(int) removes the
			// entry before cancelling.
			BaseHttpCall call = callArray.get(callArray.keyAt(i));
			call.cancleRequst();
		}
	}

	/**
	 * 取消某个请求
	 * 
	 * @param requestId
	 */
	public void cancleRequest(int requestId) {
		BaseHttpCall clHttpCall = getCallArray().get(requestId);
		if (clHttpCall != null) {
			getCallArray().remove(requestId);
			clHttpCall.cancleRequst();
		}
	}

	/**
	 * 同步请求
	 * 
	 * @param url
	 * @param tag
	 * @param params
	 * @param requestHandler
	 * @param type
	 */
	public void syncRequest(String url, String tag, HttpParams params,
			RequestHandler requestHandler, SubmitType type) {

		BaseHttpRequestManager requestManager = getRequestManager();
		BaseHttpClient client = getClient();
		if (!requestManager.supportFile()) {
			// Clearing files changes the caller's params object, so the caller also loses the file
			// entries.
			params.clearFile();
		}
		BaseHttpRequest clHttpRequest = requestManager.getRequest(client, url,
				tag, params, type);
		addRequest(requestHandler.getRequestId(), clHttpRequest.getCall());
		client.syncRequest(clHttpRequest, getResponseManager(), requestHandler);
	}

	/**
	 * 异步请求
	 * 
	 * @param url
	 * @param tag
	 * @param params
	 * @param requestHandler
	 * @param type
	 */
	public void asyncRequest(String url, String tag, HttpParams params,
			RequestHandler requestHandler, SubmitType type) {

		BaseHttpRequestManager requestManager = getRequestManager();
		BaseHttpClient client = getClient();
		if (!requestManager.supportFile()) {
			params.clearFile();
		}
		// Logs the URL and the text parameters as JSON under the CALL tag; file parameters are not
		// logged.
		Log.i("CALL",
				url + ":"
						+ JSON.toJSONString(params
								.getDataParmas()));
		BaseHttpRequest clHttpRequest = requestManager.getRequest(client, url,
				tag, params, type);
		// Stored before sending, so the call can be cancelled by id even if the client answers at
		// once.
		addRequest(requestHandler.getRequestId(), clHttpRequest.getCall());
		client.asyncRequest(clHttpRequest, getResponseManager(), requestHandler);
	}

}
