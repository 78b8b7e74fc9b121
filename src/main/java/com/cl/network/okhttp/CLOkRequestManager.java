/*
 * Turns a URL, tag, parameters and submit type into an OkHttp call on the given client. POST sends
 * a multipart body when file parameters exist, a URL-encoded form when they don't, and an empty
 * body when there are no parameters. Every other submit type becomes a GET with the data
 * parameters appended as a query string. The call is wrapped as CLOkCall inside CLOkRequest for
 * the client to execute.
 */
package com.cl.network.okhttp;

import com.cl.network.BaseHttpClient;
import com.cl.network.BaseHttpRequest;
import com.cl.network.BaseHttpRequestManager;
import com.cl.network.HttpManager;
import com.cl.network.HttpParams;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Iterator;

public class CLOkRequestManager implements BaseHttpRequestManager {
	/**
	 * Content type given to every uploaded file part, whatever the file holds.
	 */
	public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType
			.parse("text/x-markdown; charset=utf-8");

	@Override
	public BaseHttpRequest getRequest(BaseHttpClient clHttpClient, String url,
			String tag, HttpParams httpParams,
			HttpManager.SubmitType submitType) {
		// The client must be a CLOkHttpClient; any other BaseHttpClient fails this cast with
		// ClassCastException.
		CLOkHttpClient client = (CLOkHttpClient) clHttpClient;
		Request request;
		// The tag lets CLOkHttpClient.cancleRequst cancel this call later.
		Request.Builder builder = new Request.Builder().tag(tag);
		if (submitType == HttpManager.SubmitType.POST) {
			builder.url(url);
			if (!httpParams.isEmpty()) {
				if (httpParams.getFileParmas() != null) {
					builder.post(getFileBody(httpParams));
				} else {
					builder.post(getDataBody(httpParams));
				}
			} else {
				// OkHttp requires a body for POST, so an empty one is sent when there are no
				// parameters.
				builder.post(RequestBody.create(null, new byte[0]));
			}
			request = builder.build();
		} else {
			// Example: url "u" with a=1 and b=2 becomes "u?a=1&b=2", in the map's iteration order.
			builder.url(url + getDataUrl(httpParams));
			builder.get();
			request = builder.build();
		}
		return new CLOkRequest(new CLOkCall(client.newCall(request)));
	}

	private String getDataUrl(HttpParams httpParams) {
		// Keys and values are appended as they are, without URL encoding.
		if (!httpParams.isEmpty()) {
			StringBuffer urlParams = new StringBuffer("?");
			Iterator<String> iterator = httpParams.getDataParmas().keySet()
					.iterator();
			while (iterator.hasNext()) {
				String s = iterator.next();
				urlParams.append(s);
				urlParams.append("=");
				urlParams.append(httpParams.getDataParmas().get(s));
				// The separator goes only between pairs, so no trailing "&" is left.
				if (iterator.hasNext()) {
					urlParams.append("&");
				}
			}
			return urlParams.toString();
		} else {
			return "";
		}
	}

	private RequestBody getFileBody(HttpParams httpParams) {
		MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (String s : httpParams.getFileParmas().keySet()) {
			File file = httpParams.getFileParmas().get(s);
			// Each file becomes a part named by its key, with the file's own name as the filename.
			multipartBuilder.addFormDataPart(s, file.getName(),
					RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
		}
		// Data parameters go as plain form fields in the same multipart body.
		for (String s : httpParams.getDataParmas().keySet()) {
			multipartBuilder.addFormDataPart(s, httpParams.getDataParmas()
					.get(s));
		}
		return multipartBuilder.build();
	}

	private RequestBody getDataBody(HttpParams httpParams) {
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		for (String s : httpParams.getDataParmas().keySet()) {
			formEncodingBuilder.add(s, httpParams.getDataParmas().get(s));
		}
		return formEncodingBuilder.build();
	}

	@Override
	public boolean supportFile() {
		// Tells callers that this manager can upload files through getFileBody.
		return true;
	}
}
