// Stand-in for the AMap location SDK (not served): the error state of a fix, 0 for a good one.
package com.amap.api.location;

public class AMapLocException {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
