/*
 * Bundles the shared theme stylesheet with the picker's own as the CSS for DateTimePicker, exposed
 * through a GWT-created singleton.
 */
package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemedResources;

public interface DateTimePickerResources extends ThemedResources {
	public static final DateTimePickerResources INSTANCE = GWT.create(DateTimePickerResources.class);

	@ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "DateTimePicker.css" })
	@Override
	DateTimePickerCss css();
}
