/*
 * Tests the archive clock, which shows a given date and time split into time, date and zone parts,
 * and the live clock, which shows the current time as soon as it is built. The time formatter's
 * zone is shared across tests, so tearDown resets it to the local zone. The archive test switches
 * it to UTC midway to see both the display and the zone label follow it.
 */
package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.dom.client.Element;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.webcomp.widgets.WidgetTestCase;

import java.util.Date;

/**
 * The archive and live clocks.
 */
public class ClockTest extends WidgetTestCase {
   @Override
   protected void gwtTearDown() {
      // Reset before the base teardown, so no later test inherits UTC.
      ClientLocalization.getTimeFormatter().setTimeZone(KnownTimeZone.LOCAL);
      super.gwtTearDown();
   }

   public void testArchiveTimeShowsTimeDateAndZone() {
      ClockResources.Css css = ClockResources.INSTANCE.css();
      ArchiveTimeWidget widget = new ArchiveTimeWidget();
      RootPanel.get().add(widget);
      Element time = find(widget.getElement(), css.archiveTime());
      Element date = find(widget.getElement(), css.archiveDate());
      Element zone = find(widget.getElement(), css.superscriptLabel());

      // 2021-03-04 05:06 in the browser's own zone
      Date local = new Date(121, 2, 4, 5, 6);
      // In the local zone the label shows an offset in the form UTC+hh:mm or UTC-hh:mm, whatever
      // the browser's zone.
      widget.setDateTime(JxDateTimeBuilder.fromDate(local));
      assertEquals("05:06", time.getInnerText());
      assertEquals("2021-03-04", date.getInnerText());
      assertTrue(zone.getInnerText(), zone.getInnerText().matches("UTC[+-]\\d\\d:\\d\\d"));
      // The elements carry debug class names built from the shown values: hour 5 on the time and
      // month 3 on the date.
      assertTrue(time.getClassName().contains("debug-archive-hour-5"));
      assertTrue(date.getClassName().contains("debug-archive-month-3"));

      // 1999-12-31 23:59 UTC
      ClientLocalization.getTimeFormatter().setTimeZone(KnownTimeZone.UTC);
      // 946684740000 ms is 60 s before 946684800000, which is 2000-01-01 00:00 UTC, so in UTC this
      // reads 1999-12-31 23:59.
      widget.setDateTime(JxDateTimeBuilder.fromMillis(946684740000L));
      assertEquals("23:59", time.getInnerText());
      assertEquals("1999-12-31", date.getInnerText());
      // In UTC the label drops the offset and shows plain "UTC".
      assertEquals("UTC", zone.getInnerText());
      // Splitting on "debug-" counts the debug classes: exactly two stay on the time element and
      // the hour-5 class is gone, so new values replace the old classes rather than adding to
      // them.
      assertEquals(2, time.getClassName().split("debug-").length - 1);
      assertTrue(time.getClassName().contains("debug-archive-hour-23"));
      assertFalse(time.getClassName().contains("debug-archive-hour-5"));
      assertTrue(date.getClassName().contains("debug-archive-day-31"));
      assertTrue(date.getClassName().contains("debug-archive-year-1999"));
   }

   public void testLiveTimeShowsCurrentTimeAtOnce() {
      ClockResources.Css css = ClockResources.INSTANCE.css();
      DateTimeFormat format = DateTimeFormat.getFormat("HH:mm");
      // Reading the clock before and after construction allows for a minute boundary passing in
      // between; the shown text must match one of the two.
      String before = format.format(new Date());
      LiveTimeWidget widget = new LiveTimeWidget();
      String after = format.format(new Date());
      RootPanel.get().add(widget);
      String shown = find(widget.getElement(), css.currentTime()).getInnerText();
      assertTrue(shown, shown.equals(before) || shown.equals(after));
      assertTrue(find(widget.getElement(), css.superscriptLabel()).getInnerText().startsWith("UTC"));

      // hide and show switch the widget's visibility.
      widget.hide();
      assertFalse(widget.isVisible());
      widget.show();
      assertTrue(widget.isVisible());
   }
}
