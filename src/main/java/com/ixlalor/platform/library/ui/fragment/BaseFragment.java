package com.ixlalor.platform.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlalor.support.core.fragment.app.Fragment;

/**
 * A fragment made from its layout (F1); once its view exists it reads its arguments (G1), sets
 * up its views (E1) and loads its data (H1).
 */
public abstract class BaseFragment extends Fragment {
    public abstract int F1();

    public abstract void E1();

    public abstract void G1();

    public abstract void H1();

    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(F1(), container, false);
    }

    @Override
    public void I0(View view, Bundle savedInstanceState) {
        super.I0(view, savedInstanceState);
        G1();
        E1();
        H1();
    }
}
