/*
 * Converts between formatted date strings, Unix timestamps in seconds and calendar fields, and
 * compares times. Each int type constant names one SimpleDateFormat pattern. initFormat builds
 * that pattern into the shared static format, and every method that parses or formats calls
 * initFormat first, so only the latest call's pattern is kept. The plain comparison and distance
 * methods take numeric timestamps, while the overloads with a type parse patterned text. When
 * parsing fails, the stack trace is printed and the current time stands in for the unparsed value.
 */
package com.cl.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间转换工具
 */
public class CLTime {
	
	
	
	/*
	 * 位数字定义, 表示要求获取的时间精度, 以下定义为按例如下: 年>月>日>时>分>秒
	 */
	/**
	 * yyyy年MM月
	 */
	public static final int CN_YM = 0x01;
	/**
	 * yyyy年MM月dd日
	 */
	public static final int CN_YMD = 0x02;
	/**
	 * yyyy年MM月dd日 HH时
	 */
	public static final int CN_YMDH = 0x03;
	/**
	 * yyyy年MM月dd日 HH时mm分
	 */
	public static final int CN_YMDHM = 0x04;
	/**
	 * yyyy年MM月dd日 HH时mm分ss秒
	 */
	public static final int CN_YMDHMS = 0x05;
	/**
	 * MM月dd日
	 */
	public static final int CN_MD = 0x06;
	/**
	 * MM月dd日 HH时
	 */
	public static final int CN_MDH = 0x07;
	/**
	 * MM月dd日 HH时mm分
	 */
	public static final int CN_MDHM = 0x08;
	/**
	 * MM月dd日 HH时mm分ss秒
	 */
	public static final int CN_MDHMS = 0x09;
	/**
	 * dd日 HH时
	 */
	public static final int CN_DH = 0x0A;
	/**
	 * dd日 HH时mm分
	 */
	public static final int CN_DHM = 0x0B;
	/**
	 * dd日 HH时mm分ss秒
	 */
	public static final int CN_DHMS = 0x0C;
	/**
	 * HH时mm分
	 */
	public static final int CN_HM = 0x0D;
	/**
	 * HH时mm分ss秒
	 */
	public static final int CN_HMS = 0x0E;
	/**
	 * mm分ss秒
	 */
	public static final int CN_MS = 0x0F;
	/**
	 * yyyy-MM
	 */
	public static final int US_YM = 0x10;
	/**
	 * yyyy-MM-dd
	 */
	public static final int US_YMD = 0x11;
	/**
	 * yyyy-MM-dd HH
	 */
	public static final int US_YMDH = 0x12;
	/**
	 * yyyy-MM-dd HH:mm
	 */
	public static final int US_YMDHM = 0x13;
	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static final int US_YMDHMS = 0x14;
	/**
	 * MM-dd
	 */
	public static final int US_MD = 0x15;
	/**
	 * MM-dd HH
	 */
	public static final int US_MDH = 0x16;
	/**
	 * MM-dd HH:mm
	 */
	public static final int US_MDHM = 0x17;
	/**
	 * MM-dd HH:mm:ss
	 */
	public static final int US_MDHMS = 0x18;
	/**
	 * dd HH
	 */
	public static final int US_DH = 0x19;
	/**
	 * dd HH:mm
	 */
	public static final int US_DHM = 0x1A;
	/**
	 * dd HH:mm:ss
	 */
	public static final int US_DHMS = 0x1B;
	/**
	 * HH:mm
	 */
	public static final int US_HM = 0x1C;
	/**
	 * HH:mm:ss
	 */
	public static final int US_HMS = 0x1D;
	/**
	 * mm:ss
	 */
	public static final int US_MS = 0x1E;
	
	
	/** 每种写法(中文/数字形式)的精度类型数量 */
	private static final int TIME_TYPE_NUMBER = 0x0F;
	
	/**
	 * Reassigned on every initFormat call; reading it without calling initFormat first would use
	 * whatever pattern the previous call left behind.
	 */
	private static SimpleDateFormat format;
	
