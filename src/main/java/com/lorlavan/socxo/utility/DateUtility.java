/*
 * Converts date strings to and from Date objects, milliseconds and display text, each call
 * building its own SimpleDateFormat, so no formatter state is shared between calls. Server
 * timestamps with milliseconds and a literal Z are read as UTC and then formatted in the zone that
 * getTimeZone builds from the "timezone_time" shared preference, so most display methods depend on
 * that preference. Failures are handled per method: some throw ParseException to the caller,
 * others return null, "" or 0.
 */
package com.lorlavan.socxo.utility;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/***
 * This will be used to get system date according to the format
 *
 ******/
public class DateUtility {
    /**
     * These patterns are built without a Locale, so month names from MMM and the AM/PM marker from
     * a follow the device's default locale.
     */
    public static String API_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String BLURB_API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static String DATE_FORMAT = "dd MMM yyyy";
    public static String DATE_FORMAT_WITHOUT_YEAR = "dd MMM";
    public static String TIME_FORMAT = "hh:mm a";

    public static String getCurrentDate(String dateFormat) {
        Calendar calender = Calendar.getInstance();
        Date date = calender.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(date);
    }

    public static String getCurrentTime(String timeFormat) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
        return formatter.format(date);

    }

    /**
     * Only time-of-day fields are parsed, so the resulting Date falls on the epoch day in the
     * default zone; text that cannot be parsed yields null.
     */
    public static Date getTimeFromString(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * The preference is expected as hours:minutes, for example "5:30" becoming "GMT+5:30" and
     * "-3:00" becoming "GMT-3:00", since the minus sign stays in the first part. An ID that
     * TimeZone does not recognise resolves to GMT.
     */
    public static TimeZone getTimeZone(Context mContext) {
        String time_zone_value = Utilities.getStringSharedPreference(mContext, "timezone_time");
        if (!(time_zone_value.equalsIgnoreCase(""))) {
            String[] timezonearray = time_zone_value.split(":");
            if (time_zone_value.startsWith("-")) {
                time_zone_value = "GMT" + timezonearray[0] + ":" + timezonearray[1];
            } else {
                time_zone_value = "GMT+" + timezonearray[0] + ":" + timezonearray[1];
            }

            LogPassingClass.LogDebugMessageTobeDisplayed("time", time_zone_value + "");
            return TimeZone.getTimeZone(time_zone_value);
        } else {
            return TimeZone.getTimeZone(time_zone_value);
        }

    }

    /**
     * Parses API_DATE_FORMAT in the device's default zone and keeps only the 12-hour time, so "...
     * 14:05:00" gives "02:05 PM". Empty or unparseable input returns null.
     */
    public static String getDateFromAPI(String apiDate) {

        SimpleDateFormat simpleDateFormat;
        Date oDate = null;

        if (TextUtils.isEmpty(apiDate))
            return null;
        simpleDateFormat = new SimpleDateFormat(API_DATE_FORMAT);
        try {
            oDate = simpleDateFormat.parse(apiDate);
        } catch (ParseException e) {
            return null;
        }
        SimpleDateFormat toFormat = new SimpleDateFormat(TIME_FORMAT);
        String sDate = toFormat.format(oDate);
        System.out.println(".....Date..." + sDate);

        return sDate;
    }

    /**
     * The input must carry milliseconds and a trailing Z, and a ParseException reaches the caller.
     * Because the output uses the preference zone, the day can change: 23:30 UTC with a "5:30"
     * preference shows the next day.
     */
    public static String getDate(String dateString, Context mContext) throws ParseException {

        if (dateString == null) {
            return "";
        }
        TimeZone mTimeZone = getTimeZone(mContext);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localDate = null;
        localDate = inputFormat.parse(dateString);
        SimpleDateFormat outPutFormat = new SimpleDateFormat(DATE_FORMAT);
        String outPutDate = "";
        outPutFormat.setTimeZone(mTimeZone);
        try {
            outPutDate = outPutFormat.format(localDate);
        } catch (Exception e) {
        }
        return outPutDate;
    }

    /**
     * Applies the same parsing and zone rules as getDate, with an output that leaves out the year.
     */
    public static String getDateWithoutYear(String dateString, Context mContext) throws ParseException {

        if (dateString == null) {
            return "";
        }
        TimeZone mTimeZone = getTimeZone(mContext);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localDate = null;
        localDate = inputFormat.parse(dateString);
        SimpleDateFormat outPutFormat = new SimpleDateFormat(DATE_FORMAT_WITHOUT_YEAR);
        String outPutDate = "";
        outPutFormat.setTimeZone(mTimeZone);
        try {
            outPutDate = outPutFormat.format(localDate);
        } catch (Exception e) {
        }
        return outPutDate;
    }

    /**
     * Returns the clock time in the preference zone, so 09:00 UTC with a "5:30" preference gives
     * "02:30 PM".
     */
    public static String getTime(String dateString, Context mContext) throws ParseException {

        if (dateString == null) {
            return "";
        }
        TimeZone mTimeZone = getTimeZone(mContext);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localDate = null;
        localDate = inputFormat.parse(dateString);
        SimpleDateFormat outPutFormat = new SimpleDateFormat(TIME_FORMAT);
        String outPutDate = "";
        outPutFormat.setTimeZone(mTimeZone);
        try {
            outPutDate = outPutFormat.format(localDate);
        } catch (Exception e) {
        }
        return outPutDate;
    }

    /**
     * Rewrites the UTC instant as wall time in the preference zone, rebuilds it as "date time" and
     * parses it back in that same zone, so the round trip returns the original instant. The
     * difference from now is then phrased at a resolution of one second. A parse error returns "".
     */
    public static String relativeTime(String dateString, Context mContext) {
        if (dateString == null) {
            return "";
        }
        try {
            String createdTime = "";
            TimeZone mTimeZone = getTimeZone(mContext);

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputFormat.parse(dateString);

            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            outputFormat.setTimeZone(mTimeZone);
            String inputDate = outputFormat.format(date);

            LogPassingClass.LogDebugMessageTobeDisplayed("inputDate", inputDate + "");
            String[] datesplit = inputDate.split("T");
            String[] timesplit = datesplit[1].split(":");
            createdTime = datesplit[0] + " " + datesplit[1];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(mTimeZone);
            // parse(String) stops after the seconds and ignores the trailing ".SSSZ" text, so
            // millisecond holds the instant cut to whole seconds.
            long millisecond = sdf.parse(createdTime).getTime();
            CharSequence time = DateUtils.getRelativeTimeSpanString(millisecond, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
            LogPassingClass.LogDebugMessageTobeDisplayed("DateUtils", time + "");
            // Only the English wording for a zero-minute gap is replaced with "now".
            if (time.toString().equalsIgnoreCase("in 0 minutes") || time.toString().equalsIgnoreCase("0 minutes ago"))
                time = "now";

            return time.toString();


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Unlike the other parsers, this pattern has no milliseconds, so a string such as
     * "...:00.000Z" fails to parse and counts as not expired, as does null. A date counts as
     * expired only when now is strictly later.
     */
    public static boolean getIsExpired(String dateString) throws ParseException {
        if (dateString == null) {
            return false;
        }

        boolean isExpired = false;
        long now = System.currentTimeMillis();
        long result = 0;
        SimpleDateFormat inputFormat;
        try {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputFormat.parse(dateString);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (now > result) {
            isExpired = true;
        }
        return isExpired;
    }

    /**
     * Formats in the device's default zone rather than the preference zone, with a 24-hour HH
     * beside the marker, so 14:05 shows as "14:05 PM".
     */
    public static String getRescheduledDateFromMilliseconds(long milliSeconds) {
        LogPassingClass.LogErrorMessageTobeDisplayed("milliSeconds", " " + milliSeconds);
        Date date = new Date(milliSeconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm a");
        String dateString = simpleDateFormat.format(date);
        System.out.println(dateString);
        return simpleDateFormat.format(date);

    }

    /**
     * No zone is set, so the literal Z is ignored and the text is read in the device's default
     * zone. An unparseable string returns 0.
     */
    public static long getMilliseconds(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * Uses the same default-zone output as getRescheduledDateFromMilliseconds, with a numeric
     * month.
     */
    public static String getDateFromMilliseconds(long milliSeconds) {
        LogPassingClass.LogErrorMessageTobeDisplayed("milliSeconds", " " + milliSeconds);
        Date date = new Date(milliSeconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm a");
        String dateString = simpleDateFormat.format(date);
        System.out.println(dateString);
        return simpleDateFormat.format(date);

    }

    /**
     * Shifts the instant into the preference zone but keeps the literal 'Z', so "10:00:00.000Z"
     * with a "5:30" preference becomes "15:30:00.000Z", which holds local wall time despite its
     * UTC-style suffix.
     */
    public static String convertUTCToCurrentTimeZone(String dateString, Context mContext) throws ParseException {

        if (dateString == null) {
            return "";
        }
        TimeZone mTimeZone = getTimeZone(mContext);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localDate = null;
        localDate = inputFormat.parse(dateString);
        SimpleDateFormat outPutFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String outPutDate = "";
        outPutFormat.setTimeZone(mTimeZone);
        try {
            outPutDate = outPutFormat.format(localDate);
        } catch (Exception e) {
        }
        return outPutDate;
    }
}
