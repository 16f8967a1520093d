package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.profile.ui.widget.ServiceIcon;
import java.util.List;

/**
 * Binding of layout/item_service_page (one page of the profile's service pager: four service icons
 * and a guideline), in the form the data-binding compiler generates; ServiceListBinding binds it.
 */
public abstract class ServiceItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ServiceIcon serviceIcon4;

  @NonNull
  public final Space guideline;

  @NonNull
  public final ServiceIcon serviceIcon1;

  @NonNull
  public final ServiceIcon serviceIcon3;

  @NonNull
  public final ServiceIcon serviceIcon2;

  @Nullable
  protected List<ProfileServiceItem> serviceList;

  @Nullable
  protected Integer position;

  protected ServiceItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ServiceIcon serviceIcon4, Space guideline, ServiceIcon serviceIcon1, ServiceIcon serviceIcon3,
      ServiceIcon serviceIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceIcon4 = serviceIcon4;
    this.guideline = guideline;
    this.serviceIcon1 = serviceIcon1;
    this.serviceIcon3 = serviceIcon3;
    this.serviceIcon2 = serviceIcon2;
  }

  public abstract void setServiceList(@Nullable List<ProfileServiceItem> serviceList);

  @Nullable
  public List<ProfileServiceItem> getServiceList() {
    return serviceList;
  }

  @NonNull
  public static ServiceItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ServiceItemBindingBase>inflateInternal(inflater,
        com.oplus.community.profile.R.layout.item_service_page, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceItemBindingBase bind(@NonNull View view) {
    return (ServiceItemBindingBase) bind(DataBindingUtil.getDefaultComponent(), view,
        com.oplus.community.profile.R.layout.item_service_page);
  }
}
