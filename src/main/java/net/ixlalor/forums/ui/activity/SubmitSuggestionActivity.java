/*
 * Collects a suggestion and submits it to one of two back ends, picked at runtime by isPrivateRom:
 * a forum endpoint, or an FMS endpoint that needs an access token. The suggestion has a title, a
 * description, an optional contact email and up to three screenshots. Screenshots are compressed
 * and uploaded as soon as they are picked. Each server id is stored under the image's local path
 * in attachmentIds (forum) or fmsAttachmentIds (FMS). Those maps then drive the thumbnails, the
 * submit payload, state restore and cleanup on exit. At start, fetchFeedbackOptions compares the
 * device model and OS version with server-supplied lists to set isPrivateRom, while text watchers
 * keep the submit button enabled only while the title and description are valid.
 */
package net.ixlalor.forums.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixlalor.community.library.util.EditUtil;
import com.ixlalor.community.library.util.FileUtils;
import com.ixlalor.community.library.util.ToastUtils;
import com.ixlalor.lib.app.OPAlertDialog;
import com.ixlalor.lib.widget.button.OPButton;
import com.ixlalor.platform.library.debug.Trace;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.HttpConstants;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;
import io.galvafen.library.util.gson.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.AbstractThreadDTO;
import net.ixlalor.forums.dto.FMSResultDTO;
import net.ixlalor.forums.dto.FeedbackOptionDTO;
import net.ixlalor.forums.dto.FileDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.UploadAttachmentDTO;
import net.ixlalor.forums.entity.OptionsEntity;
import net.ixlalor.forums.entity.SubmitSuggestionEntity;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.retrofit.RetrofitHelper;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.util.FeedbackUtils;
import net.ixlalor.forums.ui.widget.ImageItem;
import net.ixlalor.forums.ui.widget.ScrollEditText;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ContactUtil;
import net.ixlalor.forums.util.FMSUtil;
import net.ixlalor.forums.util.FileUtil;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ImageUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * initData writes to contactInput and contactLabel, which initView looks up, so the base class
 * must run initView before initData for the contact prefill to work.
 */
