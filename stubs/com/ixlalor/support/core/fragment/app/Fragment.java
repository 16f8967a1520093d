/*
 * Stand-in for the vendor class com.ixlalor.support.core.fragment.app.Fragment (an AndroidX
 * Fragment shipped under the vendor's package with shortened member names), built on
 * androidx.fragment.app.Fragment. It has only the members that program B calls, under the names
 * that it calls them: AndroidX calls its lifecycle methods, each of which hands on to the
 * short-named method, whose own body does what AndroidX's method does.
 */
package com.ixlalor.support.core.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class Fragment extends androidx.fragment.app.Fragment {

    // ---- lifecycle: AndroidX's method -> the short-named one ----

    @Override
    public void onAttach(@NonNull Context context) {
        h0(context);
    }

    /** onAttach */
    public void h0(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        k0(savedInstanceState);
    }

    /** onCreate */
    public void k0(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return o0(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    @Nullable
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        I0(view, savedInstanceState);
    }

    /** onViewCreated */
    public void I0(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        e0(savedInstanceState);
    }

    /** onActivityCreated */
    @SuppressWarnings("deprecation")
    public void e0(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        J0(savedInstanceState);
    }

    /** onViewStateRestored */
    public void J0(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        E0();
    }

    /** onResume */
    public void E0() {
        super.onResume();
    }

    @Override
    public void onPause() {
        A0();
    }

    /** onPause */
    public void A0() {
        super.onPause();
    }

    @Override
    public void onStop() {
        H0();
    }

    /** onStop */
    public void H0() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        F0(outState);
    }

    /** onSaveInstanceState */
    public void F0(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        r0();
    }

    /** onDestroyView */
    public void r0() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        p0();
    }

    /** onDestroy */
    public void p0() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        u0(hidden);
    }

    /** onHiddenChanged */
    public void u0(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        x1(isVisibleToUser);
    }

    /** setUserVisibleHint */
    @SuppressWarnings("deprecation")
    public void x1(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        n0(menu, inflater);
    }

    /** onCreateOptionsMenu */
    @SuppressWarnings("deprecation")
    public void n0(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return y0(item);
    }

    /** onOptionsItemSelected */
    @SuppressWarnings("deprecation")
    public boolean y0(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        f0(requestCode, resultCode, data);
    }

    /** onActivityResult */
    @SuppressWarnings("deprecation")
    public void f0(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        D0(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult */
    @SuppressWarnings("deprecation")
    public void D0(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ---- calls ----

    /** getActivity */
    @Nullable
    public final FragmentActivity q() {
        return getActivity();
    }

    /** getContext */
    @Nullable
    public final Context y() {
        return getContext();
    }

    /** getView */
    @Nullable
    public final View R() {
        return getView();
    }

    /** getArguments */
    @Nullable
    public final Bundle v() {
        return getArguments();
    }

    /** getChildFragmentManager */
    @NonNull
    public final FragmentManager w() {
        return getChildFragmentManager();
    }

    /** requireActivity */
    @NonNull
    public final FragmentActivity h1() {
        return requireActivity();
    }

    /** getResources */
    @NonNull
    public final Resources K() {
        return getResources();
    }

    /** getString */
    @NonNull
    public final String P(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    @NonNull
    public final String Q(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** startActivity */
    public void z1(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu */
    @SuppressWarnings("deprecation")
    public void o1(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** isAdded */
    public final boolean X() {
        return isAdded();
    }
}
