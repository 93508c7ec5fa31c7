/*
 * Formats the current local time as a timestamp string, using Locale.US so the digits stay ASCII
 * in any device language.
 */
package com.evmenex.kawaiiframes.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * The current date and time, e.g. "2024-05-01_12:30:05".
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US).format(new Date());
    }
}
