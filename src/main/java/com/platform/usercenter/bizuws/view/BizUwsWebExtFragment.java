/*
 * Abstract base for the bizuws web pages. When the class loads, it registers two executor classes
 * with WebProInitializer. Each page then uses BizUwsWebViewClient, adds to the web view's user
 * agent, and holds a WebExtHelper for as long as its view exists.
 */
package com.platform.usercenter.bizuws.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreren.perftest.FragmentWebViewClient;
import com.dalreren.perftest.UserAgentBuilder;
import com.dalreren.perftest.WebProInitializer;
import com.platform.usercenter.bizuws.executor.dialog.ShowDialogExecutor;
import com.platform.usercenter.bizuws.executor.jump.OpenOapsUrlExecutor;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

import helper.WebExtHelper;

public abstract class BizUwsWebExtFragment extends UwsWebExtFragment {
  static {
    // The bizuws pages' own JS APIs (the table an annotation processor would generate).
    WebProInitializer.register(ShowDialogExecutor.class);
    WebProInitializer.register(OpenOapsUrlExecutor.class);
  }

  protected WebExtHelper webHelper;

  @Override
  protected FragmentWebViewClient onCreateUcWebViewClient() {
    return new BizUwsWebViewClient(this);
  }

  @Override
  public void onDestroyView() {
    // webHelper exists only between onViewCreated and this call, and it is released before the
    // superclass tears down the view.
    webHelper.release();
    webHelper = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // By this point the static block has already registered the executors, because it runs when
    // the class is loaded.
    WebProInitializer.initialize(requireContext());
    webHelper = new WebExtHelper(this);
  }

  @Override
  protected void setWebViewSettings(WebSettings setting) {
    // The builder starts from the current user agent string, so the default agent is kept and
    // extended rather than replaced.
    setting.setUserAgentString(
        UserAgentBuilder.of(getContext(), setting.getUserAgentString())
            .appendDefault()
            .build());
  }
}
