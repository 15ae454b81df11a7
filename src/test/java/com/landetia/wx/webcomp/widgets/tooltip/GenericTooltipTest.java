/*
 * Tests that GenericTooltip, shown for a widget or for a box, sits below the target or above it
 * when too little room remains below, keeps its arrow over the target's middle, and stays 5 px
 * inside the window of a scrolled page. It also tests that the tooltip swaps its arrow image
 * between the day and night themes. Targets are labels added to RootPanel at fixed page positions.
 * The helpers read the arrow as the second child of the tooltip's FlowPanel to find its centre in
 * page pixels. The tests change the theme singleton and the page's size and scrolling, and
 * gwtTearDown restores them.
 */
package com.landetia.wx.webcomp.widgets.tooltip;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.theme.common.ThemeManagerGWT;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

/**
 * The tooltip.
 */
public class GenericTooltipTest extends WidgetTestCase {
   /**
    * Resets what the tests leave on shared state. The ThemeManagerGWT singleton outlives each
    * test, so a night theme left on would start later tests in the night theme. The body size and
    * root overflow set by the scrolled-page test would keep the page scrollable. The parent
    * tear-down runs last, after these resets.
    */
   @Override
   protected void gwtTearDown() {
      ThemeManagerGWT.getInstance().setNightTheme(false);
      Document.get().getBody().getStyle().clearWidth();
      Document.get().getBody().getStyle().clearHeight();
      Document.get().getDocumentElement().getStyle().clearOverflow();
      super.gwtTearDown();
   }

   /**
    * Makes a 40 x 20 label at page x 100 and the given y, so its horizontal middle is 100 + 40 / 2
    * = 120, the value the arrow assertions expect.
    */
   private static Label target(int top) {
      Label target = new Label("Target");
      target.setPixelSize(40, 20);
      RootPanel.get().add(target, 100, top);
      return target;
   }

   /**
    * Relies on the tooltip's content being a FlowPanel whose child at index 1 is the arrow image;
    * any other layout makes these casts fail.
    */
   private static Image arrow(GenericTooltip tooltip) {
      return (Image) ((FlowPanel) tooltip.getWidget()).getWidget(1);
   }

   /**
    * Turns a CSS length such as "125px" into 125; an empty value, a fraction or another unit
    * throws NumberFormatException.
    */
   private static int pixels(String length) {
      return Integer.parseInt(length.replace("px", ""));
   }

   /**
    * Gives the arrow's point in page x: the popup's left, plus the arrow's CSS left inside the
    * popup, plus a fixed 9.
    */
   private static int arrowMiddle(GenericTooltip tooltip) {
      return tooltip.getPopupLeft() + pixels(arrow(tooltip).getElement().getStyle().getLeft()) + 9;
   }

   public void testShownBelowWidgetUntilMouseOut() {
      Label target = target(50);
      GenericTooltip tooltip = new GenericTooltip("Tip");
      tooltip.registerForWidget(target);

      // Hovering shows the tooltip below the target: its top is 50 + 20 = 70, the arrow sits at
      // the target's middle 120, and the up style is absent.
      mouse(target.getElement(), "mouseover", 0);
      assertTrue(tooltip.isShowing());
      assertEquals(70, tooltip.getPopupTop());
      assertEquals(120, arrowMiddle(tooltip));
      assertFalse(tooltip.getStyleName().contains(GenericTooltipResources.INSTANCE.css().genericTooltipUp()));

      // Leaving the target hides the tooltip again.
      mouse(target.getElement(), "mouseout", 0);
      assertFalse(tooltip.isShowing());
   }

   public void testShownAboveWhenNoRoomBelow() {
      // The target's top is 25 px above the window's bottom, so only 5 px remain under the 20 px
      // label. The tooltip therefore flips above: its top lies above the target, it takes the up
      // style, and its arrow uses the tooltipBottom image.
      Label target = target(Window.getClientHeight() - 25);
      GenericTooltip tooltip = new GenericTooltip("Tip");
      tooltip.showPopupForWidget(target);
      assertTrue(tooltip.getPopupTop() < target.getAbsoluteTop());
      assertEquals(120, arrowMiddle(tooltip));
      assertTrue(tooltip.getStyleName().contains(GenericTooltipResources.INSTANCE.css().genericTooltipUp()));
      assertEquals(GenericTooltipResources.INSTANCE.tooltipBottom().getSafeUri().asString(), arrow(tooltip).getUrl());
   }

