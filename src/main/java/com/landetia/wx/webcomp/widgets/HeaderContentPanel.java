/*
 * Stacks a header above a content widget inside one styled container. Each part is wrapped in its
 * own SimplePanel, so the HeaderContentPanelResources stylesheet styles the wrappers rather than
 * the caller's widgets.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A simple header and content holder panel
 *
 */
public class HeaderContentPanel extends Composite{

   private final Widget header;
   private final Widget content;
   
   /**
    * A text header becomes a Label; both short constructors use the shared resource instance.
    */
   public HeaderContentPanel(String header, Widget content){
      this(new Label(header), content, HeaderContentPanelResources.INSTANCE);
   }
   
   public HeaderContentPanel(Widget header, Widget content){
      this(header, content, HeaderContentPanelResources.INSTANCE);
   }
   
   public HeaderContentPanel(Widget header, Widget content, HeaderContentPanelResources res){
      HeaderContentPanelResources.Css css = res.css();
      css.ensureInjected();
      
      FlowPanel section = new FlowPanel();
      section.setStyleName(css.container());
      
      this.content = content;
      
      // The stored header is this wrapper, not the widget passed in, and it gets both the
      // header-image and header classes.
      this.header = new SimplePanel(header);
      this.header.addStyleName(css.headerImageStyle());
      this.header.addStyleName(css.header());
      section.add(this.header);
      
      section.add(simplePanel(content, css.content()));
      
      initWidget(section);
   }
   
   private static SimplePanel simplePanel(Widget w, String css){
      SimplePanel panel = new SimplePanel();
      panel.setStyleName(css);
      panel.setWidget(w);
      return panel;
   }
   
   /**
    * Returns the caller's widget, not the styled wrapper around it.
    */
   public Widget getContent(){
      return content;
   }
}
