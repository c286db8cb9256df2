/*
 * Formats the remaining seconds as a bare number, so 65 gives "65", not minutes and seconds.
 */
package com.dorrobex.uialert.utils;

public class TimeUtils {

    /**
     * The text in the countdown ring: the remaining whole seconds.
     */
    public static String time2Str(int seconds) {
        return String.valueOf(seconds);
    }
}
