/*
 * Stand-in for the maker's localization library: hands out the one time formatter the page shares.
 */
package com.landetia.wx.localization.client;

import com.landetia.wx.localization.client.time.ClientTimeFormatter;

public final class ClientLocalization {
    private static final ClientTimeFormatter TIME_FORMATTER = new ClientTimeFormatter();

    private ClientLocalization() {
    }

    public static ClientTimeFormatter getTimeFormatter() {
        return TIME_FORMATTER;
    }
}
