/*
 * Singleton that resolves request method ids to URLs through the injected BaseHttpURLUtil and
 * decides between GET and POST from the id alone.
 */
package com.cl.network;

/**
 * url管理类
 * 
 */
public class HttpURLManager {

	
	public static final int POST = 10000;
	public static final int GET = 1;
	
	
	private BaseHttpURLUtil httpURLUtil;

	public void setHttpURLUtil(BaseHttpURLUtil httpURLUtil) {
		this.httpURLUtil = httpURLUtil;
	}

	
	private static class HttpURLManagerHolder {
		static HttpURLManager httpURLManager = new HttpURLManager();
	};

	public static HttpURLManager getInstance() {
		return HttpURLManagerHolder.httpURLManager;
	}
	
	/**
	 * 是否是POST
	 * @param requestMethodId
	 * @return
	 */
	public boolean isPost(int requestMethodId){
		// Strict comparison: 10001 is POST, while 10000 and below, including GET's value 1, are
		// GET.
		return  requestMethodId > POST;
	}
	
	
	public String getUrl(int requestMethodId){
		// setHttpURLUtil must have been called before the first lookup.
		return httpURLUtil.getUrl(requestMethodId);
	}
	
	public String getMethod(int methodId) {
		return httpURLUtil.getMethod(methodId);
	}
}
