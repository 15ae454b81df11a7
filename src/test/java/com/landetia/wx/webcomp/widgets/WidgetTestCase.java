package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.HasCloseHandlers;
import com.google.gwt.event.logical.shared.HasOpenHandlers;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the widget tests: widgets go on the page's RootPanel, which is cleared after each test.
 * Helpers find elements by class name, dispatch native events on them as the browser does, and
 * record the events a widget fires.
 */
public abstract class WidgetTestCase extends GWTTestCase {

   @Override
   public String getModuleName() {
      return "com.landetia.wx.webcomp.WebComp";
   }

   @Override
   protected void gwtTearDown() {
      // Clearing the page after each test keeps one test's widgets out of the next test's find and
      // count queries.
      RootPanel.get().clear();
   }

   /**
    * Returns the first match below root in document order, or null when there is none. The class
    * name goes into the selector unescaped, so it must be a plain class name.
    */
   public static native Element find(Element root, String className) /*-{
      return root.querySelector('.' + className);
   }-*/;

   /**
    * Counts descendants of root only. Root itself is never counted.
    */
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

   /** A click as a user's, with the element's default action (a checkbox checks). */
   public static native void click(Element element) /*-{
      element.click();
   }-*/;

   /**
    * Setting text from code fires no change event, so tests call this after setText to run the
    * widget's change handling.
    */
   public static void change(Element element) {
      element.dispatchEvent(Document.get().createChangeEvent());
   }

   public static void mouse(Element element, String type, int clientX) {
      // Bubbling, cancelable, detail 1, screen position 0,0, client position (clientX, 0), no
      // modifier keys, left button. Only the horizontal position varies, which is what the drag
      // tests need.
      element.dispatchEvent(Document.get().createMouseEvent(type, true, true, 1, 0, 0, clientX, 0, false, false,
            false, false, NativeEvent.BUTTON_LEFT, null));
   }

   /**
    * Only events fired after this call are recorded. The returned list fills as they arrive.
    */
   public static <T> List<T> valueChanges(HasValueChangeHandlers<T> source) {
      final List<T> values = new ArrayList<T>();
      source.addValueChangeHandler(new ValueChangeHandler<T>() {
         @Override
         public void onValueChange(ValueChangeEvent<T> event) {
            values.add(event.getValue());
         }
      });
      return values;
   }

   /** "open;" and "close;" for each event, in order. */
   public static <T, W extends HasOpenHandlers<T> & HasCloseHandlers<T>> StringBuilder openClose(W source) {
      final StringBuilder events = new StringBuilder();
      source.addOpenHandler(new OpenHandler<T>() {
         @Override
         public void onOpen(OpenEvent<T> event) {
            events.append("open;");
         }
      });
      source.addCloseHandler(new CloseHandler<T>() {
         @Override
         public void onClose(CloseEvent<T> event) {
            events.append("close;");
         }
      });
      return events;
   }
}
