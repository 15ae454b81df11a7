/*
 * Lays out a full-page desktop: a fixed-height banner docked at the top and a fill panel taking
 * the rest. Callers fill the banner's two sides through getBanner and set the main view through
 * setDesktop.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;

public class DesktopLayoutPanel extends ResizeComposite {

   private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

   /**
    * Used both as the banner's CSS height and as its dock size in pixels, so the two stay equal.
    */
   private static final int BANNER_HEIGHT = 45;
   
   private final DockLayoutPanel dock = new DockLayoutPanel(Style.Unit.PX);

   private final LeftRightPanel banner = new LeftRightPanel();

   private final FitLayoutPanel desktop = new FitLayoutPanel();

   public DesktopLayoutPanel() {
      initWidget(dock);
      CSS.ensureInjected();

      banner.setStyleName(CSS.banner());
      banner.setHeight(BANNER_HEIGHT + "px");
      dock.addNorth(banner, BANNER_HEIGHT);
      
      // The centre widget goes in after every docked edge, because DockLayoutPanel does not allow
      // additions once a centre exists.
      dock.add(desktop);
      desktop.setStyleName(CSS.desktop());
   }

   public LeftRightPanel getBanner() {
      return banner;
   }

   public void setDesktop(Widget body) {
      desktop.setWidget(body);
   }
}
