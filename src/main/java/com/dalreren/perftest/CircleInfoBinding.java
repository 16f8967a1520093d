/*
 * Binds a CircleInfoDTO to a row showing avatar, name and introduction, and opens the circle's
 * plaza when the row is clicked. Setters and observable changes set bits in dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. Bit 0x1 marks circleInfo as changed. Bit 0x4 marks a full
 * invalidation, which also attaches the click listener.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CircleInfoBinding extends CircleInfoBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // the layout carries no binding_N tags, so the bound views are found by id
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.oplus.community.search.R.id.circle_result_avatar, 1);
        viewIdMap.put(com.oplus.community.search.R.id.circle_result_name, 2);
        viewIdMap.put(com.oplus.community.search.R.id.circle_result_introduction, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public CircleInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a four-slot array: slot 0 is the root, and slots 1
        // to 3 follow the ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private CircleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because circleInfo is the only observable registered, at
        // local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.introductionText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x4 alone passes both the 0x5 view-data test and
                // the 0x4 listener test in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller learns this binding does not hold that variable.
        if (CircleBR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (CircleBR.circleInfo == variableId) {
            setCircleInfo((com.oplus.community.common.entity.CircleInfoDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCircleInfo(@Nullable com.oplus.community.common.entity.CircleInfoDTO CircleInfo) {
        // Registering at local id 0 routes the DTO's property-change callbacks to onFieldChange
        // case 0.
        updateRegistration(0, CircleInfo);
        this.circleInfo = CircleInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CircleBR.circleInfo);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCircleInfoChanged((com.oplus.community.common.entity.CircleInfoDTO) object, fieldId);
        }
        return false;
    }
    private boolean onCircleInfoChanged(com.oplus.community.common.entity.CircleInfoDTO CircleInfo, int fieldId) {
        // Only a whole-object change marks the row dirty; a change to any single property id
        // returns false and schedules nothing.
        if (fieldId == CircleBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during binding leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.oplus.community.common.entity.CircleInfoDTO circleInfo = this.circleInfo;
        java.lang.String circleInfoName = null;
        java.lang.String circleInfoAvatar = null;
        com.oplus.community.model.entity.AttachmentInfoDTO avatarAttachmentInfo = null;
        java.lang.String circleInfoIntroduction = null;

        // Example: after setCircleInfo the flags are 0x1, so 0x1 & 0x5 passes and the texts
        // refresh, while 0x1 & 0x4 is zero and the listener is not reattached. With a null
        // circleInfo, createFromUrl still runs on a null URL and both texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (circleInfo != null) {
                    // read circleInfo.avatar
                    circleInfoAvatar = circleInfo.getAvatar();
                    // read circleInfo.name
                    circleInfoName = circleInfo.getName();
                    // read circleInfo.introduction
                    circleInfoIntroduction = circleInfo.getIntroduction();
                }
                // read AttachmentInfoDTO.createFromUrl(circleInfo.avatar)
                avatarAttachmentInfo = com.oplus.community.model.entity.AttachmentInfoDTO.createFromUrl(circleInfoAvatar);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters2.bindShowImage(this.avatarImage, avatarAttachmentInfo, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introductionText, circleInfoIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, circleInfoName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // circleInfo
        com.oplus.community.common.entity.CircleInfoDTO circleInfo = this.circleInfo;
        // circleInfo != null
        boolean circleInfoJavaLangObjectNull = false;
        // ArticleNavigator.INSTANCE
        ArticleNavigator articlenavigatorINSTANCE = ArticleNavigator.INSTANCE;
        // ArticleNavigator.INSTANCE != null
        boolean articlenavigatorINSTANCEJavaLangObjectNull = false;
        // circleInfo.getId()
        long circleInfoGetId = 0L;



        articlenavigatorINSTANCEJavaLangObjectNull = (articlenavigatorINSTANCE) != (null);
        // The row click does nothing unless both the navigator singleton and the circleInfo
        // snapshot taken above are non-null; the id comes from that snapshot.
        if (articlenavigatorINSTANCEJavaLangObjectNull) {



            circleInfoJavaLangObjectNull = (circleInfo) != (null);
            if (circleInfoJavaLangObjectNull) {


                // read circleInfo.getId()
                circleInfoGetId = circleInfo.getId();


                // invoke method
                articlenavigatorINSTANCE.openCirclePlaza(getRoot().getContext(), circleInfoGetId);
            }
        }
    }
}
