/*
 * Binds a ThreadsViewModel passed as user, a lifecycle owner and a CircleArticle to a
 * ConstraintLayout root and its video player. Each setter ORs in a dirty bit and requests a
 * rebind, and invalidateAll sets a full-invalidation bit. executeBindings reads the video action
 * listener and the article's first video attachment. It sets the video direction on the root when
 * the article changed or on full invalidation, and passes the attachment, owner and listener to
 * the player on any change.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.common.ui.view.VideoPlayerView;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CircleArticle;

public class VideoArticleBinding extends CircleArticleBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 user, 0x2 lifecycle owner, 0x4 article, 0x8 full invalidation. The field starts with
   * all bits set.
   */
  private long dirtyFlags = -1L;

  public VideoArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }

  private VideoArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the video player, stored by the superclass, and bindings[0] is the root
    // layout. No local fields are observed.
    super(bindingComponent, root, 0, (VideoPlayerView)bindings[1]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.videoPlayer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setUser(@Nullable ThreadsViewModel user) {
    this.user = user;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR5.user);
    super.requestRebind();
  }

  @Override
  public void setOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR5.lifecycleOwner);
    super.requestRebind();
  }

  @Override
  public void setArticle(@Nullable CircleArticle article) {
    this.article = article;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR5.article);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ThreadsViewModel user = this.user;
    LifecycleOwner lifecycleOwner = this.lifecycleOwner;
    CircleArticle article = this.article;
    VideoActionListener videoActionListener = null;
    AttachmentInfoDTO attach = null;
    // 0xf covers every bit, so any setter or invalidation re-reads both values. A null user or
    // article leaves its value null.
    if ((dirtyFlags & 0xfL) != 0) {
      if (user != null) {
        videoActionListener = user.getVideoActionListener();
      }
      if (article != null) {
        attach = article.findFirstVideoAttachment();
      }
    }
    // 0xc means article or full invalidation. Example: setOwner alone leaves 0x2, so this step is
    // skipped, but the player below is rebound with the new owner.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingAdapters2.bindVideoDirection(this.rootLayout, attach, this.videoPlayer);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      BindingAdapters2.bindCustomVideoInfo(this.videoPlayer, attach, lifecycleOwner, videoActionListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR5.user == variableId) {
      setUser((ThreadsViewModel) variable);
    }
    else if (BR5.lifecycleOwner == variableId) {
      setOwner((LifecycleOwner) variable);
    }
    else if (BR5.article == variableId) {
      setArticle((CircleArticle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
