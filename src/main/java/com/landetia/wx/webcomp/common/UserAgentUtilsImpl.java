package com.landetia.wx.webcomp.common;

import com.google.gwt.user.client.Window;

import java.util.Locale;

/**
 * Helper class to detect what browser a user is using.
 *
 */
public class UserAgentUtilsImpl {
  private static final String MSIE_TOKEN = "msie";
  private static final String IPAD_TOKEN = "ipad";
  private static final String IPHONE_TOKEN = "iphone";
  private static final String SAFARI_TOKEN = "safari";
  private static final String CHROME_TOKEN = "chrome";
  private static final String CHROMIUM_TOKEN = "chromium";
  private static final String CRIOS_TOKEN = "crios";
  private static final String FIREFOX_TOKEN = "firefox";
  private static final String EDGE_TOKEN = "edge";
  private static final String MOBILE_TOKEN = "mobile";
  private static final String ANDROID_TOKEN = "android";
  private static final String TOUCH_TOKEN = "touch";
  private static final String TRIDENT_TOKEN = "trident";
  /**
   * Compute the user agent only once. It's not going to change.
   */
  protected static final String USER_AGENT = Window.Navigator.getUserAgent().toLowerCase(Locale.ROOT);

  /**
   * IE11 reports "trident" without "msie", so both are needed to catch every IE version.
   */
  protected static final boolean IE =
    doesContain(MSIE_TOKEN) || doesContain(TRIDENT_TOKEN);

  /**
   * "msie 7" is also a prefix of longer version numbers, so a user agent containing e.g. "msie 70"
   * would match too.
   */
  protected static final boolean IE7 = doesContain("msie 7");

  // IE versions 4 to 8
  protected static final boolean IE_BEFORE9 = doesMatchRegexp(".*msie [4-8].*");

  /**
   * IE10 is checked with "msie 10", which is not a prefix of "msie 9", so these two flags cannot
   * both be true.
   */
  protected static final boolean IE9 = doesContain("msie 9");
  protected static final boolean IE10 = doesContain("msie 10");

  // IE11 no longer has MSIE token!!
  protected static final boolean IE11 = doesContain(TRIDENT_TOKEN) && !doesContain(MSIE_TOKEN);

  // Edge browser has "edge" as a token
  protected static final boolean EDGE = doesContain(EDGE_TOKEN);

  /**
   * Matches any user agent containing "firefox", including browsers that add this token to their
   * own.
   */
  protected static final boolean FIREFOX = doesContain(FIREFOX_TOKEN);

  // Does not contain "chrome" or "chromium" AND
  // does *not* contain "crios" because Chrome on iOS
  // still says it is safari.
  protected static final boolean SAFARI = doesContain(SAFARI_TOKEN) &&
    !doesContain(CHROME_TOKEN) && !doesContain(CHROMIUM_TOKEN) &&
    !doesContain(CRIOS_TOKEN);

  /**
   * Requires "safari" too, so iPad user agents without that token do not count as an iPad.
   */
  protected static final boolean IPAD = doesContain(SAFARI_TOKEN) &&
    doesContain(IPAD_TOKEN);

  protected static final boolean IPHONE = doesContain(SAFARI_TOKEN) &&
    (doesContain(IPHONE_TOKEN) || doesContain("ipod"));

  /**
   * CHROME and SAFARI never both hold, because SAFARI excludes both Chrome tokens. Chrome on iOS
   * reports only "crios", so it is neither.
   */
  protected static final boolean CHROME = doesContain(CHROME_TOKEN) ||
    doesContain(CHROMIUM_TOKEN);

  /**
   * The phone and tablet flags split Android on "mobile" alone, so exactly one of them is true for
   * any Android user agent.
   */
  protected static final boolean ANDROID_PHONE = doesContain(ANDROID_TOKEN) &&
      doesContain(MOBILE_TOKEN);

  protected static final boolean ANDROID_TABLET = doesContain(ANDROID_TOKEN) &&
      !doesContain(MOBILE_TOKEN);

  /**
   * Any "touch" substring counts, whatever the platform.
   */
  protected static final boolean WINDOWS_TABLET = doesContain(TOUCH_TOKEN);
  
  /**
   * For testing purposes only
   */
  private static UserAgentUtilsImpl testInstance;

  /**
   * For testing purposes only
   * 
   * @return the test instance if not null
   */
  public static UserAgentUtilsImpl getTestInstance() {
    return testInstance;
  }

  /**
   * For testing purposes only
   * 
   * @param testInstance_ the test instance to set
   */
  public static void setTestInstance(UserAgentUtilsImpl testInstance_) {
    testInstance = testInstance_;
  }
  
  /**
   * Tells if the lower-cased user agent contains the given token.
   */
  static protected boolean doesContain(final String name) {
    return USER_AGENT.contains(name);
  }
  
  /**
   * Tells if the lower-cased user agent matches the given regular expression.
   */
  static protected boolean doesMatchRegexp(final String regex) {
    // String.matches must match the whole string, which is why the pattern is wrapped in ".*". For
    // example, "mozilla/4.0 (compatible; msie 8.0; ...)" matches.
    return USER_AGENT.matches(regex);
  }  
  
  /**
   * Mobile view is asked by the user, whether the browser is a mobile or a
   * desktop one.
   */
  private boolean mobileView = false;
  
