/*
 * Combines a calendar date picker with integer boxes for hour, minute, second and millisecond into
 * one editable date-time value. The value is computed on demand as the picked day plus each
 * enabled box times its millisecond weight; boxes of disabled fields are hidden and ignored. Any
 * change in the calendar or a box recomputes the value, fires a change event and writes it back,
 * so an entry such as 75 minutes becomes one more hour and 15 minutes. An empty or unparsable
 * entry makes the value null and suppresses the event.
 */
package com.landetia.wx.webcomp.widgets.datetimepicker;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.SpanElement;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.ValueBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Pick date and time. Relies on DatePicker and GWT's ValueBox, with integer
 * value boxes for the time fields, including value change events on any
 * change
 *
 */
public class DateTimePicker extends Composite implements HasValue<JxDateTime> {
	interface DateTimePickerUiBinder extends UiBinder<Widget, DateTimePicker> {
	}

	/**
	 * Which fields to show.
	 *
	 */
	public static enum TimeField {
		/**
		 * Weight of one unit in milliseconds; e.g. 2 hours 30 minutes adds 2*3600000 + 30*60000 =
		 * 9000000 ms to the picked day.
		 */
		HOUR(3600000L), MINUTE(60000L), SECOND(1000L), MILLISECOND(1L);

		final long msMultiplier;

		private TimeField(long msMultiplier) {
			this.msMultiplier = msMultiplier;
		}
	};

	/**
	 * The very minimum
	 */
	public static Set<TimeField> DEFAULT_FIELDS = Collections.unmodifiableSet(new HashSet<TimeField>(Arrays.asList(TimeField.HOUR, TimeField.MINUTE)));
	/**
	 * Enable all fields
	 */
	public static Set<TimeField> ALL_FIELDS = Collections.unmodifiableSet(new HashSet<TimeField>(Arrays.asList(TimeField.HOUR, TimeField.MINUTE, TimeField.SECOND, TimeField.MILLISECOND)));

	private static DateTimePickerUiBinder uiBinder = GWT.create(DateTimePickerUiBinder.class);

	@UiField
	DateTimePickerResources res;

	@UiField
	ExposedDatePicker datePicker;

	@UiField
	ValueBox<Integer> hours;

	@UiField
	ValueBox<Integer> minutes;

	@UiField
	ValueBox<Integer> seconds;

	@UiField
	ValueBox<Integer> milliseconds;

	@UiField
	SpanElement hoursVisibility;

	@UiField
	SpanElement minutesVisibility;

	@UiField
	SpanElement secondsVisibility;

	@UiField
	SpanElement millisecondsVisibility;

	/**
	 * Fields whose boxes count toward getValue; the others are hidden in the constructor.
	 */
	private final Set<TimeField> enabledFields;
	/**
	 * Both maps are filled in the constructor once UiBinder has created the fields, with an entry
	 * for each TimeField.
	 */
	private final Map<TimeField, ValueBox<Integer>> fieldValues = new HashMap<TimeField, ValueBox<Integer>>();
	private final Map<TimeField, SpanElement> fieldVisibilities = new HashMap<TimeField, SpanElement>();

	/*
	 * Forward the DatePicker event
	 */
	@UiHandler("datePicker")
	void dateChanged(ValueChangeEvent<Date> event) {
		somethingChanged();
	}

	@UiHandler({ "hours", "minutes", "seconds", "milliseconds" })
	void timeChanged(ValueChangeEvent<Integer> event) {
		somethingChanged();
	}

	/**
	 * Fires with the recomputed value, then calls setValue without events to rewrite the calendar
	 * and boxes in normalised form; when getValue returns null nothing happens and the entry stays
	 * as typed.
	 */
	void somethingChanged() {
		JxDateTime value = getValue();
		if (value != null) {
			ValueChangeEvent.fire(this, getValue());
			// update time picker: this may have changed if user picked fixed
			// date
			setValue(value);

		}
	}

	/**
	 * Use the current time
	 */
	public DateTimePicker() {
		this(JxDateTimeBuilder.fromNow(), DEFAULT_FIELDS);
	}

