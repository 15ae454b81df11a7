/*
 * A bare radio button with fixed 5px right and 2px top margins.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.SimpleRadioButton;

public class WxSimpleRadioButton extends SimpleRadioButton{
   public WxSimpleRadioButton() {
      // Every instance gets the group name "radio", so buttons in the same form act as one
      // exclusive group.
      super("radio");
      getElement().getStyle().setMarginRight(5, Style.Unit.PX);
      getElement().getStyle().setMarginTop(2, Style.Unit.PX);
   }
}