	/**
	 * Each pattern uses the default locale. A type outside 0x01 to 0x1E matches no case and leaves
	 * format as it was, which is null before any valid call.
	 */
	private static void initFormat(int type){
		switch(type){
		case CN_YM:
			format = new SimpleDateFormat("yyyy年MM月",Locale.getDefault());
			break;
		case CN_YMD:
			format = new SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault());
			break;
		case CN_YMDH:
			format = new SimpleDateFormat("yyyy年MM月dd日 HH时",Locale.getDefault());
			break;
		case CN_YMDHM:
			format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分",Locale.getDefault());
			break;
		case CN_YMDHMS:
			format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒",Locale.getDefault());
			break;
		case CN_MD:
			format = new SimpleDateFormat("MM月dd日",Locale.getDefault());
			break;
		case CN_MDH:
			format = new SimpleDateFormat("MM月dd日 HH时",Locale.getDefault());
			break;
		case CN_MDHM:
			format = new SimpleDateFormat("MM月dd日 HH时mm分",Locale.getDefault());
			break;
		case CN_MDHMS:
			format = new SimpleDateFormat("MM月dd日 HH时mm分ss秒",Locale.getDefault());
			break;
		case CN_DH:
			format = new SimpleDateFormat("dd日 HH时",Locale.getDefault());
			break;
		case CN_DHM:
			format = new SimpleDateFormat("dd日 HH时mm分",Locale.getDefault());
			break;
		case CN_DHMS:
			format = new SimpleDateFormat("dd日 HH时mm分ss秒",Locale.getDefault());
			break;
		case CN_HM:
			format = new SimpleDateFormat("HH时mm分",Locale.getDefault());
			break;
		case CN_HMS:
			format = new SimpleDateFormat("HH时mm分ss秒",Locale.getDefault());
			break;
		case CN_MS:
			format = new SimpleDateFormat("mm分ss秒",Locale.getDefault());
			break;
		case US_YM:
			format = new SimpleDateFormat("yyyy-MM",Locale.getDefault());
			break;
		case US_YMD:
			format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
			break;
		case US_YMDH:
			format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.getDefault());
			break;
		case US_YMDHM:
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
			break;
		case US_YMDHMS:
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
			break;
		case US_MD:
			format = new SimpleDateFormat("MM-dd",Locale.getDefault());
			break;
		case US_MDH:
			format = new SimpleDateFormat("MM-dd HH",Locale.getDefault());
			break;
		case US_MDHM:
			format = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
			break;
		case US_MDHMS:
			format = new SimpleDateFormat("MM-dd HH:mm:ss",Locale.getDefault());
			break;
		case US_DH:
			format = new SimpleDateFormat("dd HH",Locale.getDefault());
			break;
		case US_DHM:
			format = new SimpleDateFormat("dd HH:mm",Locale.getDefault());
			break;
		case US_DHMS:
			format = new SimpleDateFormat("dd HH:mm:ss",Locale.getDefault());
			break;
		case US_HM:
			format = new SimpleDateFormat("HH:mm",Locale.getDefault());
			break;
		case US_HMS:
			format = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
			break;
		case US_MS:
			format = new SimpleDateFormat("mm:ss",Locale.getDefault());
			break;
		}
	}
	
	
	/**
	 * 
	 * @discription	获得当前的UNIX时间戳(秒)
	 * @return		时间字符串
	 */
	public static String getTime(){
		// Integer division drops the milliseconds, so 1999 ms since the epoch gives "1".
		Calendar c = Calendar.getInstance();
		return String.valueOf(c.getTimeInMillis() / 1000);
	}
	
	/**
	 * 
	 * @discription	获得指定格式的当前时间
	 * @param type	要获取的精度位
	 * @return		时间字符串
	 */
	public static String getTime(int type){
		initFormat(type);
		Calendar c = Calendar.getInstance();
		return format.format(c.getTime());
	}
	
	/**
	 * 
	 * @discription		获得精度范围内的时间
	 * @param type			时间字符串的精度
	 * @param calendarType	要获取的时间位
	 * @param time			时间字符串
	 * @return			精度内需要获得的时间对应单位数值
	 */
	public static int getTime(int type, int calendarType, String time){
		initFormat(type);
		Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, c keeps the current time and the current value of the field is
			// returned. Fields missing from the pattern take the parser's defaults, not today's.
			c.setTimeInMillis(format.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int timeNum = c.get(calendarType);
		// Calendar.MONTH is 0-based, so March (index 2) comes back as 3; a caller passing the
		// value to a 0-based API must subtract 1.
		if(calendarType == Calendar.MONTH)
			timeNum++;
		return timeNum;
	}
	
	
	/**
	 * 
	 * 
	 * @param standardTime	标准时间
	 * @param compareTime	比较时间
	 * @return				布尔型, true表示标准时间比比较时间晚
	 */
	public static boolean timeCompareAfter(String standardTime, String compareTime){
		Calendar standardCalendar = Calendar.getInstance();
		Calendar compareCalendar = Calendar.getInstance();
		// The numbers are read as milliseconds; callers passing seconds still get the right order
		// because both sides share one unit. Non-numeric text makes Long.valueOf throw. Equal
		// times return false.
		long standard = Long.valueOf(standardTime);
		long compare = Long.valueOf(compareTime);
		standardCalendar.setTimeInMillis(standard);
		compareCalendar.setTimeInMillis(compare);
		return standardCalendar.after(compareCalendar);
	}
	
	/**
	 * 
	 * 
	 * @param standardTime	标准时间
	 * @param compareTime	比较时间
	 * @param type			对应的时间精度位数
	 * @return				布尔型, true表示标准时间比比较时间晚
	 */
	public static boolean timeCompareAfter(String standardTime, String compareTime, int type){
		initFormat(type);
		Calendar standardCalendar = Calendar.getInstance();
		Calendar compareCalendar = Calendar.getInstance();
		try {
			// Both parses run before either calendar is set, so if either string fails, both
			// calendars keep the moment they were created and the result no longer depends on the
			// inputs.
			long standard = format.parse(standardTime).getTime();
			long compare = format.parse(compareTime).getTime();
			standardCalendar.setTimeInMillis(standard);
			compareCalendar.setTimeInMillis(compare);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return standardCalendar.after(compareCalendar);
	}
	
	/**
	 * 
	 * @discription 时间比较,比较标准时间是否比比较时间早
	 * @param standardTime	标准时间
	 * @param compareTime	比较时间
	 * @return				布尔型, true表示标准时间比比较时间早
	 */
	public static boolean timeCompareBefore(String standardTime, String compareTime){
		Calendar standardCalendar = Calendar.getInstance();
		Calendar compareCalendar = Calendar.getInstance();
		// Same unit rule as timeCompareAfter; equal times also return false here.
		long standard = Long.valueOf(standardTime);
		long compare = Long.valueOf(compareTime);
		standardCalendar.setTimeInMillis(standard);
		compareCalendar.setTimeInMillis(compare);
		return standardCalendar.before(compareCalendar);
	}
	/**
	 * 
	 * @discription 时间比较,比较标准时间是否比比较时间早
	 * @param standardTime	标准时间
	 * @param compareTime	比较时间
	 * @param type			对应的时间精度位数
	 * @return				布尔型, true表示标准时间比比较时间早
	 */
	public static boolean timeCompareBefore(String standardTime, String compareTime, int type){
		initFormat(type);
		Calendar standardCalendar = Calendar.getInstance();
		Calendar compareCalendar = Calendar.getInstance();
		try {
			long standard = format.parse(standardTime).getTime();
			long compare = format.parse(compareTime).getTime();
			standardCalendar.setTimeInMillis(standard);
			compareCalendar.setTimeInMillis(compare);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On parse failure both calendars stay at their creation times, as in the typed
		// timeCompareAfter.
		return standardCalendar.before(compareCalendar);
	}
	
	/**
	 * Years and days above 0 and months from 0 are applied; the others keep the current value.
	 * monthOfYear goes straight into Calendar.MONTH, so it must be 0-based. Time of day stays at
	 * now, and the result is in seconds.
	 */
	public static long setUnixTimes(int year, int monthOfYear, int dayOfMonth){
		Calendar c = Calendar.getInstance();
		if(year > 0)
			c.set(Calendar.YEAR, year);
		if(monthOfYear >= 0)
			c.set(Calendar.MONTH, monthOfYear);
		if(dayOfMonth > 0)
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Dividing by 1000 drops the milliseconds; two calls with the same date still return
		// different seconds, and formatting with a date-only type such as US_YMD hides that
		// difference.
		return c.getTimeInMillis() / 1000;
	}
	
	/**
	 *  时间做差, 获得的精度分钟, 不足分钟的位数抹除
	 * @param time_frist	UNIX时间戳
	 * @param time_second	UNIX时间戳
	 * @return
	 */
	public static String getTimeDistance(String time_frist, String time_second){
		String time = null;
		long unixTimeFrist = Long.valueOf(time_frist); 
		long unixTimeSecond = Long.valueOf(time_second); 
		// Choosing the order of subtraction keeps the result non-negative; equal inputs take the
		// else branch and give "0". For "1000" and "1130" seconds, 130 / 60 truncates to "2".
		if(timeCompareAfter(time_frist, time_second)){
			time = String.valueOf((unixTimeFrist - unixTimeSecond)/60);
		} else {
			time = String.valueOf((unixTimeSecond - unixTimeFrist)/60);
		}
		return time;
	}
	
	/**
	 *  时间做差, 获得的精度分钟, 不足分钟的位数抹除
	 * @param time_frist	时间字符串
	 * @param time_second	时间字符串
	 * @param type			时间字符串的精度
	 * @return
	 */
	public static String getTimeDistance(String time_frist, String time_second, int type){
		String time = null;
		// unixTimes fills fields outside the pattern from the current time, while the comparison
		// below parses with the format's own defaults.
		long unixTimeFrist = unixTimes(time_frist, type); 
		long unixTimeSecond = unixTimes(time_second, type); 
		if(timeCompareAfter(time_frist, time_second, type)){
			// With US_HM, "08:00" and "09:30" differ by 5400 seconds, which gives "90".
			time = String.valueOf((unixTimeFrist - unixTimeSecond)/60);
		} else {
			time = String.valueOf((unixTimeSecond - unixTimeFrist)/60);
		}
		return time;
	}
	
	/**
	 *  将UNIX时间戳转换为指定精度的时间字符串
	 * @param unixTimes	10位的unix时间戳
	 * @param type		精度
	 * @return
	 */
	public static String unUnixTimes(String unixTimes, int type){
		initFormat(type);
    	// Appending "000" turns seconds into milliseconds by text, so "12" becomes 12000; the
    	// input must therefore be in seconds.
    	Long unixtimes_long = Long.valueOf(unixTimes+"000");
    	// DateFormat.format accepts a Number and reads it as milliseconds since the epoch.
    	return format.format(unixtimes_long);
	}
	
	/**
	 * @discription 获得长指定精度的UNIX时间戳, 精度外的时间位取当前时间
	 * @param time
	 * @param type
	 * @return
	 */
	public static long unixTimes(String time, int type) {
		initFormat(type);
		// c starts at the current time and only the fields the pattern carries are copied from the
		// parsed cc, so every other field, milliseconds included, keeps its current value until
		// the division truncates to seconds.
		Calendar c = Calendar.getInstance();
		try {
			Calendar cc = Calendar.getInstance();
			cc.setTimeInMillis(format.parse(time).getTime());
			// US_* 类型取模后与对应的 CN_* 类型相同
			switch(type % TIME_TYPE_NUMBER){
			// CN_MS is 15 and US_MS is 30, both 0 modulo 15. Likewise US_YMDHM, 0x13 = 19, gives 4
			// and is handled as CN_YMDHM.
			case 0: // CN_MS, US_MS
				c.set(Calendar.MINUTE, cc.get(Calendar.MINUTE));
				c.set(Calendar.SECOND, cc.get(Calendar.SECOND));
				break;
			case CN_YM:
				c.set(Calendar.MONTH, cc.get(Calendar.MONTH));
				c.set(Calendar.YEAR, cc.get(Calendar.YEAR));
				break;
			// Cases fall through from the finest field down: CN_YMDHMS copies seconds, then
			// minutes, hour, day, month and year, stopping at the break.
			case CN_YMDHMS:
				c.set(Calendar.SECOND, cc.get(Calendar.SECOND));
			case CN_YMDHM:
				c.set(Calendar.MINUTE, cc.get(Calendar.MINUTE));
			case CN_YMDH:
				c.set(Calendar.HOUR_OF_DAY, cc.get(Calendar.HOUR_OF_DAY));
			case CN_YMD:
				c.set(Calendar.DAY_OF_MONTH, cc.get(Calendar.DAY_OF_MONTH));
				c.set(Calendar.MONTH, cc.get(Calendar.MONTH));
				c.set(Calendar.YEAR, cc.get(Calendar.YEAR));
				break;
			// Same cascade without the year, which stays the current one.
			case CN_MDHMS:
				c.set(Calendar.SECOND, cc.get(Calendar.SECOND));
			case CN_MDHM:
				c.set(Calendar.MINUTE, cc.get(Calendar.MINUTE));
			case CN_MDH:
				c.set(Calendar.HOUR_OF_DAY, cc.get(Calendar.HOUR_OF_DAY));
			case CN_MD:
				c.set(Calendar.DAY_OF_MONTH, cc.get(Calendar.DAY_OF_MONTH));
				c.set(Calendar.MONTH, cc.get(Calendar.MONTH));
				break;
			// Cascade for the day-based types; month and year stay current.
			case CN_DHMS:
				c.set(Calendar.SECOND, cc.get(Calendar.SECOND));
			case CN_DHM:
				c.set(Calendar.MINUTE, cc.get(Calendar.MINUTE));
			case CN_DH:
				c.set(Calendar.HOUR_OF_DAY, cc.get(Calendar.HOUR_OF_DAY));
				c.set(Calendar.DAY_OF_MONTH, cc.get(Calendar.DAY_OF_MONTH));
				break;
			// Only the time of day is copied; the date stays today's.
			case CN_HMS:
				c.set(Calendar.SECOND, cc.get(Calendar.SECOND));
			case CN_HM:
				c.set(Calendar.MINUTE, cc.get(Calendar.MINUTE));
				c.set(Calendar.HOUR_OF_DAY, cc.get(Calendar.HOUR_OF_DAY));
				break;
			}
		} catch (ParseException e) {
			// On failure nothing is copied and the current time in seconds is returned.
			e.printStackTrace();
		}
	 	return c.getTimeInMillis() / 1000;
	}
		
}
