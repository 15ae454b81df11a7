/*
 * Shows the current local time in a ClockPanel and refreshes it once a second from a fixed-period
 * scheduler task. Each refresh reads the present instant, puts the time without its zone suffix in
 * the main label and lets the panel write the zone into its superscript. hide and show only toggle
 * visibility, and the ticking continues.
 */
package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;

/**
 * Shows the figure clock in live mode
 */
public final class LiveTimeWidget extends Composite {

	private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();
	private static final ClockResources.Css CSS = ClockResources.INSTANCE.css();

	private final ClockPanel clockPanel;
	private final Label timeLabel = new Label();
	private final Label tzLabel = new Label();

	/**
	 * The widget starts in live mode
	 */
	public LiveTimeWidget() {
		this.clockPanel = new ClockPanel(timeLabel, tzLabel);

		this.timeLabel.setStyleName(CSS.currentTime());

		// Live update
		Scheduler.get().scheduleFixedPeriod(new Scheduler.RepeatingCommand() {
			@Override
			public boolean execute() {
				updateClock();
				// Returning true keeps the command scheduled, so it repeats for as long as the
				// page runs, even while hidden.
				return true;
			}
		}, 1000);
		// The first scheduled tick comes a second later, so the labels are filled now to avoid an
		// empty clock.
		updateClock();

		initWidget(clockPanel);
	}

	private void updateClock() {
		JxDateTime now = JxDateTimeBuilder.fromNow();
		timeLabel.setText(ClockPanel.removeTimeZoneInfo(TIME_FMT.formatTime(now)));
		clockPanel.setTimeZoneInfoToSuperscript(now);
	}

	/**
	 * Hide this
	 */
	public void hide() {
		this.setVisible(false);
	}

	/**
	 * Show this
	 */
	public void show() {
		this.setVisible(true);
	}
}
