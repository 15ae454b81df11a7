package com.landetia.wx.webcomp.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for passing pairs of text and associated data around.
 * 
 * These can be used for example in ListBox or selection controls alike.
 * 
 * @param <U>
 *          The type of the associated object
 * 
 */
public final class SelectElement<U> {

  /**
   * Any field may be null; the two shorter constructors always leave title null, and the
   * two-argument one also leaves id null.
   */
  private final String id;
  private final String text;
  private final U data;
  private final String title;

  /**
   * Creates a new pair of a text and associated data. The <em>id</em> and
   * <em>title</em> will not be set with the data, only the <em>text</em>.
   * 
   * @param text
   *          the user-displayable text
   * @param data
   *          the associated data
   */
  public SelectElement(String text, U data) {
    // Argument order differs here: the four-argument constructor takes title third and data last.
    this(null, text, null, data);
  }

  /**
   * Creates a new triple of an id, user text and associated data. In case of
   * ListBox and others, only the <em>text</em> will be set, not the
   * <em>id</em> or <em>title</em>. For that use {@link #getId()} and
   * {@link #getTitle()}.
   * 
   * @param id
   *          a short unique-ish identifier for the pair
   * @param text
   *          the text that the user is supposed to see
   * @param data
   *          the associated data
   */
  public SelectElement(String id, String text, U data) {
    // With three arguments, the last one is data and not title. For a String type parameter this
    // can be easy to confuse with the four-argument form.
    this(id, text, null, data);
  }

  /**
   * Creates a new pair of a text, title, and associated data. In case of
   * ListBox and others, only the <em>text</em> will be set, not the <em>id</em>
   * or <em>title</em>. For that use {@link #getId()} and {@link #getTitle()}.
   * 
   * @param id
   *          a short unique-ish identifier for the pair
   * @param text
   *          the text that the user is supposed to see
   * @param title
   *          a tooltip or <code>null</code>
   * @param data
   *          the associated data
   */
  public SelectElement(String id, String text, String title, U data) {
    this.id = id;
    this.text = text;
    this.data = data;
    this.title = title;
  }

  /**
   * Returns the associated data.
   * 
   * @return the data that was given when constructing this object
   */
  public U getData() {
    return data;
  }

  /**
   * Returns the display text for the data. This is what is displayed to the
   * user.
   * 
   * @return the display text for the associated data
   */
  public String getText() {
    return text;
  }

  /**
   * Returns a short, unique-ish ID for this element and its associated data
   * 
   * @return an ID or <code>null</code>
   */
  public String getId() {
    return id;
  }

  /**
   * Returns a tooltip for the display text.
   * 
   * @return the tooltip or <code>null</code> for no tooltip
   */
  public String getTitle() {
    return title;
  }

  /**
   * Utility method to convert an array of values, e.g. of an enumeration,
   * into a collection of pairs with the display text being
   * {@code T.toString()} and the associated data being the values. The
   * display text is what is {@link #getText()}.
   * 
   * @param <T>
   *          the value type
   * @param values
   *          the values
   * @return a new List containing pairs representing the values
   */
  public static <T> List<SelectElement<T>> fromValues(T[] values) {
    final List<SelectElement<T>> result = new ArrayList<>();
    for (final T t : values) {
      // Each value's toString becomes the display text, so a null entry in the array throws
      // NullPointerException. Duplicates are kept, and the list follows array order, e.g. an
      // enum's declaration order.
      result.add(new SelectElement<T>(t.toString(), t));
    }
    return result;
  }
}
