/*
 * Holds the call prepared for one request, so the client can unwrap and run it.
 */
package com.cl.network.okhttp;

import com.cl.network.BaseHttpCall;
import com.cl.network.BaseHttpRequest;

public class CLOkRequest implements BaseHttpRequest {
	BaseHttpCall call;

	public CLOkRequest(BaseHttpCall call) {
		this.call = call;
	}

	@Override
	public BaseHttpCall getCall() {
		return call;
	}
}
