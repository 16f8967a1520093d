/*
 * Abstract data-binding class for a carousel layout. It holds the banner and root constraint
 * layout that a subclass constructor passes in, plus a bindable carousel entity. The getter
 * returns that entity, and the abstract setter must assign it.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CarouselBinding extends ViewDataBinding {

  @Nullable
  public com.ixlalor.store.base.home.component.carousel.CarouselEntity getCarouselEntity(){
    return mCarouselEntity;
  }

  public abstract void setCarouselEntity(@Nullable com.ixlalor.store.base.home.component.carousel.CarouselEntity carouselEntity
  );
  @Bindable
  protected com.ixlalor.store.base.home.component.carousel.CarouselEntity mCarouselEntity;
  @NonNull
  public final com.youth.banner.Banner banner;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Subclasses pass views that are already inflated, and each is stored once in a final field. The
   * local field count goes straight to the ViewDataBinding constructor.
   */
  protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.youth.banner.Banner banner
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rootLayout = rootLayout;
  }
}
