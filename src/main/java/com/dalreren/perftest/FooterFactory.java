/*
 * Contract for building a refresh footer view for a given context and refresh host.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

public interface FooterFactory {

    @NonNull
    RefreshFooterView createRefreshFooter(@NonNull Context context, @NonNull RefreshHost layout);

}
