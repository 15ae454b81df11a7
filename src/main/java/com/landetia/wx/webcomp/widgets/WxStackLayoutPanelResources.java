/*
 * Declares the themed client bundle for a stack layout panel, whose stylesheet adds a panel class
 * to the common theme rules, with one shared instance.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

public interface WxStackLayoutPanelResources extends ThemedResources {
   static final WxStackLayoutPanelResources INSTANCE = GWT.create(WxStackLayoutPanelResources.class);

   /**
    * Unlike the day-themed bundles, this merges only the common theme file and
    * WxStackLayoutPanel.css, with no day.css.
    */
   @Override
   @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
      "WxStackLayoutPanel.css"})
   WxStackLayoutPanelCss css();
   
   public static interface WxStackLayoutPanelCss extends ThemeBasedCss {
      String panel();
   }
}
