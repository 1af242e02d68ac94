/*
 * Formats the current time with the given pattern, using a new SimpleDateFormat with the default
 * locale and time zone on every call.
 */
package com.pelnenia.taizhoutrip.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    public static Date today() {
        return new Date();
    }

    public static String todayStringWhitFormat(String pattern) {
        return new SimpleDateFormat(pattern).format(today());
    }
}
