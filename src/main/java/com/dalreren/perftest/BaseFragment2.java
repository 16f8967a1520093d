/*
 * Abstract base class whose getColumnCount ignores its argument and returns 0 unless a subclass
 * overrides it.
 */
package com.dalreren.perftest;

import androidx.fragment.app.u;

public abstract class BaseFragment2 extends u {
    public int getColumnCount(int columnCount) {
        return 0;
    }
}
