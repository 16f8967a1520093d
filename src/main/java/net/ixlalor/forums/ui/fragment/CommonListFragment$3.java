/*
 * Animator callback that, when show is set, makes targetView visible as the animation starts and
 * otherwise sets it GONE when it ends; either way it clears the fragment's isHeaderAnimating flag
 * at the end.
 */
package net.ixlalor.forums.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CommonListFragment$3 extends AnimatorListenerAdapter {
    boolean show;
    View targetView;
    CommonListFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!show) {
            targetView.setVisibility(View.GONE);
        }
        fragment.isHeaderAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
