/*
 * Lets the user enter a duration as a sign selector plus day, hour, minute, second and millisecond
 * boxes, and exposes it as a signed millisecond count through HasValue<Long>. The constructor
 * binds the template, fills two maps keyed by Field (the span wrapping each input, and the numeric
 * box for each unit), hides spans of fields that are not enabled, then writes the initial value.
 * getValue adds up each enabled unit box times its millisecond multiplier and applies the sign,
 * while setValue splits a millisecond count back into carried units. A change in any input fires a
 * value change event and then rewrites the boxes in normalized form.
 */
package com.landetia.wx.webcomp.widgets.durationpicker;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.SpanElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IntegerBox;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.LongBox;
import com.google.gwt.user.client.ui.ValueBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Duration picker widget. With this you can choose a duration of time.
 * Also includes an option for whether the duration is into the past or the future. If you don't want this
 * you need to set the enabledFields when you create this.
 */
public class DurationPicker extends Composite implements HasValue<Long>
{
    /**
     * Fields the duration picker can manipulate.
     */
    public static enum Field
    {
        /**
         * SIGN carries no unit, so its multiplier is 0 and isValueField excludes it from the
         * magnitude sum; it also has no entry in fieldValues.
         */
        SIGN(0) {
            @Override
            protected boolean isValueField()
            {
                return false;
            }
        }, 
        /**
         * Multipliers are milliseconds per unit, e.g. 86400000 = 24 × 60 × 60 × 1000 for a day.
         */
        DAYS(86400000L),
        HOURS(3600000L),
        MINUTES(60000L),
        SECONDS(1000L),
        MILLISECONDS(1L);
        
        protected final long msMultiplier;
        
        private Field(long msMultiplier)
        {
            this.msMultiplier = msMultiplier;
        }
        
        /** is this just for selecting the sign, or a duration part */
        protected boolean isValueField()
        {
            return true;
        }
    }
    
    /**
     * Sign + days + hours + minutes
     */
    public final static Set<Field> DEFAULT_FIELDS;
    static {
        Set<Field> defaultFields = new HashSet<>();
        defaultFields.add(Field.SIGN);
        defaultFields.add(Field.DAYS);
        defaultFields.add(Field.HOURS);
        defaultFields.add(Field.MINUTES);
        // Wrapped as unmodifiable because every picker built with the default constructors shares
        // this one set.
        DEFAULT_FIELDS = Collections.unmodifiableSet(defaultFields);
    }
    /**
     * Every Field, including seconds and milliseconds, for a picker that shows all units.
     */
    public final static Set<Field> ALL_FIELDS;
    static {
        Set<Field> allFields = new HashSet<>();
        allFields.addAll(Arrays.asList(Field.values()));
        ALL_FIELDS = Collections.unmodifiableSet(allFields);
    }
    
    public DurationPicker()
    {
        this(0);
    }
    
    /**
     * Set initial value as ms, using the default fields.
     * @param value
     */
    public DurationPicker(long value)
    {
    	this(value, DEFAULT_FIELDS);
    }
    /**
     * The interesting one. Set initial value as ms, and set enabled fields. Use this to control what fields the user can configure.
     * @param value
     * @param enabledFields
     */
    public DurationPicker(long value, Set<Field> enabledFields)
    {
    	// Stored first because setFieldVisibility and getValue read it; the caller's set is kept
    	// by reference.
    	this.enabledFields = enabledFields;
    	
        // Binding fills the @UiField members, so it must run before any of them are used below.
        Widget widget = uiBinder.createAndBindUi(this);
        
        res.css().ensureInjected();
        
        // getValue parses the option values "1" and "-1" as the sign multiplier; index 1 is the
        // negative option that setValue selects.
        sign.setMultipleSelect(false);
        sign.addItem("+", "1");
        sign.addItem("-", "-1");

        // These maps let visibility and summing loop over Field instead of naming each widget.
        fieldElements.put(Field.SIGN, signVisibility);
        fieldElements.put(Field.DAYS, daysVisibility);
        fieldElements.put(Field.HOURS, hoursVisibility);
        fieldElements.put(Field.MINUTES, minutesVisibility);
        fieldElements.put(Field.SECONDS, secondsVisibility);
        fieldElements.put(Field.MILLISECONDS, millisecondsVisibility);
        
        fieldValues.put(Field.DAYS, days);
        fieldValues.put(Field.HOURS, hours);
        fieldValues.put(Field.MINUTES, minutes);
        fieldValues.put(Field.SECONDS, seconds);
        fieldValues.put(Field.MILLISECONDS, milliseconds);
        
        // Runs only here and only hides, so the set of visible fields is fixed at construction.
        setFieldVisibility();
        
        // Writes every box, hidden or not, without firing events.
        setValue(value);
        
        initWidget(widget);
    }
    
    
    /**
     * Hides the wrapping span of each field missing from enabledFields; enabled fields keep the
     * template's display.
     */
    private void setFieldVisibility() {
        for(Map.Entry<Field, SpanElement> el : fieldElements.entrySet()) {
            if(!enabledFields.contains(el.getKey())) {
                el.getValue().getStyle().setDisplay(Style.Display.NONE);
            }
        }
    }

