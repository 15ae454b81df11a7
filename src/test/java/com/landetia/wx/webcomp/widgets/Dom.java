package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.StyleInjector;

/**
 * Test helper: finds elements by class name and dispatches native events on them, as the browser
 * does.
 */
public final class Dom {
   private Dom() {
   }

   public static native Element find(Element root, String className) /*-{
      return root.querySelector('.' + className);
   }-*/;

   public static native int count(Element root, String className) /*-{
      return root.querySelectorAll('.' + className).length;
   }-*/;

   /**
    * The computed style, once the style sheets that GWT injects at the end of the event loop are in.
    */
   public static String style(Element element, String property) {
      StyleInjector.flush();
      return computedStyle(element, property);
   }

   private static native String computedStyle(Element element, String property) /*-{
      return $wnd.getComputedStyle(element, null)[property];
   }-*/;

   /** A click as a user's, with the element's default action (a label checks its checkbox). */
   public static native void click(Element element) /*-{
      element.click();
   }-*/;

   public static void change(Element element) {
      element.dispatchEvent(Document.get().createChangeEvent());
   }

   public static void mouse(Element element, String type, int clientX) {
      element.dispatchEvent(Document.get().createMouseEvent(type, true, true, 1, 0, 0, clientX, 0, false, false,
            false, false, NativeEvent.BUTTON_LEFT, null));
   }
}
