/*
 * Lets the user pick a page number with a SelectPageNumberPicker and reports the picked value
 * through a Callback on OK or Cancel. The range and the starting page are stored by the setters
 * and copied into the picker only in onCreate. They must therefore be set before the dialog is
 * first shown, and later changes do not reach the picker.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.widget.SelectPageNumberPicker;

public class SelectPageDialog extends Dialog implements View.OnClickListener {

    private Callback callback;

    /**
     * The range bounds and the current page all default to 0, so without the setters the picker
     * offers only page 0.
     */
    private int minPage = 0;

    private int maxPage = 0;

    private int currentPage = 0;

    private View cancelButton;

    private View okButton;

    private SelectPageNumberPicker pagePicker;

    public SelectPageDialog(Context context) {
        this(context, R.style.SelectPageDialogTheme);
    }

    public SelectPageDialog(Context context, int style) {
        super(context, style);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setMinPage(int minPage) {
        this.minPage = minPage;
    }

    @Override
    public void onClick(View v) {
        // Both buttons pass the picker's current value, including cancel, so the callback sees the
        // selection either way. Nothing here dismisses the dialog.
        switch (v.getId()) {
            default: {
                break;
            }
            case R.id.action_cancel: {
                if (callback != null) {
                    callback.onCancel(SelectPageDialog.this, pagePicker.getValue());
                }
                break;
            }
            case R.id.action_ok: {
                if (callback != null) {
                    callback.onOk(SelectPageDialog.this, pagePicker.getValue());
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_page);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancelButton = findViewById(R.id.action_cancel);
        okButton = findViewById(R.id.action_ok);
        pagePicker = findViewById(R.id.np_select_page);
        // For example, calling setMinPage(1), setMaxPage(12) and setCurrentPage(5) before show()
        // gives a picker that spans 1 to 12 and starts on 5.
        pagePicker.setMinValue(minPage);
        pagePicker.setMaxValue(maxPage);
        pagePicker.setValue(currentPage);
        // Blocking descendant focus keeps the picker's child views from gaining focus.
        pagePicker.setDescendantFocusability(SelectPageNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public interface Callback {
        void onOk(Dialog dialog, int currentPage);

        void onCancel(Dialog dialog, int currentPage);
    }
}
