/*
 * Stand-in for the maker's localization library: the time zones a formatter can show times in.
 */
package com.landetia.wx.localization.shared.dto;

public enum KnownTimeZone {
    UTC,
    /** The browser's own zone. */
    LOCAL
}
