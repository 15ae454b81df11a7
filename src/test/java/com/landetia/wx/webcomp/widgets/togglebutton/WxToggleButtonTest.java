/*
 * Tests the toggle switch through its package-visible elements: a hidden checkbox holding the
 * state, a slider button and a left and a right label. True shows the first text and false the
 * second. With LABEL_RIGHT only the right label shows text, with LABEL_LEFT only the left, and
 * with BOTH_LABELS each label keeps one text while the active side is bold. attach records value
 * changes before attaching, so each test can compare the list with the events it expects.
 */
package com.landetia.wx.webcomp.widgets.togglebutton;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

import java.util.List;

/**
 * The toggle switch.
 */
public class WxToggleButtonTest extends WidgetTestCase {
   private List<Boolean> events;

   private WxToggleButton attach(WxToggleButton button) {
      events = valueChanges(button);
      RootPanel.get().add(button);
      return button;
   }

   public void testClickTogglesAndFires() {
      WxToggleButton button = attach(new WxToggleButton("On", "Off", WxToggleButton.Type.LABEL_RIGHT));
      // Starting false, the right label shows the second text, "Off", and the left label is
      // hidden.
      assertEquals("Off", button.rightLabel.getInnerText());
      assertTrue(button.leftLabel.getClassName().contains(WxToggleButton.CSS.hiddenElement()));

      // A label's click clicks this checkbox in a browser; HtmlUnit checks it without a change event.
      click(button.hiddenCheckbox);
      // Now true, the slider carries the transition class and the label shows the first text,
      // "On".
      assertTrue(button.getValue());
      assertTrue(button.sliderButton.getClassName().contains(WxToggleButton.CSS.sliderButtonGwtTransition()));
      assertEquals("On", button.rightLabel.getInnerText());
      click(button.hiddenCheckbox);
      assertFalse(button.getValue());
      assertFalse(button.sliderButton.getClassName().contains(WxToggleButton.CSS.sliderButtonGwtTransition()));
      // Each click fires one event with the new value.
      assertEquals("[true, false]", events.toString());

      button.setTexts("Yes", "No");
      // setTexts updates the shown text at once for the current false state.
      assertEquals("No", button.rightLabel.getInnerText());

      button.setEnabled(false);
      assertTrue(button.getStyleName().contains(WxToggleButton.CSS.disabled()));
      // While disabled, a click changes nothing and fires nothing, so events stays at 2.
      click(button.hiddenCheckbox);
      assertFalse(button.getValue());
      assertEquals(2, events.size());

      // A value set while disabled shows once enabled again.
      button.setValue(true);
      button.setEnabled(true);
      // Both the slider and the label show true after enabling, with the texts set earlier.
      assertTrue(button.sliderButton.getClassName().contains(WxToggleButton.CSS.sliderButtonGwtTransition()));
      assertEquals("Yes", button.rightLabel.getInnerText());
   }

   public void testLeftLabelShowsTextOnTheLeft() {
      WxToggleButton button = attach(new WxToggleButton("On", "Off", WxToggleButton.Type.LABEL_LEFT));
      button.setValue(true);
      assertEquals("On", button.leftLabel.getInnerText());
      // With LABEL_LEFT the right label's class is exactly the hidden class.
      assertEquals(WxToggleButton.CSS.hiddenElement(), button.rightLabel.getClassName());
      // setValue with one argument fires no event.
      assertTrue(events.isEmpty());
   }

   public void testBothLabelsBoldTheActiveSide() {
      final WxToggleButton button = attach(new WxToggleButton("On", "Off", WxToggleButton.Type.BOTH_LABELS));
      assertEquals("Off", button.leftLabel.getInnerText());
      assertEquals("On", button.rightLabel.getInnerText());
      // Starting false, the left label, showing "Off", is the bold one.
      assertTrue(button.leftLabel.getClassName().contains(WxToggleButton.CSS.bold()));
      assertFalse(button.rightLabel.getClassName().contains(WxToggleButton.CSS.bold()));
      // The second argument true makes this setValue fire an event.
      button.setValue(true, true);
      assertFalse(button.leftLabel.getClassName().contains(WxToggleButton.CSS.bold()));
      assertTrue(button.rightLabel.getClassName().contains(WxToggleButton.CSS.bold()));
      assertEquals("[true]", events.toString());

      delayTestFinish(5000);
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
         @Override
         public void execute() {
            // The label widths are set in pixels by the deferred step, so they are read in a
            // deferred command.
            assertTrue(button.leftLabel.getStyle().getWidth().endsWith("px"));
            assertTrue(button.rightLabel.getStyle().getWidth().endsWith("px"));
            finishTest();
         }
      });
   }

   /**
    * A drag flips the value only when it moves toward the other side by enough: from false at
    * x=100, moving to 99 (the wrong way) or 101 (1 px) keeps false, and moving to 103 (3 px right)
    * flips to true.
    */
   public void testDragFlipsOnlyTowardTheOtherSide() {
      WxToggleButton button = attach(new WxToggleButton());
      mouse(button.sliderButton, "mousedown", 100);
      mouse(button.sliderButton, "mousemove", 99);
      mouse(button.sliderButton, "mousemove", 101);
      assertFalse(button.getValue());
      mouse(button.sliderButton, "mousemove", 103);
      assertTrue(button.getValue());
      mouse(button.sliderButton, "mouseup", 103);

      mouse(button.sliderButton, "mousedown", 100);
      mouse(button.sliderButton, "mousemove", 101);
      mouse(button.sliderButton, "mousemove", 98);
      // From true, moving to 101 (the wrong way) or 98 (2 px left) keeps true; moving to 97, 3 px
      // left, flips to false.
      assertTrue(button.getValue());
      mouse(button.sliderButton, "mousemove", 97);
      assertFalse(button.getValue());
      // Each flip fires exactly one event.
      assertEquals("[true, false]", events.toString());
   }
}
