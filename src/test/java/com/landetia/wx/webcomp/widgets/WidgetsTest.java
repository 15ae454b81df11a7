/*
 * Tests the widgets package's panels and helpers against the DOM they build, with each test
 * attaching its widget to RootPanel. Tests that depend on layout read their values in a deferred
 * command, and delayTestFinish keeps the test open until finishTest runs. Style checks go through
 * the style helper, so the injected CSS is in place before any computed value is read.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * The panels and helpers of the widgets package.
 */
public class WidgetsTest extends WidgetTestCase {

   /**
    * Clicking the header toggles the panel; while it is closed, the element holding the body has
    * display none.
    */
   public void testCollapsiblePanelHeaderClickClosesAndOpens() {
      CollapsiblePanel panel = new CollapsiblePanel();
      Label header = new Label("Title");
      Label body = new Label("Body");
      panel.setHeader(header);
      panel.setBody(body);
      // The recorder is added before attaching, so every event from the clicks below is caught.
      StringBuilder events = openClose(panel);
      RootPanel.get().add(panel);
      Element bodyContainer = body.getElement().getParentElement();
      assertEquals("block", style(bodyContainer, "display"));

      click(header.getElement());
      assertFalse(panel.isOpen());
      assertEquals("none", style(bodyContainer, "display"));
      click(header.getElement());
      assertTrue(panel.isOpen());
      assertEquals("block", style(bodyContainer, "display"));
      // The two clicks give exactly one close, then one open.
      assertEquals("close;open;", events.toString());

      // Asking for the open state the panel already has, even with the second argument true, adds
      // no event.
      panel.setOpen(true, true);
      assertEquals("close;open;", events.toString());
   }

