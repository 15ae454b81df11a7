/*
 * Stand-in for the maker's time library: creates JxDateTime values from the clock, a Date or
 * epoch milliseconds.
 */
package com.landetia.jx.core.time;

import java.util.Date;

public final class JxDateTimeBuilder {
    private JxDateTimeBuilder() {
    }

    public static JxDateTime fromNow() {
        return fromMillis(System.currentTimeMillis());
    }

    public static JxDateTime fromDate(Date date) {
        return fromMillis(date.getTime());
    }

    public static JxDateTime fromMillis(long millis) {
        return new JxDateTime(millis);
    }
}
