// Written by hand in the form of the data-binding compiler's base binding classes (layout/layout_user_comment_list).
package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Base binding of the profile's comment tab: the comment list. */
public abstract class UserCommentListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    protected UserCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
