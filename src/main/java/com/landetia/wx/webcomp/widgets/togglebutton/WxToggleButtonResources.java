/*
 * Declares the toggle button's client bundle: css() merges the shared theme stylesheet with the
 * widget's own, and WxToggleButton adds and removes these class names to hide labels, style the
 * bars, move the slider and mark the bold and disabled states.
 */
package com.landetia.wx.webcomp.widgets.togglebutton;

import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

public interface WxToggleButtonResources extends ThemedResources {

    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css",
            "WxToggleButton.css" })
    ToggleButtonCSS css();

    /**
     * Each method returns a generated class name from the merged stylesheet, alongside those
     * inherited from ThemeBasedCss.
     */
    interface ToggleButtonCSS extends ThemeBasedCss {
        String leftLabel();

        String rightLabel();

        String toggleLabel();

        String toggleButton();

        String barLeft();

        String barRight();

        String sliderButton();

        String sliderButtonGwtTransition();

        String barOn();

        String barOff();

        String blackLine();

        String hiddenElement();

        String disabled();

        String both();

        String bold();
    }
}
