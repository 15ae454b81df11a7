package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.google.gwt.event.logical.shared.ShowRangeEvent;
import com.google.gwt.event.logical.shared.ShowRangeHandler;
import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.google.gwt.user.datepicker.client.CalendarView;
import com.google.gwt.user.datepicker.client.DatePicker;

import java.util.Date;

/**
 * Provides access to protected members of DatePicker to allow selectively
 * enabling/disabling dates
 *
 */
public class ExposedDatePicker extends DatePicker {

	final static Date EPOCH;
	final static Date ENDOFTIME;

	static {
		EPOCH = new Date(0);
		// Date takes years counted from 1900, so 1099 means the year 2999; the upper limit is its
		// last second.
		ENDOFTIME = new Date(1099, 11, 31, 23, 59, 59);
	}

	public ExposedDatePicker() {
		super();
		addShowRangeHandler(new ShowRangeHandler<Date>() {

			@Override
			public void onShowRange(ShowRangeEvent<Date> event) {
				// Runs each time a new month range is shown, as enabled dates are set per shown
				// cell.
				validateDates(event);
			}
		});
	}

	/*
	 * Exposes the calendar view so that dates can be disabled.
	 */
	protected CalendarView getCalendarView() {
		return super.getView();
	}

	/*
	 * Disables the shown dates that fall outside EPOCH..ENDOFTIME.
	 */
	protected void validateDates(ShowRangeEvent<Date> event) {
		// The loop goes through i == daysBetween so the last shown day is checked as well.
		int daysBetween = CalendarUtil.getDaysBetween(event.getStart(), event.getEnd());
		for (int i = 0; i <= daysBetween; i++) {
			// A fresh copy is made each time because addDaysToDate changes the date in place.
			Date tempDate = new Date(event.getStart().getTime());
			CalendarUtil.addDaysToDate(tempDate, i);
			if (tempDate.before(EPOCH) || tempDate.after(ENDOFTIME))
				getCalendarView().setEnabledOnDate(false, tempDate);
		}

	}
}
