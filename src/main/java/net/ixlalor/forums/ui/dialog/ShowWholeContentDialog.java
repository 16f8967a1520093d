/*
 * Shows a full text in a scrollable dialog, taking the text from setContent before the dialog is
 * created. After the text is laid out, limitContainerHeight may cap the scroll container's height
 * so that long text scrolls inside a bounded box.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.galvafen.library.util.AndroidUtils;

import net.ixlalor.forums.R;

public class ShowWholeContentDialog extends Dialog {
    /**
     * Kept only so that 500dp can be converted to pixels when the height is capped.
     */
    private Context context;

    /**
     * Starts empty, so without setContent the dialog shows no text.
     */
    private String content = "";

    private TextView contentView;

    private View scrollContainer;

    public ShowWholeContentDialog(Context context) {
        this(context, R.style.ShowWholeContentDialogTheme);
    }

    public ShowWholeContentDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    /**
     * From 20 lines up the container is capped at AndroidUtils.dpToPx(context, 500); shorter text keeps
     * the layout's own height.
     */
    private void limitContainerHeight() {
        if (contentView.getLineCount() >= 20) {
            // The cast requires the container's parent to supply MarginLayoutParams, and the new
            // height takes effect only when the params are set back on the container.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollContainer.getLayoutParams();
            layoutParams.height = AndroidUtils.dpToPx(context, 500);
            scrollContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * The content is read only in onCreate, so a call after the dialog is first shown does not
     * change the displayed text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_whole_content);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        scrollContainer = findViewById(R.id.sv_container);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        // Posted because getLineCount is meaningful only after the TextView has been laid out;
        // called directly here it would report 0 and the height would never be capped. For
        // example, a 25-line text gets a fixed 500dp container, while a 19-line text keeps the
        // layout's height.
        contentView.post(this::limitContainerHeight);
    }
}
