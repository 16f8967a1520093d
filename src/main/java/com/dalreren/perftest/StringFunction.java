/*
 * Kotlin one-argument function that passes its fixed name and the argument, cast to UploadInfo, to
 * ActionRouter.route.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringFunction implements Function1 {

  private final String name;

  public StringFunction(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object receiver) {
    return ActionRouter.route(name, (EventModel.Upload.UploadInfo) receiver);
  }
}
