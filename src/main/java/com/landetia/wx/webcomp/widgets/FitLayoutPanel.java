package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasOneWidget;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.webcomp.common.UserAgentUtils;

/**
 * A panel that when its content changes, adapts to occupy
 * all space available.
 *
 */
public class FitLayoutPanel extends Composite 
   implements HasOneWidget, RequiresResize {

   protected final LayoutPanel panel = new LayoutPanel();
   private Widget widget = null;
   
   public FitLayoutPanel() {
      initWidget(panel);
   }
   
   public FitLayoutPanel(Widget widget) {
      this();
      setWidget(widget);
   }

   /**
    * Replaces any earlier child; null leaves the panel empty. The new child is pinned to all four
    * edges at 0%, so it fills the panel.
    */
   @Override
   public void setWidget(Widget widget) {
      if (this.widget != null) {
         panel.remove(this.widget);
      }
      
      this.widget = widget;
      if (widget != null) {
         panel.add(widget);
         panel.setWidgetLeftRight(widget, 0.0, Style.Unit.PCT, 0.0, Style.Unit.PCT);
         panel.setWidgetTopBottom(widget, 0.0, Style.Unit.PCT, 0.0, Style.Unit.PCT);
      }
   }

   public void setWidget(IsWidget w) {
      setWidget(asWidgetOrNull(w));
   }

   public Widget getWidget() {
      return widget;
   }

   @Override
   public void onResize() {
      Widget w = getWidget();
      if (w instanceof RequiresResize) {
         ((RequiresResize) w).onResize();
      }
      // In Internet Explorer only, forces the LayoutPanel to recompute its children's geometry
      // after a resize.
      if (UserAgentUtils.isInternetExplorer()) {
         panel.forceLayout();
      }
   }
}
