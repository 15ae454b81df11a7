/*
 * Stand-in for the maker's theme library: the base of every widget's CSS resource. Its sheet,
 * ThemeBasedCss.css, holds the values shared by all themes.
 */
package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.CssResource;

public interface ThemeBasedCss extends CssResource {
}
