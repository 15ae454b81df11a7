package com.landetia.wx.webcomp.common;

import com.google.web.bindery.event.shared.HandlerRegistration;
import com.google.web.bindery.event.shared.HandlerRegistrations;

/**
 * Little helper class holding zero or one handler registrations.
 * 
 */
public final class HandlerRegistrationHolder {
  /**
   * Holds at most one registration; null means empty, and both set and clear rely on this.
   */
  private HandlerRegistration handlerRegistration;

  /**
   * Sets the new handler registration. If this holder already contains a
   * handler registration, the current handler is removed.
   * 
   * @param handlerRegistration
   *          the new handler registration or <code>null</code>
   */
  public void set(HandlerRegistration handlerRegistration) {
    // Clearing first removes the old handler before the new one replaces it, so two handlers are
    // never active at once through this holder.
    clear();
    this.handlerRegistration = handlerRegistration;
  }

  /**
   * Sets all the handler registrations. If this holder already contains a
   * handler registration, the current handler is removed.
   * 
   * @param handlerRegistrations
   *          the new handler registrations
   */
  public void setAll(HandlerRegistration... handlerRegistrations) {
    set(HandlerRegistrations.compose(handlerRegistrations));
  }

  /**
   * Clears the current handler registration. If this holder does not contain
   * any handler registration, nothing happens.
   */
  public void clear() {
    if (handlerRegistration != null) {
      // The field is nulled only after removeHandler returns; if removeHandler throws, the
      // registration stays held.
      handlerRegistration.removeHandler();
      handlerRegistration = null;
    }
  }
}
