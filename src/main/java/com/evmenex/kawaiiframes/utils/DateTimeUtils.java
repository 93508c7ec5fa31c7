package com.evmenex.kawaiiframes.utils;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class DateTimeUtils {
    public static String getCurrentDateTime() { return ""; }
}