    /**
     * Fires the event with the current total, then rewrites the boxes in carried form: with the
     * default fields, 90 minutes is 5400000 ms and comes back as 0 d 1 h 30 min. If a box is empty
     * or unparsable, getValue returns null and nothing is fired or rewritten.
     */
    @UiHandler({"sign", "days", "hours", "minutes", "seconds", "milliseconds"})
    void numberChanged(ChangeEvent event) {
        Long value = getValue();
        if(value != null) {
            ValueChangeEvent.fire(this, getValue());
            setValue(value);
        }
    }

    @Override
    public Long getValue()
    {
        try {
        	// Without a SIGN field the multiplier is 1. Any exception here or in the loop, such as
        	// unboxing a null from an empty box, turns the whole result into null.
        	int signMultiplier = enabledFields.contains(Field.SIGN) ? Integer.parseInt(sign.getSelectedValue()) : 1;
        	long magnitude = 0;
        	for(Field field : enabledFields)
        	{
        		if(field.isValueField())
        		{
            		// Only enabled unit boxes count; a value left in a hidden box is ignored.
            		magnitude += fieldValues.get(field).getValue().longValue() * field.msMultiplier;
        		}
        	}
            return signMultiplier * magnitude;
        }
        catch(Exception e) {
            return null;
        }
    }

    @Override
    public void setValue(Long value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(Long duration, boolean fireEvents)
    {
        // Values
        Long oldValue = fireEvents ? getValue() : null;

        // Base units
        final int signIndex = (duration < 0) ? 1 : 0; // index of the sign option in the selector box
        // The magnitude is split by repeated modulo and division; days keep everything above 24
        // hours, so that part alone stays a long.
        final long magnitude = (duration < 0) ? -duration : duration;
        // break into real durations. Note this expects that MILLI=1, SEC=1000, MIN=60, HOUR=60, DAY=24
        int millisecondsVal = (int)(magnitude % 1000L);
        long totalSeconds = magnitude / 1000L;
        // Example: 93784005 ms gives 1 d 2 h 3 min 4 s 5 ms.
        int secondsVal = (int)(totalSeconds % 60);
        long totalMinutes = totalSeconds / 60;
        int minutesVal = (int)(totalMinutes % 60);
        long totalHours = totalMinutes / 60;
        int hoursVal = (int)(totalHours % 24);
        long daysVal = totalHours / 24;

        // Write values
        if(duration != 0) {
        	// For zero the sign selection is left as it was, so a chosen minus stays selected.
        	sign.setSelectedIndex(signIndex);
        }
        days.setValue(daysVal);
        hours.setValue(hoursVal);
        minutes.setValue(minutesVal);
        seconds.setValue(secondsVal);
        milliseconds.setValue(millisecondsVal);
        
        // Trigger event
        if(fireEvents) {
            // Compared with the total read before writing, so setting the same total fires
            // nothing.
            Long newValue = getValue();
            ValueChangeEvent.fireIfNotEqual(this, oldValue, newValue);
        }
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Long> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }
    
    interface DurationPickerUiBinder extends UiBinder<Widget, DurationPicker> { }
    private static DurationPickerUiBinder uiBinder = GWT.create(DurationPickerUiBinder.class);
    
    /**
     * Bound by the template; its CSS is injected in the constructor.
     */
    @UiField
    DurationPickerResources res;
    @UiField ListBox sign;
    /**
     * Days use a LongBox because the day count is a long; the other units fit in an int.
     */
    @UiField LongBox days;
    @UiField IntegerBox hours;
    @UiField IntegerBox minutes;
    @UiField IntegerBox seconds;
    @UiField IntegerBox milliseconds;
    @UiField SpanElement signVisibility;
    @UiField SpanElement daysVisibility;
    @UiField SpanElement hoursVisibility;
    @UiField SpanElement minutesVisibility;
    @UiField SpanElement secondsVisibility;
    @UiField SpanElement millisecondsVisibility;
	
	Set<Field> enabledFields;
    Map<Field, SpanElement> fieldElements = new HashMap<>();
    /**
     * Holds LongBox and IntegerBox alike, so getValue reads every entry through
     * Number.longValue().
     */
    Map<Field, ValueBox<? extends Number>> fieldValues = new HashMap<>();
}
