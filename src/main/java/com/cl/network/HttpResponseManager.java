/*
 * Moves request outcomes onto the main thread. sendMessage posts the handler with RESPONSE_SUCCESS
 * or RESPONSE_FAILURE to a Handler on the main looper, which then calls the matching
 * RequestHandler method, so presenter callbacks run on the thread that may touch views. Any other
 * state value is ignored.
 */
package com.cl.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HttpResponseManager {

	public static final int RESPONSE_FAILURE = 0;
	public static final int RESPONSE_SUCCESS = 1;

	Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			RequestHandler requestHandler = (RequestHandler) msg.obj;
			switch (msg.what) {
			case RESPONSE_FAILURE:
				requestHandler.onFailure();
				break;
			case RESPONSE_SUCCESS:
				requestHandler.onSuccess();
				break;
			default:
				break;
			}
		};
	};

	public void sendMessage(RequestHandler handler, int responseState) {
		// Message.obtain takes a message from the shared pool and targets it at this handler.
		Message message = Message.obtain(this.handler);
		message.obj = handler;
		message.what = responseState;
		this.handler.sendMessage(message);
	}
}
