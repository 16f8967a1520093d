/*
 * Binds an article's author header. It reads the CircleArticle from the bound ArticleItemBase,
 * takes that article's UserInfo, and writes nickname, signature, title, medal and avatar onto the
 * header views. Setters and invalidateAll raise bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, and updates the views only when bit 1
 * (new article model) or bit 4 (full invalidation) is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.circle.R;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.model.entity.CircleArticle;

public class ArticleItemHeaderBinding extends BaseArticleDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-work bits, guarded by synchronized(this): 1 marks a new article model and 4 marks a
     * full rebind.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootView;

    public ArticleItemHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: tagged views take slots 0 to 5 and the ids in VIEWS_WITH_IDS
        // take 6 to 12, so every index cast in the next constructor must agree with that map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private ArticleItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[2], (FrameLayout) bindings[10], (COUILoadingButton) bindings[12], (COUILoadingButton) bindings[11], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[6], (Flow) bindings[9], (ImageView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (AvatarLayout) bindings[1]);
        // All bits start set, and invalidateAll below replaces them with 4 before the first
        // binding pass.
        this.mDirtyFlags = -1L;
        this.nameView.setTag(null);
        this.medalView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.signatureView.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone triggers a full pass, because executeBindings tests the mask 5, that is
            // bits 1 and 4.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for any id other than itemBean or actionHandler, telling the caller that this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR4.itemBean == variableId) {
            this.setArticleViewModel((ArticleItemBase) variable);
        } else if (BR4.actionHandler == variableId) {
            this.setAuthorViewModel((CommentActionHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setArticleViewModel(@Nullable ArticleItemBase articleViewModel) {
        this.articleViewModel = articleViewModel;
        synchronized(this) {
            // Bit 1 falls inside the mask 5 tested by executeBindings, so the header is rebound
            // from the new model on the next pass.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR4.itemBean);
        super.requestRebind();
    }

    public void setAuthorViewModel(@Nullable CommentActionHandler authorViewModel) {
        // Only stores the handler: no dirty bit is raised, no rebind is requested, and
        // executeBindings here never reads it.
        this.authorViewModel = authorViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a setter called while the
            // views are updating raises bits for the next pass rather than losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ArticleItemBase viewModel = this.articleViewModel;
        String nickname = null;
        long id = 0L;
        boolean previewData = false;
        int signatureVisible = 0;
        int titleVisible = 0;
        UserInfo userInfo = null;
        boolean titleVisibility = false;
        boolean signatureEmpty = false;
        CircleArticle item = null;
        String medalIcon = null;
        String signature = null;
        String titleName = null;
        // Each link of the model, article and user chain tolerates null, so a missing model leaves
        // nickname, signature and title null, id at 0 and previewData false.
        if ((dirtyFlags & 5L) != 0L) {
            if (viewModel != null) {
                item = viewModel.getCircleArticle();
            }

            if (item != null) {
                previewData = item.isPreviewArticle();
                userInfo = item.getCircleIdOrNull();
            }

            if (userInfo != null) {
                medalIcon = userInfo.getMedalIcon();
                id = userInfo.getId();
                titleVisibility = userInfo.hasTitle(true);
                nickname = userInfo.getNicknameOrEmpty();
                signature = userInfo.getSignature();
                signatureEmpty = userInfo.isSignatureEmpty();
                titleName = userInfo.getTitleName(true);
            }

            if (titleVisibility) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }

            if (signatureEmpty) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. With no user, titleVisibility stays false and
            // the title view is hidden.
            if (titleVisibility) {
                titleVisible = 0;
            } else {
                titleVisible = 8;
            }

            // With no user, signatureEmpty stays false, so the signature view is shown with null
            // text.
            if (signatureEmpty) {
                signatureVisible = 8;
            } else {
                signatureVisible = 0;
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, nickname);
            BindingAdaptersKt.bindUserNameClick(this.nameView, userInfo, previewData);
            // The medal adapter gets the user id and icon, the fixed label Circle_ArticleDetails
            // and the preview flag.
            BindingAdapters2.bindMedalEquip(this.medalView, id, medalIcon, "Circle_ArticleDetails", previewData);
            TextViewBindingAdapter.setText(this.signatureView, signature);
            this.signatureView.setVisibility(signatureVisible);
            TextViewBindingAdapter.setText(this.titleView, titleName);
            this.titleView.setVisibility(titleVisible);
            BindingAdapters2.bindAvatarUser(this.avatarView, userInfo, null, null, previewData);
        }

    }

    static {
        INCLUDES = null;
        // Maps the views that carry ids but no binding tag to slots 6 to 12. INCLUDES is null
        // because no other binding is included.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cl_only_me, 6);
        VIEWS_WITH_IDS.put(R.id.tv_only_me, 7);
        VIEWS_WITH_IDS.put(R.id.cl, 8);
        VIEWS_WITH_IDS.put(R.id.flow, 9);
        VIEWS_WITH_IDS.put(R.id.barrier, 10);
        VIEWS_WITH_IDS.put(R.id.btn_unfollow, 11);
        VIEWS_WITH_IDS.put(R.id.btn_follow, 12);
    }
}
