/*
 * Binds one quoted-post row. Setters push in a post view model, a showAuthor flag and two
 * handlers, and each setter ORs its own bit into a shared dirty mask and asks for a rebind.
 * executeBindings later takes and clears that mask under the object's lock, then refreshes only
 * the views whose masks overlap it. Clicks on the row and on its remove button come back through
 * _internalCallbackOnClick, which reads the current handlers at click time, so a new dialog
 * handler takes effect without updating any view.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.common.entity.UserInfo;

public class QuoteItemBindingImpl extends QuoteItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener removeQuoteListener;
    @Nullable
    private final View.OnClickListener showDialogListener1;
    // dirty flag
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills a six-slot array with the root at index 0 and the five child views after
     * it; no id table is passed, so every slot comes from the layout's binding tags.
     */
    public QuoteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private QuoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageFilterView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (ImageButton) bindings[1]
                , (TextView) bindings[3]
        );
        // Clears the binding tags that mapBindings read, then setRootTag marks the root with this
        // binding.
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quoteTextView.setTag(null);
        this.removeButton.setTag(null);
        this.translatingView.setTag(null);
        setRootTag(root);
        // listeners
        this.removeQuoteListener = new BindingClickListener(this, 2);
        // Each listener carries the id that _internalCallbackOnClick switches on: 2 for the remove
        // button, 1 for the row's dialog.
        this.showDialogListener1 = new BindingClickListener(this, 1);
        // Replaces the all-ones start value with 0x20 alone; every update mask in executeBindings
        // includes 0x20, so the first pass refreshes every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // quoteHandler != null
        boolean quoteHandlerJavaLangObjectNull = false;
        // Fields are copied into locals first so that the null check and the call below use the
        // same reference even if a setter runs on another thread meanwhile.
        QuoteDialogHandler dialogHandler = this.dialogHandler;
        // post
        PostDetail post = this.viewModel;
        // quoteHandler
        AttachmentState quoteHandler = this.handler;
        // dialogHandler != null
        boolean dialogHandlerJavaLangObjectNull = false;

        switch (sourceId) {
            // Id 2, the remove button: with a null handler the click is ignored.
            case 2: {
                // quoteHandler != null
                quoteHandlerJavaLangObjectNull = (quoteHandler) != (null);
                if (quoteHandlerJavaLangObjectNull) {
                    quoteHandler.removeQuote();
                }
                break;
            }
            // Id 1, the row itself: passes the post as it stands at click time, which may be null.
            case 1: {
                // dialogHandler != null
                dialogHandlerJavaLangObjectNull = (dialogHandler) != (null);
                if (dialogHandlerJavaLangObjectNull) {
                    dialogHandler.showQuoteDialog(post);
                }
                break;
            }
        }
    }

    @Override
    public void setHandler(@Nullable AttachmentState QuoteHandler) {
        this.handler = QuoteHandler;
        synchronized (this) {
            // Bit 0x10 falls only in mask 0x30, so the next pass recomputes just the remove
            // button's visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR4.handler);
        super.requestRebind();
    }

    @Override
    public void setShowAuthor(boolean ShowAuthor) {
        this.showAuthor = ShowAuthor;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0x26, so the next pass recomputes just the row's
            // visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.showAuthor);
        super.requestRebind();
    }

    @Override
    public void setOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads the owner.
        this.owner = lifecycleOwner;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock the setters use, so a setter that runs after
        // this block sets a bit that waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // post != null ? post.getAuthor() : null
        UserInfo postAuthor1 = null;
        // post == null
        boolean postJavaLangObjectNull = false;
        // quoteHandler == null
        boolean quoteHandlerJavaLangObjectNull1 = false;
        // author != null ? author.getNicknameOrEmpty() : null
        String postAuthorNicknameOrEmpty = null;
        boolean ShowAuthor = this.showAuthor;
        // post
        PostDetail post = this.viewModel;
        // quoteHandler
        AttachmentState quoteHandler = this.handler;
        // author != null ? author.getAvatar() : null
        UserInfo.Avatar postAuthorAvatar = null;
        boolean postHasDisplayTranslatingFlag = false;
        int translatingViewVisibility = 0;
        int rootLayoutVisibility = 0;
        int removeButtonVisibility = 0;
        // avatar != null ? avatar.getThumbnailUrl() : null
        String avatarThumbnailUrl = null;

        // Mask 0x26 covers showAuthor, viewModel and invalidateAll, since row visibility depends
        // on both the post and the flag.
        if ((dirtyFlags & 0x26L) != 0) {
            // post == null
            postJavaLangObjectNull = (post) == (null);
            if ((dirtyFlags & 0x26L) != 0) {
                // Bits from 0x40 upward are written only into the local copy and are never stored
                // back to the field.
                if (postJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // Mask 0x24 covers viewModel and invalidateAll, so a showAuthor change alone skips the
            // author lookups.
            if ((dirtyFlags & 0x24L) != 0) {
                if (post != null) {
                    postAuthor1 = post.getAuthor();
                    // A null post leaves the author null and the translating flag false, so the
                    // translating view goes GONE and the name and avatar URL stay null.
                    postHasDisplayTranslatingFlag = post.hasDisplayTranslatingFlag();
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    if (postHasDisplayTranslatingFlag) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // A post with no author likewise sends a null name and a null avatar URL to the
                // adapters.
                if (postAuthor1 != null) {
                    postAuthorNicknameOrEmpty = postAuthor1.getNicknameOrEmpty();
                    postAuthorAvatar = postAuthor1.getAvatar();
                }

                // post.hasDisplayTranslatingFlag() ? View.VISIBLE : View.GONE
                translatingViewVisibility = postHasDisplayTranslatingFlag ? View.VISIBLE : View.GONE;
                avatarThumbnailUrl = ((postAuthorAvatar) != (null)) ? postAuthorAvatar.getThumbnailUrl() : null;
            }
        }

        // Mask 0x30 covers handler and invalidateAll. Example: setHandler(null) sets 0x10, this
        // block yields GONE, and only removeButton.setVisibility runs below.
        if ((dirtyFlags & 0x30L) != 0) {
            // quoteHandler == null
            quoteHandlerJavaLangObjectNull1 = (quoteHandler) == (null);
            if ((dirtyFlags & 0x30L) != 0) {
                if (quoteHandlerJavaLangObjectNull1) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // quoteHandler == null ? View.GONE : View.VISIBLE
            removeButtonVisibility = quoteHandlerJavaLangObjectNull1 ? View.GONE : View.VISIBLE;
        }

        // Example: showAuthor false with a non-null post makes the row VISIBLE; showAuthor true,
        // or no post at all, makes it GONE.
        if ((dirtyFlags & 0x26L) != 0) {
            // a missing post counts as showAuthor
            if (postJavaLangObjectNull) {
                ShowAuthor = true;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (ShowAuthor) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // showAuthor ? View.GONE : View.VISIBLE
            rootLayoutVisibility = ShowAuthor ? View.GONE : View.VISIBLE;
        }

        // All five views get the same post snapshot in one block, so avatar, name, name click,
        // quote text and translating marker always match.
        if ((0x24L & dirtyFlags) != 0) {
            BindingAdapters2.bindImageUrl(this.avatarView, avatarThumbnailUrl, null, null);
            TextViewBindingAdapter.setText(this.nameView, postAuthorNicknameOrEmpty);
            BindingAdaptersKt.bindUserNameClick(this.nameView, postAuthor1, null);
            CommentBindingAdaptersKt.bindQuotable(this.quoteTextView, post);
            this.translatingView.setVisibility(translatingViewVisibility);
        }

        // Only invalidateAll reaches this block, since no setter sets 0x20; the listeners are
        // final, so attaching them once per full invalidation is enough.
        if ((0x20L & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.showDialogListener1);
            this.removeButton.setOnClickListener(this.removeQuoteListener);
        }

        if ((dirtyFlags & 0x26L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.removeButton.setVisibility(removeButtonVisibility);
        }
    }

    @Override
    public void setViewModel(@Nullable PostDetail Post) {
        this.viewModel = Post;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    public void setDialogHandler(@Nullable QuoteDialogHandler DialogHandler) {
        this.dialogHandler = DialogHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.dialogHandler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and after any setter except
            // setOwner until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending setter bits are replaced; nothing is lost
            // because 0x20 alone passes every update mask.
            dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id returns false, so no field change ever schedules a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the BR4 id and returns false for an id it does not know; a null for
        // showAuthor throws NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
        if (BR4.dialogHandler == variableId) {
            setDialogHandler((QuoteDialogHandler) variable);
        } else if (BR4.showAuthor == variableId) {
            setShowAuthor((boolean) variable);
        } else if (BR4.viewModel == variableId) {
            setViewModel((PostDetail) variable);
        } else if (BR4.owner == variableId) {
            setOwner((LifecycleOwner) variable);
        } else if (BR4.handler == variableId) {
            setHandler((AttachmentState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
