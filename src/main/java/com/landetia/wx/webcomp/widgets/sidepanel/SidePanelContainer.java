/*
 * Wraps a body widget and a collapsible side panel in a pixel-based DockLayoutPanel, with a narrow
 * strip on the west edge that holds an arrow button. The side panel is not in the dock while
 * closed: opening inserts it west of the strip and closing removes it, and each fires an open or
 * close event and forces a relayout. The isOpen flag is the single state that the button, setOpen
 * and the icon all read, and the container starts closed.
 */
package com.landetia.wx.webcomp.widgets.sidepanel;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.HasCloseHandlers;
import com.google.gwt.event.logical.shared.HasOpenHandlers;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.webcomp.common.UserAgentUtils;
import com.landetia.wx.webcomp.widgets.FitLayoutPanel;
import com.landetia.wx.webcomp.widgets.WidgetUtils;

public final class SidePanelContainer extends ResizeComposite implements HasOpenHandlers<SidePanelContainer>,
                                                                         HasCloseHandlers<SidePanelContainer> {
    private static final SidePanelResources RES = SidePanelResources.INSTANCE;
    /**
     * Widths are pixels because the dock is built with Style.Unit.PX.
     */
    private static final int DEFAULT_SIDE_PANEL_WIDTH = 250;
    private static final int BUTTON_PANEL_WIDTH = 14;

    private final DockLayoutPanel dock = new DockLayoutPanel(Style.Unit.PX);
    private final FitLayoutPanel bodyPanel = new FitLayoutPanel();
    private final FitLayoutPanel sidePanel = new FitLayoutPanel();
    private final VerticalPanel buttonPanel = new VerticalPanel();
    private boolean isOpen = false;
    private Image arrowImage;
    private final int sidePanelWidth;

    public SidePanelContainer() {
        this(DEFAULT_SIDE_PANEL_WIDTH);
    }

    /**
     * sidePanelWidth is the pixel width given to the side panel each time it opens.
     */
    public SidePanelContainer(final int sidePanelWidth) {
        this.sidePanelWidth = sidePanelWidth;
        RES.css().ensureInjected();
        initWidget(dock);
        initButtonPanel();
        // The strip goes in west before the body fills the centre, as DockLayoutPanel needs the
        // centre widget added last; the side panel is later inserted in front of the strip.
        dock.addWest(buttonPanel, BUTTON_PANEL_WIDTH);
        dock.add(bodyPanel);
        WidgetUtils.addDebugKey(sidePanel, "side-panel");
    }

    public void setOpen(final boolean open) {
        if (open) {
            openSidePanel();
        } else {
            closeSidePanel();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setBody(final Widget widget) {
        bodyPanel.setWidget(widget);
    }

    /**
     * Can be called while closed; sidePanel keeps the widget and shows it on the next open.
     */
    public void setSidePanel(final Widget widget) {
        sidePanel.setWidget(widget);
    }

    private void initButtonPanel() {
        // The image must exist before setSidePanelIcon runs, which swaps it straight to the open
        // image because the panel starts closed.
        arrowImage = new Image(RES.close());
        final PushButton arrowButton = new PushButton(arrowImage);
        setSidePanelIcon();
        WidgetUtils.addDebugKey(arrowButton, "side-panel-arrow-button");
        arrowButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(final ClickEvent event) {
                // Toggles through setOpen, so the guards in openSidePanel and closeSidePanel
                // apply.
                setOpen(!isOpen);
            }
        });
        buttonPanel.setStyleName(RES.css().sidePanelDivider());
        buttonPanel.add(arrowButton);
        buttonPanel.setCellVerticalAlignment(arrowButton, HasVerticalAlignment.ALIGN_MIDDLE);
        buttonPanel.setCellHorizontalAlignment(arrowButton, HasHorizontalAlignment.ALIGN_CENTER);
    }

    private void openSidePanel() {
        // Keeps a repeated open from inserting the side panel twice or firing a second event.
        if (isOpen) {
            return;
        }
        isOpen = true;
        // Inserting before buttonPanel puts the side panel at the far west, with the strip between
        // it and the body.
        dock.insertWest(sidePanel, sidePanelWidth, buttonPanel);
        setSidePanelIcon();

        // Handlers run after isOpen and the icon are updated but before the forced layout.
        OpenEvent.fire(this, this);
        dock.forceLayout();
    }

    private void closeSidePanel() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        // Only takes the panel out of the dock; its content widget stays set for the next open.
        dock.remove(sidePanel);
        setSidePanelIcon();
        CloseEvent.fire(this, this);
        dock.forceLayout();
    }

    /**
     * Shows the close image while open and the open image while closed.
     */
    private void setSidePanelIcon() {
        if (isOpen) {
            arrowImage.setResource(RES.close());
        } else {
            arrowImage.setResource(RES.open());
        }
    }

    @Override
    public HandlerRegistration addCloseHandler(final CloseHandler<SidePanelContainer> handler) {
        return addHandler(handler, CloseEvent.getType());
    }

    @Override
    public HandlerRegistration addOpenHandler(final OpenHandler<SidePanelContainer> handler) {
        return addHandler(handler, OpenEvent.getType());
    }

    @Override
    public void onResize() {
        super.onResize();
        if (UserAgentUtils.isInternetExplorer()) {
            // On IE, force a layout of the dock on resize.
            dock.forceLayout();
        }
    }
}
