package com.landetia.wx.webcomp.widgets.tooltip;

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
   @Override
   protected void gwtTearDown() {
      ThemeManagerGWT.getInstance().setNightTheme(false);
      super.gwtTearDown();
   }

   private static Label target(int top) {
      Label target = new Label("Target");
      target.setPixelSize(40, 20);
      RootPanel.get().add(target, 100, top);
      return target;
   }

   private static Image arrow(GenericTooltip tooltip) {
      return (Image) ((FlowPanel) tooltip.getWidget()).getWidget(1);
   }

   private static int arrowMiddle(GenericTooltip tooltip) {
      return tooltip.getPopupLeft() + Integer.parseInt(arrow(tooltip).getElement().getStyle().getLeft().replace("px", ""))
            + 9;
   }

   public void testShownBelowWidgetUntilMouseOut() {
      Label target = target(50);
      GenericTooltip tooltip = new GenericTooltip("Tip");
      tooltip.registerForWidget(target);

      mouse(target.getElement(), "mouseover", 0);
      assertTrue(tooltip.isShowing());
      assertEquals(70, tooltip.getPopupTop());
      assertEquals(120, arrowMiddle(tooltip));
      assertFalse(tooltip.getStyleName().contains(GenericTooltipResources.INSTANCE.css().genericTooltipUp()));

      mouse(target.getElement(), "mouseout", 0);
      assertFalse(tooltip.isShowing());
   }

   public void testShownAboveWhenNoRoomBelow() {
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
      RootPanel.get().add(target, Window.getClientWidth() - 30, 50);
      GenericTooltip tooltip = new GenericTooltip("A centred tooltip, wider than its target");
      tooltip.setCentered(true);
      tooltip.showPopupForWidget(target);
      assertEquals(target.getAbsoluteLeft() + 15, arrowMiddle(tooltip), 1.0);
   }

   public void testNightThemeSwapsArrowImage() {
      GenericTooltip tooltip = new GenericTooltip("Tip");
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTop().getSafeUri().asString(), arrow(tooltip).getUrl());
      ThemeManagerGWT.getInstance().setNightTheme(true);
      assertEquals(GenericTooltipResources.INSTANCE.tooltipTopNight().getSafeUri().asString(), arrow(tooltip).getUrl());
   }
}
