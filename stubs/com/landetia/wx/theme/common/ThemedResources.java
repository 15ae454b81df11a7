/*
 * Stand-in for the maker's theme library: a bundle whose CSS is built on the theme's sheets. Each
 * widget bundle overrides css() with its own @Source list.
 */
package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.ClientBundle;

public interface ThemedResources extends ClientBundle {
    ThemeBasedCss css();
}
