/*
 * Declares the duration picker's client bundle, whose stylesheet joins the shared theme CSS with
 * the widget's own CSS and exposes one class name accessor for each styled part of the picker.
 */
package com.landetia.wx.webcomp.widgets.durationpicker;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

/**
 * Resources used by the duration picker widget
 */
public interface DurationPickerResources extends ThemedResources {

    public static final DurationPickerResources INSTANCE = GWT.create(DurationPickerResources.class);
    
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "DurationPicker.css"})
    public DurationPickerCss css();
    
    /**
     * Each accessor returns the class name for the matching rule in DurationPicker.css or the
     * shared theme file.
     */
    public interface DurationPickerCss extends ThemeBasedCss {
        String durationPicker();
        String sign();
        String days();
        String hours();
        String minutes();
        String seconds();
        String milliseconds();
        String unitLabel();
    }
}
