/*
 * Displays a fixed, caller-supplied time and date as two stacked labels inside a ClockPanel, which
 * puts a time zone superscript label beside them. setDateTime formats the value with the shared
 * client formatter, strips the zone suffix from the time text and lets the panel show the zone
 * separately. Each call also replaces the labels' debug keys so they name the current hour,
 * minute, day, month and year.
 */
package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.webcomp.widgets.WidgetUtils;

/**
 * Shows the figure clock in archive mode
 */
public final class ArchiveTimeWidget extends Composite {

	private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();
	private static final ClockResources.Css CSS = ClockResources.INSTANCE.css();

	private final ClockPanel clockPanel;
	private final Label timeLabel = new Label();
	private final Label dateLabel = new Label();
	private final Label tzLabel = new Label();

	/**
	 * The widget starts in archive mode
	 */
	public ArchiveTimeWidget() {
		FlowPanel panel = new FlowPanel();
		panel.add(timeLabel);
		panel.add(dateLabel);
		this.clockPanel = new ClockPanel(panel, tzLabel);

		this.timeLabel.setStyleName(CSS.archiveTime());
		this.dateLabel.setStyleName(CSS.archiveDate());

		initWidget(clockPanel);
	}

	/**
	 * Set the time shown in archive mode.
	 *
	 * @param time
	 *            The time to show in local time zone
	 */
	public void setDateTime(final JxDateTime time) {
		// The removed suffix is a space, "UTC" and the following non-space characters, so "14:05
		// UTC+02:00" becomes "14:05"; the zone part reappears in the superscript.
		timeLabel.setText(ClockPanel.removeTimeZoneInfo(TIME_FMT.formatTime(time)));
		resetDebugKeys(timeLabel, "archive-hour-" + TIME_FMT.getLocalHour(time), "archive-minute-" + TIME_FMT.getLocalMinute(time));
		dateLabel.setText(TIME_FMT.formatDate(time));
		resetDebugKeys(dateLabel, "archive-day-" + TIME_FMT.getLocalDay(time), "archive-month-" + TIME_FMT.getLocalMonth(time), "archive-year-" + TIME_FMT.getLocalYear(time));
		clockPanel.setTimeZoneInfoToSuperscript(time);
	}

	@SuppressWarnings("deprecation")
	private void resetDebugKeys(Widget widget, String... keys) {
		// Drops every style name starting with "debug" before the new keys are added, so keys from
		// an earlier call do not stay alongside the current ones; a null style name skips this
		// step.
		final String styleNames = widget.getStyleName();
		if (styleNames != null) {
			for (String style : styleNames.split(" ")) {
				if (style.startsWith("debug")) {
					widget.removeStyleName(style);
				}
			}
		}

		// One key is added per argument, so the time label gets two and the date label three.
		for (String key : keys) {
			WidgetUtils.addDebugKey(widget, key);
		}

	}
}
