/*
 * Declares the callback that receives the adapter, the clicked child view and that item's
 * position.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * BaseQuickAdapter的子View点击事件的监听者
 */
public  interface OnItemChildClickListener {
    
    void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
