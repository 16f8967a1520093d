/*
 * Owns one DefaultRequestBuilder for its whole lifetime. release clears it in place, and
 * getRequest always returns that same instance.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

/**
 * Holds a single request builder.
 */
public class RequestHolder
{

  private final DefaultRequestBuilder request = new DefaultRequestBuilder();

  public void release()
  {
    request.clear();
  }

  @NonNull
  public RequestBuilder getRequest()
  {
    return request;
  }
}
