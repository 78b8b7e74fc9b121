/*
 * Wraps an OkHttp Call so the generic layer can cancel it or unwrap it for execution.
 */
package com.cl.network.okhttp;

import com.cl.network.BaseHttpCall;
import com.squareup.okhttp.Call;

public class CLOkCall implements BaseHttpCall {
	private Call call;

	CLOkCall(Call call) {
		this.call = call;
	}

	@Override
	public void cancleRequst() {
		call.cancel();
	}

	@Override
	public Object getCall() {
		return call;
	}
}
