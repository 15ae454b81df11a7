/*
 * Stand-in for the maker's localization library: formats times and dates, and reads their fields,
 * in UTC or in the browser's own zone, with GWT's DateTimeFormat.
 */
package com.landetia.wx.localization.client.time;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

import java.util.Date;

public final class ClientTimeFormatter {
    private static final TimeZone UTC = TimeZone.createTimeZone(0);

    private KnownTimeZone timeZone = KnownTimeZone.LOCAL;

    public KnownTimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(KnownTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * "HH:mm" and the zone, e.g. "12:30 UTC+02:00" in the browser's zone, or "12:30 UTC".
     */
    public String formatTime(JxDateTime time) {
        String hoursMinutes = format("HH:mm", time);
        if (timeZone == KnownTimeZone.UTC) {
            return hoursMinutes + " UTC";
        }
        // Date gives the offset in minutes west of UTC, so east of it is negative.
        int offset = -time.toDate().getTimezoneOffset();
        int absOffset = Math.abs(offset);
        return hoursMinutes + " UTC" + (offset < 0 ? "-" : "+") + StringUtils.padInteger(absOffset / 60, 2)
                + ":" + StringUtils.padInteger(absOffset % 60, 2);
    }

    public String formatDate(JxDateTime time) {
        return format("yyyy-MM-dd", time);
    }

    public int getLocalYear(JxDateTime time) {
        return Integer.parseInt(format("yyyy", time));
    }

    /** 1 to 12 */
    public int getLocalMonth(JxDateTime time) {
        return Integer.parseInt(format("M", time));
    }

    public int getLocalDay(JxDateTime time) {
        return Integer.parseInt(format("d", time));
    }

    public int getLocalHour(JxDateTime time) {
        return Integer.parseInt(format("H", time));
    }

    public int getLocalMinute(JxDateTime time) {
        return Integer.parseInt(format("m", time));
    }

    private String format(String pattern, JxDateTime time) {
        // A null zone makes DateTimeFormat use the browser's offset at that time.
        Date date = time.toDate();
        return DateTimeFormat.getFormat(pattern).format(date, timeZone == KnownTimeZone.UTC ? UTC : null);
    }
}
