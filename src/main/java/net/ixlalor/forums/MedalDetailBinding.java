package net.ixlalor.forums;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import net.ixlalor.forums.dto.Medal;
import net.ixlalor.forums.ui.fragment.MedalDetailDialogFragmentKt;
import net.ixlalor.forums.ui.handler.MedalDetailHandler;

/**
 * Binding of layout/forum_medal_detail, in the form of the data-binding compiler's classes: the
 * variables medal (picture, name, description, when it was won (medalDate) and its link
 * (medalLink)) and handler (the OK button); lottieAnim plays when the medal is seen first.
 */
public class MedalDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView medalImage;
    @NonNull
    public final TextView medalName;
    @NonNull
    public final TextView medalDescription;
    @NonNull
    public final TextView medalDate;
    @NonNull
    public final TextView medalLink;
    @NonNull
    public final View actionOk;
    @NonNull
    public final LottieAnimationView lottieAnim;
    @Nullable
    private Medal mMedal;
    @Nullable
    private MedalDetailHandler mHandler;
    private long mDirtyFlags = -1L;

    protected MedalDetailBinding(@NonNull View root) {
        super(null, root, 0);
        setRootTag(root);
        medalImage = root.findViewById(R.id.medalImage);
        medalName = root.findViewById(R.id.medalName);
        medalDescription = root.findViewById(R.id.medalDescription);
        medalDate = root.findViewById(R.id.medalDate);
        medalLink = root.findViewById(R.id.medalLink);
        actionOk = root.findViewById(R.id.action_medal_ok);
        lottieAnim = root.findViewById(R.id.lottieAnim);
        actionOk.setOnClickListener(v -> {
            if (mHandler != null) {
                mHandler.onDetailAction();
            }
        });
        invalidateAll();
    }

    @NonNull
    public static MedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new MedalDetailBinding(inflater.inflate(R.layout.forum_medal_detail, null, false));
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
    public MedalDetailHandler getHandler() {
        return mHandler;
    }

    public void setHandler(@Nullable MedalDetailHandler handler) {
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
        Glide.with(medalImage).load(medal.getImage()).into(medalImage);
        medalName.setText(medal.getName());
        medalDescription.setText(medal.getDescription());
        MedalDetailDialogFragmentKt.bindMedalDate(medalDate, medal.getDateline());
        MedalDetailDialogFragmentKt.bindMedalLink(medalLink, medal);
    }
}
