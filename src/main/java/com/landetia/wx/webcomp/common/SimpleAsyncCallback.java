package com.landetia.wx.webcomp.common;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * A simple async callback that lets the developer just handle success. A
 * failure is rethrown wrapped in a {@link ServerException}.
 * 
 * @param <T>
 *          the async response
 */
public abstract class SimpleAsyncCallback<T> implements AsyncCallback<T> {

  @Override
  public void onFailure(Throwable caught) {
    // Throwing from inside an async callback reaches GWT's uncaught exception handler, if one is
    // set, and not the code that made the call.
    throw new ServerException(caught);
  }

}