   public void testDesktopLayoutPlacesBannerGroupsAndDesktop() {
      final DesktopLayoutPanel desktop = new DesktopLayoutPanel();
      final Label body = new Label("Body");
      desktop.setDesktop(body);
      RootPanel.get().add(desktop);

      // The banner's left and right groups carry the LeftRightPanel style names.
      LeftRightPanel.Resources.Css css = LeftRightPanel.Resources.INSTANCE.css();
      assertEquals(css.left(), desktop.getBanner().getLeft().getStyleName());
      assertEquals(css.right(), desktop.getBanner().getRight().getStyleName());
      // The layout panels lay out their layers once the current event is done.
      delayTestFinish(5000);
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
         @Override
         public void execute() {
            // The banner layer is 45px high, and the desktop layer starts 45px from the top and
            // reaches the bottom, so the two do not overlap.
            assertEquals("45px", desktop.getBanner().getElement().getParentElement().getStyle().getHeight());
            // In this layout the desktop's layer element is three parents above the body label.
            Element desktopLayer = body.getElement().getParentElement().getParentElement().getParentElement();
            assertEquals("45px", desktopLayer.getStyle().getTop());
            assertEquals("0px", desktopLayer.getStyle().getBottom());
            finishTest();
         }
      });
   }

   /**
    * Counts its onResize calls, so the test can see whether the fit panel passes resizes on.
    */
   static class Resizable extends Label implements RequiresResize {
      int resized;

      @Override
      public void onResize() {
         resized++;
      }
   }

   public void testFitLayoutPanelReplacesChildAndPassesResize() {
      Label first = new Label("first");
      FitLayoutPanel panel = new FitLayoutPanel(first);
      RootPanel.get().add(panel);
      Resizable second = new Resizable();
      // setWidget detaches the old child and attaches the new one in its place.
      panel.setWidget(second);
      assertFalse(first.isAttached());
      assertTrue(second.isAttached());

      // One onResize on the panel reaches the child exactly once.
      panel.onResize();
      assertEquals(1, second.resized);
   }

   public void testHeaderContentPanelShowsHeaderAndContent() {
      Label content = new Label("Content");
      HeaderContentPanel panel = new HeaderContentPanel("Header", content);
      RootPanel.get().add(panel);
      // The header text is found by the header CSS class, and the content is attached as a child.
      assertEquals("Header", find(panel.getElement(), HeaderContentPanelResources.INSTANCE.css().header())
            .getInnerText());
      assertTrue(content.isAttached());
   }

   public void testMaskShowsShadeAndLabelUntilUnmasked() {
      MaskableLayoutPanel.Resources.Css css = MaskableLayoutPanel.Resources.INSTANCE.css();
      final MaskableLayoutPanel panel = new MaskableLayoutPanel(new Label("Content"));
      final Element root = panel.getElement();
      RootPanel.get().add(panel);
      final int[] clicks = new int[1];
      panel.addClickHandler(new ClickHandler() {
         @Override
         public void onClick(ClickEvent event) {
            clicks[0]++;
         }
      });

      // Masking twice leaves one shade and one label container, and the second call only replaces
      // the text.
      panel.mask("First");
      panel.mask("Second");
      assertEquals(1, count(root, css.maskPanel()));
      assertEquals(1, count(root, css.maskPanelLabelContainer()));
      final Element label = find(root, css.maskPanelLabel());
      assertEquals("Second", label.getInnerText());
      // A click on the shade reaches the panel's click handlers, which count it once.
      click(find(root, css.maskPanel()));
      assertEquals(1, clicks[0]);

      delayTestFinish(5000);
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
         @Override
         public void execute() {
            // Read after the deferred step has placed the label: it shows, and it has a left
            // offset.
            assertEquals("block", style(label, "display"));
            assertFalse(label.getStyle().getLeft().isEmpty());

            Label widget = new Label("Placed");
            // The coordinates passed are page positions, and the widget's left and top come out
            // relative to the panel, so +10 and +20 on the panel's absolute position give 10px and
            // 20px.
            panel.setMaskLabelWidget(widget, panel.getAbsoluteLeft() + 10, panel.getAbsoluteTop() + 20, 30, 40);
            assertEquals("10px", widget.getElement().getStyle().getLeft());
            assertEquals("20px", widget.getElement().getStyle().getTop());
            assertEquals("absolute", style(widget.getElement(), "position"));

            // unmask removes the shade, the label container and the placed widget.
            panel.unmask();
            assertEquals(0, count(root, css.maskPanel()));
            assertEquals(0, count(root, css.maskPanelLabelContainer()));
            assertFalse(widget.isAttached());
            finishTest();
         }
      });
   }

   public void testWidgetUtils() {
      Label label = new Label("Text");
      label.setPixelSize(50, 20);
      RootPanel.get().add(label);
      // addDebugKey adds a style name made of "debug-" and the key, here "debug-map".
      WidgetUtils.addDebugKey(label, "map");
      assertTrue(label.getStyleName().contains("debug-map"));

      // Hiding goes through CSS visibility, so the label keeps its 50px width in the layout, which
      // display none would not.
      WidgetUtils.setVisibility(label, false);
      assertEquals("hidden", style(label.getElement(), "visibility"));
      assertEquals(50, label.getOffsetWidth());
      WidgetUtils.setVisibility(label, true);
      assertEquals("visible", style(label.getElement(), "visibility"));
   }

   /**
    * Two radio buttons built with no group still exclude each other: clicking the second unchecks
    * the first.
    */
   public void testRadioButtonsShareOneGroup() {
      WxSimpleRadioButton first = new WxSimpleRadioButton();
      WxSimpleRadioButton second = new WxSimpleRadioButton();
      RootPanel.get().add(first);
      RootPanel.get().add(second);
      first.setValue(true);
      // A native click on the input runs the browser's radio default action, which setValue alone
      // would not show.
      second.getElement().<com.google.gwt.dom.client.InputElement> cast().click();
      assertTrue(second.getValue());
      assertFalse(first.getValue());
   }

   public void testStackLayoutPanelCssInjects() {
      WxStackLayoutPanelResources.WxStackLayoutPanelCss css = WxStackLayoutPanelResources.INSTANCE.css();
      // ensureInjected returns true when this call is the one that injects the sheet.
      assertTrue(css.ensureInjected());
      Label label = new Label("Stack");
      label.setStyleName(css.panel());
      RootPanel.get().add(label);
      // The panel class gives a 12px font size once the sheet applies.
      assertEquals("12px", style(label.getElement(), "fontSize"));
   }
}
