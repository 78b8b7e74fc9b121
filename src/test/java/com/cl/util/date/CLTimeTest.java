/*
 * Tests CLTime's conversions between Unix seconds, date-picker fields and pattern strings. setUp
 * pins the default zone to Asia/Shanghai and the locale to US so that every formatted string is
 * fixed. tearDown restores both because they are JVM-wide and would otherwise leak into later
 * tests.
 */
package com.cl.util.date;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CLTimeTest {

	private TimeZone zone;
	private Locale locale;

	@Before
	public void setUp() {
		zone = TimeZone.getDefault();
		locale = Locale.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	@Test
	public void januaryFromThePickerIsKept() {
		long t = CLTime.setUnixTimes(2025, 0, 20);
		assertEquals("2025-01-20", CLTime.unUnixTimes(t + "", CLTime.US_YMD));
	}

	@Test
	public void chineseAndDigitPatterns() {
		// 1700000000 seconds is 2023-11-14 22:13:20 UTC, which is 06:13:20 on the 15th at UTC+8.
		assertEquals("2023年11月15日", CLTime.unUnixTimes("1700000000", CLTime.CN_YMD));
		assertEquals("2023-11-15 06:13:20", CLTime.unUnixTimes("1700000000", CLTime.US_YMDHMS));
		assertTrue(CLTime.getTime(CLTime.US_YMD).matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(CLTime.getTime(CLTime.CN_HM).matches("\\d\\d时\\d\\d分"));
	}

	@Test
	public void parsedMonthIsOneBasedAndThePickerRoundTrips() {
		String t = "2024-03-05";
		int y = CLTime.getTime(CLTime.US_YMD, Calendar.YEAR, t);
		int m = CLTime.getTime(CLTime.US_YMD, Calendar.MONTH, t);
		int d = CLTime.getTime(CLTime.US_YMD, Calendar.DAY_OF_MONTH, t);
		// Packs the three fields into one number so that a single assertion checks them all: 2024,
		// 3 and 5 give 20240305, which shows the month comes back as 3, not 2.
		assertEquals(2024 * 10000 + 3 * 100 + 5, y * 10000 + m * 100 + d);
		// what CLDatePickerDialog does: open at month - 1, write back the picked date
		assertEquals(t, CLTime.unUnixTimes(CLTime.setUnixTimes(y, m - 1, d) + "", CLTime.US_YMD));
		// unparsable text (an empty field) opens the picker at now
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), CLTime.getTime(CLTime.US_YMD, Calendar.YEAR, ""));
	}

	@Test
	public void compareByNumberAndByPattern() {
		assertTrue(CLTime.timeCompareAfter("1700000060", "1700000000"));
		assertFalse(CLTime.timeCompareAfter("1700000000", "1700000000"));
		assertTrue(CLTime.timeCompareBefore("1700000000", "1700000060"));
		assertTrue(CLTime.timeCompareAfter("2024-03-05", "2024-03-04", CLTime.US_YMD));
		assertFalse(CLTime.timeCompareBefore("2024-03-05", "2024-03-04", CLTime.US_YMD));
	}

	@Test
	public void distanceIsWholeMinutesEitherWay() {
		// 125 seconds truncates to 2 whole minutes, whichever argument comes first.
		assertEquals("2", CLTime.getTimeDistance("1700000125", "1700000000"));
		assertEquals("2", CLTime.getTimeDistance("1700000000", "1700000125"));
		// 08:30:00 to 10:45:59 is 8159 seconds, which truncates to 135 minutes.
		assertEquals("135", CLTime.getTimeDistance("2024-03-05 10:45:59", "2024-03-05 08:30:00", CLTime.US_YMDHMS));
	}

	@Test
	public void unixRoundTripAndFieldsOutsideThePatternKeepNow() {
		String full = "2024-03-05 08:30:15";
		assertEquals(full, CLTime.unUnixTimes(CLTime.unixTimes(full, CLTime.US_YMDHMS) + "", CLTime.US_YMDHMS));
		int year = Calendar.getInstance().get(Calendar.YEAR);
		long md = CLTime.unixTimes("03月05日 08时", CLTime.CN_MDH);
		assertEquals(year + "-03-05 08", CLTime.unUnixTimes(md + "", CLTime.US_YMDH));
		long now = System.currentTimeMillis() / 1000;
		// Passing 0 for year and day and -1 for month leaves all three at the current date, so the
		// result is within a second of now.
		assertTrue(Math.abs(CLTime.setUnixTimes(0, -1, 0) - now) <= 1);
		// Only the month is set here (11 is December), so the year and the day come from today.
		String dec = CLTime.unUnixTimes(CLTime.setUnixTimes(0, 11, 0) + "", CLTime.US_YMD);
		assertEquals(year + "-12-" + CLTime.getTime(CLTime.US_YMD).substring(8), dec);
	}
}
