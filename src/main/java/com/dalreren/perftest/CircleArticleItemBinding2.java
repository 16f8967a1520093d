/*
 * Binds a CircleArticle list item by filling a nine-slot view array and passing the article,
 * presenter, userState and expanded values to the included header, body and footer bindings. It
 * also sets attachment image visibility and routes three click sources to the presenter or
 * ArticleNavigator. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views whose inputs changed.
 * Pending work in any included binding also counts as pending here.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CircleArticle;


public class CircleArticleItemBinding2 extends CircleItemBindingBase implements ClickHandler2.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INT_ARRAY;

    static {
        // Sized for all nine binding slots. Only slot 0, the root, has includes, and its three
        // included layouts fill slots 5, 6 and 7 in the given order.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, 
            new String[] {"circle_list_item_header", "circle_item_title_and_content", "circle_item_comment_and_like"},
            new int[] {5, 6, 7},
            new int[] {com.oplus.community.common.ui.R.layout.circle_list_item_header, com.oplus.community.common.ui.R.layout.circle_item_title_and_content, com.oplus.community.common.ui.R.layout.circle_item_comment_and_like});
        SPARSE_INT_ARRAY = new SparseIntArray();
        // Maps the images view id to slot 8, which the constructor passes on as the
        // ConstraintLayout argument.
        SPARSE_INT_ARRAY.put(com.oplus.community.search.R.id.images, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;

    public CircleArticleItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and returns a nine-element array indexed by slot,
        // including the slots set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_INT_ARRAY));
    }
    private CircleArticleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields; ids 0, 1 and 2 are the cases handled by
        // onFieldChange.
        super(bindingComponent, root, 3
            , (CircleItemHeaderViewModel) bindings[7]
            , (CircleItemTitleAndContentBinding) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (CircleListItemHeaderBinding) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[8]
            );
        setContainedBinding(this.footer);
        setContainedBinding(this.body);
        // Clears each view's tag once the view is held; mapBindings has already used the tags to
        // find the views.
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        setContainedBinding(this.header);
        this.badgeView.setTag(null);
        this.moreView.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new ClickHandler2(this, 3);
        this.clickListener1 = new ClickHandler2(this, 1);
        this.clickListener2 = new ClickHandler2(this, 2);
        // Starts from the invalidateAll bit, so the first executeBindings pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x80 alone. That is
            // enough because every mask tested in executeBindings (0x88, 0x90, 0xc0, 0x80, 0xa0)
            // includes it.
            mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own dirty state, so a full refresh must reach each of them.
        header.invalidateAll();
        body.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        body.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with pending work makes this binding report pending even when its
        // own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller can see the variable does not belong
        // here; userState is routed to setActions and expanded to setExpanded.
        if (SearchBR.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else if (SearchBR.presenter == variableId) {
            setPresenter((ThreadsViewModel) variable);
        }
        else if (SearchBR.userState == variableId) {
            setActions((DateFormats) variable);
        }
        else if (SearchBR.expanded == variableId) {
            // The Boolean is unboxed for setExpanded, so a null variable throws
            // NullPointerException.
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable CircleArticle Article) {
        this.article = Article;
        synchronized(this) {
            // Bit 0x8 marks the article, and executeBindings tests it through the 0x88 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(SearchBR.article);
        super.requestRebind();
    }
    public void setPresenter(@Nullable ThreadsViewModel Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(SearchBR.presenter);
        super.requestRebind();
    }
    public void setActions(@Nullable DateFormats Actions) {
        this.userState = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(SearchBR.userState);
        super.requestRebind();
    }
    public void setExpanded(boolean Expanded) {
        // The value is stored in isDeleted under bit 0x40 and reaches the footer through
        // setShowActions in executeBindings.
        this.isDeleted = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(SearchBR.expanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 set dirty bits 0x1, 0x2 and 0x4; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState((CircleItemTitleAndContentBinding) object, fieldId);
            case 1 :
                return onChangeHeaderState((CircleListItemHeaderBinding) object, fieldId);
            case 2 :
                return onChangeCommentState((CircleItemHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentState(CircleItemHeaderViewModel State, int fieldId) {
        // Only a change to SearchBR.model counts; other field ids return false and leave the flags
        // untouched.
        if (fieldId == SearchBR.model) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleState(CircleItemTitleAndContentBinding State, int fieldId) {
        if (fieldId == SearchBR.model) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderState(CircleListItemHeaderBinding State, int fieldId) {
        if (fieldId == SearchBR.model) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CircleArticle article = this.article;
        ThreadsViewModel presenter = viewModel;
        DateFormats userState = this.userState;
        boolean expanded = this.isDeleted;
        boolean firstHasAttachment = false;
        boolean secondHasAttachment = false;
        AttachmentInfoDTO first = null;
        AttachmentInfoDTO second = null;
        int secondHasAttachmentViewVISIBLEViewGONE = 0;
        int firstHasAttachmentViewVISIBLEViewGONE = 0;

        // 0x88 is the article bit 0x8 or the invalidateAll bit 0x80.
        if ((dirtyFlags & 0x88L) != 0) {
            if (article != null) {
                second = article.getSecondAttachment();
                first = article.getFirstAttachment();
            }
            // hasAttachment still runs when the article is null, receiving null for both
            // attachments.
            secondHasAttachment = AttachmentChecker.INSTANCE.hasAttachment(second);
            firstHasAttachment = AttachmentChecker.INSTANCE.hasAttachment(first);
            // Bits 0x200 and 0x100 record whether the second attachment is present or absent, per
            // the flag mapping; 0x800 and 0x400 do the same for the first.
            if ((dirtyFlags & 0x88L) != 0) {
                if(secondHasAttachment) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x88L) != 0) {
                if(firstHasAttachment) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // For an article with only a first attachment, avatarView becomes VISIBLE and
            // coverView GONE.
            secondHasAttachmentViewVISIBLEViewGONE = (secondHasAttachment) ? View.VISIBLE : View.GONE;
            firstHasAttachmentViewVISIBLEViewGONE = (firstHasAttachment) ? View.VISIBLE : View.GONE;
        }

        // 0x90 is the presenter bit 0x10 or invalidateAll.
        if ((dirtyFlags & 0x90L) != 0) {
            this.footer.setListener(presenter);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.footer.setArticle(article);
            this.body.setModel(article);
            this.avatarView.setVisibility(firstHasAttachmentViewVISIBLEViewGONE);
            this.coverView.setVisibility(secondHasAttachmentViewVISIBLEViewGONE);
            this.header.setModel(article);
            // badgeView shows the first attachment and moreView the second, matching the image
            // indexes 0 and 1 used by their click handlers.
            BindingAdapters2.bindShowImage(this.badgeView, first, null, null, null);
            BindingAdapters2.bindShowImage(this.moreView, second, null, null, null);
        }
        // 0xc0 is the expanded bit 0x40 or invalidateAll.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.footer.setShowActions(expanded);
        }
        // These listeners and setListenListItem depend on no variable, so they are set only on a
        // full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.body.setListenListItem(true);
            this.badgeView.setOnClickListener(this.clickListener2);
            this.moreView.setOnClickListener(this.clickListener3);
            this.layoutRoot.setOnClickListener(this.clickListener1);
        }
        // 0xa0 is the userState bit 0x20 or invalidateAll.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.header.setUserState(userState);
        }
        // Included bindings run after their inputs were set above, so they bind against this
        // pass's values.
        executeBindingsOn(header);
        executeBindingsOn(body);
        executeBindingsOn(footer);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Case 3 opens moreView's image at index 1, case 2 opens badgeView's image at index 0, and
        // case 1 opens the article itself. Each case reads the fields at click time, and an image
        // click does nothing while no presenter is set.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                CircleArticle article = this.article;
                ThreadsViewModel presenter = viewModel;

                if (presenter != null) {
                    presenter.viewLargerImage(article, this.moreView, 1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                CircleArticle article = this.article;
                ArticleNavigator articleNavigator = ArticleNavigator.INSTANCE;

                // Opening needs both the navigator instance and an article; the article's id and
                // type are passed with false as the last argument.
                if (articleNavigator != null && article != null) {
                    articleNavigator.openArticle(this.getRoot().getContext(), article.getId(), article.getType(), false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CircleArticle article = this.article;
                ThreadsViewModel presenter = viewModel;

                if (presenter != null) {
                    presenter.viewLargerImage(article, this.badgeView, 0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): body
        flag 1 (0x2L): header
        flag 2 (0x4L): footer
        flag 3 (0x8L): article
        flag 4 (0x10L): presenter
        flag 5 (0x20L): userState
        flag 6 (0x40L): expanded
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): second attachment absent
        flag 9 (0x200L): second attachment present
        flag 10 (0x400L): first attachment absent
        flag 11 (0x800L): first attachment present
    flag mapping end*/
}
