/*
 * Binds the fragment_web_browser_op layout and exposes seven views: a ConstraintLayout root, a
 * toolbar, a tips layout, URL text, an open-with-browser loading button, a CustomWebView and a
 * ProgressBar. The Impl subclass fills each field from its bindings array. The static bind and
 * inflate overloads route through ViewDataBinding with R.layout.fragment_web_browser_op, and the
 * non-deprecated ones pass DataBindingUtil's default component.
 */
package com.oplus.community.jsbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.CustomWebView;
import com.oplus.community.motion.view.R;

public abstract class FragmentWebBrowserOpBinding extends ViewDataBinding {
  /**
   * Root view of the layout, which the subclass takes from bindings slot 0.
   */
  @NonNull
  public final ConstraintLayout clWebView;

  @NonNull
  public final COUILoadingButton openWithBrowser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat tipsLayout;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final CustomWebView webView;

  /**
   * All view fields are final and assigned only here, so they cannot be swapped after
   * construction; the subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentWebBrowserOpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWebView, COUILoadingButton openWithBrowser, ProgressBar progressBar,
      LinearLayoutCompat tipsLayout, COUIToolbar toolbar, TextView urlText, CustomWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWebView = clWebView;
    this.openWithBrowser = openWithBrowser;
    this.progressBar = progressBar;
    this.tipsLayout = tipsLayout;
    this.toolbar = toolbar;
    this.urlText = urlText;
    this.webView = webView;
  }

  /**
   * Wraps an existing root view of this layout with the default component.
   */
  public static FragmentWebBrowserOpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the caller adds the returned
   * view itself.
   */
  @NonNull
  public static FragmentWebBrowserOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBrowserOpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebBrowserOpBinding)bind(component, view, R.layout.fragment_web_browser_op);
  }

  @Deprecated
  @NonNull
  public static FragmentWebBrowserOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWebBrowserOpBinding)inflateInternal(inflater, R.layout.fragment_web_browser_op, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBrowserOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container.
   */
  @Deprecated
  @NonNull
  public static FragmentWebBrowserOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWebBrowserOpBinding)inflateInternal(inflater, R.layout.fragment_web_browser_op, null, false, component);
  }
}
