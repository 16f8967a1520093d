/*
 * An ImageView whose setVisibility can be pinned: a stored override either passes the requested
 * visibility through (ORIGINAL) or replaces it with fixed GONE, VISIBLE or INVISIBLE. Setting the
 * override does not change the current visibility; it only affects later setVisibility calls.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PostThreadFab extends ImageView {

	/**
	 * Starts as ORIGINAL, so the view behaves like a plain ImageView until an override is set.
	 */
	private VisibilityOverride visibilityOverride = VisibilityOverride.ORIGINAL;

	public PostThreadFab(Context context) {
		super(context);
	}

	public PostThreadFab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PostThreadFab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PostThreadFab(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	public void setVisibility(int visibility) {
		switch (visibilityOverride) {
			case ORIGINAL:
				super.setVisibility(visibility);
				break;
			case GONE:
				super.setVisibility(GONE);
				break;
			case VISIBLE:
				super.setVisibility(VISIBLE);
				break;
			case INVISIBLE:
				super.setVisibility(INVISIBLE);
				break;
			default:
				super.setVisibility(visibility);
				break;
		}
	}

	/**
	 * A null argument is ignored and keeps the previous override.
	 */
	public void setDelegateVisibility(VisibilityOverride o) {
		if (o != null) {
			visibilityOverride = o;
		}
	}

	public enum VisibilityOverride {
		ORIGINAL, GONE, VISIBLE, INVISIBLE
	}
}
