// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.topic.ui.widget.TopicMotionLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout topic_list_header (the collapsing cover header of the topic center), in the form the
 * data-binding compiler generates: the views with an id, and the variables title (the cover image's url) and
 * coverBitmap (called with the loaded cover, to pick the status bar and title colors).
 */
public abstract class TopicHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final View stuffing;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final TopicMotionLayout topicMotionLayout;

  @NonNull
  public final View toolbarScrim;

  @Bindable
  protected String title;

  @Bindable
  protected Function1<Bitmap, Unit> coverBitmap;

  protected TopicHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView coverImage, View stuffing, TextView subtitle, TextView titleText, COUIToolbar toolbar,
      TopicMotionLayout topicMotionLayout, View toolbarScrim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.stuffing = stuffing;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topicMotionLayout = topicMotionLayout;
    this.toolbarScrim = toolbarScrim;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setCoverBitmap(@Nullable Function1<Bitmap, Unit> coverBitmap);

  @Nullable
  public Function1<Bitmap, Unit> getCoverBitmap() {
    return coverBitmap;
  }

  @NonNull
  public static TopicHeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TopicHeaderBinding2>inflateInternal(inflater,
        com.oplus.community.topic.R.layout.topic_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicHeaderBinding2 bind(@NonNull View view) {
    return (TopicHeaderBinding2) bind(DataBindingUtil.getDefaultComponent(), view,
        com.oplus.community.topic.R.layout.topic_list_header);
  }
}
