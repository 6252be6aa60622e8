/*
 * Converts between epoch milliseconds, date strings and display text using SimpleDateFormat and
 * the pattern constants. Each method builds a fresh formatter per call, so no formatter state is
 * shared between calls. Failures inside the try blocks are logged through LogsUtils and reported
 * as null, "" or false rather than thrown.
 */
package com.sydevel.uniware.presenter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
  public final static String DATE_PATTERN1 = "dd MMM HH:mm";
  public final static String DATE_PATTERN2 = "EEE MMM dd HH:mm:ss";
  public final static String DATE_PATTERN3 = "yyyy-MM-dd";
  public final static String DATE_PATTERN4 = "dd MMM, yyyy";
  public final static String DATE_PATTERN5 = "MMM, yyyy";
  public final static String DATE_PATTERN6 = "MMM dd, yyyy";
  public final static String DATE_PATTERN7 = "dd-MM-yyyy";
  /**
   * The quoted 'T' and 'Z' are matched as literal letters, so the Z is not read as a zone and the
   * formatter's own zone applies.
   */
  public final static String DATE_PATTERN8 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  public final static String DATE_PATTERN9 = "dd MMMM";
  public final static String DATE_PATTERN10 = "yyyy-MM-dd'T'HH:mm:ss.SSS";

  /**
   * Only strings containing "IST" are handled. The first 20 characters are parsed as Asia/Kolkata
   * time and reprinted as "dd MMM HH:mm" in the device zone, so "Mon Jan 05 14:30:00 IST 2015"
   * becomes "05 Jan 14:30" on a device set to IST. Any other input, or a failed parse, yields "".
   */
  public static String parseDate(String jobDoneDate) {
    String date = "";
    Date date2 = null;
    if (jobDoneDate.contains("IST")) {
      SimpleDateFormat fmt = new SimpleDateFormat();
      fmt.applyPattern(DATE_PATTERN2);
      fmt.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
      try {
        date2 = fmt.parse(jobDoneDate.substring(0, 20));
      } catch (ParseException e) {
        LogsUtils.logException(e);
        e.printStackTrace();
      }
      if (date2 != null) {
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        sdf.applyPattern(DATE_PATTERN1);
        return sdf.format(date2);
      }
    }

    return date;
  }

  public static String dateToString(Long date2, String patter) {

    // A zero timestamp returns null instead of the 1970 epoch date.
    if (date2 != 0) {
      Date id = new Date(date2);
      SimpleDateFormat sdf = new SimpleDateFormat(patter);
      sdf.applyPattern(patter);
      return sdf.format(id);
    }
    return null;
  }

  public static String parseDateWithMilliSeconds(String jobDoneDate, String pattern) {
    String dueDate = null;
    Date date = null;
    try {
      // A non-numeric string makes Long.valueOf throw, and the catch turns that into a null
      // result.
      date = new Date(Long.valueOf(jobDoneDate));
      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
      sdf.applyPattern(pattern);
      dueDate = sdf.format(date);
    } catch (Exception e) {
      LogsUtils.logException(e);
    }
    return dueDate;
  }
  
  
  public static String parseDateWithMilliSeconds(String jobDoneDate) {
    String dueDate = null;
    Date date = null;
    try {
      date = new Date(Long.valueOf(jobDoneDate));
      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
      sdf.applyPattern(DATE_PATTERN1);
      dueDate = sdf.format(date);
    } catch (Exception e) {
      LogsUtils.logException(e);
    }
    return dueDate;
  }

  /**
   * A null Long fails on unboxing inside the try, so it also returns null.
   */
  public static String parseDateWithMilliSeconds(Long jobDoneDate) {
    String dueDate = null;
    Date date = null;
    try {
      date = new Date(jobDoneDate);
      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
      sdf.applyPattern(DATE_PATTERN1);
      dueDate = sdf.format(date);
    } catch (Exception e) {
      LogsUtils.logException(e);
    }
    return dueDate;
  }
  public static String parseDateWithMilliSeconds(Long jobDoneDate, String pattern) {
	    String dueDate = null;
	    Date date = null;
	    try {
	      date = new Date(jobDoneDate);
	      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
	      sdf.applyPattern(pattern);
	      dueDate = sdf.format(date);
	    } catch (Exception e) {
	      LogsUtils.logException(e);
	    }
	    return dueDate;
  }
  
  /**
   * Returns null instead of throwing when parsing fails. SimpleDateFormat is lenient by default,
   * so out-of-range fields roll over: "2015-13-01" with yyyy-MM-dd yields the millis of 1 Jan
   * 2016.
   */
  public static Long parseDateToMilliSeconds(String dateString, String pattern) {
    Date date = null;
    try {
      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
      sdf.applyPattern(pattern);
      date = (Date) sdf.parse(dateString);
    } catch (Exception e) {
      LogsUtils.logException(e);
    }
    return date != null ? date.getTime() : null;
  }

  /**
   * Accepts any string from whose start parse can read a date, so trailing text and rolled-over
   * values such as day 32 still count as valid.
   */
  public static boolean validateDate(String date, String pattern) {
    Date date2 = null;
    try {
      SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
      sdf.applyPattern(pattern);
      date2 = (Date) sdf.parse(date);
    } catch (Exception e) {
      LogsUtils.logException(e);
    }
    return date2 != null;
  }

}
