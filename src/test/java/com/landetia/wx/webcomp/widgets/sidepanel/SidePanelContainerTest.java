/*
 * Tests that the side panel container's arrow button opens and closes the side panel. The side
 * widget is attached only while the panel is open, and each change fires one open or close event.
 * The button is found by its debug class name and pressed with synthetic mouse events.
 */
package com.landetia.wx.webcomp.widgets.sidepanel;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

/**
 * The side panel container.
 */
public class SidePanelContainerTest extends WidgetTestCase {

   /** A push button clicks on a press and release of the left button over it. */
   private static void press(Element button) {
      mouse(button, "mouseover", 0);
      mouse(button, "mousedown", 0);
      mouse(button, "mouseup", 0);
   }

   public void testArrowButtonOpensAndClosesSidePanel() {
      SidePanelContainer container = new SidePanelContainer();
      Label side = new Label("Side");
      container.setSidePanel(side);
      container.setBody(new Label("Body"));
      StringBuilder events = openClose(container);
      RootPanel.get().add(container);
      Element arrow = find(container.getElement(), "debug-side-panel-arrow-button");
      // While the container is closed, the side widget is not attached.
      assertFalse(side.isAttached());

      press(arrow);
      assertTrue(container.isOpen());
      assertTrue(side.isAttached());
      // Setting the state the container already has adds no event, so the events string holds only
      // the two button presses.
      container.setOpen(true);
      press(arrow);
      assertFalse(container.isOpen());
      assertFalse(side.isAttached());
      container.setOpen(false);
      assertEquals("open;close;", events.toString());
   }
}
