/*
 * Builds requests for a client; when supportFile is false, HttpManager removes file parameters
 * first.
 */
package com.cl.network;

public interface BaseHttpRequestManager {

	BaseHttpRequest getRequest(BaseHttpClient httpClient, String url, String tag, HttpParams params,
			HttpManager.SubmitType type);

	boolean supportFile();
}
