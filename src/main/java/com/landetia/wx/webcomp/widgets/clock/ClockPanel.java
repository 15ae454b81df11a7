package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

/**
 * Base widget for clock panels
 *
 */
public final class ClockPanel extends Composite {
	private static final ClockResources.Css CSS = ClockResources.INSTANCE.css();
	private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();

	private final Label superscriptLabel;

	/**
	 * Construct the panel with superscript widget handle
	 *
	 * @param mainClockWidget
	 *            The actual clock label (live / archive)
	 * @param superscriptLabel
	 *            The TZ label handle to modify the look on mode change
	 */
	public ClockPanel(Widget mainClockWidget, final Label superscriptLabel) {
		// Injection happens here so every clock variant gets its styles before its first render.
		CSS.ensureInjected();
		HorizontalPanel hp = new HorizontalPanel();

		hp.add(mainClockWidget);
		hp.setStyleName(CSS.clockPanel());

		this.superscriptLabel = superscriptLabel;
		superscriptLabel.setStyleName(CSS.superscriptLabel());
		hp.add(superscriptLabel);

		initWidget(hp);
	}

	/**
	 * Put the time zone info into the superscript label
	 *
	 * @param time
	 *            Time whose zone info is shown; "UTC" when the formatter uses
	 *            UTC
	 */
	public void setTimeZoneInfoToSuperscript(final JxDateTime time) {
		String tzInfo = "";
		// With a UTC formatter the label is the fixed text "UTC" instead of whatever suffix
		// formatTime produces.
		if (TIME_FMT.getTimeZone().equals(KnownTimeZone.UTC)) {
			tzInfo = "UTC";
		} else {
			tzInfo = extractTimeZoneInfo(TIME_FMT.formatTime(time));
		}
		superscriptLabel.setText(tzInfo);
	}

	/**
	 * Remove the time zone info (e.g. UTC+02:00) from a formatted time
	 *
	 * @param s
	 *            A formatted time string with time zone info
	 * @return Time without the superscript
	 */
	public static String removeTimeZoneInfo(final String s) {
		// Only the first " UTC..." token up to the next whitespace is removed, e.g. "12:30
		// UTC+02:00" becomes "12:30". Text with no such token is returned unchanged.
		return s.replaceFirst(" UTC[^\\s]*", "");
	}

	/**
	 * Returns everything from the first "UTC" to the end of the string, or an empty string when
	 * "UTC" is absent.
	 */
	private static String extractTimeZoneInfo(final String s) {
		int idx = s.indexOf("UTC");
		return idx != -1 ? s.substring(idx) : "";
	}
}
