/*
 * Stand-in for the vendor class com.garberex.appcompat.edittext.COUIEditText (the vendor UI
 * library's text field with an error state, called by real and by shortened member names), built on
 * AndroidX AppCompat's AppCompatEditText: the error state shows as the field's activated state and
 * is told to the listeners. Only the members that the code calls.
 */
package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class COUIEditText extends AppCompatEditText {

    /** Told when the field enters or leaves its error state. */
    public interface OnErrorStateChangedListener {
        void onErrorStateChanged(boolean errorState);

        void onErrorStateChangeAnimationEnd(boolean errorState);
    }

    private final List<OnErrorStateChangedListener> errorStateListeners = new ArrayList<>();
    private boolean errorState;

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The whole text (the field shows it whole: it does not ellipsize). */
    public String getCouiEditTexttNoEllipsisText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setErrorState(boolean errorState) {
        if (this.errorState == errorState) {
            return;
        }
        this.errorState = errorState;
        setActivated(errorState);
        for (OnErrorStateChangedListener listener : new ArrayList<>(errorStateListeners)) {
            listener.onErrorStateChanged(errorState);
            listener.onErrorStateChangeAnimationEnd(errorState);
        }
    }

    public boolean isErrorState() {
        return errorState;
    }

    public void addOnErrorStateChangedListener(OnErrorStateChangedListener listener) {
        if (!errorStateListeners.contains(listener)) {
            errorStateListeners.add(listener);
        }
    }
}
