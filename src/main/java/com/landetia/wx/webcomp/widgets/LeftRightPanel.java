/*
 * Splits a bar into a left and a right group of widgets, each a horizontal panel with centred,
 * middle-aligned cells; LeftRightPanel.css sets where the groups sit. Callers fill the groups
 * through getLeft and getRight.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;

public class LeftRightPanel extends Composite {

   /**
    * A plain ClientBundle rather than a themed one, so only LeftRightPanel.css is loaded.
    */
   static interface Resources extends ClientBundle {

      static final Resources INSTANCE = GWT.create(Resources.class);

      @Source("LeftRightPanel.css")
      Css css();

      interface Css extends CssResource {
         String left();

         String right();
      }
   }

   /**
    * Shared by every instance; the constructor injects it before any class name is applied.
    */
   private static final Resources.Css CSS = Resources.INSTANCE.css();

   private final HorizontalPanel left = new HorizontalPanel();
   private final HorizontalPanel right = new HorizontalPanel();

   public LeftRightPanel() {
      CSS.ensureInjected();
      left.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
      left.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
      right.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
      right.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);

      left.setStyleName(CSS.left());
      right.setStyleName(CSS.right());

      FlowPanel root = new FlowPanel();
      // The right group is added before the left one, so its element comes first in the DOM under
      // the flow panel.
      root.add(right);
      root.add(left);
      initWidget(root);
   }
   
   /**
    * Returns the live panel, so widgets added to it appear in the bar directly.
    */
   public HorizontalPanel getLeft() {
      return left;
   }
   
   public HorizontalPanel getRight() {
      return right;
   }
}
