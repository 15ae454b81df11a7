package com.landetia.wx.webcomp.common;

import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.resources.client.TextResource;

/**
 * A simple helper class to help injecting third party libraries with
 * sensible ScriptInjector defaults.
 * 
 */
public final class LibraryInjector {

  /**
   * Throwing blocks instantiation, even through reflection.
   */
  private LibraryInjector() {
    throw new AssertionError("Utility class");
  }

  /**
   * Injects the given library into the client. Libraries are always injected
   * as scripts to top global namespace.
   * 
   * @param script
   *          the script whose text is injected
   */
  public static void inject(TextResource script) {
    // TOP_WINDOW runs the script in the host page instead of the hidden frame GWT code runs in, so
    // the library's globals are visible to the page and to JSNI through $wnd. Injecting twice runs
    // the script twice.
    ScriptInjector.fromString(script.getText()).setWindow(ScriptInjector.TOP_WINDOW).inject();
  }
}
