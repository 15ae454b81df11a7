package com.landetia.wx.webcomp.common;

import com.google.gwt.core.client.GWT;

/**
 * Helpers for User Agent checking.
 * 
 * The class itself is merely a facade for {@link UserAgentUtilsImpl} allowing
 * us to mock user agents seamlessly in unit tests.
 * 
 */
public final class UserAgentUtils {

  /**
   * Package-visible and not final, so tests in this package can swap the implementation after the
   * class has loaded.
   */
  static UserAgentUtilsImpl IMPL;

  static {
    // A test instance has to be registered before this class is first touched; after that, only
    // assigning IMPL directly changes it.
    if (UserAgentUtilsImpl.getTestInstance() != null) {
      IMPL = UserAgentUtilsImpl.getTestInstance();
    }
    else {
      // GWT.create lets deferred binding choose a replacement class for each browser permutation.
      IMPL = GWT.create(UserAgentUtilsImpl.class);
    }
  }

  private UserAgentUtils() {
  }

  /**
   * Tells if the browser is some version of Internet Explorer. For 9, see
   * the {@link #isInternetExplorer9()} method in order to know if the
   * problematic window callbacks are to be used or not.
   * 
   * @return <code>true</code> if the browser is Internet Explorer
   */
  public static boolean isInternetExplorer() {
    return IMPL.isInternetExplorer();
  }

  /**
   * Tells if the user's browser is Internet Explorer version 7.
   * 
   * @return <code>true</code> if IE7, <code>false</code> otherwise
   * @see #isInternetExplorer()
   */
  public static boolean isInternetExplorer7() {
    return IMPL.isInternetExplorer7();
  }

  /**
   * Tells if the user's browser is Internet Explorer before version 9.
   * 
   * It captures versions 4, 5, 6, 7 and 8.
   * 
   * @return <code>true</code> if IE8 or before.
   */
  public static boolean isInternetExplorerBefore9() {
    return IMPL.isInternetExplorerBefore9();
  }

  /**
   * Tells if the user's browser is Internet Explorer version 9. Some APIs
   * are not supported by the version 9 and must not be invoked.
   * 
   * @return <code>true</code> if IE9, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  public static boolean isInternetExplorer9() {
    return IMPL.isInternetExplorer9();
  }

  /**
   * Tells if the user's browser is Internet Explorer version 11.
   * 
   * @return <code>true</code> if IE11, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  public static boolean isInternetExplorer11() {
    return IMPL.isInternetExplorer11();
  }

  /**
   * Tells if the user's browser is Internet Explorer version 10.
   * 
   * @return <code>true</code> if IE10, <code>false</code> otherwise
   * 
   * @see #isInternetExplorer()
   */
  public static boolean isInternetExplorer10() {
    return IMPL.isInternetExplorer10();
  }

  /**
   * Tells if the user's browser is the successor to the infamous Internet
   * Explorer.
   * 
   * @return <code>true</code> if Microsoft Edge, <code>false</code> if not
   * 
   * @see #isInternetExplorer()
   */
  public static boolean isEdge() {
    return IMPL.isEdge();
  }

  /**
   * Tells if the user's browser is some version of Mozilla Firefox.
   * 
   * @return <code>true</code> if the browser is Firefox
   */
  public static boolean isFirefox() {
    return IMPL.isFirefox();
  }

  /**
   * Tells if the user's browser is some version of Apple Safari.
   * 
   * @return <code>true</code> if the browser is Safari
   */
  public static boolean isSafari() {
    return IMPL.isSafari();
  }

  /**
   * Tells if the user's device is some version of iPad.
   * 
   * @return <code>true</code> if the device is iPad
   */
  public static boolean isIPad() {
    return IMPL.isIPad();
  }

  /**
   * Tells if the user's device is some version of iPhone.
   * 
   * @return <code>true</code> if the device is iPhone
   */
  public static boolean isIPhone() {
    return IMPL.isIPhone();
  }

  /**
   * Tells if the user's browser is some version of Google Chrome.
   * 
   * @return <code>true</code> if the browser is Chrome
   */
  public static boolean isChrome() {
    return IMPL.isChrome();
  }

  /**
   * Tells if the user's device is some version of Android mobile phone,
   * i.e. its user-agent has the word 'mobile'.
   * 
   * @return <code>true</code> if the device is a mobile Android
   */
  public static boolean isAndroidPhone() {
    return IMPL.isAndroidPhone();
  }

  /**
   * Tells if the user's device is some version of Android tablet, i.e. its
   * user-agent does not have the word "mobile".
   * 
   * @return <code>true</code> if the device is a tablet Android
   */
  public static boolean isAndroidTablet() {
    return IMPL.isAndroidTablet();
  }

  /**
   * Tells if the user's device has a windows touchscreen.
   * 
   * @return <code>true</code> if the device has a windows touchscreen
   */
  public static boolean isWindowsTablet() {
    return IMPL.isWindowsTablet();
  }

  /**
   * Tells if the user's device is some version of mobile (iPad, iPhone,
   * Android phone or tablet, or a Windows tablet).
   * 
   * @return <code>true</code> if the device is a mobile device
   */
  public static boolean isMobile() {
    return IMPL.isMobile();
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
  public static boolean isMobileView() {
    // This is per-instance state on IMPL, not a static, so replacing IMPL loses any mobile view
    // set earlier.
    return IMPL.isMobileView();
  }

  /**
   * Call this to set mobileView to be used elsewhere.
   * 
   * @param mobileView
   *          tells that the user wants to display the mobile view of the web
   *          application.
   */
  public static void setMobileView(boolean mobileView) {
    IMPL.setMobileView(mobileView);
  }

  /**
   * Tells if the user's browser is a touch-based one.
   * 
   * @return <code>true</code> if the browser is a touch-based one
   */
  public static boolean isTouch() {
    // Unlike the other checks, this one asks the browser every time it is called instead of
    // reading a cached value.
    return IMPL.isTouch();
  }
}