   public void testCenteredArrowOverTargetAtRightEdge() {
      Label target = new Label("Target");
      target.setPixelSize(30, 20);
      // The 30 px target ends flush with the window's right edge, so the wide centred tooltip must
      // be pushed left. Its arrow must still point at the target's middle, left + 15, within 1 px.
      RootPanel.get().add(target, Window.getClientWidth() - 30, 50);
      GenericTooltip tooltip = new GenericTooltip("A centred tooltip, wider than its target");
      tooltip.setCentered(true);
      tooltip.showPopupForWidget(target);
      assertEquals(target.getAbsoluteLeft() + 15, arrowMiddle(tooltip), 1.0);
   }

   public void testPlacedInTheWindowOfAScrolledPage() {
      // A page three windows wide and high, scrolled by one window each way. HtmlUnit scrolls it
      // only when its root element says it scrolls.
      Document.get().getBody().getStyle().setWidth(Window.getClientWidth() * 3, Style.Unit.PX);
      Document.get().getBody().getStyle().setHeight(Window.getClientHeight() * 3, Style.Unit.PX);
      Document.get().getDocumentElement().getStyle().setOverflow(Style.Overflow.SCROLL);
      Document.get().setScrollLeft(Window.getClientWidth());
      Document.get().setScrollTop(Window.getClientHeight());
      // Right edge of the visible window, in page coordinates.
      int windowRight = Window.getScrollLeft() + Window.getClientWidth();
      GenericTooltip tooltip = new GenericTooltip("A tooltip at the edges of a scrolled page");

      // 40 x 20 boxes at the window's right and left edges, 50 px below its top, in page coordinates.
      tooltip.showPopupForBox(windowRight - 40, Window.getScrollTop() + 50, 40, 20);
      // The box's bottom is scrollTop + 50 + 20, so the tooltip below it starts at scrollTop + 70,
      // and its right side is held 5 px inside the window's right edge.
      assertFalse(tooltip.getStyleName().contains(GenericTooltipResources.INSTANCE.css().genericTooltipUp()));
      assertEquals(Window.getScrollTop() + 70, pixels(tooltip.getElement().getStyle().getTop()));
      assertEquals(windowRight - 5, pixels(tooltip.getElement().getStyle().getLeft()) + tooltip.getOffsetWidth());

      // Centred or not, the tooltip stays 5 px inside the scrolled window: at the right edge by
      // its right side, at the left edge by its left side at scrollLeft + 5.
      tooltip.setCentered(true);
      tooltip.showPopupForBox(windowRight - 40, Window.getScrollTop() + 50, 40, 20);
      assertEquals(windowRight - 5, pixels(tooltip.getElement().getStyle().getLeft()) + tooltip.getOffsetWidth());
      tooltip.showPopupForBox(Window.getScrollLeft(), Window.getScrollTop() + 50, 40, 20);
      assertEquals(Window.getScrollLeft() + 5, pixels(tooltip.getElement().getStyle().getLeft()));
   }

   public void testNightThemeSwapsArrowImage() {
      GenericTooltip tooltip = new GenericTooltip("Tip");
      // A new tooltip starts with the day arrow image, before it is ever shown.
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTop().getSafeUri().asString(), arrow(tooltip).getUrl());
      Label target = target(50);
      tooltip.showPopupForWidget(target);
      // Switching to the night theme while the tooltip is shown swaps its arrow image at once.
      ThemeManagerGWT.getInstance().setNightTheme(true);
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTopNight().getSafeUri().asString(), arrow(tooltip).getUrl());

      // Hidden, the tooltip is no longer held by the theme manager; shown again, it takes the theme.
      tooltip.hide();
      ThemeManagerGWT.getInstance().setNightTheme(false);
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTopNight().getSafeUri().asString(), arrow(tooltip).getUrl());
      tooltip.showPopupForWidget(target);
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTop().getSafeUri().asString(), arrow(tooltip).getUrl());
   }
}
