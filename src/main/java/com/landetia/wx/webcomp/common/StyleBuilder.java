package com.landetia.wx.webcomp.common;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safecss.shared.SafeStylesUtils;

/**
 * A simple builder class to create CSS styles.
 * 
 */
public final class StyleBuilder {
  /**
   * Each method appends a declaration ending in a semicolon, so calls can be chained in any order.
   * Repeating a property keeps both declarations, and under CSS rules the later one wins.
   */
  private final StringBuilder sb = new StringBuilder(128);

  /**
   * Forces the absolute positioning on this element, making the X and Y
   * coordinates relative to the nearest positioned ancestor or, if there
   * isn't such thing, the entire page.
   * 
   * @return the style builder itself
   */
  public StyleBuilder abs() {
    sb.append("position:absolute;");
    return this;
  }

  /**
   * Moves the element to a given position. Has no effect on statically
   * positioned elements.
   * 
   * @param x
   *          the X coordinate in pixels
   * @param y
   *          the Y coordinate in pixels
   * @return the style builder itself
   */
  public StyleBuilder pos(int x, int y) {
    // For example, pos(5, -3) gives "left:5px;top:-3px;". Negative values are written as they are.
    sb.append("left:").append(x).append("px;top:").append(y).append("px;");
    return this;
  }

  /**
   * Sets the element's width.
   * 
   * @param width
   *          the width of the element in pixels
   * @return the style builder itself
   */
  public StyleBuilder width(int width) {
    sb.append("width:").append(width).append("px;");
    return this;
  }

  /**
   * Sets the element's height.
   * 
   * @param height
   *          the height of the element in pixels
   * @return the style builder itself
   */
  public StyleBuilder height(int height) {
    sb.append("height:").append(height).append("px;");
    return this;
  }

  /**
   * Sets the element's width and height.
   * 
   * @param width
   *          the width of the element in pixels
   * @param height
   *          the height of the element in pixels
   * @return the style builder itself
   */
  public StyleBuilder size(int width, int height) {
    sb.append("width:").append(width).append("px;height:").append(height).append("px;");
    return this;
  }

  /**
   * Sets the position of an element's background image, relative to the
   * element's top-left corner.
   * 
   * @param x
   *          the X coordinate in pixels
   * @param y
   *          the Y coordinate in pixels
   * @return the style builder itself
   */
  public StyleBuilder bgPos(int x, int y) {
    sb.append("background-position:").append(x).append("px ").append(y).append("px;");
    return this;
  }

  /**
   * Sets the background color of the element.
   * 
   * @param color
   *          the color name or hex code
   * @return the style builder itself
   */
  public StyleBuilder bgColor(String color) {
    // The color is appended without any check, so this is as unchecked as appendUnsafe and should
    // not be given user input.
    sb.append("background-color:").append(color).append(";");
    return this;
  }

  /**
   * Sets the border properties at the same time. To set the individual
   * border properties, use raw CSS.
   * 
   * @param thickness
   *          the thickness of the border in pixels
   * @param style
   *          the line style, e.g. <code>dotted</code>
   * @param color
   *          the border color, as a legal color name or hex code
   * @return the style builder itself
   */
  public StyleBuilder border(int thickness, String style, String color) {
    // For example, border(1, "dotted", "#f00") gives "border:1px dotted #f00;".
    sb.append("border:").append(thickness).append("px ").append(style).append(' ').append(color)
        .append(";");
    return this;
  }

  /**
   * Appends raw, unsafe content. Use sparingly!
   * 
   * @param content
   *          a snippet of raw CSS
   * @return the style builder itself
   */
  public StyleBuilder appendUnsafe(String content) {
    // Nothing is added after the content, so the caller must finish it with a semicolon or the
    // next declaration will run into it.
    sb.append(content);
    return this;
  }

  /**
   * Builds the style into an actual SafeStyles instance.
   * 
   * @return the SafeStyles instance
   */
  public SafeStyles build() {
    // fromTrustedString does not validate the string, so any text from bgColor, border or
    // appendUnsafe is placed as-is into the style attribute.
    return SafeStylesUtils.fromTrustedString(sb.toString());
  }
}
