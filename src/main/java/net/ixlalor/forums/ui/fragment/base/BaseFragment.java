/*
 * Base fragment that splits setup into abstract steps: I0 calls readArguments and then initViews,
 * e0 stores the saved state and calls initContent, and o0 uses onCreateCustomView or inflates
 * getLayoutResId. k0 registers the fragment with the BusProvider event bus, and p0 unregisters it.
 */
package net.ixlalor.forums.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlalor.support.core.fragment.app.Fragment;

import io.galvafen.library.core.event.BusProvider;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in e0, so getSavedInstanceState returns null before e0 runs.
     */
    private Bundle savedInstanceState;

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void I0(View view, Bundle savedInstanceState) {
        super.I0(view, savedInstanceState);
        // Arguments are read before the views are built so initViews can use them, as
        // ThreadContentFragment's signature check does.
        readArguments();
        initViews();
    }

    @Override
    public void e0(Bundle savedInstanceState) {
        super.e0(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        initContent();
    }

    @Override
    public void k0(@Nullable Bundle savedInstanceState) {
        super.k0(savedInstanceState);
        o1(true);
        BusProvider.getInstance().register(this);
    }

    @Nullable
    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = onCreateCustomView(inflater, container, savedInstanceState);
        if (customView == null) {
            // With no custom view, the layout id is inflated without attaching it to the parent.
            return inflater.inflate(getLayoutResId(), container, false);
        }

        return customView;
    }

    @Override
    public void p0() {
        super.p0();
        // Pairs with the registration made in k0.
        BusProvider.getInstance().unregister(this);
    }

    public abstract void readArguments();

    public abstract void initViews();

    public abstract void initContent();

    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract int getLayoutResId();
}
