/*
 * Tests the common package's helpers inside the WebComp GWT module. These are the markup builders
 * for absolutely placed divs and inline styles, the holder that removes the handler registrations
 * it replaces, the script injector, the select-element factory for enum values, and the async
 * callback that turns failures into ServerException. The registrations here are stubs that count
 * their removals in an int array slot, so the asserts can read how often each one was removed.
 */
package com.landetia.wx.webcomp.common;

import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.resources.client.TextResource;
import com.google.web.bindery.event.shared.HandlerRegistration;

import java.util.List;

/**
 * The helpers in the common package.
 */
public class CommonTest extends GWTTestCase {

  @Override
  public String getModuleName() {
    return "com.landetia.wx.webcomp.WebComp";
  }

  public void testTrackerMarkup() {
    // The expected strings fix the order left, top, width, and the third test shows that label
    // text is HTML-escaped.
    assertEquals("<div class=\"t\" style=\"left:10px;top:20px;width:30px;\"></div>",
        AbsoluteUtils.divWidth("t", 10, 20, 30).asString());
    assertEquals("<div class=\"t\" style=\"left:1px;top:-2px;\">&lt;b&gt;&amp;</div>",
        AbsoluteUtils.label("t", 1, -2, "<b>&").asString());
    assertEquals("<div class=\"t\" style=\"left:0px;top:0px;width:5px;\">x</div>",
        AbsoluteUtils.labelWidth("t", 0, 0, 5, "x").asString());
    // StyleBuilder appends each call in call order without merging, so height appears twice, 4px
    // then 7px, and the raw appendUnsafe text comes last.
    assertEquals("position:absolute;left:1px;top:2px;width:3px;height:4px;background-position:-5px 6px;"
        + "background-color:red;border:1px dotted #f00;height:7px;z-index:2;",
        new StyleBuilder().abs().pos(1, 2).size(3, 4).bgPos(-5, 6).bgColor("red").border(1, "dotted", "#f00")
            .height(7).appendUnsafe("z-index:2;").build().asString());
  }

  public void testHandlerRegistrationHolder() {
    final int[] removed = new int[3];
    HandlerRegistrationHolder holder = new HandlerRegistrationHolder();
    // Setting a second registration removes the first one, so slot 0 reaches 1 while slot 1 stays
    // at 0.
    holder.set(registration(removed, 0));
    holder.set(registration(removed, 1));
    assertEquals(1, removed[0]);
    assertEquals(0, removed[1]);

    // setAll removes the one held so far (slot 1) and then holds both new stubs, which share slot
    // 2.
    holder.setAll(registration(removed, 2), registration(removed, 2));
    assertEquals(1, removed[1]);
    // clear removes both held stubs, so slot 2 counts 2; the second clear has nothing left to
    // remove, and the count stays at 2.
    holder.clear();
    assertEquals(2, removed[2]);
    holder.clear();
    assertEquals(2, removed[2]);
  }

  /**
   * Each stub adds 1 to removed[index] when it is removed, so several stubs can share one slot.
   */
  private static HandlerRegistration registration(final int[] removed, final int index) {
    return new HandlerRegistration() {
      @Override
      public void removeHandler() {
        removed[index]++;
      }
    };
  }

  public void testLibraryInjectorRunsScriptInTopWindow() {
    LibraryInjector.inject(new TextResource() {
      @Override
      public String getText() {
        // The script adds 1 to a counter on window, so reading back 1 means it ran exactly once,
        // in the window that $wnd names.
        return "window.webcompInjected = (window.webcompInjected || 0) + 1;";
      }

      @Override
      public String getName() {
        return "library";
      }
    });
    assertEquals(1, topWindowInjected());
  }

  /**
   * $wnd is the host page's window, not the frame that the GWT code runs in.
   */
  private static native int topWindowInjected() /*-{
    return $wnd.webcompInjected;
  }-*/;

  private enum Color {
    RED, GREEN
  }

  public void testSelectElementsFromValues() {
    // fromValues keeps the array order and uses each constant's name as the text and the constant
    // itself as the data.
    List<SelectElement<Color>> elements = SelectElement.fromValues(Color.values());
    assertEquals(2, elements.size());
    assertEquals("RED", elements.get(0).getText());
    assertSame(Color.RED, elements.get(0).getData());
    assertEquals("GREEN", elements.get(1).getText());
    assertSame(Color.GREEN, elements.get(1).getData());
  }

  public void testFailureIsRethrownAsServerException() {
    Throwable cause = new IllegalStateException("down");
    try {
      // onFailure is called directly; the test passes only if it throws a ServerException that
      // carries the same cause object.
      new SimpleAsyncCallback<String>() {
        @Override
        public void onSuccess(String result) {
        }
      }.onFailure(cause);
      fail("no ServerException");
    } catch (ServerException e) {
      assertSame(cause, e.getCause());
    }
  }
}
