package net.ixlalor.forums;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ixlalor.forums.ui.fragment.MedalListFragment;

/**
 * Binding of layout/fragment_medal_list, in the form of the data-binding compiler's classes: the
 * variable index (how many medals are won) sets the header's text (medal_tip_text); medalRv is the
 * grid.
 */
public class MedalListDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView medalHeaderTitle;
    @NonNull
    public final RecyclerView medalRv;
    private int mIndex;
    private long mDirtyFlags = -1L;

    protected MedalListDataBinding(@NonNull View root) {
        super(null, root, 0);
        setRootTag(root);
        medalHeaderTitle = root.findViewById(R.id.medalHeaderTitle);
        medalRv = root.findViewById(R.id.medalRv);
        invalidateAll();
    }

    @NonNull
    public static MedalListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new MedalListDataBinding(inflater.inflate(R.layout.fragment_medal_list, parent, attachToParent));
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            MedalListFragment.setMedalsTipText(medalHeaderTitle, mIndex);
        }
    }
}
