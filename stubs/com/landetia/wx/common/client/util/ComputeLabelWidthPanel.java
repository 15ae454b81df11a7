/*
 * Stand-in for the maker's common utilities: measures the width of a text as the page renders it
 * with the given CSS class names.
 */
package com.landetia.wx.common.client.util;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;

public final class ComputeLabelWidthPanel {
    private static final ComputeLabelWidthPanel INSTANCE = new ComputeLabelWidthPanel();

    private ComputeLabelWidthPanel() {
    }

    public static ComputeLabelWidthPanel get() {
        return INSTANCE;
    }

    /**
     * Deferred, so that CSS the caller has just injected applies. The text is rendered off screen
     * in the page, measured and removed; the handler gets the width in pixels.
     */
    public void computeLabelSize(final String text, final LabelSizeHandler handler, final String[] styleNames) {
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
            @Override
            public void execute() {
                Element label = Document.get().createSpanElement();
                for (String styleName : styleNames) {
                    label.addClassName(styleName);
                }
                label.setInnerText(text);
                Style style = label.getStyle();
                style.setPosition(Style.Position.ABSOLUTE);
                style.setLeft(-10000, Style.Unit.PX);
                style.setTop(-10000, Style.Unit.PX);
                style.setWhiteSpace(Style.WhiteSpace.NOWRAP);
                Document.get().getBody().appendChild(label);
                int width = label.getOffsetWidth();
                label.removeFromParent();
                handler.onResult(width);
            }
        });
    }

    public interface LabelSizeHandler {
        void onResult(int width);
    }
}
