/*
 * Singleton that passes response parsing to the parser given in setHttpPaserUtil. RequestHandler
 * calls it for each successful response, and a null result from the parser turns that response
 * into a failure. setHttpPaserUtil must be called before the first response arrives, because paser
 * uses the field directly.
 */
package com.cl.network;

/**
 * 解析管理类
 * 
 */
public class HttpPaserManager {

	private BaseHttpPaserUtil httpPaserUtil;

	public static HttpPaserManager getInstance() {
		return HttpPaserManagerHolder.httpPaserManager;
	}

	private static class HttpPaserManagerHolder {
		static HttpPaserManager httpPaserManager = new HttpPaserManager();
	};

	/**
	 * 设置解析工具类
	 * 
	 * @param httpPaserUtil
	 */
	public void setHttpPaserUtil(BaseHttpPaserUtil httpPaserUtil) {
		this.httpPaserUtil = httpPaserUtil;
	}

	/**
	 * 解析返回内容
	 * 
	 * @param requestMethodId
	 * @param responseContent
	 * @return
	 */
	public Object paser(int requestMethodId, String responseContent) {

		return httpPaserUtil.paser(requestMethodId, responseContent);
	}

}
