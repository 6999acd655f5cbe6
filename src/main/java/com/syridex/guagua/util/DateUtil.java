/*
 * Formats second-based timestamps and millisecond durations as numbers or strings, using
 * SimpleDateFormat in the default time zone.
 */
package com.syridex.guagua.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	/**
	 * 将秒级时间戳转换为 yyyyMMdd 形式的数字
	 */
	public static Long toDateLong(String date) {

		Long datel = null;
		if (!"".equals(date) && null != date) {
			// Appending three zeros turns seconds into milliseconds, and non-numeric input throws
			// NumberFormatException. The yyyyMMdd text is read back as a number, so a later day
			// gives a larger value.
			long datelong = Long.parseLong(date+"000");
			Date time = new Date(datelong);

			// 将时间戳转化成具体的时间字符串
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String datestr = format.format(time);
			datel = Long.parseLong(datestr);
		}

		return datel;
	}

	/**
	 * 根据当前系统时间生成时间字符串
	 */
	@SuppressLint("SimpleDateFormat")
	public static String currentTimeString() {

		Date date = new Date(); // 获取当前时间
		// The fields are year-month-day_hour-minute-millisecond.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-SSS");
		String timeStr = format.format(date);

		return timeStr;
	}

	public static String formatDuration(int milisec2) {
		// For example, 125000 ms gives 125 s and so "02:05". Minutes are not carried into hours,
		// so 3600000 gives "60:00".
		int second = milisec2 / 1000;
		String first;
		String last;
		if (second / 60 < 10) {
			first = "0" + second / 60;
		} else {
			first = second / 60 + "";
		}
		if (second % 60 < 10) {
			last = "0" + second % 60;
			return first + ":" + last;
		} else {
			last = second % 60 + "";
			return first + ":" + last;
		}
	}
	
	/**
	 * 将秒级时间戳转换为 HH:mm 字符串
	 */
	public static String formatHourMinute(String date) {

		String datel = null;
		if (!"".equals(date) && null != date) {
			long datelong = Long.parseLong(date+"000");
			Date time = new Date(datelong);

			// 将时间戳转化成具体的时间字符串
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			 datel = format.format(time);
		}else{
			// Null or empty input returns this placeholder, which is not in HH:mm form.
			datel = "00-00 00:00";
		}

		return datel;
	}	

}
