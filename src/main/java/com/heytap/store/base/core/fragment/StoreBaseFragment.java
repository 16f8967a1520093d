package com.heytap.store.base.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.platform.mvvm.BaseViewModel;
import com.heytap.store.platform.mvvm.ViewModelFragment;

/**
 * Base of the store SDK's pages: binds {@link #getLayoutId()} as the fragment's view and calls
 * {@link #showFragmentContentView()} once it is created.
 */
public abstract class StoreBaseFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends ViewModelFragment<VM> {

    @Nullable
    protected B binding;

    public abstract int getLayoutId();

    public abstract boolean getNeedLoadingView();

    /** The name the page is reported under. */
    @NonNull
    public abstract String getPageName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFragmentContentView();
    }

    /** Called when the page's view is ready to be filled. */
    public void showFragmentContentView() {
        if (binding != null) binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Shown while the first data loads: a page that has a loading view keeps its content hidden
     * until {@link #showFragmentContentView()}.
     */
    public void showLoadingView() {
        if (binding != null) binding.getRoot().setVisibility(getNeedLoadingView() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) binding.unbind();
        binding = null;
    }
}
