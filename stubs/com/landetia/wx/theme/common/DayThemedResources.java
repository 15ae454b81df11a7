/*
 * Stand-in for the maker's theme library: a themed bundle whose CSS also lists the day theme's
 * sheet, day.css.
 */
package com.landetia.wx.theme.common;

public interface DayThemedResources extends ThemedResources {
}
