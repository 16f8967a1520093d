/*
 * Binds a CircleArticle to a row layout: the circle avatar URL goes to an image view and the
 * article subject to a text view. Setting the article, a change notice from its circle info, or
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the lock and refreshes only the views the bits cover. The circle info is
 * observed through registration slot 0, so its change notices come back through onFieldChange.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;
import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.CircleArticle;

public class CircleArticleBinding3 extends ViewDataBindingBase2 {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a circle info change, bit 2 a new article and bit 4 a full invalidation; it is
     * read and written only under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Gives the intro view index 3 in the array that mapBindings fills; the private
        // constructor reads slots 0 to 3 of that array.
        sparseIntArray.put(R.id.circle_intro, 3);
    }

    public CircleArticleBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeCircleInfo(CircleInfoDTO circleInfoDTO, int i) {
        // Only whole-object notices mark the avatar dirty; a notice for any single property
        // returns false and schedules nothing.
        if (i != BR5._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public void setArticle(@Nullable CircleArticle circleArticle) {
        this.article = circleArticle;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String subject;
        CircleInfoDTO circleInfo;
        String avatar;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CircleArticle circleArticle = this.article;
        // Any of the three bits refreshes the avatar, but the subject needs bit 2 or 4, so a
        // circle info change alone (j = 1, 1 & 6 = 0) leaves the text untouched.
        long j2 = j & 7;
        if (j2 != 0) {
            subject = ((j & 6) == 0 || circleArticle == null) ? null : circleArticle.getSubject();
            if (circleArticle != null) {
                circleInfo = circleArticle.getCircleInfo();
            }
            else {
                circleInfo = null;
            }
            // Registers on every pass, so change notices from whichever circle info the current
            // article holds reach onFieldChange under slot 0.
            updateRegistration(0, circleInfo);
            if (circleInfo != null) {
                avatar = circleInfo.getAvatar();
            }
            else {
                avatar = null;
            }
        }
        else {
            avatar = null;
            subject = null;
        }
        if (j2 != 0) {
            BindingAdapters2.bindImageUrl(this.circleAvatar, avatar, null, null);
        }
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.articleSubject, subject);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 4 alone passes both the j & 7 and j & 6 tests, so the next
            // pass refreshes every bound view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only registration this class makes, in executeBindings.
        if (i != 0) {
            return false;
        }
        return onChangeCircleInfo((CircleInfoDTO)obj, i2);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR5.article == i) {
            setArticle((CircleArticle)obj);
            return true;
        }
        return false;
    }

    private CircleArticleBinding3(DataBindingComponent dataBindingComponent, View view, Object[] array) {
        super(dataBindingComponent, view, 1, (ImageView)array[1], (TextView)array[3], (TextView)array[2]);
        // invalidateAll below replaces this value with 4 and schedules the first full bind.
        this.mDirtyFlags = -1L;
        this.circleAvatar.setTag(null);
        this.articleSubject.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout)array[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