	/**
	 * Use the given value for initialization
	 *
	 * @param initialValue
	 */
	public DateTimePicker(final JxDateTime initialValue) {
		this(initialValue, DEFAULT_FIELDS);
	}

	/**
	 * Customize the editable fields in time
	 *
	 * @param initialValue
	 * @param enabledFields
	 */
	public DateTimePicker(final JxDateTime initialValue, final Set<TimeField> enabledFields) {
		this.enabledFields = enabledFields;
		// createAndBindUi fills the UiField members, so they are used only after this call.
		Widget widget = uiBinder.createAndBindUi(this);

		res.css().ensureInjected();

		fieldValues.put(TimeField.HOUR, hours);
		fieldValues.put(TimeField.MINUTE, minutes);
		fieldValues.put(TimeField.SECOND, seconds);
		fieldValues.put(TimeField.MILLISECOND, milliseconds);

		fieldVisibilities.put(TimeField.HOUR, hoursVisibility);
		fieldVisibilities.put(TimeField.MINUTE, minutesVisibility);
		fieldVisibilities.put(TimeField.SECOND, secondsVisibility);
		fieldVisibilities.put(TimeField.MILLISECOND, millisecondsVisibility);

		// Only the span of a field outside enabledFields gets the hidden class; its box still
		// receives values from setValue.
		for (Map.Entry<TimeField, ValueBox<Integer>> entry : fieldValues.entrySet()) {
			if (!enabledFields.contains(entry.getKey())) {
				fieldVisibilities.get(entry.getKey()).addClassName(res.css().hidden());
			}
		}

		// No event is fired here, so the oldValue read inside setValue plays no role.
		setValue(initialValue);
		initWidget(widget);
	}

	@Override
	public JxDateTime getValue() {
		try {
			Date dateValue = datePicker.getValue();
			JxDateTime result = JxDateTimeBuilder.fromDate(dateValue);
			long msTotal = 0;
			for (TimeField tf : enabledFields) {
				ValueBox<Integer> field = fieldValues.get(tf);
				// An empty or unparsable box yields a null Integer, and unboxing it throws, which
				// the catch below turns into a null result.
				msTotal += field.getValue() * tf.msMultiplier;
			}
			// The fields are added as a plain offset, so out-of-range entries roll over; e.g. 25
			// hours is 90000000 ms past the picked day.
			result = JxDateTimeBuilder.fromMillis(result.getMillis() + msTotal);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void setValue(final JxDateTime value) {
		setValue(value, false);
	}

	@Override
	public void setValue(final JxDateTime value, final boolean fireEvents) {
		// Read before the boxes are overwritten so fireIfNotEqual can compare old and new.
		final JxDateTime oldValue = getValue();
		Date valueDate = value.toDate();
		// The calendar holds the day at midnight while the boxes hold the clock time, matching how
		// getValue adds them back together; setCurrentMonth makes the calendar show the value's
		// month.
		datePicker.setValue(stripTime(valueDate));
		datePicker.setCurrentMonth(valueDate);
		hours.setValue(valueDate.getHours());
		minutes.setValue(valueDate.getMinutes());
		seconds.setValue(valueDate.getSeconds());
		// Taken from the epoch millisecond count rather than the Date; e.g. 1234567 ms gives 567.
		milliseconds.setValue((int) (value.getMillis() % 1000));

		if (fireEvents) {
			final JxDateTime newValue = getValue();
			// fireIfNotEqual sends nothing when the value is unchanged.
			ValueChangeEvent.fireIfNotEqual(this, oldValue, newValue);
		}
	}

	private Date stripTime(Date date) {
		// The year, month and day constructor gives local midnight of the same calendar day.
		return new Date(date.getYear(), date.getMonth(), date.getDate());
	}

	public boolean isValid() {
		// True exactly when getValue can build a value from the current entries.
		return getValue() != null;
	}

	@Override
	public HandlerRegistration addValueChangeHandler(ValueChangeHandler<JxDateTime> handler) {
		return addHandler(handler, ValueChangeEvent.getType());
	}
}
