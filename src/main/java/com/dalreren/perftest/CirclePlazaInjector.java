/*
 * Single method that performs injection into a given CirclePlazaActivity.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.CirclePlazaActivity;

public interface CirclePlazaInjector {
    void injectCirclePlazaActivity(CirclePlazaActivity activity);
}
