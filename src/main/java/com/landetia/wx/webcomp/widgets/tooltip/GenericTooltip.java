/*
 * Shows a popup with a text, HTML or widget body and an arrow image that points at a target
 * element, point or box. showPopupForBox first shows the popup at 0,0 so that it can be measured.
 * It then places the popup below the target when shouldBeBelow is set and it fits above the window
 * bottom, and above the target otherwise. The popup is left-aligned near the target, or centered
 * over it, and kept inside the visible window, and the arrow is moved to the target's middle.
 * wasBelow records the last side so that the arrow image and up style change only on a flip, and
 * onThemeChanged uses it to pick the day or night arrow. registerForWidget shows the tooltip on
 * mouse-over and hides it on mouse-out, on detach, or when the pointer moves over the tooltip.
 */
package com.landetia.wx.webcomp.widgets.tooltip;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.theme.common.ThemeManagerGWT;
import com.landetia.wx.theme.events.ThemeChangedEvent;
import com.landetia.wx.theme.events.ThemeChangedEventHandler;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;

/**
 * This class implements a pop-up tooltip.
 * 
 */
public class GenericTooltip extends PopupPanel implements
        ThemeChangedEventHandler {

    private static final GenericTooltipResources RES =
            GenericTooltipResources.INSTANCE;

    private static final GenericTooltipCss CSS = RES.css();   
   
    /**
     * Arrow image width; half of it is subtracted so the arrow's middle lines up with the target's
     * middle.
     */
    private static final int TIP_WIDTH = 18;
    /**
     * Margin kept from the window edges, and the distance by which the popup's left edge sits
     * before the arrow when not centered.
     */
    private static final int DEFAULT_TIP_ALIGN = 5;
    /**
     * Upper bound for the default maximum width.
     */
    private static final int DEFAULT_MULTILINE_TOOLTIP_WIDTH = 800;
   
    /**
     * Starts with a top image matching the theme at construction, which is consistent with
     * wasBelow starting true.
     */
    private final Image arrow =
            new Image(ThemeManagerGWT.getInstance().isNightTheme() ? RES
                    .tooltipTopNight() : RES.tooltipTop());
    
    private final SimplePanel label = new SimplePanel();
    private final boolean shouldBeBelow;
    private boolean wasBelow = true;
    private boolean centered = false;
    /**
     * Values below 100, including the default 0, fall back to the computed default in
     * internalSetMaxWidth.
     */
    private int maxWidth = 0;

    /**
     * Only this constructor registers for theme changes, so tooltips built directly with the
     * boolean constructor keep their arrow image when the theme changes. The registration lasts
     * while the tooltip is shown, so a hidden tooltip is not held by the theme manager, and a
     * change made meanwhile is applied when it shows again.
     */
    public GenericTooltip() {
        this(true);
        final HandlerRegistrationHolder themeChangedRegistration = new HandlerRegistrationHolder();
        addAttachHandler(new AttachEvent.Handler() {
            @Override
            public void onAttachOrDetach(AttachEvent event) {
                if (event.isAttached()) {
                    themeChangedRegistration.set(ThemeManagerGWT.getInstance()
                            .getThemeChangedChecker()
                            .addThemeChangedEventHandler(GenericTooltip.this));
                    onThemeChanged(null);
                } else {
                    themeChangedRegistration.clear();
                }
            }
        });
    }

    /**
     * Both convenience constructors go through the no-argument one, so they also follow theme
     * changes.
     */
    public GenericTooltip(String text) {
        this();
        this.setText(text);
    }

    public GenericTooltip(SafeHtml html) {
        this();
        this.setHtml(html);
    }

    public GenericTooltip(boolean shouldBeBelow) {
        this.shouldBeBelow = shouldBeBelow;

        CSS.ensureInjected();

        setStylePrimaryName(CSS.genericTooltip());
        // The label is added before the arrow inside one FlowPanel, which becomes the popup's only
        // widget.
        arrow.addStyleName(CSS.genericTooltipTop());
        label.addStyleName(CSS.genericTooltipText());

        FlowPanel panel = new FlowPanel();
        panel.add(label);
        panel.add(arrow);
        setWidget(panel);
    }

    /**
     * The event is ignored, so this can also be called with null to refresh the arrow for the
     * current theme.
     */
    @Override
    public void onThemeChanged(ThemeChangedEvent event) {
        if (wasBelow) {
            setTopImage();
        } else {
            setBottomImage();
        }
    }

    private void setBottomImage() {
        if (ThemeManagerGWT.getInstance().isNightTheme()) {
            arrow.setResource(RES.tooltipBottomNight());
        } else {
            arrow.setResource(RES.tooltipBottom());
        }
    }

    private void setTopImage() {
        if (ThemeManagerGWT.getInstance().isNightTheme()) {
            arrow.setResource(RES.tooltipTopNight());
        } else {
            arrow.setResource(RES.tooltipTop());
        }
    }

    public void registerForWidget(final Widget w) {
        // Also hides the popup when the pointer moves onto it, so the tooltip never stays under
        // the cursor.
        setHideOnTouch();

        w.addAttachHandler(new AttachEvent.Handler() {
            @Override
            public void onAttachOrDetach(AttachEvent event) {
                // Hides the tooltip when the widget leaves the page, since no mouse-out would
                // arrive to hide it.
                if (!event.isAttached()) {
                    hide();
                }
            }
        });

        w.addDomHandler(new MouseOverHandler() {
            @Override
            public void onMouseOver(MouseOverEvent event) {
                showPopupForWidget(w);
            }
        }, MouseOverEvent.getType());

        w.addDomHandler(new MouseOutHandler() {
            @Override
            public void onMouseOut(MouseOutEvent event) {
                hide();
            }
        }, MouseOutEvent.getType());
    }

    // If the pointer moves over the tooltip itself, hide the tooltip
    public void setHideOnTouch() {
        getWidget().addDomHandler(new MouseOverHandler() {
            @Override
            public void onMouseOver(MouseOverEvent event) {
                hide();
            }
        }, MouseOverEvent.getType());
    }

    // Override this to return false if you want to
    // conditionally not show.
    public boolean onShow() {
        // Returning false makes showPopupForBox return before anything is shown.
        return true;
    }

    public void showPopupForElement(Element element) {
        showPopupForBox(element.getAbsoluteLeft(), element.getAbsoluteTop(),
                element.getOffsetWidth(), element.getOffsetHeight());
    }

    public void showPopupForPoint(int xx, int yy) {
        showPopupForBox(xx, yy, 0, 0);
    }

    public void showPopupForBox(int xx, int yy, int width, int height) {
        if (!onShow()) {
            return;
        }

        internalSetMaxWidth();

        // Showing at 0,0 first lets getOffsetWidth and getOffsetHeight below measure the popup at
        // its new maximum width before it is placed.
        setPopupPosition(0, 0);
        show();

        // Example: a box at xx 100 with width 40 gives midX 100 + 20 - 9 = 111.
        int midX = xx + (width / 2) - (TIP_WIDTH / 2);
        int x = calcX(midX);
        boolean below = false;

        if (shouldBeBelow) {
            int testY = yy + height;
            // Goes below only when the popup would end at least DEFAULT_TIP_ALIGN pixels above the
            // window bottom; otherwise it opens above the target.
            int maxY = Window.getScrollTop() + Window.getClientHeight() - DEFAULT_TIP_ALIGN;
            // Goes below only when it would end at least DEFAULT_TIP_ALIGN pixels above the window
            // bottom, in page coordinates like yy; otherwise it opens above the target.
            below = testY + getOffsetHeight() < maxY;
        }

        int y;

        if (below) {
            y = yy + height;
            // The up style and arrow image change only when the side flips, so repeated shows on
            // the same side leave them alone.
            if (!wasBelow) {
                this.removeStyleName(CSS.genericTooltipUp());
                setTopImage();
            }
        } else {
            y = yy - getOffsetHeight();
            if (wasBelow) {
                this.addStyleName(CSS.genericTooltipUp());
                setBottomImage();

            }
        }

        wasBelow = below;

        if (centered) {
            // Example: width 200, midX 950 and a window from 0 to 1000 give left 850 and offset
            // 1000 - 5 - 1050 = -55, so the popup sits at 795 and the arrow at 100 + 55 = 155,
            // which is 950 on the page.
            int left = midX - getOffsetWidth() / 2;
            // avoid the box going off the right side of the screen
            int offset =
                    Window.getScrollLeft() + Window.getClientWidth() - DEFAULT_TIP_ALIGN
                            - (left + getOffsetWidth());
            if (offset > 0) {
                offset = 0;
            }
            // avoid the box going off the left of the screen
            if (left + offset < Window.getScrollLeft() + DEFAULT_TIP_ALIGN) {
                offset = Window.getScrollLeft() + DEFAULT_TIP_ALIGN - left;
            }
            // Middle
            setPopupPosition(left + offset, y);

            // Move the pointer
            arrow.getElement()
                    .getStyle()
                    .setLeft(
                            Math.round((double) getOffsetWidth() / 2 - offset),
                            Style.Unit.PX);

        } else {
            setPopupPosition(x, y);
            // The arrow sits at midX - x, which is DEFAULT_TIP_ALIGN unless calcX moved the popup
            // left.
            arrow.getElement().getStyle().setLeft(midX - x, Style.Unit.PX);
        }
    }

    private void internalSetMaxWidth() {
        // Example: with maxWidth 0, a 600 px window gives min(800, 540) = 540, while a 1200 px
        // window gives 800.
        int widthPx = maxWidth;
        if (widthPx < 100) {
            int browserMaxWidth =
                    (int) (Window.getClientWidth() * 0.9);
            widthPx =
                    Math.min(DEFAULT_MULTILINE_TOOLTIP_WIDTH, browserMaxWidth);
        }
        getElement().getStyle().setProperty("maxWidth", widthPx + "px");
    }

    /**
     * Example: scrollLeft 0, window width 1000 and popup width 200 with midX 900 give x 895 and
     * maxX 995; 895 + 200 exceeds 995, so x becomes 795. Only the right edge is checked here.
     */
    private int calcX(int midX) {
        int x = midX - DEFAULT_TIP_ALIGN;
        int maxX = Window.getScrollLeft() + Window.getClientWidth() - DEFAULT_TIP_ALIGN;
        if ((x + getOffsetWidth()) > maxX) {
            // move pop up box to left
            x = maxX - getOffsetWidth();
        }
        return x;
    }

    public void showPopupForWidget(Widget widget) {
        showPopupForElement(widget.getElement());
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setText(String text) {
        // Each setter replaces the whole body, and setContentWidget and setBody do the same thing.
        label.setWidget(new Label(text));
    }

    public void setHtml(SafeHtml html) {
        label.setWidget(new HTML(html));
    }

    public void setContentWidget(Widget widget) {
        label.setWidget(widget);
    }

    public void setBody(Widget widget) {
        label.setWidget(widget);
    }
    
    public Widget getBody() {
        return label.getWidget();
    }
    
    public void setMaxWidth(int widthPx) {
        // Takes effect on the next show, because internalSetMaxWidth runs only inside
        // showPopupForBox.
        this.maxWidth = widthPx;
    }
}
