/*
 * Pluggable HTTP client driven by HttpManager. It runs requests built by its own request manager
 * synchronously or asynchronously, together with the response manager and handler, cancels
 * requests by tag, and sets timeouts fluently.
 */
package com.cl.network;

public interface BaseHttpClient extends BaseHttpCallBack {

	void syncRequest(BaseHttpRequest request,
			HttpResponseManager responseManager, RequestHandler requestHandler);

	void asyncRequest(BaseHttpRequest request,
			HttpResponseManager responseManager, RequestHandler requestHandler);

	void cancleRequst(String tag);
	
	BaseHttpRequestManager getRequestManager();
	
	BaseHttpClient setConnectTimeout(int timeout);

	BaseHttpClient setReadTimeout(int timeout);

	BaseHttpClient setWriteTimeout(int timeout);
	
	/**
	 * 获取一个拷贝的client
	 * @return
	 */
	BaseHttpClient getCloneClient();

}
