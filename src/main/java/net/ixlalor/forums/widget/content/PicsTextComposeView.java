/*
 * Holds a vertical run of TextItem editors and PictureItem images that together make a post body
 * with inline pictures. Editing calls find the focused TextItem, split its text at the cursor and
 * put a picture or text between the halves; deleting a picture merges the text items on either
 * side of it. Adds and removes go through overridden methods that re-run refreshHints, so the hint
 * appears only while the sole child is a TextItem. The child order is turned into draft units or
 * newline-joined strings, and setDraftUnits rebuilds the children from units, ending with a
 * TextItem.
 */
package net.ixlalor.forums.widget.content;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlalor.platform.library.debug.Trace;

import io.galvafen.library.AppManager;
import io.galvafen.library.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.util.CommonDraftControl;

/**
 * 图文编辑器View
 */
public class PicsTextComposeView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Receives clicks on child TextItems, together with the clicked child's index in this
     * container.
     */
    public interface OnItemClickListener {
        void onItemClick(View clicked, int position);
    }

    private OnItemClickListener itemClickListener;
    private OnFocusChangeListener focusChangeListener;
    /**
     * Shown only on a sole TextItem child; setDraftUnits replaces it only when given a non-empty
     * hint.
     */
    private CharSequence hintText = "";

    public PicsTextComposeView(Context context) {
        this(context, null);
    }

    public PicsTextComposeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicsTextComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // container onclick
        setOnClickListener(this::onContainerClick);

    }

    /**
     * Clears every TextItem hint first, then restores the hint, hint colour and top-start gravity
     * on child 0 only when it is the container's only child.
     */
    private void refreshHints() {
        // 去除所有TextItem的Hint
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                ((TextItem) view).setHint("");
            }
        }
        TextItem firstOne = null;
        // For an empty container this is null, which the instanceof check rejects.
        View view = getChildAt(0);
        // 只有一个view且是TextItem才设置Hint
        if (view instanceof TextItem) {
            firstOne = (TextItem) view;
            if (getChildCount() == 1) {
                firstOne.setHint(hintText);
                firstOne.setHintTextColor(getResources().getColor(R.color.text_color_hint));
                firstOne.setGravity(Gravity.START | Gravity.TOP);
            }
        }
    }

    /**
     * Appends an empty, transparent TextItem at the end, wired so its clicks and focus changes
     * reach this container's listeners.
     */
    private void appendTextItem() {
        TextItem edittext = new TextItem(getContext());
        edittext.setInputType(edittext.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        edittext.setBackgroundColor(Color.TRANSPARENT);
        edittext.setOnClickListener(this);
        edittext.setOnFocusChangeListener(this);
        addView(edittext);
    }

    private void addPictureItem(PictureItem image, int index) {
        addView(image, index);
        //delete image
        image.findViewById(R.id.iv_picture_del).setOnClickListener((v) -> {
            onPictureDeleteClick(image, v);
        });
    }

    /**
     * Returns the child index of the focused TextItem, or -1 when none has focus; the insert
     * methods treat -1 as append at the end.
     */
    private int getInsertPos() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                EditText edittext = (EditText) view;
                if (edittext.isFocused()) {
                    return i;
                }
            }
        }
        return -1;

    }

    private TextItem getSelectedTextItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                TextItem edittext = (TextItem) view;
                if (edittext.isFocused()) {
                    return edittext;
                }
            }
        }
        return null;
    }

    /**
     * If the child just before indexAt is a TextItem, non-empty text is appended to it and nothing
     * is added. Otherwise a new multi-line TextItem holding text is inserted at indexAt. For
     * indexAt 0 or -1, getChildAt returns null, so a new item is always created.
     */
    private void addTextAt(String text, int indexAt) {
        View topView = getChildAt(indexAt - 1);
        if (topView instanceof TextItem) {
            TextItem edittext = (TextItem) topView;
            if (!TextUtils.isEmpty(text)) {
                edittext.setText(edittext.getText().append(text));
            }
        } else {
            TextItem editText = new TextItem(getContext());
            editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setOnClickListener(this);
            editText.setOnFocusChangeListener(this);
            editText.setText(text);
            addView(editText, indexAt);
        }
    }

    private void onPictureDeleteClick(PictureItem image, View view) {
        PicsTextComposeView.this.removeViewAndMerge(image);
    }

    /**
     * Before focusing, this re-evaluates which TextItems are editable. It keeps the focused
     * TextItem if there is one; otherwise it creates a TextItem when the container is empty and
     * takes child 0, which must then be a TextItem. It then opens the soft keyboard on it.
     */
    private void onContainerClick(View view) {
        updateEditableStates();
        TextItem textItem = getSelectedTextItem();
        if (textItem == null) {
            if (getChildCount() <= 0) {
                appendTextItem();
            }
            textItem = (TextItem) getChildAt(0);
        }
        textItem.requestFocus();
        textItem.requestFocusFromTouch();
        AndroidUtils.showSoftInput(AppManager.getInstance().currentActivity().getWindow(), textItem);

    }

    /**
     * After removing the view, it merges the TextItems that were above and below it into the upper
     * one and moves the cursor to its end. For example, "ab" and "cd" around a deleted picture
     * become "ab\ncd".
     */
    private void removeViewAndMerge(View view) {
        int index = indexOfChild(view);
        removeView(view);
        try {
            TextItem topTextItem = (TextItem) getChildAt(index - 1);
            TextItem bottomTextItem = (TextItem) getChildAt(index);

            // The separating newline is added only when the lower text is non-empty, so an empty
            // lower item leaves the upper text unchanged.
            if (!TextUtils.isEmpty(bottomTextItem.getText())) {
                topTextItem.append("\n");
            }
            topTextItem.append(bottomTextItem.getText());
            removeView(bottomTextItem);
            topTextItem.requestFocus();
            topTextItem.setSelection(topTextItem.getText().length());

        } catch (Exception e) {
            Trace.logDebug(e.getMessage());
        }
    }

    /**
     * The first child and any TextItem with text stay editable; an empty TextItem later in the
     * list is marked not editable.
     */
    private void updateEditableStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                TextItem text = (TextItem) view;
                boolean isEditable = i == 0 || !TextUtils.isEmpty(text.getText());
                text.setEditable(isEditable);
            }
        }
    }

    /**
     * Every indexed add re-runs refreshHints so the hint follows the new child count.
     */
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        refreshHints();
    }

    /**
     * Produces one line per child: the text of a TextItem, or for a picture the attachment id
     * string found in draftControl by its local path, or an empty line if none is found. For
     * example, "hi", a picture with id string s, and an empty text give "hi\n" + s + "\n\n".
     */
    public String buildContentWithIds(CommonDraftControl draftControl) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                sb.append(((TextItem) view).getText());
                sb.append("\n");
            } else if (view instanceof PictureItem) {
                PictureItem pictureItem = (PictureItem) view;
                AttachmentEntity result = draftControl.getAttachment2(pictureItem.getAttachment().getSdPath());
                if (result == null) {
                    sb.append("");
                } else {
                    sb.append(result.getAttachmentIdStr());
                }
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * index advances with i, so each unit's index is its child position. Text becomes type 0 with
     * its content. A picture becomes type 1 with its local path and, when draftControl knows the
     * path, its id string and image URL.
     */
    public List<DraftUnitEntity> toDraftUnits(CommonDraftControl draftControl) {
        List<DraftUnitEntity> units = new ArrayList<>();
        for (int i = 0, index = 0; i < getChildCount(); i++, index++) {
            View view = getChildAt(i);
            DraftUnitEntity unit = new DraftUnitEntity(index);
            if (view instanceof TextItem) {
                TextItem text = (TextItem) view;
                unit.setType(0);
                unit.setTextContent(text.getText().toString());
                units.add(unit);
            } else if (view instanceof PictureItem) {
                PictureItem image = (PictureItem) view;
                unit.setType(1);
                AttachmentEntity attachment = image.getAttachment();
                unit.setLocalPath(attachment.getSdPath());
                AttachmentEntity result = draftControl.getAttachment2(attachment.getSdPath());
                if (result == null) {
                    unit.setTextContent("");
                } else {
                    unit.setTextContent(result.getAttachmentIdStr());
                    unit.setImgUrl(result.getImgUrl());
                }
                units.add(unit);
            }
        }
        return units;
    }

    /**
     * Rebuilds all children from units and leaves the cursor at the end of the last TextItem.
     */
    public void setDraftUnits(List<DraftUnitEntity> units, CharSequence hint) {
        // 清空原来的
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
        if (!TextUtils.isEmpty(hint)) {
            hintText = hint;
        }
        // With no units, the result is one empty TextItem with its cursor at the start.
        if (units == null || units.isEmpty()) {
            appendTextItem();
            setGravity(Gravity.START);
            TextItem last = null;
            if (getChildAt(getChildCount() - 1) instanceof TextItem) {
                last = (TextItem) getChildAt(getChildCount() - 1);
            }
            if (last != null) {
                last.setHintTextColor(getResources().getColor(R.color.text_color_hint));
                last.setSelection(last.getText().length());
            }
            return;
        }
        for (DraftUnitEntity unit : units) {
            if (unit.getType() == 0) {
                String text = unit.getTextContent();
                // Because addTextAt appends to a preceding TextItem, consecutive text units merge
                // into one item with no separator.
                addTextAt(text, getChildCount());
            } else if (unit.getType() == 1) {
                PictureItem image = (PictureItem) inflate(getContext(), R.layout.view_picture_item, null);
                AttachmentEntity attachment = new AttachmentEntity(unit.getTextContent(),
                        unit.getImgUrl(), unit.getLocalPath());
                image.setAttachment(attachment);
                addPictureItem(image, getChildCount());
            }
        }

        // Adds a trailing TextItem after a final picture so there is always somewhere to type
        // after it.
        if (!(getChildAt(getChildCount() - 1) instanceof TextItem)) {
            appendTextItem();
        }
        setGravity(Gravity.START);
        TextItem last = null;
        if (getChildAt(getChildCount() - 1) instanceof TextItem) {
            last = (TextItem) getChildAt(getChildCount() - 1);
        }
        if (last != null) {
            if (!TextUtils.isEmpty(last.getHint())) {
                last.setHintTextColor(getResources().getColor(R.color.text_color_hint));
            }
            last.requestFocus();
            last.setSelection(last.getText().length());
        }

    }

    /**
     * Splits the focused TextItem at the selection end: it keeps the text after the cursor, the
     * picture goes in front of it, and the text before the cursor goes in front of the picture.
     * For "abcd" with the cursor at 2, the result is ["ab"], picture, ["cd"]. If nothing is
     * focused, the picture and a new empty TextItem are appended.
     */
    public void insertPictureAtCursor(PictureItem image) {
        int curPos = getInsertPos();
        String pre = "";
        String post = "";
        EditText editText;
        if (curPos < 0) {
            // -1 as the index appends; addTextAt then finds no child at -2 and appends a new empty
            // TextItem after the picture.
            addPictureItem(image, -1);
            addTextAt("", -1);
        } else {
            editText = (TextItem) getChildAt(curPos);
            int selectPos = editText.getSelectionEnd();
            // With no selection position, the whole text counts as before the cursor, so the
            // picture lands after all of it.
            if (selectPos < 0) {
                pre = editText.getText().toString();
            } else {
                pre = editText.getText().toString().substring(0, selectPos);
                post = editText.getText().toString().substring(selectPos);
            }
            editText.setText(post);
            addPictureItem(image, curPos);
            // If the child before curPos is already a TextItem, pre is appended to that item
            // instead of creating a new one.
            addTextAt(pre, curPos);
        }
        updateEditableStates();
    }

    /**
     * Like buildContentWithIds, but it reads each picture's own attachment and writes its id
     * string only when the attachment exists and its id is non-zero.
     */
    public String getContentBodyStr() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                sb.append(((TextItem) view).getText());
                sb.append("\n");
            } else if (view instanceof PictureItem) {
                AttachmentEntity attachment = ((PictureItem) view).getAttachment();
                if (attachment != null && attachment.getId() != 0) {
                    sb.append(attachment.getAttachmentIdStr());
                } else {
                    sb.append("");
                }
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Picture lines come from PictureItem.getTextCode, which needs each picture's attachment to be
     * set.
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextItem) {
                sb.append(((TextItem) view).getText());
                sb.append("\n");
            } else if (view instanceof PictureItem) {
                sb.append(((PictureItem) view).getTextCode());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Splices text in at the focused item's selection end; with no focus it goes through addTextAt
     * at the end. For "abcd" with the cursor at 2, inserting "X" gives "abXcd".
     */
    public void insertTextAtCursor(String text) {
        int curPos = getInsertPos();
        String pre = "";
        String post = "";
        if (curPos < 0) {
            addTextAt(text, getChildCount());
        } else {
            EditText editText = (TextItem) getChildAt(curPos);
            int selectPos = editText.getSelectionEnd();
            if (selectPos < 0) {
                pre = editText.getText().toString();
            } else {
                pre = editText.getText().toString().substring(0, selectPos);
                post = editText.getText().toString().substring(selectPos);
            }
            editText.setText(pre + text + post);
            // The cursor moves to the end of the whole text, not to the end of the inserted part.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Registered on each TextItem, so v is a child and its index is reported.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, indexOfChild(v));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        refreshHints();
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        refreshHints();
    }

    /**
     * Children are updated before the container so every item follows the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * The listener is stored rather than set on the container itself, so only the child TextItems'
     * focus changes reach it, through onFocusChange.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
