package com.landetia.wx.webcomp.common;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;

/**
 * Helpers for creating positioned elements, e.g. tracker elements for SVG or
 * widget maps.
 * 
 */
public final class AbsoluteUtils {
  private AbsoluteUtils() {
  }

  /**
   * GWT generates the implementation of this interface at compile time; each placeholder is
   * escaped for its context, so class names and content strings are HTML-escaped and the style
   * slot only accepts SafeStyles.
   */
  public interface Templates extends SafeHtmlTemplates {
    @Template("<div class=\"{0}\" style=\"{1}\"></div>")
    SafeHtml div(String classes, SafeStyles styles);

    @Template("<div class=\"{0}\" style=\"{1}\">{2}</div>")
    SafeHtml label(String classes, SafeStyles styles, String content);
  }

  /**
   * Created once per class load; the generated template object holds no state, so every helper
   * shares it.
   */
  private static final Templates TEMPLATES = GWT.create(Templates.class);

  /**
   * Creates an empty container for creating tracker elements.
   * 
   * @param classes
   *          the CSS class name(s)
   * @param styles
   *          any additional styles, e.g. background colors or borders
   * @return an empty DIV
   */
  public static SafeHtml div(String classes, SafeStyles styles) {
    // The styles are inserted into the style attribute as given, so a trailing semicolon from
    // StyleBuilder is harmless but two builders concatenated by hand would need one between them.
    return TEMPLATES.div(classes, styles);
  }

  /**
   * Creates a container at the given position. Do not forget to add
   * <code>position:absolute</code> to the CSS class names!
   * 
   * @param classes
   *          the CSS class name(s)
   * @param x
   *          the X coordinate in pixels
   * @param y
   *          the Y coordinate in pixels
   * @return the markup
   */
  public static SafeHtml div(String classes, int x, int y) {
    // Only left and top are written, not position, so without position:absolute from the CSS class
    // the element stays in normal flow and the coordinates do nothing. For example, x=10, y=20
    // gives "left:10px;top:20px;".
    return div(classes, new StyleBuilder().pos(x, y).build());
  }

  /**
   * Creates a container at the given position with the given width. Do not
   * forget to add <code>position:absolute</code> to the CSS class names!
   * 
   * @param classes
   *          the CSS class name(s)
   * @param x
   *          the X coordinate in pixels
   * @param y
   *          the Y coordinate in pixels
   * @param width
   *          the width in pixels
   * @return the markup
   */
  public static SafeHtml divWidth(String classes, int x, int y, int width) {
    // Position comes before width in the style string; the order does not matter to the browser,
    // but it is fixed, so tests that compare markup depend on it.
    return div(classes, new StyleBuilder().pos(x, y).width(width).build());
  }

  /**
   * Creates a tracker element labeling something in the widget map. Do not
   * forget to add <code>position:absolute</code> to the CSS class names!
   * 
   * @param classes
   *          the CSS class name(s)
   * @param styles
   *          any styles applied to the container
   * @param content
   *          the text content of the label
   * @return the label markup
   */
  public static SafeHtml label(String classes, SafeStyles styles, String content) {
    // The content goes through the template and is escaped as text, so markup passed in shows up
    // literally instead of being rendered.
    return TEMPLATES.label(classes, styles, content);
  }

  /**
   * Creates a tracker element labeling something in the widget map. The
   * label will have its initial position on the map, but do not forget to
   * add <code>position:absolute</code> to the CSS class names!
   * 
   * @param classes
   *          the CSS class name(s)
   * @param x
   *          the X coordinate
   * @param y
   *          the Y coordinate
   * @param content
   *          the text content of the label
   * @return the label markup
   */
  public static SafeHtml label(String classes, int x, int y, String content) {
    // Same style string as the div overload, so a label and a div at the same x and y line up
    // exactly.
    return label(classes, new StyleBuilder().pos(x, y).build(), content);
  }

  /**
   * Creates a tracker element labeling something in the widget map. The
   * label will have its initial position on the map, but do not forget to
   * add <code>position:absolute</code> to the CSS class names!
   * 
   * @param classes
   *          the CSS class name(s)
   * @param x
   *          the X coordinate
   * @param y
   *          the Y coordinate
   * @param width
   *          the width in pixels
   * @param content
   *          the text content of the label
   * @return the label markup
   */
  public static SafeHtml labelWidth(String classes, int x, int y, int width, String content) {
    return label(classes, new StyleBuilder().pos(x, y).width(width).build(), content);
  }
}
