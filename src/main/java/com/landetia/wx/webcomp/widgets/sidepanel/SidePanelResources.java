/*
 * Declares the side panel's client bundle: open and close arrow images, and a stylesheet built
 * from the shared theme CSS, the day theme CSS and the panel's own CSS, in that order. INSTANCE is
 * the generated bundle that SidePanelContainer reads for its icons and divider style.
 */
package com.landetia.wx.webcomp.widgets.sidepanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface SidePanelResources extends DayThemedResources {
    public static final SidePanelResources INSTANCE = GWT.create(SidePanelResources.class);
    
    /**
     * open and close both read the same image file.
     */
    @ClientBundle.Source("openclose.png")
    ImageResource open();
    
    @ClientBundle.Source("openclose.png")
    ImageResource close();
    
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "SidePanel.css"})
    public SidePanelCss css();
    
    /**
     * A list of styles used in the side panel widgets.
     */
    public interface SidePanelCss extends ThemeBasedCss {
        // Side panel
        String sidePanelSection();
        /**
         * Each method returns the class name for the matching rule in the stylesheets listed on
         * css().
         */
        String sidePanelSectionWrap();
        String sidePanelHeader();
        String sidePanelOption();
        String sidePanelDivider();
        String backPanel();
    }
}
