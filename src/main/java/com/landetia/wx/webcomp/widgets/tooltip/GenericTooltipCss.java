/*
 * Names the CSS classes GenericTooltip applies to the popup, its up state, its text and its arrow.
 */
package com.landetia.wx.webcomp.widgets.tooltip;

import com.landetia.wx.theme.common.ThemeBasedCss;

public interface GenericTooltipCss extends ThemeBasedCss {

    String genericTooltip();

    String genericTooltipUp();
    
    String genericTooltipText();
    
    String genericTooltipTop();
}
