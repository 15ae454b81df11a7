/*
 * Stand-in for the maker's common utilities: string helpers.
 */
package com.landetia.wx.common.client.util;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The value in decimal, zero-padded on the left to width digits, e.g. 7 and 3 give "007";
     * "" for null.
     */
    public static String padInteger(Integer value, int width) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String digits = String.valueOf(value);
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }
}
