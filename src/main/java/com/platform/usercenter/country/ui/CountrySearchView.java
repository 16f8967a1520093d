/*
 * Search box built from an inflated layout holding an EditText and a clear button. Focus changes
 * on the EditText go out to every listener registered with addFocusChangeListener. An internal
 * text watcher shows the clear button only while there is text. The search action and clearSearch
 * both hide the soft keyboard, and clearSearch also drops focus and empties the text.
 */
package com.platform.usercenter.country.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.platform.usercenter.countrycode.R;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchView extends LinearLayout {
    private final ImageView clearButton;
    /**
     * Filled by addFocusChangeListener and called in the order added. A listener added twice is
     * called twice per change.
     */
    private final List<OnFocusChangeListener> focusListeners;
    private final EditText searchEditText;

    public CountrySearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.focusListeners = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.country_search_view, this);
        this.searchEditText = findViewById(R.id.ac_search_text);
        this.clearButton = findViewById(R.id.ac_search_close);

        // An EditText holds only one focus listener, so this single one passes each change on to
        // all registered listeners.
        this.searchEditText.setOnFocusChangeListener((OnFocusChangeListener) (view, b) -> {
            for (OnFocusChangeListener listener : this.focusListeners) {
                listener.onFocusChange(view, b);
            }
        });

        // Returns true for every action, so the EditText consumes all editor actions. Only the
        // search action hides the keyboard.
        this.searchEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 2);
            }
            return true;
        });

        this.clearButton.setOnClickListener((View.OnClickListener) view -> clearSearch(context));

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // INVISIBLE rather than GONE keeps the button's space, so the text field does not
            // shift when the first character is typed or the last is deleted.
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void addFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusListeners.add(focusChangeListener);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        // Watchers added here run after the clear-button watcher, which was added in the
        // constructor.
        this.searchEditText.addTextChangedListener(textWatcher);
    }

    public void clearSearch(Context context) {
        // Focus is cleared before the text is emptied, so focus listeners see the loss of focus
        // first. The empty text then hides the clear button through the watcher.
        this.searchEditText.clearFocus();
        this.searchEditText.setText("");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
    }

    public boolean hasFocus() {
        // Reports the EditText's focus instead of this layout's own focus state.
        return this.searchEditText.hasFocus();
    }

    public void setSearchHint(boolean onlyShowAreaName) {
        this.searchEditText.setHint(R.string.ac_sdk_search_country_search_hint);
    }
}
