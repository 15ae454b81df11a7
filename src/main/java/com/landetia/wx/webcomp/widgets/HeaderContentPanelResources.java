/*
 * Declares the client bundle behind HeaderContentPanel: a horizontally repeating header background
 * image and a stylesheet merged from the common theme files plus HeaderContentPanel.css. It is
 * exposed as one shared instance.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.ImageResource.ImageOptions;
import com.google.gwt.resources.client.ImageResource.RepeatStyle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface HeaderContentPanelResources extends DayThemedResources{
   static final HeaderContentPanelResources INSTANCE = GWT.create(HeaderContentPanelResources.class);
   
   @Source("panelheader-bg.png") 
   @ImageOptions(repeatStyle = RepeatStyle.Horizontal) 
   ImageResource panelHeaderBg();

   @Override
   @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
            "com/landetia/wx/theme/common/day.css", 
            "HeaderContentPanel.css"}) 
   Css css();
 
   /**
    * Each method yields the runtime class name of the matching rule in the merged stylesheet;
    * HeaderContentPanel uses them for its container, wrappers and header image.
    */
   public static interface Css extends ThemeBasedCss {
      String container();
      String header();
      String content();
      String headerImageStyle();
   }
}
