/*
 * Tests the duration picker, which holds a signed millisecond count and shows it split into a sign
 * list and day, hour, minute, second and millisecond boxes. attach records value-change events
 * before the picker goes on the page. boxes joins the shown parts with spaces, so a single string
 * shows the whole split.
 */
package com.landetia.wx.webcomp.widgets.durationpicker;

import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

import java.util.List;

/**
 * The duration picker.
 */
public class DurationPickerTest extends WidgetTestCase {
   /**
    * Milliseconds in one day.
    */
   private static final long DAY = 86400000L;

   private List<Long> events;

   private DurationPicker attach(DurationPicker picker) {
      events = valueChanges(picker);
      RootPanel.get().add(picker);
      return picker;
   }

   private static String boxes(DurationPicker picker) {
      return picker.sign.getSelectedItemText() + " " + picker.days.getText() + " " + picker.hours.getText() + " "
            + picker.minutes.getText() + " " + picker.seconds.getText() + " " + picker.milliseconds.getText();
   }

   public void testValueShowsSplitWithUnitLabels() {
      // 93784005 ms = 1 d (86,400,000) + 2 h (7,200,000) + 3 min (180,000) + 4 s (4,000) + 5 ms,
      // with the sign shown as "-" in the list.
      DurationPicker picker = attach(new DurationPicker(-93784005L, DurationPicker.ALL_FIELDS));
      assertEquals("- 1 2 3 4 5", boxes(picker));
      assertEquals(Long.valueOf(-93784005L), picker.getValue());
      assertEquals("d", picker.daysVisibility.getInnerText().trim());
      assertEquals("h", picker.hoursVisibility.getInnerText().trim());
      assertEquals("min", picker.minutesVisibility.getInnerText().trim());
      assertEquals("s", picker.secondsVisibility.getInnerText().trim());
      assertEquals("ms", picker.millisecondsVisibility.getInnerText().trim());
   }

   public void testTypedMinutesNormalise() {
      DurationPicker picker = attach(new DurationPicker());
      // 90 typed minutes normalise to 1 h 30 min, which is 90 * 60000 = 5,400,000 ms, in one
      // event.
      picker.minutes.setText("90");
      change(picker.minutes.getElement());
      assertEquals(1, events.size());
      assertEquals(Long.valueOf(5400000L), events.get(0));
      assertEquals("+ 0 1 30 0 0", boxes(picker));

      // Index 1 of the sign list is minus, and changing it flips the value to -5,400,000 ms.
      picker.sign.setSelectedIndex(1);
      change(picker.sign.getElement());
      assertEquals(Long.valueOf(-5400000L), events.get(1));

      // An empty box makes the value null and fires no new event, so events stays at 2.
      picker.hours.setText("");
      change(picker.hours.getElement());
      assertNull(picker.getValue());
      assertEquals(2, events.size());
   }

   public void testFieldsNotEnabledAreHiddenAndNotCounted() {
      // By default the seconds box is hidden with display none, and the 5000 ms it would hold are
      // dropped, leaving exactly one day.
      DurationPicker picker = attach(new DurationPicker(DAY + 5000L));
      assertEquals("none", picker.secondsVisibility.getStyle().getDisplay());
      assertEquals("", picker.minutesVisibility.getStyle().getDisplay());
      assertEquals(Long.valueOf(DAY), picker.getValue());
   }

   public void test25000DaysReadBackUnchanged() {
      DurationPicker picker = attach(new DurationPicker(0, DurationPicker.ALL_FIELDS));
      // 25000 * DAY is 2,160,000,000,000 ms, computed in long because DAY is a long; the days box
      // shows it with a grouping comma and reads it back unchanged.
      picker.days.setText("25000");
      change(picker.days.getElement());
      assertEquals("+ 25,000 0 0 0 0", boxes(picker));
      assertEquals(Long.valueOf(25000 * DAY), picker.getValue());
      assertEquals(Long.valueOf(25000 * DAY), events.get(0));
   }
}
