/*
 * Builds a panel with a clickable header above a body. Being open is shown only by adding or
 * removing the "open" style class on the outer panel; nothing here hides the body directly. The
 * constructor injects the stylesheet, starts the panel open and makes any click on the header
 * toggle it. Callers supply the header and body widgets, and can use makeTextHeader for an icon
 * plus a label. Open and Close events fire only for state changes made by a header click or by
 * setOpen with fireEvents true.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.HasCloseHandlers;
import com.google.gwt.event.logical.shared.HasOpenHandlers;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.ImageResource.ImageOptions;
import com.google.gwt.resources.client.ImageResource.RepeatStyle;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public class CollapsiblePanel extends Composite
      implements HasOpenHandlers<CollapsiblePanel>,
                 HasCloseHandlers<CollapsiblePanel> {

   private final Resources res;
   private final Resources.Css css;
   private final FlowPanel panel = new FlowPanel();
   private final SimplePanel headerContainer = new SimplePanel();
   private final SimplePanel bodyContainer = new SimplePanel();
   
   public interface Resources extends DayThemedResources {

      @Source("panelheader-bg.png") 
      @ImageOptions(repeatStyle = RepeatStyle.Horizontal) 
      ImageResource panelHeader();
      
      @Source("collapsible-panel-open.png") 
      @ImageOptions(repeatStyle = RepeatStyle.None) 
      ImageResource open();
      
      @Source("collapsible-panel-closed.png") 
      @ImageOptions(repeatStyle = RepeatStyle.None) 
      ImageResource closed();

      @Override
      @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
         "com/landetia/wx/theme/common/day.css", 
         "CollapsiblePanel.css"}) 
      Css css();

      static interface Css extends ThemeBasedCss {

         String panel();

         String open();

         String header();

         String body();

         String openCloseIcon();
      }
   }

   /**
    * Uses the bundle made by deferred binding; pass another Resources to change the images and
    * styles.
    */
   public CollapsiblePanel() {
      this(GWT.<Resources> create(Resources.class));
   }

   public CollapsiblePanel(Resources resources) {
      this.res = resources;
      this.css = res.css();
      // Runs before any class name is applied, so the rules are on the page when the containers
      // get styled.
      css.ensureInjected();

      headerContainer.setStyleName(css.header());
      bodyContainer.setStyleName(css.body());
      panel.setStyleName(css.panel());

      // isOpen starts false, so this call does change state and adds the open class. It fires no
      // events, since no handler can be registered yet.
      setOpen(true);

      headerContainer.addDomHandler(new ClickHandler() {
         public void onClick(ClickEvent event) {
            // Passes true so header clicks notify Open and Close handlers, unlike the
            // constructor's setOpen(true).
            setOpen(!isOpen, true);
         }
      }, ClickEvent.getType()); // Support clicking anywhere on the header.

      panel.add(headerContainer);
      panel.add(bodyContainer);

      initWidget(panel);
   }

   /**
    * Returns the header without installing it; pass the result to setHeader. The first cell is an
    * empty panel with the openCloseIcon class, the second holds the text.
    */
   public Widget makeTextHeader(String text) {
      HorizontalPanel hp = new HorizontalPanel();
      SimplePanel sp = new SimplePanel();
      sp.setStyleName(css.openCloseIcon());
      hp.add(sp);
      hp.add(new Label(text));
      return hp;
   }

   public void setHeader(Widget header) {
      headerContainer.setWidget(header);
   }

   public void setBody(Widget body) {
      bodyContainer.setWidget(body);
   }

   /**
    * Has no initializer, so it starts false and keeps whatever the constructor set.
    */
   private boolean isOpen;

   public boolean isOpen() {
      return isOpen;
   }

   public void setOpen(boolean open) {
      setOpen(open, false);
   }

   /**
    * Does nothing when the state already matches, so duplicate calls fire no events; for example,
    * setOpen(true, true) on an open panel fires nothing.
    */
   public void setOpen(boolean open, boolean fireEvents) {
      if (open != this.isOpen) {
         this.isOpen = open;
         if (open) {
            panel.addStyleName(css.open());
         } else {
            panel.removeStyleName(css.open());
         }

         if (fireEvents) {
            if (open) {
               OpenEvent.fire(this, this);
            } else {
               CloseEvent.fire(this, this);
            }
         }
      }
   }

   public HandlerRegistration addOpenHandler(OpenHandler<CollapsiblePanel> handler) {
      return addHandler(handler, OpenEvent.getType());
   }

   public HandlerRegistration addCloseHandler(CloseHandler<CollapsiblePanel> handler) {
      return addHandler(handler, CloseEvent.getType());
   }
}
