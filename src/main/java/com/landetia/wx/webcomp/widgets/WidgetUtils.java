/*
 * Small static helpers for widgets: tagging a widget with a debug style class, and hiding or
 * showing it through the CSS visibility property.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;

public final class WidgetUtils {
   private WidgetUtils() {
   }

   public static void addDebugKey(Widget widget, String key) {
      // Key "save" gives the class "debug-save"; earlier keys stay because addStyleName adds a
      // class rather than replacing them.
      widget.addStyleName("debug-" + key);
   }

   public static void addDebugKey(IsWidget widget, String key) {
      addDebugKey(widget.asWidget(), key);
   }

   public static void setVisibility(Widget widget, boolean isVisible) {
      // Visibility hidden keeps the widget's layout space, unlike display none.
      Style.Visibility vis = isVisible ? Style.Visibility.VISIBLE : Style.Visibility.HIDDEN;
      widget.getElement().getStyle().setVisibility(vis);
   }
}
