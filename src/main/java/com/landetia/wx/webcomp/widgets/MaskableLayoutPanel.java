/*
 * Extends the fit panel with an optional mask: two full-size overlay panels added to the same
 * layout panel as the content, the second able to hold a centred text label or a widget the caller
 * places. mask replaces any earlier mask and unmask removes it. The label's position depends on
 * measured sizes, so it is set in a deferred command after loading, on each resize and whenever a
 * labelled mask is created.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public final class MaskableLayoutPanel extends FitLayoutPanel {

   private static final Resources.Css CSS = Resources.INSTANCE.css();

   /**
    * All three are null while no mask is shown; maskLabel also stays null for a mask without text.
    */
   private SimplePanel maskPanel = null;
   private SimplePanel maskLabelContainer = null;
   private Label maskLabel = null;

   static interface Resources extends DayThemedResources {

      static final Resources INSTANCE = GWT.create(Resources.class);

      @Override
      @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
               "com/landetia/wx/theme/common/day.css",
               "MaskableLayoutPanel.css"})
      Css css();

      interface Css extends ThemeBasedCss {
         String maskPanel();

         String maskPanelLabel();

         String maskPanelLabelContainer();
      }
   }

   public MaskableLayoutPanel() {
      CSS.ensureInjected();
   }

   public MaskableLayoutPanel(Widget widget) {
      super(widget);
      CSS.ensureInjected();
   }

   public void mask(String text) {
      // Removes any existing mask first, so repeated calls never stack overlays.
      unmask();
      maskPanel = createMask(CSS.maskPanel());
      maskLabelContainer = createMask(CSS.maskPanelLabelContainer());
      if (text != null) {
         maskLabel = new Label(text);
         maskLabel.setStyleName(CSS.maskPanelLabel());
         // Kept hidden until setLabelPosition has centred it, so it is not shown before being
         // placed.
         maskLabel.setVisible(false);
         maskLabelContainer.setWidget(maskLabel);

         setLabelPosition();
      }
   }

   public void mask() {
      mask(null);
   }

   /**
    * Added after the content widget and pinned to all four edges at 0%, so the overlay covers the
    * whole panel and follows its size.
    */
   private SimplePanel createMask(String style) {
      SimplePanel newMask = new SimplePanel();
      newMask.setStyleName(style);
      panel.add(newMask);
      panel.setWidgetLeftRight(newMask, 0.0, Style.Unit.PCT, 0.0, Style.Unit.PCT);
      panel.setWidgetTopBottom(newMask, 0.0, Style.Unit.PCT, 0.0, Style.Unit.PCT);
      return newMask;
   }

   /**
    * Also works when no mask exists; then it only resets the fields.
    */
   public void unmask() {
      if (maskPanel != null) {
         panel.remove(maskPanel);
      }

      if (maskLabelContainer != null) {
         panel.remove(maskLabelContainer);
      }

      maskPanel = null;
      maskLabelContainer = null;
      maskLabel = null;
   }

   @Override
   public void onResize() {
      super.onResize();
      // Re-centres the label after the resize has been passed down to the content.
      setLabelPosition();
   }

   /**
    * Before attachment the offsets read as zero, so the label is placed again once the panel is in
    * the document.
    */
   protected void onLoad() {
      setLabelPosition();
   }
   
   private void setLabelPosition() {
      // Deferred so the browser has laid out the panel first. The label is made visible before
      // measuring because a hidden element reports zero size. For example, a 400x300 panel and a
      // 120x20 label give left (400-120)>>1 = 140 and top (300-20)>>1 = 140. A label wider than
      // the panel gets a negative left, e.g. (100-105)>>1 = -3.
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
         public void execute() {
            if (maskLabel != null) {
               maskLabel.setVisible(true);
               int left = (MaskableLayoutPanel.this.getOffsetWidth() - maskLabel.getOffsetWidth()) >> 1;
               int top = (MaskableLayoutPanel.this.getOffsetHeight() - maskLabel.getOffsetHeight()) >> 1;
               Element elem = maskLabel.getElement();
               elem.getStyle().setPropertyPx("left", left);
               elem.getStyle().setPropertyPx("top", top);
            }
         }
      });
   }

   /**
    * Needs a mask to exist, since it writes into maskLabelContainer. x and y are page coordinates
    * turned into offsets from this panel; e.g. x 300 with the panel at page left 120 gives left
    * 180. The widget replaces any text label in the container.
    */
   public void setMaskLabelWidget(Widget widget, int x, int y, int width,
         int height) {
      maskLabelContainer.setWidget(widget);
      Element elem = widget.getElement();
      elem.getStyle().setProperty("position", "absolute");
      elem.getStyle().setPropertyPx("left", x - getAbsoluteLeft());
      elem.getStyle().setPropertyPx("top", y - getAbsoluteTop());
      elem.getStyle().setPropertyPx("width", width);
      elem.getStyle().setPropertyPx("height", height);
   }

   public HandlerRegistration addClickHandler(ClickHandler callback) {
      // Registered on the inner layout panel, so it receives clicks on the content as well as on
      // the mask overlays.
      return panel.addDomHandler(callback, ClickEvent.getType());
   }
}
