/*
 * Stand-in for the vendor widget com.garberex.appcompat.button.COUIButton (the vendor's UI library
 * is not served), built on Material's MaterialButton. It has the constructors that layouts and code
 * use; the members other callers need are added as they come in.
 */
package com.garberex.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class COUIButton extends MaterialButton {
  public COUIButton(Context context) {
    super(context);
  }

  public COUIButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
