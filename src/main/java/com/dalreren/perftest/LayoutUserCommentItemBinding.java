// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.model.entity.CommentDTO;

/**
 * Binding of layout/layout_user_comment_item, a row of a user's comment list: its variables are the row
 * (bean, a CommentFeedItem) and the screen (handler) that BaseViewHolder3 sets; it shows the list's
 * user as the author and the comment's text; a tap opens the comment's page. Dirty bits: 0x1 bean, 0x2 handler, 0x4 a full rebind.
 */
public class LayoutUserCommentItemBinding extends ViewDataBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private HomeItemType<?> mBean;
    @Nullable
    private ThreadsViewModel mHandler;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public LayoutUserCommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutUserCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR5.bean == variableId) {
            setBean((HomeItemType<?>) variable);
        } else if (BR5.handler == variableId) {
            setHandler((ThreadsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable HomeItemType<?> Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.bean);
        super.requestRebind();
    }

    public void setHandler(@Nullable ThreadsViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CommentItem comment = mBean != null ? (CommentItem) mBean.getData() : null;
            UserInfo userInfo = comment != null ? comment.getUserInfo() : null;
            CommentDTO commentDto = comment != null ? comment.getComment() : null;
            TextViewBindingAdapter.setText(this.mboundView1, userInfo != null ? userInfo.getNickname() : null);
            // the comment's html as text, as the other comment rows show it (a picture as its placeholder)
            String content = commentDto != null ? commentDto.getContent() : null;
            TextViewBindingAdapter.setText(this.mboundView2, content != null ? ThreadItemFormatter.INSTANCE.toSpannableWithoutBreaks(content) : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ThreadsViewModel handler = mHandler;
        CommentItem comment = mBean != null ? (CommentItem) mBean.getData() : null;
        CommentDTO commentDto = comment != null ? comment.getComment() : null;
        // The row opens its comment's page (a reply's: its comment's, at the reply).
        if (handler != null && commentDto != null) {
            handler.jumpToCommentDetailPage(commentDto.getArticleId(), comment.getCommentId(), comment.getReplyId());
        }
    }

    @NonNull
    public static LayoutUserCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUserCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutUserCommentItemBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_user_comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUserCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserCommentItemBinding bind(@NonNull View view) {
        return (LayoutUserCommentItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.common.ui.R.layout.layout_user_comment_item);
    }
}
