/*
 * Runs text entering a TextView through EmojiCompat so emoji spans are added. When EmojiCompat is
 * ready, the inserted range is processed at once. While it is still loading, the filter registers
 * a lazily created callback and lets the text through unchanged. That callback holds the view and
 * the filter only weakly. When loading finishes, it posts itself to the view's handler,
 * reprocesses the whole text and restores the selection, provided the filter is still attached.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 输入框追加表情
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class EmojiInputFilter implements InputFilter {

    /**
     * Created on first request and then reused, so repeated filtering during loading registers the
     * same callback object.
     */
    private EmojiCompat.InitCallback initCallback;

    private final TextView textView;

    /**
     * @param textView TextView instance this filter is attached to
     */
    EmojiInputFilter(@NonNull TextView textView) {
        this.textView = textView;
    }

    /**
     * 返回一个在emoji初始化完成后更新TextView文本的回调，
     * @return EmojiCompat 初始化完成后的回调函数
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new TextViewInitCallback(textView, this);
        }
        return initCallback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // In the editor preview the text passes through untouched, without calling EmojiCompat.
        if (textView.isInEditMode()) {
            return source;
        }

        final int currentLoadState = EmojiCompat.get().getLoadState();
        switch (currentLoadState) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // 整个文本被设置到空内容时，直接返回TextView自身的文本
                if (dend == 0 && dstart == 0 && dest.length() == 0
                        && source == textView.getText()) {
                    return source;
                }
                if (source != null) {
                    // Returning null will result in `source` used as result.
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = EmojiCompat.get().process(source, 0, source.length());
                }
                return source;
            case EmojiCompat.LOAD_STATE_LOADING: // fallthrough
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // Falls through to return the raw source; emoji appear later, when the callback
                // reprocesses the whole text.
                EmojiCompat.get().registerInitCallback(getInitCallback());
            case EmojiCompat.LOAD_STATE_FAILED: // fallthrough
            default:
                return source;
        }
    }

    /**
     * 恢复选中区域，为负数的索引会被忽略。
     * <p>
     * @param spannable 设置选中状态的可写内容
     * @param start startIndex
     * @param end endIndex
     */
    static void restoreSelection(Spannable spannable, int start, int end) {
        // Negative indices mean no selection was found; for example, start 3 with end -1 places a
        // cursor at 3.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    /**
     * 在已经加载的emoji初始化时更新TextView上的文本
     */
    @RequiresApi(19)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    static class TextViewInitCallback extends EmojiCompat.InitCallback implements Runnable {
        /**
         * Weak references let the view and the filter be collected even while EmojiCompat still
         * holds this callback.
         */
        private final Reference<TextView> viewRef;
        private final Reference<EmojiInputFilter> filterRef;

        TextViewInitCallback(TextView textView, EmojiInputFilter filter) {
            super();
            viewRef = new WeakReference<>(textView);
            filterRef = new WeakReference<>(filter);
        }

        /**
         * @param textView TextView whose filters are checked.
         * @param inputFilter {@link EmojiInputFilter}实例
         * @return 如果 {@code textView} 包含该过滤器 {@code true}, 否则 {@code false}
         */
        private boolean isFilterAttached(final @Nullable TextView textView,
                                        final @Nullable InputFilter inputFilter) {
            if (inputFilter == null || textView == null) {
                return false;
            }

            // 过滤器可能已被移除
            final InputFilter[] inputFilters = textView.getFilters();
            if (inputFilters == null) {
                return false;
            }

            boolean attached = false;
            // Compared by identity, so an equal but distinct filter instance does not count as
            // attached.
            for (int i = 0; i < inputFilters.length; i++) {
                if (inputFilters[i] == inputFilter) {
                    attached = true;
                    break;
                }
            }
            return attached;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            final TextView tv = viewRef.get();
            if (tv == null) {
                return;
            }

            final Handler handler = tv.getHandler();
            // Without a handler the refresh is dropped and never retried.
            if (handler == null) {
                return;
            }

            // Posting moves the text update onto the view's handler thread, where run() calls
            // setText.
            handler.post(this);
        }

        @Override
        public void run() {
            final TextView textView = viewRef.get();
            final EmojiInputFilter filter = filterRef.get();
            // Skips the refresh if the view or the filter was collected, the filter was removed
            // from the view, or the view has left its window.
            if (filter == null || !isFilterAttached(textView, filter)
                    || textView == null
                    || !textView.isAttachedToWindow()) {
                return;
            }

            final CharSequence demoted = textView.getText();
            CharSequence promoted = EmojiCompat.get().process(demoted);
            // Only a new object from process triggers setText, which avoids resetting the text
            // when nothing changed.
            if (demoted != promoted) {
                // Selection offsets are read from the processed text and applied back to it after
                // setText.
                final int selectionStart = Selection.getSelectionStart(promoted);
                final int selectionEnd = Selection.getSelectionEnd(promoted);
                textView.setText(promoted);

                if (promoted instanceof Spannable) {
                    restoreSelection((Spannable) promoted, selectionStart, selectionEnd);
                }
            }

        }
    }
}
