/*
 * Stand-in for the maker's theme library: fired when the theme switches between day and night.
 */
package com.landetia.wx.theme.events;

import com.google.gwt.event.shared.GwtEvent;

public class ThemeChangedEvent extends GwtEvent<ThemeChangedEventHandler> {
    public static final Type<ThemeChangedEventHandler> TYPE = new Type<ThemeChangedEventHandler>();

    @Override
    public Type<ThemeChangedEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ThemeChangedEventHandler handler) {
        handler.onThemeChanged(this);
    }
}
