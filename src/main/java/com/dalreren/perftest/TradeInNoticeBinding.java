/*
 * Abstract data binding that exposes a layout's TradeInNoticeView as a public field, set once in
 * the constructor.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.tradeinnotice.TradeInNoticeView;

public abstract class TradeInNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TradeInNoticeView tradeInNoticeView;

    protected TradeInNoticeBinding(Object obj, View view, int i, TradeInNoticeView tradeInNoticeView2) {
        super(obj, view, i);
        this.tradeInNoticeView = tradeInNoticeView2;
    }
}
