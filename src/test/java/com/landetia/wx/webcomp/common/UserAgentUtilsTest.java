package com.landetia.wx.webcomp.common;

import com.google.gwt.junit.client.GWTTestCase;

/**
 * The user agent checks, on a page where UserAgentUtils is not used before the test.
 */
public class UserAgentUtilsTest extends GWTTestCase {

  @Override
  public String getModuleName() {
    return "com.landetia.wx.webcomp.WebCompFreshPage";
  }

  public void testChecksAnswerForTestBrowser() {
    // The test instance must be in place before the first UserAgentUtils call on this page. This
    // is why the class uses a fresh-page module.
    UserAgentUtilsImpl.setTestInstance(new UserAgentUtilsImpl() {
      @Override
      protected boolean isIPad() {
        return true;
      }
    });

    // HtmlUnit presents itself as a desktop Firefox on Windows.
    assertTrue(UserAgentUtils.isFirefox());
    assertFalse(UserAgentUtils.isChrome());
    assertFalse(UserAgentUtils.isSafari());
    assertFalse(UserAgentUtils.isEdge());
    assertFalse(UserAgentUtils.isInternetExplorer());
    assertFalse(UserAgentUtils.isInternetExplorerBefore9());
    assertFalse(UserAgentUtils.isIPhone());
    assertFalse(UserAgentUtils.isAndroidPhone());
    assertFalse(UserAgentUtils.isAndroidTablet());
    assertFalse(UserAgentUtils.isWindowsTablet());

    // The test instance answers in place of the implementation, and its rules use its answers.
    assertTrue(UserAgentUtils.isIPad());
    assertTrue(UserAgentUtils.isMobile());

    // Mobile view starts false even while isMobile is true. Only setMobileView changes it.
    assertFalse(UserAgentUtils.isMobileView());
    UserAgentUtils.setMobileView(true);
    assertTrue(UserAgentUtils.isMobileView());
  }
}
