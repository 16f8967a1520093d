package com.dalreren.perftest;

import android.os.IInterface;

/**
 * The static references are filled once, when this class is first loaded.
 */
public class WindowManagerHolder {  
  public static StaticRef<IInterface> windowManagerService;
  
  public static StaticRef<IInterface> windowManagerGlobalService;

  static {
    // Fills in the references above from the framework class.
    ReflectionMapper.load(WindowManagerHolder.class, "android.view.WindowManagerGlobal");
  }
}
