/*
 * Binds a ChatItem to a message row made of an image, a text view and an avatar layout inside a
 * LinearLayout root. setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings then takes and clears those bits under the lock, derives view values from the
 * item and applies them. Clicks on the image come back through BindingClickListener to
 * _internalCallbackOnClick, which passes them to the current item.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.social.R;

public class MessageContentBinding extends AbstractMessageContentBinding implements BindingClickListener.ClickCallback {

  @androidx.annotation.Nullable
  private static final IncludedLayouts includedLayouts = null;
  @androidx.annotation.Nullable
  private static final android.util.SparseIntArray viewIdsMap;
  static {
    viewIdsMap = new android.util.SparseIntArray();
    // Places the message_content view in slot 4 of the bindings array, and the constructor casts
    // that slot to ConstraintLayout.
    viewIdsMap.put(R.id.message_content, 4);
  }
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;
  @androidx.annotation.Nullable
  private final android.view.View.OnClickListener clickListener;

  public MessageContentBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings fills five slots: slot 0 holds the root, slots 1 to 3 hold the text, avatar and
    // image views, and slot 4 holds the id-mapped layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
  }
  private MessageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.oplus.community.social.widget.ChatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (com.oplus.community.common.ui.widget.AvatarLayout) bindings[2]
        );
    this.messageImage.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentText.setTag(null);
    this.avatarLayout.setTag(null);
    setRootTag(root);
    // The listener is tagged with source id 1, but _internalCallbackOnClick ignores sourceId, so
    // every click it receives is handled as an image click.
    clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. It makes executeBindings attach the click listener and, through
        // the 0x3 mask, refresh every view.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item variable is accepted; any other id returns false and changes nothing.
    if (BR.item == variableId) {
      setItem((ChatItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(@androidx.annotation.Nullable ChatItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are cleared inside the lock, so a setItem call during binding sets fresh bits and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    ChatItem item = this.item;
    // 0x1: item changed, 0x2: full rebind
    long itemDirty = dirtyFlags & 0x3L;
    int contentVisibility = 0;
    UserInfo user;
    MessagePreview externalImage;
    String content;
    int avatarVisibility;
    // With a null item every value is null or false, so the avatar becomes INVISIBLE and the text
    // becomes GONE.
    if (itemDirty != 0) {
      boolean showAvatar;
      if (item != null) {
        user = item.getUserInfo();
        externalImage = item.getData();
        content = item.getTimeText();
        showAvatar = item.getShowSender();
      } else {
        showAvatar = false;
        user = null;
        externalImage = null;
        content = null;
      }
      if (itemDirty != 0) {
        // Bits 0x4 to 0x20 only record which branch was taken, and later code reads only 0x1 and
        // 0x2.
        dirtyFlags |= showAvatar ? 0x20L : 0x10L;
      }
      boolean contentMissing = content == null;
      avatarVisibility = showAvatar ? View.VISIBLE : View.INVISIBLE;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= contentMissing ? 0x8L : 0x4L;
      }
      // Example: a null time text gives GONE, while any non-null text keeps 0, which is
      // View.VISIBLE.
      if (contentMissing) {
        contentVisibility = View.GONE;
      }
    } else {
      avatarVisibility = 0;
      user = null;
      externalImage = null;
      content = null;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.messageImage.setOnClickListener(clickListener);
    }
    // Either bit refreshes the image, text, both visibilities and the avatar together, and
    // bindAvatarUser gets null for its last three arguments.
    if ((dirtyFlags & 0x3L) != 0) {
      MessageBindingAdapters.bindMessageImage(this.messageImage, externalImage);
      TextViewBindingAdapter.setText(this.contentText, content);
      this.contentText.setVisibility(contentVisibility);
      this.avatarLayout.setVisibility(avatarVisibility);
      BindingAdapters2.bindAvatarUser(this.avatarLayout, user, null, null, null);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    boolean itemNotNull = false;
    ChatItem item = this.item;


    itemNotNull = ((item) != (null));
    if (itemNotNull) {



        // The field is read once into a local, so a click that arrives while no item is set is
        // ignored.
        item.onItemClick(messageImage);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
