/*
 * Abstract base for a contextual action mode: subclasses supply the title, subtitle, custom view,
 * menu and lifecycle methods, while the base only stores a caller-supplied tag object and a
 * focusable flag. ActionModeCallback is how a caller takes part in creating, preparing, item
 * clicks and destruction, and every one of its calls receives the mode instance.
 */
package com.dalreren.perftest;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode
{
  /**
   * Opaque caller data; the base never reads it, only returns it from getTag.
   */
  private Object tag;
  private boolean focusable;

  public Object getTag()
  {
    return this.tag;
  }

  public boolean isFocusable()
  {
    return this.focusable;
  }

  public void setTag(Object paramObject)
  {
    this.tag = paramObject;
  }

  public void setFocusable(boolean paramBoolean)
  {
    this.focusable = paramBoolean;
  }

  public abstract void setTitle(CharSequence paramCharSequence);

  public abstract void setTitle(int paramInt);

  public abstract void setSubtitle(CharSequence paramCharSequence);

  public abstract void setSubtitle(int paramInt);

  public abstract CharSequence getTitle();

  public abstract CharSequence getSubtitle();

  public abstract void setCustomView(View paramView);

  public abstract View getCustomView();

  public abstract void invalidate();

  public abstract void finish();

  public abstract Menu getMenu();

  public abstract MenuInflater getMenuInflater();

  public abstract boolean isTitleOptional();

  public static abstract interface ActionModeCallback
  {
    public abstract boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu);

    public abstract boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem);

    public abstract boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu);

    public abstract void onDestroyActionMode(ActionMode paramActionMode);
  }
}
