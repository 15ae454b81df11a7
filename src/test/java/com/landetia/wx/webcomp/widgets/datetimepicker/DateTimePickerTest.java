/*
 * Tests the date-time picker through its package-visible fields: the date picker and the hours,
 * minutes, seconds and milliseconds boxes. Each test builds its picker through attach, which
 * records every value-change event fired after construction, so events counts the changes the test
 * makes. VALUE is a fixed local time with 89 ms, so every box holds a distinct, checkable value.
 */
package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

import java.util.Date;
import java.util.List;

/**
 * The date and time picker.
 */
public class DateTimePickerTest extends WidgetTestCase {

   // 2021-03-04 05:06:07.089 in the browser's own zone
   private static final Date DAY = new Date(121, 2, 4);
   /**
    * The milliseconds are added separately because this Date constructor has no millisecond
    * argument; 89 appears in its box as "089".
    */
   private static final long VALUE = new Date(121, 2, 4, 5, 6, 7).getTime() + 89;

   private List<JxDateTime> events;

   private DateTimePicker attach(DateTimePicker picker) {
      events = valueChanges(picker);
      RootPanel.get().add(picker);
      return picker;
   }

   public void testTypedTimeChangesValue() {
      DateTimePicker picker = attach(new DateTimePicker(JxDateTimeBuilder.fromMillis(VALUE),
            DateTimePicker.ALL_FIELDS));
      // The date picker holds the day at midnight, while the boxes hold the time parts padded to
      // two or three digits.
      assertEquals(DAY, picker.datePicker.getValue());
      assertEquals("05", picker.hours.getText());
      assertEquals("06", picker.minutes.getText());
      assertEquals("07", picker.seconds.getText());
      assertEquals("089", picker.milliseconds.getText());
      assertEquals(VALUE, picker.getValue().getMillis());

      picker.minutes.setText("30");
      change(picker.minutes.getElement());
      assertEquals(1, events.size());
      // Typing 30 in place of 06 and firing change moves the value by 24 minutes, that is 24 *
      // 60000 = 1,440,000 ms, with one event.
      assertEquals(VALUE + 24 * 60000L, events.get(0).getMillis());
      assertEquals(VALUE + 24 * 60000L, picker.getValue().getMillis());

      // An empty hours box makes the picker invalid and its value null, and no event fires for it.
      picker.hours.setText("");
      change(picker.hours.getElement());
      assertFalse(picker.isValid());
      assertNull(picker.getValue());
      assertEquals(1, events.size());
   }

   public void testFieldsNotEnabledAreHiddenAndNotCounted() {
      // With no field set given, only hours and minutes show; seconds and milliseconds are hidden
      // and left out of the value, so 05:06:07.089 reads back as 05:06.
      DateTimePicker picker = attach(new DateTimePicker(JxDateTimeBuilder.fromMillis(VALUE)));
      String hidden = picker.res.css().hidden();
      assertFalse(picker.minutesVisibility.getClassName().contains(hidden));
      assertTrue(picker.secondsVisibility.getClassName().contains(hidden));
      assertTrue(picker.millisecondsVisibility.getClassName().contains(hidden));
      assertEquals(new Date(121, 2, 4, 5, 6).getTime(), picker.getValue().getMillis());

      // Setting the same value twice with events on fires only once, so an equal value fires
      // nothing.
      picker.setValue(JxDateTimeBuilder.fromMillis(VALUE + 3600000L), true);
      assertEquals(1, events.size());
      picker.setValue(JxDateTimeBuilder.fromMillis(VALUE + 3600000L), true);
      assertEquals(1, events.size());
   }

   public void testDaysBefore1970AreDisabled() {
      // The day before 1970-01-01 is disabled in the date picker, while 1970-01-02 stays enabled.
      DateTimePicker picker = attach(new DateTimePicker(JxDateTimeBuilder.fromDate(new Date(70, 0, 2))));
      assertFalse(picker.datePicker.isDateEnabled(new Date(69, 11, 31)));
      assertTrue(picker.datePicker.isDateEnabled(new Date(70, 0, 2)));
   }
}
