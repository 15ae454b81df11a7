/*
 * Stand-in for the maker's theme library: holds whether the night theme is on (day at first) and
 * tells the registered handlers when that changes.
 */
package com.landetia.wx.theme.common;

import com.google.web.bindery.event.shared.HandlerRegistration;
import com.google.web.bindery.event.shared.SimpleEventBus;
import com.landetia.wx.theme.events.ThemeChangedEvent;
import com.landetia.wx.theme.events.ThemeChangedEventHandler;

public final class ThemeManagerGWT {
    private static final ThemeManagerGWT INSTANCE = new ThemeManagerGWT();

    private final ThemeChangedChecker themeChangedChecker = new ThemeChangedChecker();
    private boolean nightTheme = false;

    private ThemeManagerGWT() {
    }

    public static ThemeManagerGWT getInstance() {
        return INSTANCE;
    }

    public boolean isNightTheme() {
        return nightTheme;
    }

    public void setNightTheme(boolean nightTheme) {
        if (nightTheme != this.nightTheme) {
            this.nightTheme = nightTheme;
            themeChangedChecker.eventBus.fireEvent(new ThemeChangedEvent());
        }
    }

    public ThemeChangedChecker getThemeChangedChecker() {
        return themeChangedChecker;
    }

    public static final class ThemeChangedChecker {
        private final SimpleEventBus eventBus = new SimpleEventBus();

        public HandlerRegistration addThemeChangedEventHandler(ThemeChangedEventHandler handler) {
            return eventBus.addHandler(ThemeChangedEvent.TYPE, handler);
        }
    }
}
