/*
 * Binds one circle article row. Three setters store the presenter, position and article into
 * fields inherited from ThreadStateBinding and set dirty bits, and executeBindings later turns
 * those bits into view updates. Only an article change or a full invalidation touches the views,
 * where four article flags set the visibility of the root layout and the three text views. A click
 * on the root reads the presenter, position and article at click time and passes the article and
 * position to the presenter. The dirty bits are read and written under the instance lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public class CircleArticleItemBinding4 extends ThreadStateBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit mask of pending changes: 0x1 presenter, 0x2 position, 0x4 article, 0x8 full
     * invalidation; the constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long dirtyFlags = -1;

    public CircleArticleItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 view slots from root; the private constructor reads slot 0 as the root layout
        // and slots 1, 3 and 2 as the first, second and third text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private CircleArticleItemBinding4(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        super(bindingComponent, root, 0, (TextView) objectArray[1], (TextView) objectArray[3], (TextView) objectArray[2]);
        this.rootLayout = (ConstraintLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.setRootTag(root);
        // One listener with id 1 serves the root, and _internalCallbackOnClick ignores the id
        // because it is the only one.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int n, View view) {
        // Values are read when the click happens, so a presenter or position set after the last
        // bind pass is still used; a null article or position is passed on as is, and only a null
        // presenter drops the click.
        ThreadsViewModel threadsViewModel = this.presenter;
        Integer n2 = this.position;
        CircleArticle circleArticle = this.article;
        if (threadsViewModel != null) {
            threadsViewModel.jumpToArticleDetailPage(circleArticle, n2);
        }
    }

    @Override
    public void setArticle(@Nullable CircleArticle circleArticle) {
        this.article = circleArticle;
        synchronized (this) {
            // Bit 0x4 is inside the mask 0xC that executeBindings tests, so an article change
            // recomputes all four visibilities.
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ThreadsViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            // Bit 0x1 lies outside both masks executeBindings tests (0xC and 8), so a presenter
            // change alters no view; the click handler reads the field directly.
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR5.presenter);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer n) {
        this.position = n;
        synchronized (this) {
            // Like the presenter bit, 0x2 causes no view update; it only keeps hasPendingBindings
            // true until the next bind pass clears it.
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step means a setter that runs during this
            // pass sets bits for the next pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleArticle circleArticle = this.article;
        int rootVisibility = 0;
        int firstVisibility = 0;
        int secondVisibility = 0;
        int thirdVisibility = 0;
        if ((dirtyFlags & 0xC) != 0) {
            boolean isEditable;
            boolean isStatusThree;
            boolean isStatusTwo;
            boolean isReserved;
            // A null article counts as all four flags false, which leaves the root visible and all
            // three text views gone.
            if (circleArticle != null) {
                isEditable = circleArticle.isEditable();
                isStatusThree = circleArticle.isStatusThree();
                isStatusTwo = circleArticle.isStatusTwo();
                isReserved = circleArticle.isReserved();
            } else {
                isReserved = false;
                isEditable = false;
                isStatusThree = false;
                isStatusTwo = false;
            }
            if ((dirtyFlags & 0xC) != 0) {
                if (isEditable) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0xC) != 0) {
                if (isStatusThree) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            if ((dirtyFlags & 0xc) != 0) {
                if (isStatusTwo) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            if ((dirtyFlags & 0xc) != 0) {
                if (isReserved) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE; for example an editable, reserved article
            // hides the root and sets firstText visible, whatever the other two flags are.
            rootVisibility = isEditable ? 8 : 0;
            secondVisibility = isStatusThree ? 0 : 8;
            thirdVisibility = isStatusTwo ? 0 : 8;
            firstVisibility = isReserved ? 0 : 8;
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached after construction or a
        // full invalidation, not on each setter call.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xC) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            this.firstText.setVisibility(firstVisibility);
            this.secondText.setVisibility(secondVisibility);
            this.thirdText.setVisibility(thirdVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit counts, including presenter or position bits that lead to no view
            // work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops other bits, but 0x8 alone passes both the 0xC and
            // 8 tests, so the next pass redoes every view.
            this.dirtyFlags = 0x8;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object t) {
        // Ids this layout doesn't declare return false so the caller can tell the value was
        // ignored; each match goes through its setter and so sets a dirty bit and requests a
        // rebind.
        boolean isVariableSet = true;

        if (BR5.presenter == variableId) {
            this.setPresenter((ThreadsViewModel) t);
        } else if (BR5.position == variableId) {
            this.setPosition((Integer) t);
        } else if (BR5.article == variableId) {
            this.setArticle((CircleArticle) t);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }
}
