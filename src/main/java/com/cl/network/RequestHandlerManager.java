/*
 * Singleton registry that creates a RequestHandler for each request and keeps it in a list. Each
 * getHandler call first removes handlers whose result has been delivered, so the list holds only
 * requests still in flight plus the new one.
 */
package com.cl.network;

import java.util.ArrayList;
import java.util.Iterator;

public class RequestHandlerManager {

	/**
	 * Holds strong references to handlers, and through them to their response targets, until a
	 * handler finishes and a later getHandler removes it.
	 */
	private ArrayList<RequestHandler> requestHandlers = new ArrayList<RequestHandler>();

	public static RequestHandlerManager getInstance() {
		return RequestHandlerManagerHolder.requestHandlerManager;
	}

	/**
	 * 清除不存活的handler
	 */
	private void clearDeadHandle() {
		// Iterator.remove deletes entries during the walk without a
		// ConcurrentModificationException.
		Iterator<RequestHandler> handlerIterator = requestHandlers.iterator();
		while (handlerIterator.hasNext()) {
			RequestHandler requestHandler = handlerIterator.next();
			if (!requestHandler.isRequestAlive()) {
				handlerIterator.remove();
			}
		}
	}

	public RequestHandler getHandler(BaseHttpResponse clHttpResponse,
			int requestMethodId) {
		clearDeadHandle();
		RequestHandler requestHandler = new RequestHandler(clHttpResponse,
				requestMethodId);
		requestHandlers.add(requestHandler);
		return requestHandler;
	}

	public RequestHandler getHandler(BaseHttpResponse clHttpResponse,
			int requestMethodId, Object requestObj) {
		clearDeadHandle();
		RequestHandler requestHandler = new RequestHandler(clHttpResponse,
				requestMethodId, requestObj);
		requestHandlers.add(requestHandler);
		return requestHandler;
	}

	private static class RequestHandlerManagerHolder {
		private static RequestHandlerManager requestHandlerManager = new RequestHandlerManager();
	}

}
