/*
 * Label strings for the duration picker's unit suffixes, each with a short default abbreviation
 * set by its annotation.
 */
package com.landetia.wx.webcomp.widgets.durationpicker;

import com.landetia.wx.localization.StringBundle;

public interface DurationPickerMessages extends StringBundle {

    @Default("d")
    String daysLabel();

    @Default("h")
    String hoursLabel();

    @Default("min")
    String minutesLabel();

    @Default("s")
    String secondsLabel();

    @Default("ms")
    String millisecondsLabel();
}
