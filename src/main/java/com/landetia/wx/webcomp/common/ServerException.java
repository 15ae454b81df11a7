package com.landetia.wx.webcomp.common;

/**
 * Unchecked exception wrapping a failure reported by a server call.
 * 
 */
public class ServerException extends RuntimeException {
  /**
   * The cause is kept so the original server failure is still reachable through getCause.
   */
  public ServerException(Throwable caught) {
    super(caught);
  }
}
