/*
 * Lets the user compose a new forum thread: a title field, a body of mixed text and pictures, a
 * forum chooser and a language chooser. All of these are backed by a ThreadDraftControl that holds
 * the draft's title, forum id and language. Title edits are debounced through messageHandler,
 * which after one second asks the server to detect the title's language and switches the draft
 * language when it differs. Picked images are put into the body and uploaded through the draft
 * control, and a loading dialog stays up until each picked image is accounted for. Publishing
 * checks the input, encodes emoji, posts the thread, resets the draft and jumps to the new thread;
 * the draft is also written back on pause and on save-instance-state.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.common.collect.Lists;
import com.ixlalor.community.library.util.EditUtil;
import com.ixlalor.community.library.util.ToastUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.ixlalor.lib.widget.actionbar.Toolbar;
import com.ixlalor.platform.library.debug.AppHelper;
import com.ixlalor.platform.library.ui.adapter.OnBackActionListener;
import com.ixlalor.platform.library.utils.InputUtils;
import androidx.fragment.app.FragmentActivity;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.util.List;
import java.util.Map;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.AbstractThreadDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.LanguageEntity;
import net.ixlalor.forums.module.LanguageModule;
import net.ixlalor.forums.storage.database.LanguageManager;
import net.ixlalor.forums.ui.activity.MultiImageSelectorActivity;
import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.CommonDraftControl;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadDraftControl;
import net.ixlalor.forums.util.ThreadsJumpHelper;
import net.ixlalor.forums.widget.content.PicsTextComposeView;
import net.ixlalor.forums.widget.content.PictureItem;

public class EditThreadContentFragment extends BaseFragment implements View.OnClickListener {

    private EditText titleEditText;
    private PicsTextComposeView contentComposeView;

    private TextView forumChooserTextView;
    private TextView languageTextView;
    private ImageView insertPicturesButton;

    /**
     * Holds languageList for the language dialog; it is null until loadLanguages runs from
     * initContent, and showLanguageDialog depends on it.
     */
    private ArrayAdapter<LanguageKeyValue> languageAdapter;
    /**
     * Ordered language choices with English first; the detection callback also searches it to map
     * a detected key to its label.
     */
    private List<LanguageKeyValue> languageList = Lists.newArrayList();
    /**
     * Set only when the hosting activity implements OnBackActionListener; otherwise the home
     * button does nothing but consume the event.
     */
    private OnBackActionListener backActionListener;

    /**
     * Shared with NewThreadActivity when hosted there, so the activity and this fragment work on
     * the same draft; any other host gets a private instance.
     */
    private ThreadDraftControl draftControl;
    /**
     * Number of images from the latest picker result that have finished in any way; it is compared
     * with the selection size to hide the loading dialog.
     */
    private int uploadedCount;
    /**
     * Bound to the looper of the thread that creates the fragment; message 1 carries the latest
     * title text and starts language detection.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String title = (String) msg.obj;
                    if (!TextUtils.isEmpty(title)) {
                        // An empty title skips the request, so clearing the title keeps whatever
                        // language is already chosen.
                        LanguageModule.detectLanguage(title, AccountHelperNew.getToken(), new HttpResponseListener() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                Map map = response.convert(Map.class);
                                // The response can arrive after the fragment has detached; a null
                                // context means nothing is updated.
                                if (null == map || getContext() == null)
                                    return;
                                String resultLanguage = (String) map.get("language");
                                // Case-insensitive linear search for the detected key; a key that
                                // is not in languageList leaves the draft language unchanged.
                                for (int i = 0; i < languageList.size(); i++) {
                                    LanguageKeyValue languageKeyValue = languageList.get(i);
                                    if (languageKeyValue.key.equalsIgnoreCase(resultLanguage)) {
                                        // If the detected language is already the draft's, the
                                        // loop stops without a toast, so repeated detection of the
                                        // same text stays quiet.
                                        if (draftControl.getLanguage().equalsIgnoreCase(resultLanguage)) {
                                            break;
                                        }
                                        languageTextView.setText(languageKeyValue.label);
                                        draftControl.setLanguage(languageKeyValue.key);
                                        draftControl.setLanguageName(languageKeyValue.label);
                                        UIHelper.showToast(getActivity(), getContext().getString(R.string.language_check_result, languageKeyValue.label));
                                        break;
                                    }
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_thread_content;
    }


    private void openImagePicker() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 6);
        intent.putExtra("select_count_mode", 1);
        // Request code 2 is the one onActivityResult checks; the picker allows up to six images
        // and offers the camera.
        startActivityForResult(intent, 2);
    }


    /**
     * true focuses the title and puts the cursor at its end; false enables the body and focuses
     * it.
     */
    private void focusEditor(boolean focusTitle) {
        if (focusTitle) {
            titleEditText.requestFocus();
            titleEditText.setSelection(titleEditText.getText().length());
        } else {
            contentComposeView.setEnabled(true);
            contentComposeView.requestFocus();
        }
    }


    /**
     * Returns 0 when the result or its thread is missing, so the jump after publishing gets 0
     * instead of throwing.
     */
    private int extractThreadId(AbstractThreadDTO localLast) {
        return (localLast != null) && (localLast.getThread() != null) ? localLast.getThread().getThreadId() : 0;
    }


    /**
     * Clearing first lets repeated calls rebuild the list without duplicates. English goes first,
     * and any stored entry whose key matches "en" ignoring case is dropped, so English appears
     * once. Example: stored keys fr, EN, de give en, fr, de.
     */
    private void loadLanguages() {
        languageList.clear();
        int userId = AccountHelperNew.getUserId();
        List<LanguageEntity> languageEntities = LanguageManager.getInstance(getContext()).getLanguages(userId, null);
        LanguageKeyValue defaultLanguage = new LanguageKeyValue("en", "English");
        languageList.add(defaultLanguage);
        for (LanguageEntity entity : languageEntities) {
            if (defaultLanguage.key.equalsIgnoreCase(entity.getKey())) {
                continue;
            }
            LanguageKeyValue kv = new LanguageKeyValue(entity.getKey(), entity.getValue());
            languageList.add(kv);
        }

        // The adapter wraps languageList itself and shows each item through
        // LanguageKeyValue.toString, which is the label.
        languageAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dropdown_item, languageList);
    }

    /**
     * Focuses the title editor if no title has been entered, otherwise the content editor.
     */
    private void focusContentIfTitleEmpty() {
        focusEditor(TextUtils.isEmpty(titleEditText.getText()));
    }


    /**
     * Installs the activity's fragment_toolbar as the support action bar with an up arrow and the
     * new-thread title; the host must be an AppCompatActivity for the cast to succeed.
     */
    private Toolbar setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.fragment_toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_bar_new_thread);
        }

        return toolbar;
    }

    /**
     * Focus entering the title keeps the title focused; focus leaving it moves focus to the body.
     */
    private void onTitleFocusChanged(View view, boolean b) {
        focusEditor(b);
    }

    private void onLanguageClick(View view) {
        showLanguageDialog();
    }

    /**
     * pos indexes the adapter, so it follows languageList order; the draft gets both the key and
     * the label, and the text view shows the label.
     */
    private void onLanguageSelected(DialogInterface dialog, int pos) {
        LanguageKeyValue kv = languageAdapter.getItem(pos);
        languageTextView.setText(kv.label);
        draftControl.setLanguage(kv.key);
        draftControl.setLanguageName(kv.label);
        ForumsAnalyticsHelperKt.logSelectLanguage(kv.label);
        dialog.dismiss();
    }

    /**
     * forum_id is stored only when positive and thread_title only when non-null, so that
     * readArguments falls back to the draft's current values otherwise. Example: newInstance(0,
     * null) leaves both keys out and keeps the draft's forum and title.
     */
    public static EditThreadContentFragment newInstance(final int forumId, String title) {
        EditThreadContentFragment editThreadContentFragment = new EditThreadContentFragment();
        Bundle args = new Bundle();
        if (forumId > 0) {
            args.putInt("forum_id", forumId);
        }

        if (title != null) {
            args.putString("thread_title", title);
        }

        editThreadContentFragment.setArguments(args);
        return editThreadContentFragment;
    }

    /**
     * Copies only the title and the body units into the draft; the forum and the language are
     * already held by the draft control.
     */
    private void saveDraft() {
        draftControl.setThreadTitle(titleEditText.getText().toString());
        draftControl.getDraft().setContentUnitList(contentComposeView.toDraftUnits(draftControl));
    }

    /**
     * Replaces any pending message of the same kind, so only the latest one is handled after the delay.
     */
    private void postDelayedMessage(int what, Object obj, long delay) {
        messageHandler.removeMessages(what);
        Message msg = messageHandler.obtainMessage(what);
        msg.obj = obj;
        messageHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Shows the language chooser dialog.
     */
    private void showLanguageDialog() {
        // The display size is used to size the dialog once shown: 85% of width and 80% of height,
        // so a 1080x1920 display gives 918x1536.
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();

        // The preselected row is always index 0 (English), whatever the draft language is.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(languageAdapter, 0, (dialog1, which) -> onLanguageSelected(dialog1, which))
                .create();
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.85);
        params.height = (int) (display.getHeight() * 0.8);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onPause() {
        // Only a draft shared with NewThreadActivity is written back here, storing the current
        // title and body under the draft's forum and language.
        if (getActivity() instanceof NewThreadActivity) {
            draftControl.restoreDraft(draftControl.getForumId(), titleEditText.getText().toString(), draftControl.getLanguage(), contentComposeView.toDraftUnits(draftControl));
        }
        super.onPause();
    }


    @Override
    @RequiresApi
    public void readArguments() {
        // initContent and the click, menu and result handlers all use draftControl, so they depend
        // on it being set here.
        if (getActivity() instanceof NewThreadActivity) {
            draftControl = ((NewThreadActivity) getActivity()).getDraftControl();
        } else {
            draftControl = new ThreadDraftControl(getActivity());
        }

        Bundle args = getArguments();
        // Arguments take priority; a missing key keeps the draft's existing title or forum id.
        draftControl.setThreadTitle(args.getString("thread_title", draftControl.getThreadTitle()));
        draftControl.setForumId(args.getInt("forum_id", draftControl.getForumId()));

        if (getActivity() instanceof OnBackActionListener) {
            backActionListener = (OnBackActionListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the editor state into the draft object; nothing is added to outState itself.
        saveDraft();
    }

    @Override
    public void initContent() {
        titleEditText.setText(draftControl.getThreadTitle());
        forumChooserTextView.setText(draftControl.getForumName(CommunityApplication.Companion.getContext()));
        // The HTML hint string is passed along with the units for display in an empty body.
        contentComposeView.setDraftUnits(draftControl.getDraftUnits(), Html.fromHtml(getString(R.string.hint_new_thread_content)));
        languageTextView.setText(draftControl.getLanguageName());

        titleEditText.requestFocus();
        // The languages are loaded here, and the language dialog needs the adapter this builds.
        loadLanguages();
    }

    @Override
    public void initViews() {
        setupToolbar();

        View rootView = getView();
        titleEditText = (EditText) rootView.findViewById(R.id.tv_thread_title);

        forumChooserTextView = (TextView) rootView.findViewById(R.id.tv_forum_chooser);
        forumChooserTextView.setOnClickListener(this);

        insertPicturesButton = (ImageView) rootView.findViewById(R.id.iv_insert_pictures);
        insertPicturesButton.setOnClickListener(this);

        contentComposeView = (PicsTextComposeView) rootView.findViewById(R.id.cl_thread_content);
        contentComposeView.setFocusable(true);

        // Focus changes on the title switch focus between the title and the body through
        // focusEditor.
        titleEditText.setOnFocusChangeListener((view, b) -> onTitleFocusChanged(view, b));

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // trimEditableToLength cuts the title to 100 characters, using the cursor
                // position, and returns true when it cut; the toast appears only while the
                // activity is still alive.
                if (EditUtil.INSTANCE.trimEditableToLength(s, titleEditText.getSelectionStart(), 100)) {
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        ToastUtils.INSTANCE.showToastResId(getActivity(), R.string.toast_title_limit);
                    }
                }

                String title = s.toString();
                // Each edit replaces the pending detection message, so the server is asked only
                // after typing pauses for one second. Example: five letters typed within a second
                // send one request with the full text.
                postDelayedMessage(1, title, 1000);
            }
        });

        languageTextView = (TextView) rootView.findViewById(R.id.tv_select_language);
        languageTextView.setOnClickListener(view -> onLanguageClick(view));

        // Needs titleEditText to have been found above.
        focusContentIfTitleEmpty();

        AppHelper.setup(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from openImagePicker.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List images = data.getStringArrayListExtra("select_result");
            // Counts finished images: uploaded, failed and already attached. The loading
            // dialog hides when the count reaches the number selected.
            uploadedCount = 0;
            UIHelper.showLoading(getActivity(), R.string.wait_image_uploading, getResources().getColor(R.color.dialog_background), getResources().getColor(R.color.text1));

            // Each picture is inserted at the cursor, in selection order, before its upload
            // starts.
            for (String sdPath : (List<String>) images) {
                PictureItem item = (PictureItem) View.inflate(getContext(), R.layout.view_picture_item, null);
                AttachmentEntity attachment = new AttachmentEntity(sdPath);
                item.setAttachment(attachment);
                contentComposeView.insertPictureAtCursor(item);
                // A draft entry found under the same sd path means this image is already attached,
                // so it is counted without uploading. Example: of three picked images with one
                // already attached, the dialog hides after the other two callbacks.
                if (null == draftControl.getAttachment2(attachment.getSdPath())) {
                    draftControl.uploadAttachment(getActivity(), draftControl.getForumId(), attachment, new CommonDraftControl.OnAttachUploadedListener() {
                        @Override
                        public void onUploadFailed() {
                            // A failed upload still counts, so a failure does not keep the dialog
                            // open.
                            uploadedCount++;
                            if (uploadedCount == images.size())
                                UIHelper.hideLoading();
                        }

                        // A successful upload advances uploadedCount too.
                        @Override
                        public void onAttachUploaded(PostAttachmentDTO postAttachmentDTO, AttachmentEntity attachmentEntity) {
                            uploadedCount++;
                            if (uploadedCount == images.size())
                                UIHelper.hideLoading();
                        }
                    });
                } else {
                    uploadedCount++;
                    if (uploadedCount == images.size())
                        UIHelper.hideLoading();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_thread_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Both buttons act only inside NewThreadActivity; any other host ignores the click.
        if (activity instanceof NewThreadActivity) {
            NewThreadActivity newThreadActivity = (NewThreadActivity) activity;
            switch (v.getId()) {
                case R.id.tv_forum_chooser:
                    InputUtils.hideKeyboard(v);
                    // The draft is written back before leaving for the category chooser so that
                    // the title and body are kept across the switch.
                    this.draftControl.restoreDraft(draftControl.getForumId(), titleEditText.getText().toString(), draftControl.getLanguage(), contentComposeView.toDraftUnits(draftControl));
                    newThreadActivity.goToChooseCategory();
                    break;
                case R.id.iv_insert_pictures:
                    // A forum id of -1 means no forum is chosen; uploads are given the forum id,
                    // so images are refused until one is chosen.
                    if (this.draftControl.getForumId() == -1) {
                        UIHelper.showToastRes(getActivity(), R.string.toast_invalid_category);
                        break;
                    }
                    openImagePicker();
                    ForumsAnalyticsHelperKt.logPostAddImages();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity = getActivity();
        switch (item.getItemId()) {
            // Home calls the host's back action when there is one, and the event is consumed
            // either way.
            case android.R.id.home:
                if (this.backActionListener != null) {
                    this.backActionListener.onBackAction();
                }
                return true;
            case R.id.action_thread_publish:
                // The checks run in order: network, a non-blank title and body, then a chosen
                // forum; each failure shows a toast and consumes the event.
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    if ((TextUtils.isEmpty(titleEditText.getText().toString().trim())) || (TextUtils.isEmpty(contentComposeView.buildContentWithIds(this.draftControl).trim()))) {
                        UIHelper.showToastRes(getActivity(), R.string.toast_new_thread_empty_input);
                        return true;
                    }
                    if (this.draftControl.getForumId() == -1) {
                        UIHelper.showToastRes(getActivity(), R.string.toast_invalid_category);
                        return true;
                    }
                    // The title is put into the draft here because publishThread is given only the
                    // content and the language.
                    draftControl.setThreadTitle(titleEditText.getText().toString());
                    String content = contentComposeView.buildContentWithIds(this.draftControl);
                    // Emoji are encoded after the emptiness check, so the check sees the raw text.
                    content = EmojiUtils.encodeEmoji(content);
                    UIHelper.showLoading(getActivity(), R.string.text_publishing, getResources().getColor(R.color.dialog_background), getResources().getColor(R.color.text1));
                    // forumName is captured before publishing so that the success analytics use
                    // the forum the thread went to.
                    String forumName = draftControl.getForumName(getContext());
                    ForumsAnalyticsHelperKt.logPostBtn(forumName, Integer.toString(draftControl.getForumId()));
                    this.draftControl.publishThread(getActivity(), content, draftControl.getLanguage(), new CommonDraftControl.OnPosted<AbstractThreadDTO>() {
                        @Override
                        public void onFailure(String error) {
                            UIHelper.hideLoading();
                            if (getActivity() != null)
                                UIHelper.showToast(getActivity(), error);
                        }

                        @Override
                        public void onSuccess(AbstractThreadDTO result) {
                            UIHelper.hideLoading();
                            // The title is read before resetDraft and kept in a local for the
                            // analytics call below.
                            String threadTitle = EditThreadContentFragment.this.draftControl.getThreadTitle();
                            EditThreadContentFragment.this.draftControl.resetDraft();
                            int threadId = extractThreadId(result);

                            // activity was captured when the item was tapped, so navigation and
                            // finish use that activity even if the fragment has detached since.
                            ThreadsJumpHelper.jumpToThread(activity, threadId, 0L, "", -1, 0, false);
                            activity.finish();
                            ForumsAnalyticsHelperKt.logPublishSuccess(forumName, Integer.toString(threadId));
                            ForumsAnalyticsHelperKt.logPostSuccess(threadTitle, Integer.toString(threadId));

                        }
                    });
                } else {
                    UIHelper.showToastRes(getActivity(), R.string.toast_no_network);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pairs a language key with its display label; toString returns the label because ArrayAdapter
     * displays each item's toString.
     */
    private class LanguageKeyValue {

        String key;
        String label;

        @NonNull
        @Override
        public String toString() {
            return label;
        }

        private LanguageKeyValue(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }

}
