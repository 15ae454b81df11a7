/*
 * Stand-in for the maker's time library: an immutable point in time, kept as milliseconds since the
 * epoch, equal to another by those milliseconds.
 */
package com.landetia.jx.core.time;

import java.util.Date;

public final class JxDateTime {
    private final long millis;

    JxDateTime(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JxDateTime && ((JxDateTime) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return (int) (millis ^ (millis >>> 32));
    }
}
