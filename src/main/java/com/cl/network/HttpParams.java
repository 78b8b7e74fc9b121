/*
 * Request parameters kept as text fields and file fields. Every put overload except the File one
 * stores String.valueOf of the value, so put("page", 2) stores "2". The file map is created only
 * on the first file put, and clearFile sets it back to null.
 */
package com.cl.network;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class HttpParams {

	private ConcurrentHashMap<String, String> dataParmas;
	private ConcurrentHashMap<String, File> fileParmas;

	public HttpParams() {
		dataParmas = new ConcurrentHashMap<String, String>();
	}

	public ConcurrentHashMap<String, String> getDataParmas() {
		return dataParmas;
	}

	public ConcurrentHashMap<String, File> getFileParmas() {
		return fileParmas;
	}

	public void put(String key, String value) {
		dataParmas.put(key, value);
	}

	public void put(String key, Integer value) {
		dataParmas.put(key, String.valueOf(value));
	}

	public void put(String key, Long value) {
		dataParmas.put(key, String.valueOf(value));
	}

	public void put(String key, Double value) {
		dataParmas.put(key, String.valueOf(value));
	}

	public void put(String key, Float value) {
		dataParmas.put(key, String.valueOf(value));
	}
	
	public void put(String key, Boolean value) {
		dataParmas.put(key, String.valueOf(value));
	}

	public void put(String key, File value) {
		if(fileParmas == null){
			fileParmas = new ConcurrentHashMap<String, File>();
		}
		fileParmas.put(key, value);
	}
	
	public boolean isEmpty() {
		// True only when there are no text fields and no file has been put since creation or the
		// last clearFile.
		return dataParmas.size() == 0 && fileParmas == null;
	}
	
	public void clearData() {
		dataParmas.clear();
	}
	
	public void clearFile() {
		fileParmas = null;
	}
}
