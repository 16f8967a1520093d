// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CircleArticle;
import java.util.List;

/**
 * layout/layout_common_circle_thread_moment_images, the media of a moment card in the feeds: the
 * [ThreadMomentImagesBinding] that the moment card includes. It shows the moment's first attachment
 * (a picture, or a video's snapshot) and hides itself when the moment has none.
 */
public class LayoutCommonCircleThreadMomentImagesBinding extends ThreadMomentImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView imageView;
    private long mDirtyFlags = -1L;

    public LayoutCommonCircleThreadMomentImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCommonCircleThreadMomentImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (CommonUiBR.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else if (CommonUiBR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (CommonUiBR.screen == variableId) {
            setArticleNavigator((ThreadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommonUiBR.article);
        super.requestRebind();
    }

    @Override
    public void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator) {
        this.mArticleNavigator = articleNavigator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CommonUiBR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleArticle article = mArticle;
        if ((dirtyFlags & 0x9L) != 0) {
            List<AttachmentInfoDTO> attachments = article == null ? null : article.getAttachmentList();
            AttachmentInfoDTO first = attachments == null || attachments.isEmpty() ? null : attachments.get(0);
            mboundView0.setVisibility(first == null ? View.GONE : View.VISIBLE);
            if (first != null) {
                BindingAdapters2.bindImageUrl(imageView, first.isVideo() ? first.getSnapshot() : first.getImageUrl(0, 0), null, null);
            }
        }
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommonCircleThreadMomentImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCommonCircleThreadMomentImagesBinding>inflateInternal(inflater, R.layout.layout_common_circle_thread_moment_images, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentImagesBinding bind(@NonNull View view) {
        return (LayoutCommonCircleThreadMomentImagesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_common_circle_thread_moment_images);
    }
}
