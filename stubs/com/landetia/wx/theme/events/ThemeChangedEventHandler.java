/*
 * Stand-in for the maker's theme library: the handler of a ThemeChangedEvent.
 */
package com.landetia.wx.theme.events;

import com.google.gwt.event.shared.EventHandler;

public interface ThemeChangedEventHandler extends EventHandler {
    void onThemeChanged(ThemeChangedEvent event);
}