public class SubmitSuggestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "key_title" extra and used only as the window title.
     */
    private String pageTitle;
    /**
     * Read from the "key_suggestion_id" extra, defaulting to 0, and sent with forum submissions
     * and forum attachment uploads and deletes.
     */
    private int forumId;
    private TextView titleLabel, descriptionLabel, descriptionCountView, screenshotHintView, contactLabel;
    private EditText titleInput;
    private ScrollEditText descriptionInput;
    private ViewGroup screenshotContainer;
    private ImageView addScreenshotButton;
    private OPButton submitButton;
    private EditText contactInput;
    /**
     * Lengths seen on the previous text change, kept only to detect a field going from empty to
     * non-empty or back, which is when its floating label fades.
     */
    private int titleLength, descriptionLength;
    private int contactLength;
    private String phoneModel;
    private String osVersion;
    private Context context;
    /**
     * Number of screenshots uploaded so far. It goes up only when an upload succeeds and down when
     * a thumbnail is cleared. The hint text and the picker limit of 3 minus this value both read
     * it.
     */
    private int screenshotCount = 0;
    /**
     * Pixel size for 64dp, used as the decode bound when building thumbnail bitmaps.
     */
    private int maxImageSize;
    /**
     * One params instance shared by every thumbnail; insertScreenshotView sets its right margin
     * before each add.
     */
    private ViewGroup.MarginLayoutParams imageLayoutParams;
    private float imageCornerRadius;
    private int clearBtnWidth, clearBtnHeight, clearBtnOffsetX, clearBtnOffsetY;
    private int imageRightMargin;
    /**
     * Local image path mapped to forum attachment id. The linked map keeps upload order, so
     * restore re-adds thumbnails and submit lists ids in the order they were uploaded. The HashMap
     * field type matches the cast in onRestoreInstanceState.
     */
    private HashMap<String, Integer> attachmentIds = new LinkedHashMap<>();
    /**
     * Local image path mapped to FMS file id; used instead of attachmentIds whenever isPrivateRom
     * is set.
     */
    private HashMap<String, String> fmsAttachmentIds = new LinkedHashMap<>();

    /**
     * Count of images finished in the current picker batch, reset in handleImageSelection and
     * compared with the batch size in onAttachmentProcessed.
     */
    private int completedUploads;

    /**
     * Chooses the FMS path over the forum path. It is set by checkPrivateRom and restored from the
     * "private_rom" shared preference, because it is not saved in the instance Bundle.
     */
    private boolean isPrivateRom = false;
    /**
     * Created on the first FMS upload with the FMS base URL and reused for later uploads.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * Result of the quit prompt; confirmExit calls exactly one of these methods, and calls
     * onConfirmQuit straight away when there is nothing to lose.
     */
    private interface DialogCallback {
        void onConfirmQuit();

        void onCancelQuit();
    }

    @Override
    protected void initPresenter() {
        // context must be assigned before initImageSizes, which passes it to every dp-to-pixel
        // conversion.
        context = this;
        titleLength = 0;
        descriptionLength = 0;

        pageTitle = getIntent().getStringExtra("key_title");
        forumId = getIntent().getIntExtra("key_suggestion_id", 0);

        initImageSizes();
    }

    @Override
    protected void initData() {
        // Device model and OS version are captured before fetchFeedbackOptions starts, because
        // checkPrivateRom compares them against the server lists when the response arrives.
        phoneModel = getDeviceModel();
        osVersion = FeedbackUtils.getVersionSummary();

        fetchFeedbackOptions();

        // For logged-in users, an email saved by an earlier doSubmit wins over the account email,
        // and only a value that passes ContactUtil.isValidEmail is filled in. setText also fires
        // the contact watcher. The label is then shown outright and contactLength is resynced, so
        // later fades happen only when the field empties or fills.
        if (AccountHelperNew.isLoggedIn()) {
            String storedEmail = EncryptedSharedPreferencesUtils.getString("submit_suggestion_box", "");
            String emailFromAccount = AccountHelperNew.getUserEmail();
            if (ContactUtil.isValidEmail(storedEmail)) {
                contactInput.setText(storedEmail);
            } else if (ContactUtil.isValidEmail(emailFromAccount)) {
                contactInput.setText(emailFromAccount);
            }
            contactLabel.setVisibility(View.VISIBLE);
            contactLength = contactInput.getText().length();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_suggestion;
    }

    @Override
    protected int getNavigationBarColorRes() {
        return getResources().getColor(R.color.status_bar_color);
    }

    @Override
    protected void initView() {
        setTitle(pageTitle);

        titleLabel = findViewById(R.id.tv_suggestion_title);
        titleInput = findViewById(R.id.et_suggestion_title);
        descriptionLabel = findViewById(R.id.tv_suggestion_description);
        descriptionInput = findViewById(R.id.et_suggestion_description);
        descriptionCountView = findViewById(R.id.tv_issue_description_count);
        screenshotHintView = findViewById(R.id.tv_add_screenshot);
        screenshotContainer = findViewById(R.id.container_suggestion_screenshot_added);
        addScreenshotButton = findViewById(R.id.action_add_screenshot);
        submitButton = findViewById(R.id.action_submit_suggestion);
        contactInput = findViewById(R.id.et_contact_way);
        contactLabel = findViewById(R.id.tv_contact_way);

        addScreenshotButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Both fields start empty, so the button starts disabled; the watchers re-enable it once
        // the title and description become valid.
        submitButton.setEnabled(isFormValid());

        // Shows the initial count, 0 of 3, before any screenshot is added.
        updateScreenshotHint();

        bindTextWatchers();
    }

    /**
     * Each watcher compares the new length with the length it stored last time. For example,
     * typing the first character (0 to 1) fades the label in, deleting the last one (1 to 0) fades
     * it out, and any other edit leaves the label alone.
     */
    private void bindTextWatchers() {
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity is re-checked on every title edit because either field can make the
                // form valid or invalid.
                if (isFormValid()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

                if (titleLength == 0 && s.length() > 0) {
                    fadeIn(titleLabel);
                }
                if (titleLength > 0 && s.length() == 0) {
                    fadeOut(titleLabel);
                }
                titleLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor position and a 100-character cap are passed to EditUtil; when it
                // returns true, a toast reports the title limit.
                int editEnd = titleInput.getSelectionStart();
                boolean isExceeded = EditUtil.INSTANCE.trimEditableToLength(s, editEnd, 100);
                if (isExceeded) {
                    ToastUtils.INSTANCE.showToastResId(context, R.string.toast_title_limit);
                }
            }
        });
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same button rule as the title watcher, so a description over 1024 characters
                // disables submit at once.
                if (isFormValid()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

                if (descriptionLength == 0 && s.length() > 0) {
                    fadeIn(descriptionLabel);
                }
                if (descriptionLength > 0 && s.length() == 0) {
                    fadeOut(descriptionLabel);
                }
                descriptionLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter text is updated here; the description is never trimmed, and the
                // 1024 limit takes effect only through isDescriptionValid.
                int length = s.toString().length();
                CharSequence formattedText = FeedbackUtils.formatQuotaText(length, getApplicationContext());
                descriptionCountView.setText(formattedText);
            }
        });

        // The contact field only animates its label; email format is checked only in doSubmit, so
        // it never affects the submit button.
        contactInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactLength == 0 && s.length() > 0) {
                    fadeIn(contactLabel);
                }
                if (contactLength > 0 && s.length() == 0) {
                    fadeOut(contactLabel);
                }
                contactLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one openImageSelector uses; cancelled or failed picks are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 10) {
            handleImageSelection(data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only through onConfirmQuit, which first asks
        // the server to delete every uploaded attachment.
        confirmExit(new DialogCallback() {
            @Override
            public void onConfirmQuit() {
                deleteAllAttachments();
                finish();
            }

            @Override
            public void onCancelQuit() {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up button goes through the same quit prompt and cleanup as Back, and
            // returning true stops the default handling.
            confirmExit(new DialogCallback() {
                @Override
                public void onConfirmQuit() {
                    deleteAllAttachments();
                    finish();
                }

                @Override
                public void onCancelQuit() {
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mode comes from the shared preference, not the Bundle, so thumbnails are rebuilt
        // from the map of the mode last written by checkPrivateRom.
        isPrivateRom = SharedPreferenceHelper.getBoolean("private_rom", false);
        // The restored count is not raised again by the addScreenshotItem calls below, because
        // only the upload callbacks change screenshotCount.
        screenshotCount = savedInstanceState.getInt("key_submitfeedback_activity_screenshot_added_count", 0);
        updateScreenshotHint();

        attachmentIds = (HashMap<String, Integer>) savedInstanceState.getSerializable("key_submitfeedback_activity_attachment_id_map");
        // A missing entry is replaced with an empty linked map so later containsKey, put and
        // iteration calls have a map to work on.
        if (attachmentIds == null) {
            attachmentIds = new LinkedHashMap<>();
        }
        fmsAttachmentIds = (HashMap<String, String>) savedInstanceState.getSerializable("key_submitfeedback_activity_attachment_id_map_fms");
        if (fmsAttachmentIds == null) {
            fmsAttachmentIds = new LinkedHashMap<>();
        }
        // Thumbnails are rebuilt in the saved key order; the uploads themselves are not repeated,
        // because their server ids are already in the map.
        List<String> pathList = new ArrayList<>();
        if (isPrivateRom) {
            pathList.addAll(fmsAttachmentIds.keySet());
        } else {
            pathList.addAll(attachmentIds.keySet());
        }
        if (!pathList.isEmpty()) {
            for (String path : pathList) {
                addScreenshotItem(path);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both maps are saved whatever the mode, so either can be restored.
        outState.putInt("key_submitfeedback_activity_screenshot_added_count", screenshotCount);
        outState.putSerializable("key_submitfeedback_activity_attachment_id_map", attachmentIds);
        outState.putSerializable("key_submitfeedback_activity_attachment_id_map_fms", fmsAttachmentIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_add_screenshot) {
            openImageSelector();
        } else if (id == R.id.action_submit_suggestion) {
            submitIfNetworkAvailable();
        }
    }

    /**
     * Builds the thumbnail for an uploaded path and wires its clear and tap actions; an empty path
     * or an undecodable file adds nothing.
     */
    private void addScreenshotItem(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        ImageItem screenshotItem = createScreenshotItem(imagePath);
        if (screenshotItem == null) {
            return;
        }
        insertScreenshotView(screenshotItem);
        updateScreenshotHint();
        // If the container starts with one other child, a count of 2 means the first thumbnail was
        // just added. Layout transitions are enabled only after that insert, so later adds and
        // removals animate.
        if (screenshotContainer.getChildCount() == 2) {
            toggleLayoutTransition(screenshotContainer, true);
        }
        // With one other child, a count of 4 means three thumbnails; INVISIBLE hides the add
        // button but keeps its space in the row.
        if (screenshotContainer.getChildCount() == 4) {
            addScreenshotButton.setVisibility(View.INVISIBLE);
        }

        // Both listeners capture this item, so clearing removes exactly this view and the
        // attachment stored under its path tag.
        screenshotItem.setOnClearListener(() -> onScreenshotCleared(screenshotItem));
        screenshotItem.setOnClickListener(v -> onScreenshotClicked(screenshotItem, v));
    }

    private void openImagePreview(ImageItem imageItem) {
        if (imageItem.getTag() != null && imageItem.getTag() instanceof String) {
            String uri = "file://" + imageItem.getTag();
            ArrayList<String> allUris = new ArrayList<>();
            allUris.add(uri);
            Intent previewIntent = new Intent(context, ImageDetailActivity.class);
            previewIntent.putExtra("key_current_image_url", uri);
            previewIntent.putStringArrayListExtra("key_all_image_url", allUris);
            previewIntent.putExtra("key_hide_pagination", true);
            previewIntent.putExtra("key_hide_save_btn", true);
            startActivity(previewIntent);
        }
    }

    private void onScreenshotCleared(ImageItem item) {
        removeScreenshot(item);
    }

    private void onScreenshotClicked(ImageItem item, View v) {
        openImagePreview(item);
    }

    private void submitIfNetworkAvailable() {
        // Connectivity is checked before the loading dialog appears, so an offline tap shows only
        // a toast.
        if (NetworkUtils.isNetworkConnected(context)) {
            doSubmit();
        } else {
            UIHelper.showToastRes(context, R.string.toast_no_network);
        }
    }

    private void doSubmit() {
        // The loading dialog is shown first, and every early return below hides it again.
        UIHelper.showLoading(SubmitSuggestionActivity.this, R.string.text_publishing, getResources().getColor(R.color.dialog_background), getResources().getColor(R.color.text1));

        if (isPrivateRom) {
            // The FMS request needs an access token; without one the submission fails at once with
            // a generic toast.
            if (!TextUtils.isEmpty(FMSUtil.getAccessToken())) {
                JSONObject json = new JSONObject();
                try {
                    json.put("feedbackType", 2);
                    json.put("userName", AccountHelperNew.getUserName());
                    json.put("userId", AccountHelperNew.getUserId());
                    // Title and content go into the JSON only when non-empty and valid;
                    // feedbackType 2, the user fields, device model and OS version are always
                    // included.
                    if (!TextUtils.isEmpty(titleInput.getText().toString())) {
                        json.put("title", titleInput.getText().toString());
                    }
                    if (isDescriptionValid()) {
                        json.put("content", descriptionInput.getText().toString());
                    }
                    // An empty contact is allowed. A non-empty one must be a valid email, or the
                    // submission stops before any request. A valid email is stored for the next
                    // prefill before the request is sent.
                    String contact = contactInput.getText().toString();
                    if (!TextUtils.isEmpty(contact)) {
                        if (ContactUtil.isValidEmail(contact)) {
                            json.put("email", contact);
                            EncryptedSharedPreferencesUtils.putString("submit_suggestion_box", contact);
                        } else {
                            UIHelper.showToast(context, getResources().getString(R.string.toast_email_incorrect));
                            UIHelper.hideLoading();
                            return;
                        }
                    }
                    // FMS file ids are joined with commas in upload order, for example ids x and y
                    // give "x,y"; the key is left out when there are no screenshots.
                    StringBuilder imgs = new StringBuilder();
                    if (!fmsAttachmentIds.isEmpty()) {
                        List<String> keyList = new ArrayList<>(fmsAttachmentIds.keySet());
                        for (int i = 0; i < keyList.size(); i++) {
                            String key = keyList.get(i);
                            imgs.append(fmsAttachmentIds.get(key));
                            if (i != (keyList.size() - 1)) {
                                imgs.append(",");
                            }
                        }
                        json.put("imgs", imgs.toString());
                    }
                    json.put("modelName", phoneModel);
                    json.put("osVersion", osVersion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Analytics gets the title or a fixed placeholder when the title is empty.
                String title = getSubmitTitle();
                ForumsAnalyticsHelperKt.logSubmitSuggestion(title);
                FeedbackModule.submitFeedbackTicket(json.toString(), new HttpResponseListener() {
                    @Override
                    public void onFailure(HttpError error) {
                        super.onFailure(error);
                        UIHelper.hideLoading();
                        UIHelper.showToast(context, "upload failed");
                    }

                    @Override
                    public void onException(SpecialException exception) {
                        super.onException(exception);
                        UIHelper.hideLoading();
                        if (exception == SpecialException.SOCKET_TIMEOUT_EXCEPTION) {
                            UIHelper.showToast(context, HttpConstants.Error.TIMEOUT_ERROR.getMessage());
                        } else {
                            UIHelper.showToast(context, HttpConstants.Error.DEFAULT_ERROR.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        UIHelper.hideLoading();
                        FMSResultDTO resultDTO = (FMSResultDTO) response.convertToType(new TypeToken<FMSResultDTO>() {
                        }.getType());
                        // ret equal to "1" is the success case; data is parsed as the integer
                        // thread id and passed on with a flag marking the thread as FMS.
                        if (resultDTO.getRet().equals("1")) {
                            ForumsAnalyticsHelperKt.logSubmitSuggestionSuccess(title);
                            int threadId = Integer.parseInt(resultDTO.getData());
                            Intent successIntent = new Intent(context, SubmitFeedbackSuccessActivity.class);
                            successIntent.putExtra("key_thread_id", threadId);
                            successIntent.putExtra("key_thread_to_fms", true);
                            startActivity(successIntent);
                            finish();
                        } else {
                            UIHelper.showToast(context, resultDTO.getErrMsg());
                        }
                    }
                });
            } else {
                UIHelper.hideLoading();
                UIHelper.showToast(context, "upload failed");
            }
        } else {
            // Forum submissions use type 2 and send the description both as info and as post body.
            SubmitSuggestionEntity submitSuggestionEntity = new SubmitSuggestionEntity();
            submitSuggestionEntity.setType(2);
            submitSuggestionEntity.setForumId(forumId);
            submitSuggestionEntity.setThreadTitle(titleInput.getText().toString());
            submitSuggestionEntity.setInfo(descriptionInput.getText().toString());
            submitSuggestionEntity.setPostBody(submitSuggestionEntity.getInfo());
            submitSuggestionEntity.setPhoneModel(phoneModel);
            submitSuggestionEntity.setPhoneModelRom(osVersion);
            String contact = contactInput.getText().toString();
            if (!TextUtils.isEmpty(contact)) {
                if (ContactUtil.isValidEmail(contact)) {
                    submitSuggestionEntity.setEmail(contact);
                    EncryptedSharedPreferencesUtils.putString("submit_suggestion_box", contact);
                } else {
                    UIHelper.showToast(context, getResources().getString(R.string.toast_email_incorrect));
                    UIHelper.hideLoading();
                    return;
                }
            }
            // Forum attachment ids are sent as strings in upload order.
            if (!attachmentIds.isEmpty()) {
                List<String> attachIds = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : attachmentIds.entrySet()) {
                    attachIds.add(String.valueOf(entry.getValue()));
                }
                submitSuggestionEntity.setImgs(attachIds);
            }
            String title = getSubmitTitle();
            ForumsAnalyticsHelperKt.logSubmitSuggestion(title);
            FeedbackModule.submitSuggestion(submitSuggestionEntity, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    // The first non-empty entry of the "errors" array in the error body, if any,
                    // is shown before the loading dialog is hidden.
                    if (error != null && !TextUtils.isEmpty(error.getErrorBody())) {
                        try {
                            JSONObject jo = new JSONObject(error.getErrorBody());
                            JSONArray errors = jo.optJSONArray("errors");
                            if (errors != null && errors.length() > 0 && !TextUtils.isEmpty(errors.optString(0))) {
                                UIHelper.showToast(context, errors.optString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    UIHelper.hideLoading();
                }

                @Override
                public void onException(SpecialException exception) {
                    super.onException(exception);
                    UIHelper.hideLoading();
                    if (exception == SpecialException.SOCKET_TIMEOUT_EXCEPTION) {
                        UIHelper.showToast(context, HttpConstants.Error.TIMEOUT_ERROR.getMessage());
                    } else {
                        UIHelper.showToast(context, HttpConstants.Error.DEFAULT_ERROR.getMessage());
                    }
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    // A successful response can still carry an "errors" array; if its first entry
                    // is non-empty it is shown and no success screen opens.
                    if (!TextUtils.isEmpty(response.getJson())) {
                        try {
                            JSONObject jo = new JSONObject(response.getJson());
                            JSONArray errors = jo.optJSONArray("errors");
                            if (errors != null && errors.length() > 0 && !TextUtils.isEmpty(errors.optString(0))) {
                                UIHelper.hideLoading();
                                UIHelper.showToast(context, errors.optString(0));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The thread id of the new post is read from the response and handed to the
                    // success screen, and this activity finishes.
                    AbstractThreadDTO threadDTO = response.convert(AbstractThreadDTO.class);
                    int threadId = threadDTO.getThread().getThreadId();
                    ForumsAnalyticsHelperKt.logSubmitSuggestionSuccess(title);
                    Intent successIntent = new Intent(context, SubmitFeedbackSuccessActivity.class);
                    successIntent.putExtra("key_thread_id", threadId);
                    startActivity(successIntent);
                    finish();

                    UIHelper.hideLoading();
                }
            });
        }
    }

    /**
     * Removes the thumbnail, lowers the count and shows the add button again, since fewer than
     * three now remain, then deletes the server copy for the current mode.
     */
    private void removeScreenshot(ImageItem item) {
        if (item == null) {
            return;
        }
        screenshotContainer.removeView(item);
        screenshotCount -= 1;
        updateScreenshotHint();
        addScreenshotButton.setVisibility(View.VISIBLE);

        if (isPrivateRom) {
            removeFmsAttachment(item);
        } else {
            removeForumAttachment(item);
        }
    }

    private void removeFmsAttachment(ImageItem item) {
        if (item == null) {
            return;
        }
        Object tag = item.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        // The map entry is removed under the path tag, and only an id that was actually stored
        // leads to a server delete.
        String fileId = fmsAttachmentIds.remove(tag);
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        deleteFmsAttachment(fileId);
    }

    private void removeForumAttachment(ImageItem item) {
        if (item == null) {
            return;
        }
        if (!(item.getTag() instanceof String)) {
            return;
        }
        // The null check comes before the Integer is unboxed into deleteForumAttachment's int
        // parameter.
        Integer attachmentId = attachmentIds.remove(item.getTag());
        if (attachmentId == null) {
            return;
        }
        deleteForumAttachment(attachmentId);
    }

    private String getDeviceModel() {
        return Build.DEVICE;
    }

    private boolean isFormValid() {
        // The title only needs to be non-empty; the description must be 1 to 1024 characters.
        return !TextUtils.isEmpty(titleInput.getText()) && isDescriptionValid();
    }

    private void openImageSelector() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // The picker limit is the space left out of three, for example 2 when one screenshot is
        // already attached.
        intent.putExtra("max_select_count", 3 - screenshotCount);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 10);
    }

    private void uploadFileToFms(List<String> imagePaths, List<String> successfulUploads, List<String> skippedImages, String currentPath, FileDTO fileDTO) {
        // A null FileDTO, from a missing token, missing file or empty Base64, ends the upload by
        // hiding the loading dialog.
        if (fileDTO == null) {
            UIHelper.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(fileDTO.toString())) {
            UIHelper.hideLoading();
            return;
        }
        // The string form of fileDTO is both size-checked against 20000000 characters and sent as
        // the request body.
        if (fileDTO.toString().length() > 20000000) {
            UIHelper.hideLoading();
            UIHelper.showToastRes(context, R.string.photo_to_large_toast);
            return;
        }
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper(FeedbackModule.getFmsUrl());
        }
        Log.e("suggestion uploadAttachment FMS", "before attach:" + currentPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileDTO.toString());
        Call<FMSResultDTO> call = retrofitHelper.uploadFile(FMSUtil.getAccessToken(), fileBody);
        // The callback runs asynchronously; success and failure are handled by onFmsUploadResponse
        // and onFmsUploadFailed.
        call.enqueue(new retrofit2.Callback<FMSResultDTO>() {
            @Override
            public void onFailure(Call<FMSResultDTO> call, Throwable t) {
                onFmsUploadFailed(t);
            }

            @Override
            public void onResponse(Call<FMSResultDTO> call, Response<FMSResultDTO> response) {
                onFmsUploadResponse(response, currentPath, successfulUploads, imagePaths, skippedImages);
            }
        });
    }

    private void deleteAllAttachments() {
        // Both maps are walked so uploads from either mode are covered; the maps are not cleared,
        // because callers finish the activity right after.
        for (Map.Entry<String, Integer> entry : attachmentIds.entrySet()) {
            if (entry.getValue() != null) {
                deleteForumAttachment(entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : fmsAttachmentIds.entrySet()) {
            if (entry.getValue() != null) {
                deleteFmsAttachment(entry.getValue());
            }
        }
    }

    /**
     * Failures are logged, a ret other than "1" shows the server message, and any exception raised
     * while starting the call is caught and printed.
     */
    private void deleteFmsAttachment(String attachmentId) {
        try {
            FeedbackModule.deleteFile(attachmentId, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    Trace.logError(error.toString());
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    FMSResultDTO resultDTO = (FMSResultDTO) response.convertToType(new TypeToken<FMSResultDTO>() {
                    }.getType());
                    if (!resultDTO.getRet().equals("1")) {
                        UIHelper.showToast(context, resultDTO.getErrMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server result of the forum delete is ignored on success and only logged on failure.
     */
    private void deleteForumAttachment(int attachmentId) {
        FeedbackModule.deleteAttachment(forumId, attachmentId, new HttpResponseListener() {
            @Override
            public void onFailure(HttpError error) {
                Trace.logError(error.toString());
            }

            @Override
            public void onSuccess(HttpResponse response) {
            }
        });
    }

    private void fetchFeedbackOptions() {
        // onSuccess sets isPrivateRom from the server lists. onFinish then requests an FMS access
        // token if isPrivateRom is set at the moment it runs.
        FeedbackModule.loadFeedbackOptions(new OptionsEntity(true), new HttpResponseListener() {
            @Override
            public void onFinish() {
                if (isPrivateRom) {
                    FMSUtil.fetchAccessToken();
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                FeedbackOptionDTO optionDTO = response.convert(FeedbackOptionDTO.class);
                checkPrivateRom(optionDTO.getOptions().getPhoneModel(), optionDTO.getOptions().getPhoneModelRom());
            }
        });
    }

    /**
     * Returns a name-and-Base64 pair for the compressed file, or null when there is no access
     * token, no file, or the encoding is empty.
     */
    private FileDTO buildFileDto(File cacheFile) {
        FileDTO fileDTO = null;
        if (!TextUtils.isEmpty(FMSUtil.getAccessToken()) && cacheFile != null) {
            String fileBase = FileUtil.encodeFileToBase64(cacheFile);
            if (TextUtils.isEmpty(fileBase)) {
                return null;
            } else {
                fileDTO = new FileDTO(cacheFile.getName(), fileBase);
            }
        }
        return fileDTO;
    }

    private ImageItem createScreenshotItem(String imagePath) {
        // A bitmap that fails to decode yields null, so no thumbnail is added even though the
        // attachment id may already be stored.
        Bitmap bitmap = ImageUtil.decodeScaledBitmap(new File(imagePath), maxImageSize);
        if (bitmap == null) {
            return null;
        }
        ImageItem imageItem = new ImageItem(context);
        // The tag is the map key for this image and is also used by preview and removal.
        imageItem.setTag(imagePath);
        imageItem.setMainImage(bitmap);
        imageItem.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        imageItem.setImageCornerRadius(imageCornerRadius);
        imageItem.setClearBtnIcon(R.mipmap.ic_conversation_image_delete);
        imageItem.setClearButtonSize(clearBtnWidth, clearBtnHeight);
        imageItem.setClearButtonMargins(clearBtnOffsetX, clearBtnOffsetY);
        return imageItem;
    }

    private String getSubmitTitle() {
        // Analytics needs a non-empty label, so an empty title is replaced with fixed text.
        String title = titleInput.getText().toString();
        if (StringUtils.isEmpty(title)) {
            title = "submit suggestion title is null";
        }
        return title;
    }

    private void handleImageSelection(Intent data) {
        if (data == null) {
            return;
        }
        List<String> selectedImages = data.getStringArrayListExtra("select_result");
        if (selectedImages == null || selectedImages.isEmpty()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            UIHelper.showToastRes(context, R.string.toast_no_network);
            return;
        }

        // The counter restarts for each batch; the loading dialog stays up until
        // onAttachmentProcessed has seen as many results as there are selected paths.
        completedUploads = 0;
        UIHelper.showLoading(SubmitSuggestionActivity.this, R.string.wait_image_uploading, getResources().getColor(R.color.dialog_background), getResources().getColor(R.color.text1));
        List<String> successfulUploads = new ArrayList<>();
        List<String> skippedImages = new ArrayList<>();
        for (String imagePath : selectedImages) {
            processSelectedImage(selectedImages, successfulUploads, skippedImages, imagePath);
        }
    }

    /**
     * When the last image of a batch reports in, the dialog closes and any duplicate paths are
     * named in a toast. For example, skipped "/a.jpg" and "/b.jpg" build "/a.jpg, /b.jpg, " and
     * the trailing separator is cut to give "/a.jpg, /b.jpg".
     */
    private void onAttachmentProcessed(List<String> expectedImages, List<String> skippedImages) {
        completedUploads += 1;
        if (completedUploads == expectedImages.size()) {
            UIHelper.hideLoading();
            if (skippedImages != null && !skippedImages.isEmpty()) {
                if (skippedImages.size() == 1) {
                    UIHelper.showToast(context, getString(R.string.toast_screenshot_added_before, skippedImages.get(0)));
                } else {
                    StringBuilder skippedNames = new StringBuilder();
                    for (String skippedImage : skippedImages) {
                        skippedNames.append(skippedImage);
                        skippedNames.append(", ");
                    }
                    String finalSkippedNames = skippedNames.toString();
                    try {
                        finalSkippedNames = finalSkippedNames.substring(0, finalSkippedNames.lastIndexOf(", "));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UIHelper.showToast(context, getString(R.string.toast_screenshots_added_before, finalSkippedNames));
                }
            }
        }
    }

    private void processSelectedImage(List<String> expectedImages, List<String> successfulUploads, List<String> skippedImages, String selectedImagePath) {
        if (TextUtils.isEmpty(selectedImagePath)) {
            return;
        }
        File sourceFile = new File(selectedImagePath);
        Log.e("suggestion uploadAttachment", "selectPath:" + selectedImagePath);
        // A missing file still counts toward the batch, so the loading dialog can close, but it
        // gets no message.
        if (!sourceFile.exists()) {
            onAttachmentProcessed(expectedImages, skippedImages);
            return;
        }
        // Duplicates are found by the original selected path in either map, so the same picture
        // picked again is listed as skipped, not uploaded twice.
        if (attachmentIds.containsKey(selectedImagePath) || fmsAttachmentIds.containsKey(selectedImagePath)) {
            skippedImages.add(selectedImagePath);
            onAttachmentProcessed(expectedImages, skippedImages);
            return;
        }

        // Each upload uses a fresh compressed copy in the cache, while the maps keep the original
        // path as key.
        File compressedFile = FileUtils.createCacheFile(context, "jpg");
        ImageUtil.compressImageToFile(sourceFile, compressedFile, 88, 1920, true);
        if (isPrivateRom) {
            prepareFmsUpload(expectedImages, successfulUploads, skippedImages, selectedImagePath, compressedFile);
        } else {
            uploadToForum(expectedImages, successfulUploads, skippedImages, selectedImagePath, compressedFile);
        }
    }

    // FMS

    private void prepareFmsUpload(List<String> expectedImages, List<String> successfulUploads, List<String> skippedImages, String currentPath, File compressedFile) {
        // The FMS path sends the compressed image as a Base64 DTO rather than as a file.
        Log.e("feedback FMS", "before attach:" + currentPath);
        FileDTO fileDTO = buildFileDto(compressedFile);
        uploadFileToFms(expectedImages, successfulUploads, skippedImages, currentPath, fileDTO);
    }

    /**
     * Hides the dialog and shows the throwable's message; this image does not add to
     * completedUploads.
     */
    private void onFmsUploadFailed(Throwable t) {
        UIHelper.hideLoading();

        UIHelper.hideLoading();
        if (t == null) {
            return;
        }
        UIHelper.showToast(context, t.getMessage());
        Log.e("suggestion uploadAttachment FMS", "onFailure:" + t.getMessage());
    }

    private void onFmsUploadResponse(Response<FMSResultDTO> response, String currentPath, List<String> successfulUploads, List<String> expectedImages, List<String> skippedImages) {
        if (response == null) {
            return;
        }
        FMSResultDTO resultDTO = response.body();
        try {
            Log.e("suggestion uploadAttachment FMS", "dto:" + GsonUtils.toJson(resultDTO) + ",attach" + currentPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On ret "1" the FMS file id is stored under the original path, the count goes up, the
        // thumbnail is added and the batch progresses. Any other result hides the dialog and shows
        // the server message.
        if (resultDTO != null && resultDTO.getRet().equals("1")) {
            fmsAttachmentIds.put(currentPath, resultDTO.getData());

            successfulUploads.add(currentPath);
            screenshotCount += 1;
            addScreenshotItem(currentPath);
            onAttachmentProcessed(expectedImages, skippedImages);
        } else {
            UIHelper.hideLoading();
            if (resultDTO != null) {
                UIHelper.showToast(context, resultDTO.getErrMsg());
            }
        }
    }

    // Forum

    private void uploadToForum(List<String> expectedImages, List<String> successfulUploads, List<String> skippedImages, String currentPath, File compressedFile) {
        // onFinish advances the batch count for success and failure alike, so the dialog can close
        // either way.
        Log.e("suggestion uploadAttachment forum", "before attach:" + currentPath);
        FeedbackModule.uploadAttachment(forumId, compressedFile, new HttpResponseListener() {
            @Override
            public void onFailure(HttpError error) {
                onForumUploadFailed(error);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                onForumUploadResponse(response, currentPath, successfulUploads);
            }

            @Override
            public void onFinish() {
                onAttachmentProcessed(expectedImages, skippedImages);
            }
        });
    }

    /**
     * Hides the dialog and, when the error body is JSON with a non-empty first "errors" entry,
     * shows it.
     */
    private void onForumUploadFailed(HttpError error) {
        UIHelper.hideLoading();
        if (error == null || TextUtils.isEmpty(error.getErrorBody())) {
            return;
        }
        Log.e("suggestion uploadAttachment forum", "onFailure:" + error.getErrorBody());
        try {
            JSONObject jo = new JSONObject(error.getErrorBody());
            JSONArray errors = jo.optJSONArray("errors");
            if (errors != null && errors.length() > 0 && !TextUtils.isEmpty(errors.optString(0))) {
                UIHelper.showToast(context, errors.optString(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onForumUploadResponse(HttpResponse response, String currentPath, List<String> successfulUploads) {
        if (response == null) {
            return;
        }
        UploadAttachmentDTO uploadAttachmentDTO = null;
        try {
            // Conversion errors are caught so that a malformed response simply records nothing.
            uploadAttachmentDTO = (UploadAttachmentDTO) response.convertToType(new TypeToken<UploadAttachmentDTO>() {

            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uploadAttachmentDTO == null) {
            return;
        }
        PostAttachmentDTO postAttachmentDTO = uploadAttachmentDTO.getAttachment();
        if (postAttachmentDTO == null) {
            return;
        }
        // The forum attachment id is stored under the original path before the count and thumbnail
        // update, so removal and submit can find it.
        attachmentIds.put(currentPath, postAttachmentDTO.getAttachment_id());
        successfulUploads.add(currentPath);

        screenshotCount += 1;
        addScreenshotItem(currentPath);
    }

    private void initImageSizes() {
        // Thumbnails are 64dp squares with 2dp corners, 24dp clear buttons offset by 6dp, and 9dp
        // between items, all converted to pixels once.
        imageLayoutParams = new ViewGroup.MarginLayoutParams(AndroidUtils.dpToPx(context, 64), AndroidUtils.dpToPx(context, 64));
        maxImageSize = AndroidUtils.dpToPx(context, 64);
        imageCornerRadius = AndroidUtils.dpToPx(context, 2);
        clearBtnHeight = clearBtnWidth = AndroidUtils.dpToPx(context, 24);
        clearBtnOffsetY = clearBtnOffsetX = AndroidUtils.dpToPx(context, 6);
        imageRightMargin = AndroidUtils.dpToPx(context, 9);
    }


    private void insertScreenshotView(ImageItem item) {
        if (item == null) {
            return;
        }
        // Inserting at childCount - 1 keeps the container's existing last child at the end; an
        // empty container gets nothing.
        int insertIndex = screenshotContainer.getChildCount() - 1;
        if (insertIndex < 0) {
            return;
        }
        imageLayoutParams.rightMargin = imageRightMargin;
        screenshotContainer.addView(item, insertIndex, imageLayoutParams);
    }

    // A device model or ROM version missing from the server's lists switches submission to FMS.
    private void checkPrivateRom(List<String> models, Map<String, List<String>> roms) {
        // The flag and preference are reset first so a result from an earlier run does not linger.
        isPrivateRom = false;
        SharedPreferenceHelper.putBoolean("private_rom", false);
        if (!models.contains(phoneModel)) {
            isPrivateRom = true;
            SharedPreferenceHelper.putBoolean("private_rom", true);
        } else {
            // Example: with models ["a","b"], a device "c" switches to FMS. A device "a" with ROM
            // map {"a": ["v1"]} and osVersion "v2" also switches. A listed model with no ROM entry
            // stays on the forum path.
            for (String model : roms.keySet()) {
                if (model.equals(getDeviceModel())) {
                    List<String> validRoms = roms.get(model);
                    if (!validRoms.contains(osVersion)) {
                        isPrivateRom = true;
                        SharedPreferenceHelper.putBoolean("private_rom", true);
                        break;
                    }
                }
            }
        }
    }

    private boolean isDescriptionValid() {
        String description = descriptionInput.getText().toString();
        return !TextUtils.isEmpty(description) && description.length() <= 1024;
    }

    private void updateScreenshotHint() {
        // The hint shows the current count against the fixed maximum of 3.
        screenshotHintView.setText(getString(R.string.text_add_screenshot, String.valueOf(screenshotCount), String.valueOf(3)));
    }

    private void fadeIn(View view) {
        if (view != null) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            fadeIn.setDuration(300);
            fadeIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view becomes visible when the fade starts, so the whole 300 ms fade from
                    // alpha 0 can be seen.
                    view.setVisibility(View.VISIBLE);
                }
            });
            fadeIn.start();
        }
    }

    private void fadeOut(View view) {
        if (view != null) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            fadeOut.setDuration(300);
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE is set only after the fade ends, and it keeps the label's layout
                    // space so the fields do not shift.
                    view.setVisibility(View.INVISIBLE);
                }
            });
            fadeOut.start();
        }
    }

    private void toggleLayoutTransition(ViewGroup viewGroup, boolean enable) {
        if (viewGroup != null) {
            if (enable) {
                viewGroup.setLayoutTransition(new LayoutTransition());
            } else {
                viewGroup.setLayoutTransition(null);
            }
        }
    }

    private void confirmExit(DialogCallback callback) {
        if (callback == null) {
            return;
        }
        // The prompt appears only when something would be lost; otherwise the callback quits
        // straight away.
        if (hasUnsavedInput()) {
            OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
            builder.setMessage(R.string.dialog_quit_content_suggestion);
            builder.setPositiveButton(R.string.dialog_quit_btn_quit, (dialog, which) -> callback.onConfirmQuit());
            builder.setNegativeButton(R.string.dialog_quit_btn_cancel, (dialog, which) -> callback.onCancelQuit());
            builder.show();
        } else {
            callback.onConfirmQuit();
        }
    }

    private boolean hasUnsavedInput() {
        // The contact field is not counted, so a prefilled email alone never triggers the quit
        // prompt.
        return !TextUtils.isEmpty(titleInput.getText().toString())
                || !TextUtils.isEmpty(descriptionInput.getText().toString())
                || !attachmentIds.isEmpty()
                || !fmsAttachmentIds.isEmpty();
    }
}
