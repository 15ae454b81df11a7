/*
 * Renders a two-state switch whose state lives entirely in a hidden checkbox: getValue and
 * setValue read and write its checked property, and every label points at it by a generated id so
 * clicking a label toggles it. The constructor binds the template, hides or fills labels according
 * to Type, and wires two listeners. The slider listener turns a press-and-drag of more than 2 px
 * into a click on the checkbox, and the checkbox listener reacts to the resulting change. User
 * changes and setValue both end in toggleChanges, which moves the slider by CSS class, refreshes
 * the label text or bold side, and fires ValueChangeEvent while enabled. The two listeners share
 * changeEventCanceled to stop the rest of a gesture that has already toggled.
 */
package com.landetia.wx.webcomp.widgets.togglebutton;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.dom.client.LabelElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.wx.common.client.util.ComputeLabelWidthPanel;

/**
 * Advanced HTML5 toggle button based on hidden checkbox input. Checked means
 * active state.
 * 
 */
public class WxToggleButton extends Composite implements HasValue<Boolean> {

    /**
     * Shared by all instances; the constructor calls ensureInjected on CSS before any of its class
     * names are applied.
     */
    protected static final WxToggleButtonResources RES = GWT
            .create(WxToggleButtonResources.class);

    protected static final WxToggleButtonResources.ToggleButtonCSS CSS =
            RES.css();

    private static final Binder BINDER = GWT.create(Binder.class);

    @UiField
    protected LabelElement leftLabel;

    @UiField
    protected LabelElement rightLabel;

    @UiField
    protected LabelElement toggleButton;

    /**
     * Holds the widget's whole state: its checked property is the value and its disabled property
     * is the enabled flag.
     */
    @UiField
    InputElement hiddenCheckbox;

    /**
     * Receives the drag listener, and the transition class is added to it while checked.
     */
    @UiField
    DivElement sliderButton;

    @UiField
    DivElement barLeft;

    @UiField
    DivElement barRight;

    /**
     * Texts for the on and off states; where they appear depends on type, see updateText.
     */
    String onText;

    String offText;

    Type type;

    /**
     * Shared by both listeners: set once a drag has clicked the checkbox so that the remaining
     * events of that gesture are stopped, and cleared by the next press or by a checkbox change.
     */
    boolean changeEventCanceled = false;

    public WxToggleButton() {
        // Empty texts with a single label on the right.
        this("", "", Type.LABEL_RIGHT);
    }

    public WxToggleButton(String onText, String offText, Type type) {
        CSS.ensureInjected();

        initWidget(BINDER.createAndBindUi(this));

        // A unique id is needed because each label's for attribute must target this instance's
        // checkbox when several toggle buttons share a page.
        hiddenCheckbox.setId(Document.get().createUniqueId());
        toggleButton.setHtmlFor(hiddenCheckbox.getId());
        rightLabel.setHtmlFor(hiddenCheckbox.getId());
        leftLabel.setHtmlFor(hiddenCheckbox.getId());

        this.onText = onText;
        this.offText = offText;
        this.type = type;

        // For single-label types, setClassName replaces every class on the unused label with the
        // hidden class; the used label gets its text later from updateText.
        if (type == Type.LABEL_LEFT) {
            rightLabel.setClassName(CSS.hiddenElement());
            barLeft.addClassName(CSS.barOn());
            barRight.addClassName(CSS.barOff());
        } else if (type == Type.LABEL_RIGHT) {
            leftLabel.setClassName(CSS.hiddenElement());
            barLeft.addClassName(CSS.barOn());
            barRight.addClassName(CSS.barOff());
        } else if (type == Type.BOTH_LABELS) {
            rightLabel.setInnerText(onText);
            rightLabel.setHtmlFor(hiddenCheckbox.getId());
            leftLabel.setInnerText(offText);
            leftLabel.setHtmlFor(hiddenCheckbox.getId());
            barLeft.addClassName(CSS.both());
            barRight.addClassName(CSS.both());

            // Widths arrive asynchronously through the handlers. They are measured with the bold
            // class included, so each label keeps room for its text in the bold state that
            // updateText may give it.
            ComputeLabelWidthPanel.get().computeLabelSize(onText,
                    new ComputeLabelWidthPanel.LabelSizeHandler() {
                        @Override
                        public void onResult(int width) {
                            rightLabel.getStyle().setWidth(width, Style.Unit.PX);
                        }
                    }, new String[] { CSS.rightLabel(), CSS.toggleLabel(), CSS.bold() });
            ComputeLabelWidthPanel.get().computeLabelSize(offText,
                    new ComputeLabelWidthPanel.LabelSizeHandler() {
                        @Override
                        public void onResult(int width) {
                            leftLabel.getStyle().setWidth(width, Style.Unit.PX);
                        }
                    }, new String[] { CSS.leftLabel(), CSS.toggleLabel(), CSS.bold() });
        }

        // updateText reads type and both texts, so it must run after they are assigned.
        updateText();
        setChangeListener();
    }
    
