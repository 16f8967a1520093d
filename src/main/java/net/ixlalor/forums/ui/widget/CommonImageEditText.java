/*
 * An EditText that keeps a prefix of embedded images ahead of freely typed text. Each image is an
 * ImageSpan over its caption text, followed by a separator string hidden under a transparent span
 * separatorWidth pixels wide. imageSpanRealTexts records the captions in insertion order. The
 * cursor guard in onSelectionChanged and the built-in watcher both assume the text is exactly
 * those captions and separators, followed by the active input. Deleting a separator also removes
 * the caption before it and its list entry.
 */
package net.ixlalor.forums.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import io.galvafen.library.util.AndroidUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class CommonImageEditText extends EditText {
    /**保存输入新的内容时的偏移位置*/
    private int lastSelection;
    /** 内置的输入框内容监听器 */
    private TextWatcher textWatcher = new CommonImageTextWatcher();

    /**
     * Kept for setLastLineOfSpacing, which init reaches from the constructors.
     */
    private Context context;
    /** 真实输入文字的数据, 图片下面的文字的保存记录用来根据替换位置查找真实内容内容 */
    private List<String> imageSpanRealTexts = new ArrayList<>();
    /** 用户添加的输入框监听器，初始化时，把用户添加的监听修改为内置的监听，在内置监听方法中调用用户的监听方法 */
    private TextWatcher userTextWatcher;
    /** 要插入的图片下面的分隔文字 */
    private String separatorText = "@)^(@";
    /** 构造图片的ImageSpan的generator */
    private ImageSpanGenerator spanGenerator;
    /** 分隔文字的宽度 */
    private int separatorWidth = 20;

    /**
     * The built-in watcher goes through super because the overridden addTextChangedListener only
     * stores a watcher; context is assigned before init() because setLastLineOfSpacing reads it.
     */
    public CommonImageEditText(Context context) {
        super(context);
        this.context = context;
        super.addTextChangedListener(textWatcher);
        init();
    }

    public CommonImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        super.addTextChangedListener(textWatcher);
        init();
    }

    public CommonImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        super.addTextChangedListener(textWatcher);
        init();
    }


    /**
     * Turns a null drawable into a null span, which makes insertImageSpan return without inserting
     * anything.
     */
    private ImageSpan createImageSpan(Drawable drawable) {
        if (drawable != null)
            return new VerticalImageSpan(drawable);
        return null;
    }

    /** 初始化变量 */
    private void init() {
        setLastLineOfSpacing(true);
        setLongClickable(false);
        setEnableInputNewLine(false);

        // Default generator; setImageSpanGenerator can replace it but never sets it back to null.
        spanGenerator = drawable -> {
            if (drawable != null)
                return new VerticalImageSpan(drawable);

            return null;
        };
    }

    /** 在光标的当前位置插入图片下的分隔文字 */
    private void insertSeparator() {
        // A fully transparent drawable with bounds separatorWidth by 1 makes the separator
        // characters show as an empty gap of that width.
        Drawable dp = new ColorDrawable();
        dp.setAlpha(0);
        dp.setBounds(0, 0, separatorWidth, 1);
        ImageSpan span = new ImageSpan(dp);

        SpannableStringBuilder builder = new SpannableStringBuilder(separatorText);
        builder.setSpan(span, 0, separatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getEditableText();
        if (editable != null) {
            // insertImageSpan moves the cursor to the end of the caption first, so the separator
            // lands right after it.
            editable.insert(getSelectionStart(), builder);
        }
    }

    /**
     * 判断光标所在位置是否在图片内容上
     * @param postion 光标的位置
     * @return true 在图片说明文字上 false 不在图片说明文字上
     */
    private boolean isInsideImageSpanText(int postion) {
        if (postion < 0 || postion > getText().length()) {
            return false;
        }

        // The last separator marks the end of the image prefix. With "cat" and the separator
        // "@)^(@", the text "cat@)^(@hi" gives 3 here and 8 as the end, so position 7 is inside
        // and 8 is not.
        int separatorStartPos = getText().toString().lastIndexOf(separatorText);
        if (separatorStartPos == -1) {
            //镶嵌的图片有可能上面的文字全部删除了，这种情况要特殊处理，也属于在图片上文字上的情况
            if (imageSpanRealTexts.isEmpty()) {
                return false;
            }

            // With no separator left in the text, the end of the last occurrence of the first
            // caption is the boundary. For the caption "abc" in "abcxy" it is 0 + 3, so positions
            // below 3 count as inside.
            int isImageSpanTextState = getText().toString().lastIndexOf(imageSpanRealTexts.get(0)) + imageSpanRealTexts.get(0).length();
            if (postion < isImageSpanTextState) {
                return true;
            }

            return false;
        } else {
            int separatorEnd = separatorStartPos + separatorText.length();
            if (postion < separatorEnd) {
                return true;
            }
        }

        return false;
    }

    /** 把用户的监听保存为自己的，在内置的监听里面进行自己的业务处理后，再把监听交给用户处理 */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        //不能调用super的addTextChangedListener方法，在构造方法中已经添加了内置的文本监听器
        userTextWatcher = watcher;
    }

    /**
     * 插入图片， width < 1 或者 height < 1、drawable == null 或者要显示的文字为空的时候，不予以插入图片
     * @param text 要在图片下面显示的文字
     * @param drawable 要显示的图片
     * @param width 图片的宽度
     * @param height 图片的高度
     */
    public void insertImageSpan(String text, Drawable drawable, int width, int height) {
        // Any failed check returns silently, leaving the text and the caption list unchanged.
        if (TextUtils.isEmpty(text))
            return;

        if (drawable == null)
            return;

        if (width < 1 || height < 1)
            return;

        // Bounds are set before the generator runs, so a custom generator receives a drawable that
        // is already sized.
        drawable.setBounds(0, 0, width, height);
        ImageSpan span = spanGenerator != null ? spanGenerator.generate(drawable) : createImageSpan(drawable);
        if (span == null)
            return;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable editable = getEditableText();
        if (editable == null) {
            return;
        }

        // No image is added while the cursor sits inside the image prefix.
        if (isInsideImageSpanText(getSelectionStart())) {
            return;
        }

        // The new caption takes the place of everything typed after the last separator. For
        // "cat@)^(@do" (length 10), the range 8..10 is replaced; with no separator, the whole
        // content from 0 is replaced.
        int lastContentLength = editable.length();
        int preLastContentSpanLength = 0;
        int separatorIndex = editable.toString().lastIndexOf(separatorText);
        if (separatorIndex != -1) {
            preLastContentSpanLength = separatorIndex + separatorText.length();
        }

        if (preLastContentSpanLength == lastContentLength) {
            //说明前面输入的都是图片，因此当前可输入的位置就是当前内容总长度对应的位置
            editable.insert(preLastContentSpanLength, builder);
        } else {
            editable.replace(preLastContentSpanLength, lastContentLength, builder);
        }

        // Puts the cursor after the caption; the list entry is added before insertSeparator,
        // matching the order in which the text is laid out.
        setSelection(preLastContentSpanLength + builder.length());
        imageSpanRealTexts.add(text);
        insertSeparator();
    }


    /**
     * 返回当前可输入的内容，即最后镶嵌的图片后面的文字
     * @return 可输入的内容
     */
    public CharSequence getActiveInputText() {
        Editable editable = getEditableText();
        if (editable == null)
            return null;

        if (editable.length() == 0) {
            return "";
        }

        // The boundary is the end of the last span in the returned array. Separators carry
        // ImageSpans too, so the result starts after a separator.
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        if (spans != null && spans.length != 0) {
            int lastSpanEnd = editable.getSpanEnd(spans[spans.length - 1]);
            if (lastSpanEnd >= editable.length()) {
                return "";
            }

            return editable.subSequence(lastSpanEnd, editable.length());
        }

        // Without any span, the whole live Editable is the active input and is returned as is.
        return editable;
    }

    /** 返回所有插入的图片下面的真实文字的内容用来映射真实内容 */
    public List<String> getImageSpanRealTextList() {
        // Returns the field itself, so a caller's changes to the list alter what the cursor and
        // deletion logic rely on.
        return imageSpanRealTexts;
    }

    /** 清除掉所有的内容 */
    public void clearAll() {
        // The list and the text are cleared together so the caption lengths never refer to text
        // that is gone.
        imageSpanRealTexts.clear();
        if (getEditableText() != null) {
            getEditableText().clear();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // editStart is where the active input begins: each caption length plus one separator
        // length. For "cat" and "dog" with a 5-character separator, it is 8 + 8 = 16.
        int editStart = 0;
        if (null != separatorText) {
            for (int i = 0; i < imageSpanRealTexts.size(); i++) {
                editStart = editStart + imageSpanRealTexts.get(i).length() + separatorText.length();
            }
        }

        // 光标不在图片文字区域内时才接受选择，否则恢复到上一次的光标位置
        if (selStart >= editStart) {
            super.onSelectionChanged(selStart, selEnd);
            lastSelection = selStart;
        } else {
            // The saved position is only restored while it still fits in the text, since
            // setSelection rejects offsets beyond the length.
            if (lastSelection <= length()) {
                setSelection(lastSelection);
            }
        }
    }

    /** 设置输入框接收换行，false不接收换行，true接收换行 */
    public void setEnableInputNewLine(boolean enableInputNewLine) {
        if (enableInputNewLine) {
            // A null listener lets the editor handle Enter in the default way again.
            setOnEditorActionListener(null);
        } else {
            // Returning true for Enter consumes the editor action so no newline is added. An
            // action without a KeyEvent is not consumed.
            setOnEditorActionListener((v, actionId, event) -> (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
        }
    }

    /** 设置添加图片的ImageSpanGenerator */
    public void setImageSpanGenerator(ImageSpanGenerator generator) {
        // A null generator is ignored.
        if (generator != null)
            spanGenerator = generator;
    }

    /** 当sdk < 28 并且满足AndroidUtils.h的条件时，通过反射设置setLastLineSpacing属性 */
    public void setLastLineOfSpacing(boolean enabled) {
        // From API 28 on, nothing is done; below that, the call happens only when
        // AndroidUtils.isVendorSystem returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        if (AndroidUtils.isVendorSystem(context)) {
            try {
                // The public method is looked up on the runtime class; any lookup or invoke
                // failure is printed and otherwise ignored.
                Method m2 = this.getClass().getMethod("setLastLineSpacing", boolean.class);
                m2.invoke(this, enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 设置用来隔开文字内容和图片的分隔文字，长度至少为2才会设置 */
    public void setSeparatorText(String separatorText) {
        // Every later search uses the current value, so separators already in the text are matched
        // against the new string.
        if (!TextUtils.isEmpty(separatorText) && separatorText.length() > 1) {
            this.separatorText = separatorText;
        }
    }

    /** 设置用来隔开文字内容和图片的分隔文字的宽度，大于 0 才会设置 */
    public void setSeparatorWidth(int width) {
        // Only separators inserted afterwards get the new width.
        if (width > 0) {
            this.separatorWidth = width;
        }
    }

    /**
     * Receives a drawable whose bounds are already set; returning null cancels the insertion.
     */
    public interface ImageSpanGenerator {
        ImageSpan generate(Drawable drawable);
    }

    /** 系统输入框的内置监听 */
    private class CommonImageTextWatcher implements TextWatcher {
        /** 删除的文本是否正好是分隔符，在beforeTextChanged中设置，在afterTextChanged中据此删除分隔符前面的图片文字 */
        private boolean deletingSeparator = false;
        /** 删除的单个字符是否是分隔符的最后一个字符，在beforeTextChanged中设置，在afterTextChanged中据此删除对应的图片文字 */
        private boolean afterSeparator = false;
        /** 在图片文字上输入单个字符时标记，在afterTextChanged中把这个字符删除 */
        private boolean pendingDelete = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // after == 1 means one character is about to be typed at start; it is marked for
            // removal if start lies in the image prefix.
            if (after == 1) {
                pendingDelete = isInsideImageSpanText(start);
            }

            if (after == 0) {
                // after == 0 is a pure deletion; the flag is set when the removed range is exactly
                // one separator.
                deletingSeparator = s.toString().substring(start, start + count).equals(separatorText);

                if (!deletingSeparator) {
                    if (count == 1) {
                        if (start + count >= separatorText.length()) {
                            // For a single deleted character, this checks whether it ends a
                            // separator. In "cat@)^(@", deleting index 7 compares substring(3, 8)
                            // with the separator.
                            afterSeparator = s.toString().substring(start + count - separatorText.length(), start + count).equals(separatorText);
                        }
                    }
                }
            }

            if (userTextWatcher != null) {
                userTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (userTextWatcher != null) {
                userTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pendingDelete) {
                // The flag is cleared before deleting because that delete runs this watcher again.
                pendingDelete = false;
                if (getEditableText() != null) {
                    //把刚输入的单个字符删除
                    getEditableText().delete(getSelectionStart() - 1, getSelectionStart());
                }
            }

            if (deletingSeparator) {
                if (!imageSpanRealTexts.isEmpty()) {
                    int realTextLength = 0;
                    int position = 0;
                    for (; position < imageSpanRealTexts.size(); position++) {
                        realTextLength = realTextLength + imageSpanRealTexts.get(position).length() + separatorText.length();

                        // After the deletion the cursor is taken to be where the separator
                        // started, i.e. the caption end. With "cat" and "dog" and a 5-character
                        // separator, removing the second separator leaves the cursor at 11, and 8
                        // + 8 == 11 + 5 selects index 1, so 8..11 is deleted.
                        if (realTextLength == getSelectionStart() + separatorText.length()) {
                            break;
                        }
                    }

                    if (position < imageSpanRealTexts.size()) {
                        String realText = imageSpanRealTexts.remove(position);
                        int deleteStart = getSelectionStart() - realText.length();
                        int deleteEnd = getSelectionStart();
                        getText().replace(deleteStart, deleteEnd, "");
                    }
                }
            } else if (afterSeparator) {
                if (!imageSpanRealTexts.isEmpty()) {
                    int realTextLength = 0;
                    int position = 0;
                    for (; position < imageSpanRealTexts.size(); position++) {
                        realTextLength = realTextLength + imageSpanRealTexts.get(position).length() + separatorText.length();

                        // Four separator characters remain. In "cat@)^(@", deleting index 7 leaves
                        // the cursor at 7, and 8 == 7 + 1 matches "cat"; deleteStart is 7 + 1 - 8
                        // = 0, so 0..7 is removed.
                        if (realTextLength == getSelectionStart() + 1) {
                            break;
                        }
                    }

                    if (position < imageSpanRealTexts.size()) {
                        String realText = imageSpanRealTexts.remove(position);
                        //加的1是被删除的分隔符最后一个字符
                        int deleteStart = getSelectionStart() + 1 - (realText.length() + separatorText.length());
                        int deleteEnd = getSelectionStart();
                        getText().replace(deleteStart, deleteEnd, "");
                    }
                }
            }

            // The outside watcher is called last, after any edits made here.
            if (userTextWatcher != null) {
                userTextWatcher.afterTextChanged(s);
            }
        }
    }
}
