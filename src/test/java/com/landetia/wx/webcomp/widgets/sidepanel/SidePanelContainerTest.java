package com.landetia.wx.webcomp.widgets.sidepanel;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.webcomp.widgets.Dom;

/**
 * The side panel container.
 */
public class SidePanelContainerTest extends GWTTestCase {

   @Override
   public String getModuleName() {
      return "com.landetia.wx.webcomp.WebComp";
   }

   @Override
   protected void gwtTearDown() {
      RootPanel.get().clear();
   }

   /** A push button clicks on a press and release of the left button over it. */
   private static void press(Element button) {
      Dom.mouse(button, "mouseover", 0);
      Dom.mouse(button, "mousedown", 0);
      Dom.mouse(button, "mouseup", 0);
   }

   public void testArrowButtonOpensAndClosesSidePanel() {
      final StringBuilder events = new StringBuilder();
      SidePanelContainer container = new SidePanelContainer();
      Label side = new Label("Side");
      container.setSidePanel(side);
      container.setBody(new Label("Body"));
      container.addOpenHandler(new OpenHandler<SidePanelContainer>() {
         @Override
         public void onOpen(OpenEvent<SidePanelContainer> event) {
            events.append("open;");
         }
      });
      container.addCloseHandler(new CloseHandler<SidePanelContainer>() {
         @Override
         public void onClose(CloseEvent<SidePanelContainer> event) {
            events.append("close;");
         }
      });
      RootPanel.get().add(container);
      Element arrow = Dom.find(container.getElement(), "debug-side-panel-arrow-button");
      assertFalse(side.isAttached());

      press(arrow);
      assertTrue(container.isOpen());
      assertTrue(side.isAttached());
      container.setOpen(true);
      press(arrow);
      assertFalse(container.isOpen());
      assertFalse(side.isAttached());
      container.setOpen(false);
      assertEquals("open;close;", events.toString());
   }
}
