package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.screens.R;

/**
 * Binding of layout fragment_splash, in the form the data-binding compiler generates: the views
 * with an id, no variables. FragmentSplashBindingImpl (layout/) and FragmentSplashSw600dpBinding
 * (layout-sw600dp/) fill it.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final COUIButton skipButton;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final View mask;

  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final TextView textGreeting;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIButton buttonSkip, Guideline guideline2, ImageView image, ImageView imageBrand, View mask,
      ConstraintLayout splash, TextView textGreeting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = buttonSkip;
    this.guideline2 = guideline2;
    this.splashImage = image;
    this.imageBrand = imageBrand;
    this.mask = mask;
    this.splash = splash;
    this.textGreeting = textGreeting;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }
}
