/*
 * Builds one page that wires the library's widgets together, as an application would. A desktop
 * layout has a live clock on the left of its banner and an archive clock on the right. Below it
 * sits a side panel container: its collapsible side panel holds a date-time picker, a duration
 * picker and a toggle, and its body holds a header panel around a maskable content area. Two
 * handlers link the widgets: the picker's value is copied to the archive clock, and the toggle
 * masks or unmasks the content. The tree is built from the inside out and attached to the root
 * layout panel last.
 */
package com.landetia.wx.webcomp.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.webcomp.widgets.CollapsiblePanel;
import com.landetia.wx.webcomp.widgets.DesktopLayoutPanel;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;
import com.landetia.wx.webcomp.widgets.MaskableLayoutPanel;
import com.landetia.wx.webcomp.widgets.clock.ArchiveTimeWidget;
import com.landetia.wx.webcomp.widgets.clock.LiveTimeWidget;
import com.landetia.wx.webcomp.widgets.datetimepicker.DateTimePicker;
import com.landetia.wx.webcomp.widgets.durationpicker.DurationPicker;
import com.landetia.wx.webcomp.widgets.sidepanel.SidePanelContainer;
import com.landetia.wx.webcomp.widgets.togglebutton.WxToggleButton;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltip;

/**
 * Puts the library's widgets on one page, as an application would.
 */
public class Example implements EntryPoint {

   @Override
   public void onModuleLoad() {
      DesktopLayoutPanel desktop = new DesktopLayoutPanel();
      final ArchiveTimeWidget archiveTime = new ArchiveTimeWidget();
      desktop.getBanner().getLeft().add(new LiveTimeWidget());
      desktop.getBanner().getRight().add(archiveTime);

      DateTimePicker picker = new DateTimePicker();
      // Seeds the archive clock with the picker's starting value, because the handler below only
      // copies later changes.
      archiveTime.setDateTime(picker.getValue());
      picker.addValueChangeHandler(new ValueChangeHandler<JxDateTime>() {
         @Override
         public void onValueChange(ValueChangeEvent<JxDateTime> event) {
            archiveTime.setDateTime(event.getValue());
         }
      });

      // Final because the toggle's handler below captures it.
      final MaskableLayoutPanel maskable = new MaskableLayoutPanel(new Label("Content"));
      maskable.setSize("100%", "100%");
      WxToggleButton toggle = new WxToggleButton("Masked", "Unmasked", WxToggleButton.Type.LABEL_RIGHT);
      toggle.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
         @Override
         public void onValueChange(ValueChangeEvent<Boolean> event) {
            // True is the state that the first constructor text, "Masked", names, so it lays the
            // mask with that text over the content; false takes it away again.
            if (event.getValue()) {
               maskable.mask("Masked");
            } else {
               maskable.unmask();
            }
         }
      });

      FlowPanel tools = new FlowPanel();
      tools.add(picker);
      tools.add(new DurationPicker());
      tools.add(toggle);
      CollapsiblePanel collapsible = new CollapsiblePanel();
      collapsible.setHeader(collapsible.makeTextHeader("Time"));
      collapsible.setBody(tools);

      HeaderContentPanel body = new HeaderContentPanel("Header", maskable);
      // The tooltip is tied to the whole header and content panel.
      new GenericTooltip("A header and content panel").registerForWidget(body);

      SidePanelContainer container = new SidePanelContainer();
      container.setSidePanel(collapsible);
      container.setBody(body);
      // Opens the side panel at start so the tools are attached and shown without pressing the
      // arrow button.
      container.setOpen(true);
      desktop.setDesktop(container);
      // RootLayoutPanel sizes the desktop to the browser window and passes window resizes on to
      // it.
      RootLayoutPanel.get().add(desktop);
   }
}
