/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.StickerPanelFragment (the vendor UI
 * library's panel for the sticker and comment sheets), built on the COUIPanelFragment stand-in: it
 * also tells when its slide in has ended, for StickerBottomSheetDialogFragment's panel switches.
 */
package com.garberex.appcompat.panel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

public class StickerPanelFragment extends COUIPanelFragment {

    /** Told once the panel's show animation has ended. */
    public interface PanelFragmentAnimationListener {
        void onAnimationEnd();
    }

    private PanelFragmentAnimationListener panelFragmentAnimationListener;
    private boolean animating;

    /** Whether the panel is shown on a tiny screen; the stand-in's layout is the same there. */
    public void setIsInTinyScreen(boolean isInTinyScreen) {
    }

    /** Called when another panel takes this one's place. */
    public void onHide(Boolean firstPanel) {
    }

    /** The touch listener for the area outside the sheet; no panel of the tree sets one. */
    @Nullable
    public View.OnTouchListener getOutSideViewOnTouchListener() {
        return null;
    }

    /** The listener for drags of the sheet; no panel of the tree sets one. */
    @Nullable
    public COUIPanelDragListener getDragPanelListener() {
        return null;
    }

    /** Told when the running show animation ends, or at once when none runs. */
    public void setPanelFragmentAnimationListener(PanelFragmentAnimationListener listener) {
        if (animating) {
            panelFragmentAnimationListener = listener;
        } else if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter || nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(requireContext(), nextAnim);
        animating = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                animating = false;
                PanelFragmentAnimationListener listener = panelFragmentAnimationListener;
                panelFragmentAnimationListener = null;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }
}