    @Override
    public HandlerRegistration addValueChangeHandler(
            ValueChangeHandler<Boolean> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    /**
     * For BOTH_LABELS this changes only the stored texts: updateText just moves the bold class, so
     * the label texts and widths set in the constructor stay as they were.
     */
    public void setTexts(String onText, String offText) {
        this.onText = onText;
        this.offText = offText;
        updateText();
    }

    /**
     * Example: with LABEL_RIGHT and checked, the right label shows onText. With BOTH_LABELS and
     * checked, the right label, which holds onText, is bold and the left one is not.
     */
    private void updateText() {
        if (type == Type.LABEL_LEFT) {
            leftLabel.setInnerText(getValue() ? onText : offText);
        } else if (type == Type.LABEL_RIGHT) {
            rightLabel.setInnerText(getValue() ? onText : offText);
        } else if (type == Type.BOTH_LABELS) {
            if(getValue()) {
                leftLabel.removeClassName(CSS.bold());
                rightLabel.addClassName(CSS.bold());
            } else {
                leftLabel.addClassName(CSS.bold());
                rightLabel.removeClassName(CSS.bold());
            }
        }
    }

    private void setChangeListener() {
        Event.setEventListener(sliderButton,
                new EventListener() {
                    // -1 means no press, the clientX of a press while dragging, and -10 after a
                    // drag has already toggled; only a positive value allows a toggle, so one
                    // press toggles at most once.
                    int startX = -1;

                    @Override
                    public void onBrowserEvent(Event event) {
                        int evtType = event.getTypeInt();
                        switch (evtType) {
                        case Event.ONMOUSEDOWN:
                        case Event.ONTOUCHSTART:
                            // We remember the starting point of the mouse or
                            // touch event
                            startX = event.getClientX();
                            changeEventCanceled = false;
                            break;

                        case Event.ONMOUSEMOVE:
                        case Event.ONTOUCHMOVE:
                            // Mouse moves count only while the left button is held; touch moves
                            // always count.
                            if (evtType == Event.ONMOUSEMOVE
                                    && event.getButton() != Event.BUTTON_LEFT) {
                                break; // Left button not pressed. Do nothing
                            }

                            // We monitor the mouse or touch movement, note
                            // that startX > 0 in case when user started from a
                            // starting point
                            if (startX > 0) {
                                // side state decide is we trying toggle switch
                                // on or off
                                boolean sideState = hiddenCheckbox
                                        .isChecked();

                                // A drag past a 2 px margin toward the off side (when checked) or
                                // the on side (when unchecked) toggles. For example, checked and
                                // startX 100: a move to clientX 97 gives 100 > 99 and clicks, a
                                // move to 101 does not.
                                if ((sideState && startX > event.getClientX() + 2)
                                        || (!sideState && startX < event
                                                .getClientX() - 2)) {

                                    // We handle the case when a new click event
                                    // should be performed based on the mouse or
                                    // touch movement
                                    hiddenCheckbox.click();
                                    // The flag is set after click(), because the checkbox change
                                    // handler that click() triggers clears it.
                                    startX = -10;
                                    changeEventCanceled = true;
                                }
                            }
                            break;

                        case Event.ONCLICK:
                        case Event.ONMOUSEUP:
                        case Event.ONTOUCHEND:
                            // We reset our initial position for handling mouse
                            // and touch events
                            startX = -1;
                        }

                        // When a change event should be cancelled we prevent
                        // default behaviour
                        if (changeEventCanceled) {
                            // This also stops the click that ends a drag, so it does not run its
                            // default action or bubble up after the drag already toggled.
                            event.preventDefault();
                            event.stopPropagation();
                        }
                    }
                });

        // We actively monitor mouse and touch events on the slider button to
        // handle switching on tablets as well as desktops
        Event.sinkEvents(sliderButton,
                Event.ONTOUCHSTART | Event.ONTOUCHMOVE
                        | Event.ONTOUCHEND
                        | Event.ONMOUSEDOWN | Event.ONMOUSEMOVE
                        | Event.ONMOUSEUP | Event.ONCLICK);

        Event.setEventListener(hiddenCheckbox,
                new EventListener() {
                    @Override
                    public void onBrowserEvent(Event event) {
                        // Clicks on a label and clicks from a drag both arrive here, so this is
                        // the single place that reacts to user changes.
                        switch (event.getTypeInt()) {
                        case Event.ONCHANGE:
                            changeEventCanceled = false;
                            toggleChanges(getValue(), true);
                            break;
                        }
                    }
                });

        Event.sinkEvents(hiddenCheckbox, Event.ONCHANGE);
    }

    /**
     * Updates the slider class and labels; fires nothing while disabled, so setValue on a disabled
     * button shows the new state without firing.
     */
    private void toggleChanges(boolean value, boolean fireEvents) {
        if (value) {
            sliderButton.addClassName(CSS.sliderButtonGwtTransition());
        } else {
            sliderButton.removeClassName(CSS.sliderButtonGwtTransition());
        }

        updateText();

        if (fireEvents && isEnabled(hiddenCheckbox)) {
            ValueChangeEvent.fire(this, value);
        }
    }

    /**
     * Reads the checkbox's disabled property, which setEnabled keeps in step with the disabled
     * style.
     */
    public boolean isEnabled() {
        return isEnabled(hiddenCheckbox);
    }

    /**
     * The style on the widget root only changes appearance; the checkbox's disabled property is
     * what toggleChanges checks before firing.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            setDisabled(hiddenCheckbox, false);
            removeStyleName(CSS.disabled());
        } else {
            setDisabled(hiddenCheckbox, true);
            addStyleName(CSS.disabled());
        }
    }

    @Override
    public Boolean getValue() {
        return getChecked(hiddenCheckbox);
    }

    @Override
    public void setValue(Boolean value) {
        // Programmatic changes do not fire by default.
        setValue(value, false);
    }

    @Override
    public void setValue(Boolean value, boolean fireEvents) {
        // The checked property is written first, because updateText inside toggleChanges reads the
        // value back through getValue.
        setChecked(hiddenCheckbox, value);
        toggleChanges(value, fireEvents);
    }

    /**
     * These JSNI helpers read and write the DOM properties directly.
     */
    private native boolean getChecked(InputElement wxCheckButton) /*-{
        return wxCheckButton.checked;
    }-*/;

    private native void setChecked(InputElement wxCheckButton, boolean checked) /*-{
        wxCheckButton.checked = checked;
    }-*/;

    private native void setDisabled(InputElement wxCheckButton,
            boolean isDisabled) /*-{
        wxCheckButton.disabled = isDisabled;
    }-*/;

    private native boolean isEnabled(InputElement wxCheckButton) /*-{
        return !wxCheckButton.disabled;
    }-*/;

    interface Binder extends UiBinder<HTMLPanel, WxToggleButton> {
    }

    /**
     * LABEL_LEFT and LABEL_RIGHT show a single label on that side that switches between the two
     * texts; BOTH_LABELS shows offText on the left and onText on the right and bolds the active
     * side.
     */
    public static enum Type {
        LABEL_LEFT, LABEL_RIGHT, BOTH_LABELS;
    }
}
