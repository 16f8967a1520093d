/*
 * Shows a WebView's fullscreen video view inside a black FrameLayout laid over the activity
 * content. While the video shows, it forces landscape and the fullscreen window flag. It restores
 * the previous state when the view is hidden, when back is pressed, or when the observed lifecycle
 * is destroyed. The constructor registers the helper as a lifecycle observer and adds a disabled
 * back callback tied to the fragment's view lifecycle. onShowCustomView enables that callback, and
 * onHideCustomView and onDestroy disable it and undo the changes. After onDestroy clears activity,
 * onShowCustomView and onHideCustomView return immediately.
 */
package com.dalreren.perftest;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * A helper class for handling fullscreen video.
 */
public class FullscreenVideoHelper extends BaseFragmentHelper implements FullscreenHost {

    /**
     * The callback starts disabled, so back presses go to other handlers until a custom view is
     * shown. While it is enabled, back closes the video instead of navigating.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            FullscreenVideoHelper.this.onHideCustomView();
        }
    };    protected ViewGroup customViewContainer;
    protected WebChromeClient.CustomViewCallback customViewCallback;
    protected WebView webView;
    protected int originalOrientation;
    protected FragmentActivity activity;

    public FullscreenVideoHelper(Fragment fragment, @NonNull WebView webView) {
        activity = fragment.requireActivity();
        fragment.getLifecycle().addObserver(this);
        // getViewLifecycleOwner throws if the fragment has no view yet, so this helper must be
        // built once the fragment's view exists.
        activity.getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), backPressedCallback);
        this.webView = webView;
    }

    protected void enterFullscreen() {
        // The current orientation is saved before landscape is forced, so exitFullscreen can
        // restore it.
        originalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void exitFullscreen() {
        activity.setRequestedOrientation(originalOrientation);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void removeCustomView() {
        if (customViewContainer != null) {
            customViewContainer.removeAllViews();
            // The container is detached from its parent so that the next show adds it again
            // through its getParent() == null check.
            if (customViewContainer.getParent() != null) {
                ((ViewGroup) customViewContainer.getParent()).removeView(customViewContainer);
            }
        }
        if (customViewCallback != null) {
            // This tells the WebView that the custom view is gone. Clearing the field means it is
            // called at most once per show.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        backPressedCallback.remove();
        // The enabled state doubles as the marker that a video is showing, so the orientation and
        // window flag are restored only in that case.
        if (backPressedCallback.isEnabled()) {
            backPressedCallback.setEnabled(false);
            exitFullscreen();
        }
        removeCustomView();
        customViewContainer = null;
        activity = null;
        webView = null;
    }

    @Override
    public void onHideCustomView() {
        if (activity == null) return;
        backPressedCallback.setEnabled(false);
        exitFullscreen();
        removeCustomView();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // When the activity is finishing or the helper has been cleared, the call returns without
        // storing the callback or changing the window.
        if (activity == null || activity.isFinishing() || webView == null) return;

        enterFullscreen();

        if (customViewContainer == null) {
            customViewContainer = new FrameLayout(activity);
        } else {
            customViewContainer.removeAllViews();
        }

        customViewContainer.setBackgroundColor(Color.BLACK);

        // The container is added to the content frame only when it has no parent, so repeated
        // shows reuse one container in one place.
        if (customViewContainer.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(customViewContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        customViewContainer.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        backPressedCallback.setEnabled(true);
        // The WebView stays hidden while the video covers the content and becomes visible again in
        // removeCustomView.
        webView.setVisibility(View.GONE);
        customViewCallback = callback;
    }
}
