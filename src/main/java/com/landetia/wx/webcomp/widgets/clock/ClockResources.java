package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * CSS for the clock widget
 *
 */
public interface ClockResources extends DayThemedResources {
	/**
	 * One shared bundle; every clock widget reads its CSS from this instance.
	 */
	public static final ClockResources INSTANCE = GWT.create(ClockResources.class);

	/**
	 * CSS for the clock. Defined in Clock.css
	 *
	 */
	public interface Css extends ThemeBasedCss {
		String clockPanel();

		String superscriptLabel();

		// for Live Time Widget
		String currentTime();

		// for Archive Time Widget
		String archiveTime();

		String archiveDate();
	}

	/**
	 * The sources are listed in order, so Clock.css comes after the theme and day styles.
	 */
	@ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "Clock.css" })
	@Override
	public Css css();
}
