/*
 * Declares the client bundle for the desktop layout: the banner and desktop style classes plus two
 * horizontally repeating banner background images, with one shared instance made through deferred
 * binding.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.ImageResource.ImageOptions;
import com.google.gwt.resources.client.ImageResource.RepeatStyle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface DesktopResources extends DayThemedResources {

   static final DesktopResources INSTANCE = GWT.create(DesktopResources.class);

   /**
    * The three stylesheets are merged into one resource. The common theme files come first, so
    * Desktop.css can build on or override their rules.
    */
   @Override
   @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
      "com/landetia/wx/theme/common/day.css",
      "Desktop.css"})
   Css css();

   static interface Css extends ThemeBasedCss {

      String banner();

      String desktop();
   }
   
   @ImageOptions(repeatStyle=RepeatStyle.Horizontal)
   @Source("banner-bg.png")
   ImageResource bannerBg();
   
   @ImageOptions(repeatStyle=RepeatStyle.Horizontal)
   @Source("banner-bg-archive.png")
   ImageResource bannerBgArchive();
}
