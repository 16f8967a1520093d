/*
 * Binds a VersionInfo to an app upgrade panel. setVersionInfo stores it, sets a dirty bit and
 * requests a rebind. executeBindings then writes the release note, a formatted version label and
 * the APK size into three views, while the other widgets are only looked up and handed to the base
 * class. No observable fields are tracked, so only setting the variable or invalidating the whole
 * binding causes an update.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.oplus.community.appupgrade.entity.VersionInfo;
import com.oplus.community.appupgrade.ui.ApkSizeBindingAdapter;
import com.oplus.community.common.ui.view.OrbitDownloadProgressButton;


public class VersionUpdateBinding extends AppUpgradePanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 are found by id; mapBindings fills slots 0 to 3 with the root and the other
        // bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.appupgrade.R.id.close, 4);
        sViewsWithIds.put(com.oplus.community.appupgrade.R.id.update_title, 5);
        sViewsWithIds.put(com.oplus.community.appupgrade.R.id.launcher_icon, 6);
        sViewsWithIds.put(com.oplus.community.appupgrade.R.id.update_now, 7);
        sViewsWithIds.put(com.oplus.community.appupgrade.R.id.skip, 8);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * 0x1 means versionInfo was set and 0x2 means full invalidation; the value is -1 until the
     * constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1;

    public VersionUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VersionUpdateBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no case to handle.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (OrbitDownloadProgressButton) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags of the root and of the three text views that executeBindings writes to.
        this.mRootLayout.setTag(null);
        this.releaseNoteText.setTag(null);
        this.apkSizeText.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        // Makes the first pass fill all three views even if versionInfo is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UpgradeBR.versionInfo == variableId) {
            setVersionInfo((VersionInfo) variable);
        }
        else {
            // Any other id is rejected and leaves versionInfo unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVersionInfo(@Nullable VersionInfo VersionInfo) {
        this.versionInfo = VersionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UpgradeBR.versionInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setVersionInfo call during binding sets a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        String stringReleaseNote = null;
        VersionInfo versionInfo = this.versionInfo;
        String versionInfoVersionName = null;
        String stringAppVersionVersionInfoVersionName = null;
        String versionInfoReleaseNote = null;

        // 0x3 covers both bits, so flags 0x1 after setVersionInfo or 0x2 after invalidateAll both
        // give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
            if (versionInfo != null) {
                // read versionInfo.versionName
                versionInfoVersionName = versionInfo.getVersionName();
                // read versionInfo.releaseNote
                versionInfoReleaseNote = versionInfo.getReleaseNote();
            }
            // The version label below is formatted from app_version with the version name as its
            // argument, using versionText's own resources.
            stringReleaseNote = versionInfoReleaseNote;


                // read versionText.getResources()
                android.content.res.Resources resources = versionText.getResources();
                // read @string/app_version
                stringAppVersionVersionInfoVersionName = resources.getString(com.oplus.community.resources.R.string.app_version, versionInfoVersionName);
        }
        // Same mask as above: the values are computed first, then written to the views together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.releaseNoteText, stringReleaseNote);
            // The APK size view receives the whole VersionInfo, even when it is null.
            ApkSizeBindingAdapter.bindApkSize(this.apkSizeText, versionInfo);
            TextViewBindingAdapter.setText(this.versionText, stringAppVersionVersionInfoVersionName);
        }
    }
}
