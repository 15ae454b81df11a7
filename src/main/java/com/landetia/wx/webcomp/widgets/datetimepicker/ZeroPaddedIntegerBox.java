/*
 * Text input holding an Integer, parsed with GWT's IntegerParser and rendered padded with zeros to
 * a width set in UiBinder markup.
 */
package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.google.gwt.dom.client.Document;
import com.google.gwt.text.client.IntegerParser;
import com.google.gwt.text.shared.AbstractRenderer;
import com.google.gwt.uibinder.client.UiConstructor;
import com.google.gwt.user.client.ui.ValueBox;
import com.landetia.wx.common.client.util.StringUtils;

/**
 * Integer value box which renders a zero-padded integer
 *
 */
class ZeroPaddedIntegerBox extends ValueBox<Integer> {
	@UiConstructor
	public ZeroPaddedIntegerBox(final int paddedWidth) {
		super(Document.get().createTextInputElement(), new AbstractRenderer<Integer>() {

			@Override
			public String render(Integer object) {
				// paddedWidth is captured by this renderer and applies to every value shown.
				return StringUtils.padInteger(object, paddedWidth);
			}
		}, IntegerParser.instance());
	}
}
