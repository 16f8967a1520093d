/*
 * Static helper that asks the input method to show the soft keyboard for a view, 200 ms after the
 * call.
 */
package net.ixlalor.forums.ui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyUtil {
    private SoftKeyUtil(){
        //Utility class
    }

    public static void showSoftKeyboard(final View view){
        if(view == null){
            return;
        }
        // A null view is ignored; the request is posted on the view's queue after the delay rather
        // than sent at once.
        view.postDelayed(() -> {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }, 200);
    }
}
