/*
 * Declares a single hook that receives a CommentAiAssistSourcesDialogFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment;

public interface CommentAiAssistInjector {
    void injectCommentAiAssistSourcesDialogFragment(CommentAiAssistSourcesDialogFragment fragment);
}
