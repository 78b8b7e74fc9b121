/*
 * Checks HttpParams bookkeeping. isEmpty counts both data and file entries. clearFile removes the
 * file map entirely, so getFileParmas becomes null. Boxed numbers, null included, are stored as
 * their string form.
 */
package com.cl.network;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class HttpParamsTest {

	@Test
	public void emptinessCountsDataAndFilesAndClearFileDropsFiles() {
		HttpParams p = new HttpParams();
		assertTrue(p.isEmpty());
		p.put("photo", new File("a.jpg"));
		assertFalse(p.isEmpty());
		p.clearFile();
		assertNull(p.getFileParmas());
		assertTrue(p.isEmpty());
		p.put("data", "{}");
		assertFalse(p.isEmpty());
	}

	@Test
	public void boxedOverloadsStoreTheirText() {
		HttpParams p = new HttpParams();
		p.put("n", (Integer) null);
		p.put("l", 7L);
		assertEquals("null", p.getDataParmas().get("n"));
		assertEquals("7", p.getDataParmas().get("l"));
	}
}
