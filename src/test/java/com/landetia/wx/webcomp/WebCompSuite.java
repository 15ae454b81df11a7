/*
 * Builds the JUnit 3 suite that a runner finds through the static suite() method. It adds the nine
 * GWT test classes of the library under the name "webcomp".
 */
package com.landetia.wx.webcomp;

import com.google.gwt.junit.tools.GWTTestSuite;
import com.landetia.wx.webcomp.common.CommonTest;
import com.landetia.wx.webcomp.common.UserAgentUtilsTest;
import com.landetia.wx.webcomp.widgets.WidgetsTest;
import com.landetia.wx.webcomp.widgets.clock.ClockTest;
import com.landetia.wx.webcomp.widgets.datetimepicker.DateTimePickerTest;
import com.landetia.wx.webcomp.widgets.durationpicker.DurationPickerTest;
import com.landetia.wx.webcomp.widgets.sidepanel.SidePanelContainerTest;
import com.landetia.wx.webcomp.widgets.togglebutton.WxToggleButtonTest;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltipTest;

import junit.framework.Test;

/**
 * All the GWT tests, so that GWT compiles each test module once with every test in it.
 */
public class WebCompSuite {
   public static Test suite() {
      // The name only labels the suite in the runner's output.
      GWTTestSuite suite = new GWTTestSuite("webcomp");
      suite.addTestSuite(CommonTest.class);
      suite.addTestSuite(WidgetsTest.class);
      suite.addTestSuite(ClockTest.class);
      suite.addTestSuite(DateTimePickerTest.class);
      suite.addTestSuite(DurationPickerTest.class);
      suite.addTestSuite(SidePanelContainerTest.class);
      suite.addTestSuite(WxToggleButtonTest.class);
      suite.addTestSuite(GenericTooltipTest.class);
      // This class declares a different module from the others, so its tests run in a page of
      // their own.
      suite.addTestSuite(UserAgentUtilsTest.class);
      return suite;
   }
}
