package com.cl.util.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CLTimeTest {

	@Test
	public void januaryFromThePickerIsKept() {
		long t = CLTime.setUnixTimes(2025, 0, 20);
		assertEquals("2025-01-20", CLTime.unUnixTimes(t + "", CLTime.US_YMD));
	}
}