  /**
   * Tells if the browser is some version of Internet Explorer. For 9, see
   * the {@link #isInternetExplorer9()} method in order to know if the
   * problematic window callbacks are to be used or not.
   * 
   * @return <code>true</code> if the browser is Internet Explorer
   */
  protected boolean isInternetExplorer() {
    return IE;
  }

  /**
   * Tells if the user's browser is Internet Explorer version 7.
   * 
   * @return <code>true</code> if IE7, <code>false</code> otherwise
   * @see #isInternetExplorer()
   */
  protected boolean isInternetExplorer7() {
    return IE7;
  }

  /**
   * Tells if the user's browser is Internet Explorer before version 9.
   * 
   * It captures versions 4, 5, 6, 7 and 8.
   * 
   * @return <code>true</code> if IE8 or before.
   */
  protected boolean isInternetExplorerBefore9() {
    return IE_BEFORE9;
  }

  /**
   * Tells if the user's browser is Internet Explorer version 9. Some APIs
   * are not supported by the version 9 and must not be invoked.
   * 
   * @return <code>true</code> if IE9, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  protected boolean isInternetExplorer9() {
    return IE9;
  }

  /**
   * Tells if the user's browser is Internet Explorer version 11.
   * 
   * @return <code>true</code> if IE11, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  protected boolean isInternetExplorer11() {
    return IE11;
  }

  /**
   * Tells if the user's browser is Internet Explorer version 10.
   * 
   * @return <code>true</code> if IE10, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  protected boolean isInternetExplorer10() {
    return IE10;
  }

  /**
   * Tells if the user's browser is the successor to the infamous Internet
   * Explorer.
   * 
   * @return <code>true</code> if Microsoft Edge, <code>false</code> if not
   * 
   * @see #isInternetExplorer()
   */
  protected boolean isEdge() {
    return EDGE;
  }

  /**
   * Tells if the user's browser is some version of Mozilla Firefox.
   * 
   * @return <code>true</code> if the browser is Firefox
   */
  protected boolean isFirefox() {
    return FIREFOX;
  }

  /**
   * Tells if the user's browser is some version of Apple Safari.
   * 
   * @return <code>true</code> if the browser is Safari
   */
  protected boolean isSafari() {
    return SAFARI;
  }

  /**
   * Tells if the user's device is some version of iPad.
   * 
   * @return <code>true</code> if the device is iPad
   */
  protected boolean isIPad() {
    return IPAD;
  }

  /**
   * Tells if the user's device is some version of iPhone.
   * 
   * @return <code>true</code> if the device is iPhone
   */
  protected boolean isIPhone() {
    return IPHONE;
  }

  /**
   * Tells if the user's browser is some version of Google Chrome.
   * 
   * @return <code>true</code> if the browser is Chrome
   */
  protected boolean isChrome() {
	  return CHROME;
  }
  
  /**
   * Tells if the user's device is some version of Android mobile phone,
   * i.e. its user-agent has the word 'mobile'.
   * 
   * @return <code>true</code> if the device is a mobile Android
   */
  protected boolean isAndroidPhone() {
    return ANDROID_PHONE;
  }

  /**
   * Tells if the user's device is some version of Android tablet, i.e. its
   * user-agent does not have the word "mobile".
   * 
   * @return <code>true</code> if the device is a tablet Android
   */
  protected boolean isAndroidTablet() {
    return ANDROID_TABLET;
  }

  /**
   * Tells if the user's device has a windows touchscreen.
   * 
   * @return <code>true</code> if the device has a windows touchscreen
   */
  protected boolean isWindowsTablet() {
    return WINDOWS_TABLET;
  }

  /**
   * Tells if the user's device is some version of mobile (iPad, iPhone,
   * Android phone or tablet, or a Windows tablet).
   * 
   * @return <code>true</code> if the device is a mobile device
   */
  protected boolean isMobile() {
    // Does not include isTouch, so a touch laptop reported without the "touch" token is not
    // mobile.
    return isIPad() || isIPhone() || isAndroidPhone() || isAndroidTablet() ||
           isWindowsTablet();
  }

  /**
   * Tells if the user displays the mobile view of the web application.
   * 
   * @return <code>true</code> if the user displays the mobile view of the
   *         web application. Does not mean that her browser is a mobile
   *         browser. She could be using the mobile view in a normal browser
   *         (e.g., desktop browser).
   * 
   */
  protected boolean isMobileView() {
    return mobileView;
  }
  
  /**
   * Call this to set mobileView to be used elsewhere.
   * 
   * @param mobileView
   *          tells that the user wants to display the mobile view of the web
   *          application.
   */
  protected void setMobileView(boolean mobileView) {
    this.mobileView = mobileView;
  }

  /**
   * Tells if the user's browser is a touch-based one.
   * 
   * @return <code>true</code> if the browser is a touch-based one
   */
  protected boolean isTouch() {
    return nativeIsTouch();
  }

  /**
   * Checks are tried in order: the touch event property, then the DocumentTouch interface, and
   * finally the IE tablet marker in the user agent. The first that succeeds returns true.
   */
  private native static boolean nativeIsTouch()/*-{
   if ("ontouchstart" in $wnd)
   {
     return true;
   } 
   else 
   {
     if ($wnd.DocumentTouch && $doc instanceof $wnd.DocumentTouch) 
     {
       return true;
     }
     else
     {
       // Try checking for IE-style touch events
       return !!$wnd.navigator.userAgent.toLowerCase().match(/tablet pc; touch/);
     }
   }
 }-*/;
}
