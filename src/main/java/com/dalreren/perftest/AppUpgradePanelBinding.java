// Written by hand in the form of the data-binding compiler's binding classes (the tree lacked this base
// of VersionUpdateBinding).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.appupgrade.entity.VersionInfo;
import com.oplus.community.common.ui.view.OrbitDownloadProgressButton;

/**
 * Binding of layout fragment_app_upgrade_pannel (the app upgrade panel): its views and the versionInfo
 * variable.
 */
public abstract class AppUpgradePanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageView launcherIcon;

  @NonNull
  public final TextView releaseNoteText;

  @NonNull
  public final TextView apkSizeText;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final OrbitDownloadProgressButton downloadButton;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView versionText;

  @Bindable
  protected VersionInfo versionInfo;

  protected AppUpgradePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton close, ImageView launcherIcon, TextView releaseNote, TextView size,
      TextView skip, OrbitDownloadProgressButton updateNow, TextView updateTitle, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = close;
    this.launcherIcon = launcherIcon;
    this.releaseNoteText = releaseNote;
    this.apkSizeText = size;
    this.skipButton = skip;
    this.downloadButton = updateNow;
    this.updateTitle = updateTitle;
    this.versionText = version;
  }

  public abstract void setVersionInfo(@Nullable VersionInfo versionInfo);

  @Nullable
  public VersionInfo getVersionInfo() {
    return versionInfo;
  }

  @NonNull
  public static AppUpgradePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUpgradePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppUpgradePanelBinding>inflateInternal(inflater, com.oplus.community.appupgrade.R.layout.fragment_app_upgrade_pannel, root, attachToRoot, component);
  }

  public static AppUpgradePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppUpgradePanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppUpgradePanelBinding)bind(component, view, com.oplus.community.appupgrade.R.layout.fragment_app_upgrade_pannel);
  }
}
