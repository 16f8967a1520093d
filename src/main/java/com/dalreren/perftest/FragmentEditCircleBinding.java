package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.community.circle.R;

/**
 * Binding of layout edit_circle_fragment (the form that edits a circle's cover and introduction), in
 * the form the data-binding compiler generates: the cover with its hint and change button, the
 * introduction field with its label and length tip; variables info (the form's values), circleId and
 * circleName (logged when the cover is picked) and handler (picks or clears the cover).
 */
public abstract class FragmentEditCircleBinding extends ViewDataBinding {
    @NonNull
    public final TextView addCoverTips;
    @NonNull
    public final ImageButton changeCover;
    @NonNull
    public final ImageFilterView imageCover;
    @NonNull
    public final COUIEditText inputIntro;
    @NonNull
    public final TextView introLimitTips;
    @NonNull
    public final TextView labelIntro;

    @Nullable
    protected ObservableCircleInfo mInfo;
    protected long mCircleId;
    @Nullable
    protected String mCircleName;
    @Nullable
    protected CoverHandler mHandler;

    protected FragmentEditCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addCoverTips, ImageButton changeCover, ImageFilterView imageCover, COUIEditText inputIntro,
            TextView introLimitTips, TextView labelIntro) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCoverTips = addCoverTips;
        this.changeCover = changeCover;
        this.imageCover = imageCover;
        this.inputIntro = inputIntro;
        this.introLimitTips = introLimitTips;
        this.labelIntro = labelIntro;
    }

    public abstract void setInfo(@Nullable ObservableCircleInfo info);

    @Nullable
    public ObservableCircleInfo getInfo() {
        return mInfo;
    }

    public abstract void setCircleId(long circleId);

    public long getCircleId() {
        return mCircleId;
    }

    public abstract void setCircleName(@Nullable String circleName);

    @Nullable
    public String getCircleName() {
        return mCircleName;
    }

    public abstract void setHandler(@Nullable CoverHandler handler);

    @Nullable
    public CoverHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentEditCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditCircleBinding>inflateInternal(inflater, R.layout.edit_circle_fragment,
                root, attachToRoot, component);
    }

    public static FragmentEditCircleBinding bind(@NonNull View view) {
        return (FragmentEditCircleBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.edit_circle_fragment);
    }
}
