package net.ixlalor.forums;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import net.ixlalor.forums.dto.Medal;
import net.ixlalor.forums.ui.adapter.MedalListAdapter;
import net.ixlalor.forums.ui.handler.MedalListHandler;

/**
 * Binding of layout/forum_medal_item, in the form of the data-binding compiler's classes: the
 * variables medal and handler; the picture and name show the medal (a medal not won yet is
 * faded, its name in the label colour), a tap hands it to the handler.
 */
public class MedalItemDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView medalImage;
    @NonNull
    public final TextView medalName;
    @Nullable
    private Medal mMedal;
    @Nullable
    private MedalListHandler mHandler;
    private long mDirtyFlags = -1L;

    protected MedalItemDataBinding(@NonNull View root) {
        super(null, root, 0);
        setRootTag(root);
        medalImage = root.findViewById(R.id.medalImage);
        medalName = root.findViewById(R.id.medalName);
        root.setOnClickListener(v -> {
            if (mHandler != null && mMedal != null) {
                mHandler.onMedalClick(mMedal);
            }
        });
        invalidateAll();
    }

    @NonNull
    public static MedalItemDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new MedalItemDataBinding(inflater.inflate(R.layout.forum_medal_item, parent, attachToParent));
    }

    @Nullable
    public Medal getMedal() {
        return mMedal;
    }

    public void setMedal(@Nullable Medal medal) {
        mMedal = medal;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public MedalListHandler getHandler() {
        return mHandler;
    }

    public void setHandler(@Nullable MedalListHandler handler) {
        mHandler = handler;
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
        Medal medal = mMedal;
        if ((dirtyFlags & 0x1L) == 0 || medal == null) {
            return;
        }
        medalName.setText(medal.getName());
        MedalListAdapter.applyTextColor(medalName, medal.getObtained());
        medalImage.setAlpha(medal.getObtained() ? 1f : 0.4f);
        Glide.with(medalImage).load(medal.getImage()).into(medalImage);
    }
}
