/*
 * Lists the CSS class accessors DateTimePicker uses; hidden marks the span of a disabled time
 * field.
 */
package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * CSS resource for DateTimePicker
 *
 */
public interface DateTimePickerCss extends ThemeBasedCss {
	String datetimePicker();

	String datePicker();

	String hours();

	String minutes();

	String seconds();

	String milliseconds();

	String separator();

	String times();

	String hidden();
}
