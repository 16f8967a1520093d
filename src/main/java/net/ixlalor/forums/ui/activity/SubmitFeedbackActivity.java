/*
 * Runs the feedback form for one forum category: a suggestion form when categoryId is 1, otherwise
 * an issue form with screenshots, special fields, contact details, an optional photo and device
 * log capture. Option data fetched in initData decides which forum-specific parts show, whether
 * uploads and submission go to the forum API or to the FMS endpoint (privateRom), and whether the
 * submit button posts at once or steps through START_RECORD, STOP_RECORD and SUBMIT. Screenshot
 * uploads are tracked in two path-keyed attachment maps and a pending/finished counter pair that
 * closes the loading dialog when a batch is done. A successful post sets threadId, runs a callback
 * that captures, uploads or schedules logs, opens the success screen and finishes. Leaving with
 * confirmation deletes uploaded attachments and, in the recording flow, cancels or deletes the
 * recording.
 */
package net.ixlalor.forums.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;

import com.google.gson.reflect.TypeToken;
import com.ixlalor.community.feedback.entity.FeedbackLogInfo;
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper;
import com.ixlalor.community.library.media.CameraUtils;
import com.ixlalor.community.library.media.MediaItem;
import com.ixlalor.community.library.ui.OnSoftKeyBoardChangeListener;
import com.ixlalor.community.library.ui.SoftKeyBoardListener;
import com.ixlalor.community.library.util.EditUtil;
import com.ixlalor.community.library.util.FileUtils;
import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.community.library.util.ToastUtils;
import com.ixlalor.lib.app.OPAlertDialog;
import com.ixlalor.lib.widget.button.OPButton;
import com.ixlalor.platform.library.debug.Trace;
import androidx.core.content.FileProvider;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.HttpConstants;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.CollectionUtils;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;
import io.galvafen.library.util.gson.GsonUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.AbstractThreadDTO;
import net.ixlalor.forums.dto.FMSResultDTO;
import net.ixlalor.forums.dto.FeedbackOptionDTO;
import net.ixlalor.forums.dto.FeedbackOptionNodeDTO;
import net.ixlalor.forums.dto.FileDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.UploadAttachmentDTO;
import net.ixlalor.forums.entity.CountryEntity;
import net.ixlalor.forums.entity.FeedbackSpecialFieldsEntity;
import net.ixlalor.forums.entity.OptionsEntity;
import net.ixlalor.forums.entity.SubmitFeedbackEntity;
import net.ixlalor.forums.entity.TimeQuantumEntity;
import net.ixlalor.forums.event.StopRecordLogEvent;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.retrofit.RetrofitHelper;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.service.UploadFeedbackLogBackgroundService;
import net.ixlalor.forums.service.UploadFeedbackLogService;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.CountryAdapter;
import net.ixlalor.forums.ui.util.FeedbackUtils;
import net.ixlalor.forums.ui.widget.ImageItem;
import net.ixlalor.forums.ui.widget.ScrollEditText;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.CaptureLogHelper;
import net.ixlalor.forums.util.ContactUtil;
import net.ixlalor.forums.util.FMSUtil;
import net.ixlalor.forums.util.FeedbackNotificationUtil;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.FileUtil;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ImageUtil;
import com.ixlalor.community.library.util.SystemSettingsUtil;
import net.ixlalor.forums.util.TimeUtil;
import net.ixlalor.forums.util.ToastHelper;
import net.ixlalor.forums.util.permissions.PermissionsUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for both forms. Only the views of the active form are bound in initView, so code such
 * as onRestoreInstanceState, hasUnsavedInput and cleanupAttachments checks isBugMode before
 * touching form-specific views.
 */
public class SubmitFeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in initPresenter and used wherever a Context is needed, including
     * initImageSizes, so it is null until initPresenter has run.
     */
    Context context;

    private CheckBox submitLogsCheckBox;
    private TextView submitLogsPolicyText;
    private String phoneModel;
    private String osVersion;
    private String versionCategory;
    private String occurrenceFrequency;
    /**
     * Special fields for this page title, appended to by loadIssueSpecialFields or
     * loadAdviceSpecialFields. Each entry carries the user's answer in submitValue; only the first
     * two are sent with an issue and only the first with a suggestion.
     */
    private List<FeedbackSpecialFieldsEntity> specialFields = new ArrayList<>();
    /**
     * Call-time slots from the options response; timeOptions holds their display strings at the
     * same indexes, so selectedTimeIndex indexes both arrays.
     */
    private List<TimeQuantumEntity> timeQuantumList;
    private String[] timeOptions;
    /**
     * Confirmed slot index, -1 for none. pendingTimeIndex holds the dialog's current highlight
     * until OK copies it here; timeSelected records that OK was pressed since the contact section
     * or phone number was last reset.
     */
    private int selectedTimeIndex = -1;
    private int pendingTimeIndex = -1;
    private boolean timeSelected = false;
    private TextView addScreenshotText;
    private TextView recurrenceStepText;
    private TextView issueDescriptionCountText;
    private TextView occurrenceFrequencyText;
    private TextView issueTitleText;
    private TextView issueDescriptionText;
    private ScrollEditText issueDescriptionInput;
    private EditText issueTitleInput;
    private View contactView;
    private TextView adviceTitleText;
    private EditText adviceTitleInput;
    private TextView adviceDescriptionText;
    private EditText adviceDescriptionInput;
    private TextView adviceCategoryText;
    private ViewGroup logContainer;
    private CheckBox phoneSubmitLogsCheckBox;
    private LinearLayout gallerySubmitLogsLayout;
    private CheckBox gallerySubmitLogsCheckBox;
    private TextView gallerySubmitLogsPolicyText;
    private RadioGroup cameraProblemGroup;
    private ScrollView bugScrollView;
    private ViewGroup adviceContainer;
    private OPButton adviceSubmitButton;
    private int adviceTitleLength;
    private int adviceDescriptionLength;
    /**
     * Answer to the camera yes/no question; starts as yes, matching the option that
     * buildCameraProblemOptions checks first.
     */
    private boolean cameraProblemYes = true;
    /**
     * True for the issue form, false for the suggestion form; set in initView from categoryId and
     * never changed afterwards.
     */
    private boolean isBugMode = true;
    /**
     * True when the submit button posts at once; false when it drives the recording steps held in
     * recordBtnStatus. updateSubmitMode sets it from the options, and onRestoreInstanceState
     * clears it whenever a saved button state exists.
     */
    private boolean isDirectSubmit = true;

    private EditText recurrenceStepInput;
    /**
     * Recording step shown on the submit button in the non-direct flow; null until
     * resetRecordButton, a restore or a dialog sets it. Its ordinal is what goes into the saved
     * bundle.
     */
    private RecordTypeBtnStatus recordBtnStatus;
    private TextView logInfoText;
    private ViewGroup logInfoContainer;
    private ImageView deleteLogButton;

    private EditText countryCodeInput;

    private int issueTitleLength;
    private int issueDescriptionLength;
    private int recurrenceStepLength;

    private RadioGroup occurrenceGroup;
    private ViewGroup screenshotContainer;
    private ViewGroup addedScreenshotContainer;
    private ViewGroup.MarginLayoutParams screenshotLayoutParams;
    private int imageSize;
    private float imageCornerRadius;
    private int imagePaddingX;
    private int imagePaddingY;
    private int imageMarginX;
    private int imageMarginY;
    private int screenshotRightMargin;
    private EditText phoneNumberInput;
    private EditText emailInput;
    /**
     * Number of uploaded screenshots, at most 3. It rises only in the two upload response handlers
     * and falls in removeImageItem; showAttachedImage leaves it alone, so thumbnails rebuilt on
     * restore are not counted twice.
     */
    private int screenshotCount = 0;
    private OPButton submitIssueButton;
    private RetrofitHelper retrofitHelper;
    private ImageView addScreenshotButton;
    private CountryAdapter countryAdapter;
    private ImageView guideHelpButton;

    private ViewGroup specialQuestionContainer;

    private ViewGroup cameraContainer;
    private ImageView photoButton;
    private ImageView deletePhotoButton;
    private TextView photoInfoText;
    private LinearLayout cameraSpecialProblemLayout;
    private File photoFile;
    private Uri photoUri;
    private boolean photoTaken = false;
    /**
     * Paths picked for the photo forum only; submitLogCapture exports them together with the photo
     * into the log bundle.
     */
    final List<String> screenshotPaths = new ArrayList<>();

    /**
     * Set by focus changes on the email and phone inputs; the keyboard listener scrolls to the
     * bottom once for the focused field and then clears its flag.
     */
    private boolean scrollToContact = false;
    private boolean scrollToPhone = false;
    private List<CountryEntity> countryList = new ArrayList<>();
    private PopupWindow countryPopup;
    private ListView countryListView;

    /**
     * Forum id to log-type code from the options response; codes 1, 2 and 3 sort forum ids into
     * the three lists below, which updateSubmitMode consults to pick the submit flow.
     */
    private Map<String, Integer> logTypeMap = new LinkedHashMap<>();
    /**
     * Forum id to log type keys, and key to display label. Both are nulled when the log tool is
     * not available, and either being null or empty makes isLogFetchUnavailable true, which
     * disables capture and makes contact details required.
     */
    private Map<String, List<String>> logFetchTypeMap = new LinkedHashMap<>();
    private Map<String, String> logFetchLabelMap = new LinkedHashMap<>();
    private List<String> startRecordForums = new ArrayList<>();
    private List<String> stopRecordForums = new ArrayList<>();
    private List<String> submitRecordForums = new ArrayList<>();
    /**
     * Names such as photo, gps or Gallery mapped to forum ids, from the options. Null until the
     * options load, and getSpecialForumId returns -1 for every name while it is null.
     */
    private Map<String, Integer> specialForumMap;

    /**
     * Next id handed out by nextViewId for generated radio buttons and text inputs; starts at 1
     * and only grows.
     */
    private int idCounter = 1;
    /**
     * Join counter for appendDuplicate. It is a field because the forEach lambdas in
     * buildDuplicateImageToast cannot assign a captured local; it is reset to 0 at the start of
     * each build.
     */
    private int joinedCount = 0;

    /**
     * recordLogPath is the base path handed to the log tool when recording starts and serves as
     * the database key for that recording; logFilePath is the finished log reported by
     * StopRecordLogEvent, used for the size label, the size limit and deletion.
     */
    private String recordLogPath;
    private String logFilePath;
    /**
     * Set on any toggle of the log checkbox so hasUnsavedInput treats the form as edited even if
     * the box is toggled back.
     */
    private boolean logCheckChanged = false;
    private String pageTitle;
    /**
     * Thread id of the posted feedback, set from the response before the post-upload callback
     * runs; the log steps use it as notification id, job id and as the value stored on the log
     * record.
     */
    private int threadId;
    /**
     * Read from the intent in initPresenter. categoryId 1 selects the suggestion form;
     * subCategoryId is the forum id compared with specialForumMap, used as the log map key and
     * sent as forumId.
     */
    private int categoryId;
    private int subCategoryId;
    // 是否使用了私有ROM
    private boolean privateRom = false;

    /**
     * Paths picked again after they were already uploaded. They stay here until the matching
     * thumbnail is removed, and every stored one is listed in the duplicate toast after a batch
     * that hits one.
     */
    private Set<String> duplicateImagePaths = new HashSet<>();

    private EditText timeInput;

    //附件<路径,id>映射
    private HashMap<String, Integer> attachmentIdMap = new LinkedHashMap<>();
    //附件<路径,fms>映射
    private HashMap<String, String> fmsAttachmentMap = new LinkedHashMap<>();

    /**
     * Paths of the latest picker batch, replaced on each pick; checkUploadFinished shows the
     * duplicate toast only if one of these paths is a recorded duplicate.
     */
    private List<String> pendingImagePaths = new ArrayList<>();
    // 提交图片时的总量
    private int pendingUploadCount;
    /**
     * Uploads of the current batch that have answered. The batch is done when this equals
     * pendingUploadCount, which drops by one for each path skipped before any request is made.
     */
    private int finishedUploadCount;

    /**
     * Format strings loaded by initStrings. Each text getter below returns an empty string while
     * its format is null or empty, so these must be loaded, as initView does first, before any of
     * those getters is used.
     */
    private String submitLogsFormat = null;

    private String submitLogsPolicy = null;

    private String gallerySubmitLogsFormat = null;

    String gallerySubmitLogsPolicy = null;

    private String addScreenshotFormat = null;

    private String photoSizeFormat = null;

    private String nfcExtraFormat = null;

    private String logSizeFormat = null;

    private String screenshotAddedFormat = null;

    private String screenshotsAddedFormat = null;

    /**
     * Suggestion category chosen in the dialog; while it is null, submitAdviceRequest sends no
     * special field at all.
     */
    private String specialFieldValue;

    /**
     * OK in the time dialog commits the highlighted slot. With no highlight, pendingTimeIndex is
     * -1, so the input is cleared yet timeSelected still becomes true; putContactInfo and
     * setContactInfo also require a non -1 index, so no call window is sent in that case.
     */
    private DialogCallback timeChoiceCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            selectedTimeIndex = pendingTimeIndex;
            if (isTimeUnselected()) {
                timeInput.setText("");
            } else {
                timeInput.setText(timeOptions[selectedTimeIndex]);
            }
            timeSelected = true;
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Runs when a StopRecordLogEvent arrives after stopRecording asked the log tool to stop: it
     * closes the uncancelable loading dialog, moves the button to SUBMIT, unlocks the log checkbox
     * and shows the size of the finished log.
     */
    @Subscribe
    public void onStopRecordLogEvent(StopRecordLogEvent event){
        UIHelper.hideLoading();
        recordBtnStatus = RecordTypeBtnStatus.SUBMIT;
        submitIssueButton.setText(getString(R.string.btn_submit_feedback));
        submitLogsCheckBox.setEnabled(true);
        // In SUBMIT the button needs logs chosen, meaning the checkbox is ticked or the log
        // section is shown, and a valid form.
        submitIssueButton.setEnabled((submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer)) && isFormValid());
        logFilePath = event.getRecordLog();
        showRecordLogSize(getFileSizeText(logFilePath));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_feedback;
    }

    @Override
    protected void initView() {
        // initStrings must run before the bug views are built, because initBugViews formats both
        // policy texts from those strings.
        setTitle(pageTitle);
        initStrings();
        bugScrollView = findViewById(R.id.container_bug);
        adviceContainer = findViewById(R.id.container_advice);
        // categoryId 1 shows the suggestion form; any other value, including the default 0 when
        // the extra is missing, shows the issue form.
        if (categoryId == 1) {
            bugScrollView.setVisibility(View.GONE);
            adviceContainer.setVisibility(View.VISIBLE);
            isBugMode = false;
            initAdviceViews();
        } else {
            bugScrollView.setVisibility(View.VISIBLE);
            adviceContainer.setVisibility(View.GONE);
            isBugMode = true;
            initBugViews();
        }

        // The country list backs both the picker popup and the locale lookup in
        // fillCountryAndPhone.
        initCountryList();

        //键盘监听
        initKeyboardListener();

        //焦点变化监听 (the contact fields are the bug form's; the advice form has none)
        if (isBugMode) {
            initFocusListeners();
            addPhoneTextWatcher();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The suggestion form has nothing in the bundle that needs rebuilding, so only the issue
        // form is restored.
        if (!isBugMode) {
            return;
        }
        // Keys match onSaveInstanceState. The count is restored first so the label is right before
        // the thumbnails are added back.
        screenshotCount = savedInstanceState.getInt("key_submitfeedback_activity_screenshot_added_count", 0);
        updateScreenshotCountText();
        // privateRom is not in the bundle; the value checkPrivateRom last wrote to preferences
        // decides which map's paths are shown again.
        privateRom = SharedPreferenceHelper.getBoolean("private_rom",false);
        // A missing key gives null from getSerializable, which is replaced by an empty map so
        // later containsKey, isEmpty and iteration calls work.
        attachmentIdMap = (HashMap) savedInstanceState.getSerializable("key_submitfeedback_activity_attachment_id_map");
        if (attachmentIdMap == null) {
            attachmentIdMap = new LinkedHashMap<>();
        }
        fmsAttachmentMap = (HashMap<String, String>) savedInstanceState.getSerializable("key_submitfeedback_activity_attachment_id_map_fms");
        if (fmsAttachmentMap == null) {
            fmsAttachmentMap = new LinkedHashMap<>();
        }

        List<String> imagePathList = new ArrayList<>();

        // Only the active backend's map is used. Thumbnails are rebuilt from the local files, so a
        // path whose bitmap can no longer be decoded is skipped by showAttachedImage while still
        // staying in the map.
        if(privateRom){
            imagePathList.addAll(fmsAttachmentMap.keySet());
        }else{
            imagePathList.addAll(attachmentIdMap.keySet());
        }
        if (!imagePathList.isEmpty()) {
            for (String imagePath : imagePathList) {
                showAttachedImage(imagePath);
            }
        }
        photoTaken = savedInstanceState.getBoolean("key_submitfeedback_activity_is_already_shoot", false);
        // Photo forum, no photo taken yet and the camera answer is yes: the button invites taking
        // a photo and is enabled whatever the form holds, and any saved photo file is dropped.
        if (subCategoryId == getSpecialForumId("photo") && !photoTaken && cameraProblemYes) {
            photoFile = null;
            submitIssueButton.setText(getString(R.string.btn_submit_camera_feedback));
            submitIssueButton.setEnabled(true);
            cameraContainer.setVisibility(View.GONE);
        } else {
            // Otherwise the saved photo file, if any, is shown with its size and the button is
            // gated by the form; with no file, photoTaken is cleared so the flag matches what is
            // shown.
            photoFile = (File) savedInstanceState.getSerializable("key_submitfeedback_activity_photo_file");
            if (photoFile != null) {
                submitIssueButton.setText(getString(R.string.btn_submit_feedback));
                submitIssueButton.setEnabled(isFormValid());
                cameraContainer.setVisibility(View.VISIBLE);
                String photoPath = photoFile.getAbsolutePath();
                photoInfoText.setText(getString(R.string.text_photo_size, getFileSizeText(photoPath)));
            } else {
                photoTaken = false;
                submitIssueButton.setText(getString(R.string.btn_submit_feedback));
                submitIssueButton.setEnabled(isFormValid());
                cameraContainer.setVisibility(View.GONE);
            }
        }

        // Both log paths come back. The size row reappears only if the log file still exists,
        // because getFileSizeText returns null otherwise and showRecordLogSize ignores null.
        recordLogPath = savedInstanceState.getString("key_submitfeedback_activity_record_log_path");
        logFilePath = savedInstanceState.getString("key_submitfeedback_activity_record_log_path_suffix");
        if (logFilePath != null) {
            showRecordLogSize(getFileSizeText(logFilePath));
        }

        // 非直接提交，重置按钮状态
        if (savedInstanceState.containsKey("key_submitfeedback_activity_record_type_btn_status")) {
            // The key is written only in the recording flow, so its presence alone switches
            // isDirectSubmit off. The saved ordinal is mapped back to a step, so reordering
            // RecordTypeBtnStatus would change what saved states mean.
            isDirectSubmit = false;
            int btnStatusOrdinal = savedInstanceState.getInt("key_submitfeedback_activity_record_type_btn_status", RecordTypeBtnStatus.START_RECORD.ordinal());
            if (btnStatusOrdinal == RecordTypeBtnStatus.START_RECORD.ordinal()) {
                recordBtnStatus = RecordTypeBtnStatus.START_RECORD;
                submitIssueButton.setText(getString(R.string.btn_start_record_issue));
                submitIssueButton.setEnabled(submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer));
            } else if (btnStatusOrdinal == RecordTypeBtnStatus.STOP_RECORD.ordinal()) {
                // While recording, the button stays enabled so the recording can be stopped, and
                // the log checkbox is locked so the choice cannot change mid-recording.
                recordBtnStatus = RecordTypeBtnStatus.STOP_RECORD;
                submitIssueButton.setText(getString(R.string.btn_stop_record_issue));
                submitIssueButton.setEnabled(true);
                submitLogsCheckBox.setEnabled(false);
            } else if (btnStatusOrdinal == RecordTypeBtnStatus.SUBMIT.ordinal()) {
                recordBtnStatus = RecordTypeBtnStatus.SUBMIT;
                submitIssueButton.setText(getString(R.string.btn_submit_feedback));
                submitLogsCheckBox.setEnabled(true);
                submitIssueButton.setEnabled((submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer)) && isFormValid());
            } else {
                // 未知状态按START_RECORD处理
                recordBtnStatus = RecordTypeBtnStatus.START_RECORD;
                submitIssueButton.setText(getString(R.string.btn_start_record_issue));
                submitIssueButton.setEnabled(submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer));
            }
        }
    }

    /** The system settings page that the recorded problem's forum is about ("" when none is). */
    private String getSettingsGuideType() {
        if (subCategoryId == getSpecialForumId("gps")) {
            return "gps";
        } else if (subCategoryId == getSpecialForumId("nfc")) {
            return "nfc";
        } else if (subCategoryId == getSpecialForumId("bluetooth")) {
            return "bt";
        } else if (subCategoryId == getSpecialForumId("wifi")) {
            return "wifi";
        }
        return "";
    }

    /**
     * Looks up a forum id by name, returning -1 when the map has not loaded or lacks the name.
     * Callers compare the result with subCategoryId, so an unknown name matches nothing unless
     * subCategoryId is itself -1.
     */
    private int getSpecialForumId(String forumsType) {
        int forumsId = -1;
        if (specialForumMap != null) {
            Integer id = specialForumMap.get(forumsType);
            if (id != null) {
                forumsId = id;
            }
        }
        return forumsId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every key written here is read back in onRestoreInstanceState; the attachment maps and
        // the photo File go in as Serializable values.
        super.onSaveInstanceState(outState);
        outState.putInt("key_submitfeedback_activity_screenshot_added_count", screenshotCount);
        outState.putSerializable("key_submitfeedback_activity_attachment_id_map_fms", fmsAttachmentMap);
        outState.putSerializable("key_submitfeedback_activity_attachment_id_map", attachmentIdMap);
        outState.putBoolean("key_submitfeedback_activity_is_already_shoot", photoTaken);
        outState.putSerializable("key_submitfeedback_activity_photo_file", photoFile);
        outState.putString("key_submitfeedback_activity_record_log_path", recordLogPath);
        outState.putString("key_submitfeedback_activity_record_log_path_suffix", logFilePath);
        // The button step is saved only in the recording flow; its absence tells the restore that
        // the form submits directly.
        if (!isDirectSubmit) {
            outState.putInt("key_submitfeedback_activity_record_type_btn_status", recordBtnStatus.ordinal());
        }
    }

    @Override
    protected void initData() {
        // Device and version info is read once here and reused by both request builders and by
        // checkPrivateRom.
        phoneModel = getDeviceModel();
        osVersion = FeedbackUtils.getVersionSummary();
        versionCategory = FeedbackUtils.getVersionTag();

        // The issue form loads options first, and that request's onFinish then loads the special
        // fields; the suggestion form only needs the special fields for its category dialog.
        if (isBugMode) {
            loadFeedbackOptions();
        } else {
            loadAdviceSpecialFields();
        }
    }

    @Override
    protected void initPresenter() {
        // Must run before initView and initImageSizes, which read context, pageTitle and
        // categoryId set here. The length counters start at 0 so the first typed character fades
        // each field label in.
        context = this;
        issueTitleLength = 0;
        issueDescriptionLength = 0;
        recurrenceStepLength = 0;
        adviceTitleLength = 0;
        adviceDescriptionLength = 0;

        pageTitle = getIntent().getStringExtra("key_title");
        categoryId = getIntent().getIntExtra("key_category_id", 0);
        subCategoryId = getIntent().getIntExtra("key_sub_category_id", 0);

        //初始化图片参数(尺寸)
        initImageSizes();
    }

    /**
     * Fixed list of 15 entries with dialing code and a region code compared with
     * Locale.getCountry. Order matters because fillCountryAndPhone takes the first region match;
     * the US and Canada entries both use 1.
     */
    public void initCountryList() {
        countryList.add(new CountryEntity(getResources().getString(R.string.country_China), 86, "CN"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_hk), 852, "HK"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_usa), 1, "US"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Canada), 1, "CA"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Italy), 39, "IT"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Spain), 34, "ES"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Belgium), 32, "BE"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_France), 33, "FR"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Britain), 44, "GB"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_India), 91, "IN"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Netherlands), 31, "NL"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Germany), 49, "DE"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Denmark), 45, "DK"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Sweden), 46, "SE"));
        countryList.add(new CountryEntity(getResources().getString(R.string.country_Finland), 358, "FI"));
    }

    @Override
    protected int getNavigationBarColorRes() {
        return getResources().getColor(R.color.status_bar_color);
    }

    /**
     * Drops focusability of the title and description before hiding the keyboard, so neither field
     * takes focus and reopens it while a popup or dialog is shown; resetInputFocus restores both
     * when that popup or dialog is dismissed.
     */
    public void hideKeyboard() {
        issueTitleInput.setFocusable(false);
        issueDescriptionInput.setFocusable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void resetInputFocus() {
        issueTitleInput.setFocusable(true);
        issueDescriptionInput.setFocusable(true);
        issueTitleInput.setFocusableInTouchMode(true);
        issueDescriptionInput.setFocusableInTouchMode(true);
    }

    @Override
    public void onBackPressed() {
        // Confirming the quit dialog, or having nothing unsaved so that showQuitDialog confirms at
        // once, deletes server-side attachments and recording state through cleanupAttachments
        // before the activity finishes.
        if (shouldConfirmExit()) {
            showQuitDialog(new DialogCallback() {
                @Override
                public void onConfirm() {
                    cleanupAttachments();
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view of both forms; views of the inactive form are
        // never bound, so their ids never arrive here.
        int viewId = v.getId();
        if (viewId == R.id.action_add_screenshot) {
            openImagePicker();
        } else if (viewId == R.id.action_delete_log) {
            deleteRecordLog();
        } else if (viewId == R.id.action_photo) {
            openPhotoDetail();
        } else if (viewId == R.id.action_submit_issue) {
            // The submit press is blocked while the database reports a log recording in progress,
            // so two recordings cannot overlap; the press that stops this form's own recording is not.
            FeedbackDataBaseHelper.getInstance(context.getApplicationContext()).hasLogRecording(isRecording -> onLogRecordingState(isRecording), true);
        } else if (viewId == R.id.action_advice_category) {
            showAdviceCategoryDialog();
        } else if (viewId == R.id.action_submit_advice) {
            submitAdvice();
        } else if (viewId == R.id.setting_guide_help) {
            showRecordGuide();
        } else if (viewId == R.id.action_delete_photo) {
            // Deleting the photo removes the local file and clears the flag; on the photo forum
            // with the yes answer, the button goes back to asking for a photo and is enabled
            // without form checks.
            if (photoFile != null) {
                cameraContainer.setVisibility(View.GONE);
                String photoPath = photoFile.getAbsolutePath();
                FileUtil.deleteFile(photoPath);
                photoFile = null;
                photoTaken = false;
                if (cameraProblemYes) {
                    submitIssueButton.setText(getString(R.string.btn_submit_camera_feedback));
                    submitIssueButton.setEnabled(true);
                }
            }
        } else if (viewId == R.id.et_choose_country) {
            showCountryPopup();
        } else if (viewId == R.id.et_choose_time) {
            showTimeDialog();
        }
    }

    /**
     * Callback for the recording query; returns Unit because the database helper takes a Kotlin
     * function. A press in STOP_RECORD is let through even while a recording is stored, so the
     * user can stop this form's own recording.
     */
    private Unit onLogRecordingState(Boolean isRecordingState) {
        if (!isRecordingState || recordBtnStatus == RecordTypeBtnStatus.STOP_RECORD) {
            onSubmitIssueClicked();
        } else {
            UIHelper.showToast(this.context, R.string.is_log_recording_toast);
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button follows the same quit path as onBackPressed and always reports the
        // item as handled.
        if (item.getItemId() == android.R.id.home) {
            if (shouldConfirmExit()) {
                showQuitDialog(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        cleanupAttachments();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the one openImagePicker starts and 61723 the one takePhoto passes to the
        // camera helper. A camera result other than OK hands photoUri to FileUtils.deleteMediaUri.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                handleImageSelectResult(data);
            } else if (requestCode == 61723) {
                onPhotoTaken();
            }
        } else {
            if (requestCode == 61723) {
                FileUtils.deleteMediaUri(CommunityApplication.Companion.getContext(), photoUri);
            }
        }
    }

    /**
     * Turns a picker result into uploads: checks the connection first, records photo-forum paths,
     * resets the batch counters and starts one upload per path. Example: picking 3 paths sets
     * pendingUploadCount to 3 and finishedUploadCount to 0.
     */
    private void handleImageSelectResult(@Nullable Intent data) {
        if (data == null) {
            return;
        }
        List<String> pendingUploadImagePaths = data.getStringArrayListExtra("select_result");
        if (CollectionUtils.isEmpty(pendingUploadImagePaths)) {
            return;
        }
        //图片上传之前，先判断网络情况
        if (!NetworkUtils.isConnected(this.context)) {
            UIHelper.showToast(this.context, R.string.toast_no_network);
            return;
        }
        addScreenshotPaths(pendingUploadImagePaths);

        pendingUploadCount = pendingUploadImagePaths.size();
        finishedUploadCount = 0;
        // pendingImagePaths is replaced with this batch so the duplicate check after the batch
        // looks only at the paths just picked.
        pendingImagePaths.clear();
        pendingImagePaths.addAll(pendingUploadImagePaths);
        // This loading dialog stays until checkUploadFinished sees every counted upload answer.
        UIHelper.showLoading(this, R.string.wait_image_uploading,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        for (String pendingUploadImagePath : pendingUploadImagePaths) {
            attachImage(pendingUploadImagePath);
        }

    }

    /**
     * Encodes the compressed file into a FileDTO and hands it on; a null DTO, from a missing
     * access token or an empty encoding, is counted as skipped by uploadFileToFms.
     */
    private void uploadToFms(String attachPath, File file) {
        LogUtils.logErrorWithTag("feedback FMS", "before attach:" + attachPath);
        FileDTO fileDTO = null;
        fileDTO = buildFileDto(file);
        uploadFileToFms(attachPath, fileDTO);
    }

    /**
     * Uploads through the forum API. onFinish and onSpecialError each count one answered upload,
     * and onSuccess stores the attachment id and adds the thumbnail.
     */
    private void uploadToForum(String attachPath, File file) {
        LogUtils.logErrorWithTag("feedback forum", "before attach:" + attachPath);
        FeedbackModule.uploadAttachment(subCategoryId, file, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                onForumUploadResponse(response, attachPath);
            }

            @Override
            public void onFinish() {
                finishedUploadCount++;
                checkUploadFinished();
            }

            @Override
            public void onFailure(HttpError error) {
                // A failure only shows the server's first error message, if any; this handler does
                // not move the batch counters itself.
                handleUploadError(error);
            }

            @Override
            public void onSpecialError(SpecialException exception) {
                finishedUploadCount++;
                checkUploadFinished();
            }
        });
    }

    /**
     * Sends the DTO's string form to the FMS endpoint. Each early return lowers pendingUploadCount
     * so the batch can still complete; a body over 20,000,000 characters also shows a too-large
     * toast. The Retrofit helper is created on first use with the FMS base URL and then reused.
     */
    private void uploadFileToFms(String attachPath, FileDTO fileDTO) {
        if (fileDTO == null) {
            pendingUploadCount--;
            checkUploadFinished();
            return;
        }
        String fileBody = fileDTO.toString();
        if (TextUtils.isEmpty(fileBody)) {
            pendingUploadCount--;
            checkUploadFinished();
            return;
        }
        if (fileBody.length() > 20000000) {
            pendingUploadCount--;
            checkUploadFinished();
            UIHelper.showToast(context, R.string.photo_to_large_toast);
            return;
        }
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper(FeedbackModule.getFmsUrl());
        }
        LogUtils.logErrorWithTag("feedback FMS", "before attach:" + attachPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), fileBody);
        // In both callbacks the counter moves and checkUploadFinished runs before the result is
        // handled, so the loading dialog can close just before the last thumbnail appears.
        retrofitHelper.uploadFile(FMSUtil.getAccessToken(), body).enqueue(new retrofit2.Callback<FMSResultDTO>() {
            @Override
            public void onFailure(Call<FMSResultDTO> call, Throwable e) {
                finishedUploadCount++;
                checkUploadFinished();
                showUploadFailure(e);
            }

            @Override
            public void onResponse(Call<FMSResultDTO> call, Response<FMSResultDTO> response) {
                finishedUploadCount++;
                checkUploadFinished();
                onFmsUploadResponse(response, attachPath);
            }
        });
    }

    /**
     * Returns null when no FMS access token is stored, when the file is null, or when Base64
     * encoding yields nothing; otherwise a DTO of the file name and the encoded content.
     */
    private FileDTO buildFileDto(File file) {
        boolean noToken = TextUtils.isEmpty(FMSUtil.getAccessToken());
        FileDTO fileDTO = null;
        if (!noToken && file != null) {
            String content = FileUtil.encodeFileToBase64(file);
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            fileDTO = new FileDTO(file.getName(), content);
        }
        return fileDTO;
    }

    /**
     * Shows and logs the failure message; a null throwable is ignored without a toast.
     */
    private void showUploadFailure(Throwable e) {
        if (e == null) {
            return;
        }
        UIHelper.showToastText(context, e.getMessage());
        LogUtils.logErrorWithTag("feedback FMS", "onFailure:" + e.getMessage());
    }

    /**
     * A ret of 1 means success: the returned data string becomes this path's attachment reference,
     * the count rises and the thumbnail is added. Any other ret shows the error message, and a
     * null body shows nothing.
     */
    private void onFmsUploadResponse(Response<FMSResultDTO> response, String attachPath) {
        if (response == null) {
            return;
        }
        FMSResultDTO dto = response.body();
        try {
            LogUtils.logErrorWithTag("feedback FMS", "dto:" + GsonUtils.toJson(dto) + ",attach" + attachPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dto != null && dto.getRet().equals("1")) {
            fmsAttachmentMap.put(attachPath, dto.getData());
            screenshotCount++;
            showAttachedImage(attachPath);
        } else if (dto != null) {
            UIHelper.showToastText(context, dto.getErrMsg());
        }
    }

    /**
     * Parses the attachment DTO; a parse failure or missing attachment leaves the path out of
     * attachmentIdMap, so no thumbnail is added and the screenshot count does not change.
     */
    private void onForumUploadResponse(HttpResponse response, String attachPath) {
        if (response == null) {
            return;
        }
        UploadAttachmentDTO dto = null;
        try {
            dto = (UploadAttachmentDTO) response.parseType(new TypeToken<UploadAttachmentDTO>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dto == null) {
            return;
        }
        PostAttachmentDTO attachment = dto.getAttachment();
        if (attachment == null) {
            return;
        }
        LogUtils.logErrorWithTag("feedback forum", "success");
        attachmentIdMap.put(attachPath, attachment.getAttachment_id());
        screenshotCount++;
        showAttachedImage(attachPath);
    }

    /**
     * Binds the issue form, builds the two clickable policy texts, wires listeners and sets the
     * first photo and button state. loadFeedbackOptions later runs the visibility and submit-mode
     * updaters again once the special forum ids and log maps are known.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    private void initBugViews() {
        specialQuestionContainer = findViewById(R.id.container_bug_special_question);
        screenshotContainer = findViewById(R.id.container_bug_screenshot);
        addedScreenshotContainer = findViewById(R.id.container_bug_screenshot_added);
        cameraContainer = findViewById(R.id.container_bug_camera);
        logInfoContainer = findViewById(R.id.container_bug_log_info);
        issueTitleText = findViewById(R.id.tv_issue_title);
        issueTitleInput = findViewById(R.id.et_issue_title);
        issueDescriptionText = findViewById(R.id.tv_issue_description);
        issueDescriptionInput = findViewById(R.id.et_issue_description);
        issueDescriptionCountText = findViewById(R.id.tv_issue_description_count);
        recurrenceStepText = findViewById(R.id.tv_recurrence_step);
        recurrenceStepInput = findViewById(R.id.et_recurrence_step);
        occurrenceFrequencyText = findViewById(R.id.tv_occurrence_frequency);
        occurrenceGroup = findViewById(R.id.action_occurrence_frequency);
        addScreenshotText = findViewById(R.id.tv_add_screenshot);
        addScreenshotButton = findViewById(R.id.action_add_screenshot);
        logContainer = findViewById(R.id.cb_submit_logs);
        submitLogsCheckBox = findViewById(R.id.cb_submit_logs_checkbox);
        submitLogsPolicyText = findViewById(R.id.text_submit_logs_policy);

        gallerySubmitLogsLayout = findViewById(R.id.gallery_submit_logs);
        gallerySubmitLogsPolicyText = findViewById(R.id.gallery_text_submit_logs_policy);
        gallerySubmitLogsCheckBox = findViewById(R.id.gallery_submit_logs_checkbox);
        phoneSubmitLogsCheckBox = findViewById(R.id.phone_submit_logs_checkbox);
        contactView = findViewById(R.id.v_contact);
        emailInput = findViewById(R.id.et_email);
        countryCodeInput = findViewById(R.id.et_choose_country);
        phoneNumberInput = findViewById(R.id.et_submit_phone_number);
        timeInput = findViewById(R.id.et_choose_time);
        logInfoText = findViewById(R.id.tv_log_info);
        deleteLogButton = findViewById(R.id.action_delete_log);
        photoInfoText = findViewById(R.id.tv_photo_info);
        photoButton = findViewById(R.id.action_photo);
        submitIssueButton = findViewById(R.id.action_submit_issue);

        guideHelpButton = findViewById(R.id.setting_guide_help);
        deletePhotoButton = findViewById(R.id.action_delete_photo);
        cameraSpecialProblemLayout = findViewById(R.id.ll_camera_special_problem);
        LinearLayout cameraTipsLayout = findViewById(R.id.ll_camera_tips);
        TextView cameraTipsTextView = cameraTipsLayout.findViewById(R.id.tv_tips);
        cameraTipsTextView.setText(R.string.camera_upload_tips);
        cameraProblemGroup = findViewById(R.id.action_camera_problem);
        
        // The link is placed on the policy name, which the format puts just before one final
        // character.
        submitLogsPolicyText.setText(getSubmitLogsText());

        String text = submitLogsPolicyText.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new PolicySpan() {

            @Override
            public void onClick(@NonNull View widget) {
                CaptureLogHelper.INSTANCE.openPolicyPage(SubmitFeedbackActivity.this);
            }
        };
        // The span ends one before the last character. Example: a 20-character text whose policy
        // name has 6 characters gets a span from 13 to 19.
        int subStringLength = text.length() - 1 - submitLogsPolicy.length();
        spannableString.setSpan(clickableSpan, subStringLength, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        submitLogsPolicyText.setText(spannableString);
        submitLogsPolicyText.setMovementMethod(LinkMovementMethod.getInstance());

        gallerySubmitLogsPolicyText.setText(getGalleryPolicyText());

        String gallerySubmitTextStr = gallerySubmitLogsPolicyText.getText().toString();
        SpannableString gallerySpannableString = new SpannableString(gallerySubmitTextStr);

        ClickableSpan gallerySubmitClickableSpan = new PolicySpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CaptureLogHelper.INSTANCE.openPolicyPage(SubmitFeedbackActivity.this);
            }

        };

        // 引号中的文字作为可点击部分
        Pattern pattern = Pattern.compile("(?<=\").*?(?=\")");
        // Example: for Read "terms" now, the match covers terms at 6 to 11; once the quotes are
        // removed the text is Read terms now and the span runs from 5 to 10, exactly over terms.
        Matcher matcher = pattern.matcher(gallerySubmitTextStr);

        // Removing the quotes shifts the text left by one character at the opening quote. That is
        // why the span starts at matcher.start() - 1 and ends at matcher.end() - 1, which is the
        // end of the link text.
        if (matcher.find()) {
            // All quotes are removed but the span uses the first match only; with no quoted text
            // the string is shown unchanged and has no link.
            String result = gallerySpannableString.toString().replaceAll("\"", "");
            gallerySpannableString = new SpannableString(result);
            // 设置点击事件
            gallerySpannableString.setSpan(gallerySubmitClickableSpan, matcher.start() - 1, matcher.end() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        gallerySubmitLogsPolicyText.setText(gallerySpannableString);
        gallerySubmitLogsPolicyText.setMovementMethod(LinkMovementMethod.getInstance());

        addScreenshotButton.setOnClickListener(this);
        deleteLogButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        submitIssueButton.setOnClickListener(this);
        guideHelpButton.setOnClickListener(this);
        deletePhotoButton.setOnClickListener(this);

        // 不允许输入
        countryCodeInput.setFocusable(false);
        countryCodeInput.setFocusableInTouchMode(false);
        // The country and time fields open a popup or dialog on click instead of taking typed
        // text.
        timeInput.setFocusable(false);
        timeInput.setFocusableInTouchMode(false);

        //选择国家
        countryCodeInput.setOnClickListener(this);
        // 拨打时段
        timeInput.setOnClickListener(this);

        phoneNumberInput.setOnClickListener(this);

        //事件监听
        occurrenceGroup.setOnCheckedChangeListener((group, checkedId) -> onOccurrenceChanged(group, checkedId));
        // Toggling the log checkbox feeds the recording button's enabled state; the phone checkbox
        // shows or hides the contact section.
        submitLogsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onLogCheckChanged(buttonView, isChecked));
        phoneSubmitLogsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onContactCheckChanged(buttonView, isChecked));

        updateScreenshotCountText();
        addIssueTextWatchers();

        // Run now with specialForumMap still unset, so the camera question stays hidden for every
        // forum; loadFeedbackOptions runs these updaters again once forum ids load.
        updatePhotoVisibility();

        // With the log maps still empty, this selects direct submit and the plain submit button
        // until the options arrive.
        updateSubmitMode();


    }

    /**
     * Binds the suggestion form; its submit button follows isAdviceFormValid through the text
     * watchers.
     */
    private void initAdviceViews() {
        adviceTitleText = findViewById(R.id.tv_advice_title);
        adviceTitleInput = findViewById(R.id.et_advice_title);
        adviceDescriptionText = findViewById(R.id.tv_advice_description);
        adviceDescriptionInput = findViewById(R.id.et_advice_description);
        adviceCategoryText = findViewById(R.id.action_advice_category);
        adviceSubmitButton = findViewById(R.id.action_submit_advice);
        adviceCategoryText.setOnClickListener(this);
        adviceSubmitButton.setOnClickListener(this);
        addAdviceTextWatchers();
    }

    /**
     * Each watcher re-evaluates the submit button and fades the field's label in when text first
     * appears and out when the field is emptied, using the stored previous length to detect the
     * change.
     */
    private void addAdviceTextWatchers() {
        adviceTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adviceSubmitButton.setEnabled(isAdviceFormValid());
                if (adviceTitleLength == 0 && s.length() > 0) {
                    fadeIn(adviceTitleText);
                }
                if (adviceTitleLength > 0 && s.length() == 0) {
                    fadeOut(adviceTitleText);
                }
                adviceTitleLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        adviceDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adviceSubmitButton.setEnabled(isAdviceFormValid());
                if (adviceDescriptionLength == 0 && s.length() > 0) {
                    fadeIn(adviceDescriptionText);
                }
                if (adviceDescriptionLength > 0 && s.length() == 0) {
                    fadeOut(adviceDescriptionText);
                }
                adviceDescriptionLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the formats used by the text getters below; must run before initBugViews builds the
     * policy text.
     */
    private void initStrings() {
        submitLogsFormat = getString(R.string.text_submit_logs);
        submitLogsPolicy = getString(R.string.text_submit_logs_policy);
        gallerySubmitLogsFormat = getString(R.string.gallery_text_submit_logs);
        gallerySubmitLogsPolicy = getString(R.string.gallery_text_submit_logs_policy);
        getString(R.string.title_privacy_policy);
        addScreenshotFormat = getString(R.string.text_add_screenshot);
        photoSizeFormat = getString(R.string.text_photo_size);
        nfcExtraFormat = getString(R.string.dialog_record_content_nfc_extra);
        logSizeFormat = getString(R.string.text_log_size);
        screenshotAddedFormat = getString(R.string.toast_screenshot_added_before);
        screenshotsAddedFormat = getString(R.string.toast_screenshots_added_before);
    }

    /**
     * Opens the in-app picker with a limit of 3 minus the screenshots already uploaded, for
     * example 2 after one upload. The photo forum also passes a time-stamp file name format.
     */
    private void openImagePicker() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 3 - screenshotCount);
        intent.putExtra("select_count_mode", 1);
        if (subCategoryId == getSpecialForumId("photo")) {
            intent.putExtra("file_name_format", "yyyy-MM-dd_HH-mm-ss");
        }
        startActivityForResult(intent, 10);
    }

    /**
     * Offers the values of the first special field as categories; does nothing if none loaded,
     * which loadAdviceSpecialFields also reflects by hiding the category row.
     */
    private void showAdviceCategoryDialog() {
        if (specialFields.isEmpty()) {
            return;
        }

        FeedbackSpecialFieldsEntity entity = specialFields.get(0);

        List<String> options = entity.getValue();
        // The loaders always set a list, so getValue is non-null for every field they add.
        if (options.isEmpty()) {
            return;
        }

        CharSequence[] optionsList = options.toArray(new String[0]);

        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
        builder.setTitle(R.string.text_advice_category);
        builder.setItems(optionsList, (dialog, which) ->
                onAdviceCategorySelected(optionsList, dialog, which));
        builder.show();
    }

    /**
     * Opens the full-screen viewer on the single photo as a file URI, with pagination and the save
     * button hidden.
     */
    private void openPhotoDetail() {
        if (photoFile != null) {
            String path = "file://" + photoFile.getAbsolutePath();
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths.add(path);
            Intent intent = new Intent(context, ImageDetailActivity.class);
            intent.putExtra("key_current_image_url", path);
            intent.putStringArrayListExtra("key_all_image_url", imagePaths);
            intent.putExtra("key_hide_pagination", true);
            intent.putExtra("key_hide_save_btn", true);
            this.startActivity(intent);
        }
    }

    /**
     * Removes the path's FMS reference and deletes it on the server; a path with no stored
     * reference causes no request.
     */
    private void deleteFmsAttachment(ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }
        Object tag = imageItem.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        String imagePath = (String) tag;
        String attachmentId = fmsAttachmentMap.remove(imagePath);
        if (TextUtils.isEmpty(attachmentId)) {
            return;
        }
        deleteFeedbackAttachment(attachmentId);
    }

    /**
     * Forum-backend counterpart of deleteFmsAttachment, keyed by the same path tag and using the
     * numeric attachment id.
     */
    private void deleteForumAttachment(ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }
        Object tag = imageItem.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        Integer attachmentId = attachmentIdMap.remove(tag);
        if (attachmentId == null) {
            return;
        }

        deleteAttachmentById(attachmentId);
    }

    /**
     * Chooses the change check for the active form; showQuitDialog still asks hasUnsavedInput
     * before it prompts.
     */
    private boolean shouldConfirmExit() {
        return isBugMode ? hasIssueChanges() : hasAdviceChanges();
    }

    private boolean hasAdviceChanges() {
        return true;
    }

    private boolean hasIssueChanges() {
        return true;
    }

    /**
     * Decides whether leaving shows the confirm dialog. The advice branch returns true when any
     * advice input or attachment is present.
     */
    private boolean hasUnsavedInput() {
        // For the issue form, any text, any uploaded attachment, a chosen frequency, a toggled log
        // checkbox or any special field answer counts as unsaved.
        if (isBugMode) {
            if (!TextUtils.isEmpty(issueTitleInput.getText().toString())
                    || !TextUtils.isEmpty(issueDescriptionInput.getText().toString())
                    || !TextUtils.isEmpty(recurrenceStepInput.getText().toString())
                    || !attachmentIdMap.isEmpty() || !fmsAttachmentMap.isEmpty()
                    || occurrenceGroup.getCheckedRadioButtonId() != -1 || logCheckChanged) {
                return true;
            }
            if (specialFields.isEmpty()) {
                return false;
            }
            for (int i = 0; i < specialFields.size(); i++) {
                if (!TextUtils.isEmpty(specialFields.get(i).getSubmitValue())) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(adviceDescriptionInput.getText().toString())
                || !TextUtils.isEmpty(adviceTitleInput.getText().toString())
                || !attachmentIdMap.isEmpty() || !fmsAttachmentMap.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Only the photo forum keeps picked paths for the log export, and empty paths are skipped.
     * Paths are added before upload and removed only when a thumbnail is cleared.
     */
    private void addScreenshotPaths(List<String> pendingUploadImagePaths) {
        if (pendingUploadImagePaths == null || pendingUploadImagePaths.isEmpty()) {
            return;
        }
        if (subCategoryId == getSpecialForumId("photo")) {
            for (String pendingUploadImagePath : pendingUploadImagePaths) {
                if (!TextUtils.isEmpty(pendingUploadImagePath)) {
                    screenshotPaths.add(pendingUploadImagePath);
                }
            }
        }
    }

    /**
     * Called on a successful camera result. photoFile was already set by takePhoto, so it is only
     * needed here for the size text; the button returns to normal submit, gated by the form.
     */
    private void onPhotoTaken() {
        photoTaken = true;
        submitIssueButton.setText(getString(R.string.btn_submit_feedback));
        submitIssueButton.setEnabled(isFormValid());
        cameraContainer.setVisibility(View.VISIBLE);
        if (photoFile == null) {
            return;
        }
        String photoPath = photoFile.getAbsolutePath();
        photoInfoText.setText(getPhotoSizeText(photoPath));
    }

    /**
     * Formats a file size with two decimals in B, KB, MB or GB using steps of 1024; null for an
     * empty path or a missing or non-regular file. Example: 1536 bytes gives 1.50KB and 3,145,728
     * bytes gives 3.00MB.
     */
    private String getFileSizeText(String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            long photoLength = file.length();
            String sizeText = null;
            DecimalFormat df = new DecimalFormat("#.00");
            if (photoLength < 1024) {//byte
                sizeText = df.format((double) photoLength) + "B";
            } else if (photoLength < 1048576) {//KB
                sizeText = df.format((double) photoLength / 1024) + "KB";
            } else if (photoLength < 1073741824) {//MB
                sizeText = df.format((double) photoLength / 1048576) + "MB";
            } else {//GB
                sizeText = df.format((double) photoLength / 1073741824) + "GB";
            }
            return sizeText;
        }
        return null;
    }

    /**
     * The description must be non-empty and at most 1024 characters.
     */
    private boolean isDescriptionValid() {
        String issueDescription = issueDescriptionInput.getText().toString();
        return !TextUtils.isEmpty(issueDescription) && issueDescription.length() <= 1024;
    }

    /**
     * Gate for normal submission: title present, description valid and a frequency chosen. Contact
     * and email checks happen later, when a request is built.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(issueTitleInput.getText())
                && isDescriptionValid()
                && occurrenceGroup.getCheckedRadioButtonId() != -1;
    }

    private boolean isEmailEmpty() {
        if (emailInput == null) {
            return true;
        }
        return StringUtils.isEmpty(emailInput.getText().toString());
    }

    /**
     * Contact details are required only when log fetching is unavailable, which is also when
     * initPhoneLogCheckbox forces the contact section open.
     */
    private boolean isContactMissing() {
        return isLogFetchUnavailable() && isEmailEmpty() && isPhoneEmpty();
    }

    private boolean isPhoneEmpty() {
        return StringUtils.isEmpty(getPhoneNumber());
    }

    /**
     * Prompts only when hasUnsavedInput finds something; otherwise it confirms straight away, so
     * the caller's cleanup and finish still run. A null callback does nothing.
     */
    private void showQuitDialog(DialogCallback callback) {
        if (callback != null && hasUnsavedInput()) {
            OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
            builder.setMessageRes(R.string.dialog_quit_content);
            builder.setPositiveButton(R.string.dialog_quit_btn_quit, (dialog, which) -> callback.onConfirm());
            builder.setNegativeButton(R.string.dialog_quit_btn_cancel, (dialog, which) -> callback.onCancel());
            builder.show();
        } else if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Pixel sizes for thumbnails: a 64dp square, 2dp corners, a 24dp clear button with 6dp
     * margins, and a 9dp gap on the right. The one MarginLayoutParams built here is reused for
     * every thumbnail.
     */
    private void initImageSizes() {
        screenshotLayoutParams = new ViewGroup.MarginLayoutParams(AndroidUtils.dpToPx(context, 64), AndroidUtils.dpToPx(context, 64));
        imageSize = AndroidUtils.dpToPx(context, 64);
        imageCornerRadius = AndroidUtils.dpToPx(context, 2);
        imagePaddingY = imagePaddingX = AndroidUtils.dpToPx(context, 24);
        imageMarginY = imageMarginX = AndroidUtils.dpToPx(context, 6);
        screenshotRightMargin = AndroidUtils.dpToPx(context, 9);
    }

    /**
     * Fetches form options: frequency choices, model and ROM lists, call-time window, log type
     * maps and special forum ids. Success rebuilds the form from them; onFinish then loads special
     * fields, whose own onFinish hides this loading dialog.
     */
    private void loadFeedbackOptions() {
        UIHelper.showLoading(this, R.string.wait_task_doing,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        FeedbackModule.loadFeedbackOptions(new OptionsEntity(true, TimeUtil.getTimeZone()), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                // A null DTO or null options stops here with a log line only; onFinish still loads
                // the special fields.
                FeedbackOptionDTO optionDTO = response.parse(FeedbackOptionDTO.class);
                if (optionDTO == null) {
                    LogUtils.logErrorWithTag("SubmitFeedbackActivity", "getFeedbackOptions feedbackOptionDTO is null");
                    return;
                }
                FeedbackOptionNodeDTO options = optionDTO.getOptions();
                if (options == null) {
                    LogUtils.logErrorWithTag("SubmitFeedbackActivity", "getFeedbackOptions options is null");
                    return;
                }
                // 初始化问题频率
                populateOccurrenceOptions(options.getReRate());
                // Decides privateRom, which routes screenshot uploads, deletions and the final
                // post to FMS instead of the forum API.
                checkPrivateRom(options.getPhoneModel(), options.getPhoneModelRom());

                if (options.getTimeArr() != null) {
                    // Start and end arrive in seconds and are multiplied by 1000 into milliseconds
                    // for TimeUtil; the long cast comes first so the product cannot overflow an
                    // int.
                    timeQuantumList = TimeUtil.getTimeQuantums(((long) options.getTimeArr().getStart_time() * 1000), ((long) options.getTimeArr().getEnd_time() * 1000));
                    timeOptions = TimeUtil.formatTimeQuantums(timeQuantumList);
                }

                // Each forum id is sorted by its code; ids with any other code land in no list,
                // and updateSubmitMode treats unlisted ids as recording forums.
                logTypeMap = options.getLogType();
                if (logTypeMap != null && !logTypeMap.isEmpty()) {
                    for (Map.Entry<String, Integer> entry : logTypeMap.entrySet()) {
                        if (entry.getValue() == 1) {
                            startRecordForums.add(entry.getKey());
                        } else if (entry.getValue() == 2) {
                            stopRecordForums.add(entry.getKey());
                        } else if (entry.getValue() == 3) {
                            submitRecordForums.add(entry.getKey());
                        }
                    }
                }

                // 获取onehelper日志类型
                logFetchTypeMap = options.getLogFetchType();
                logFetchLabelMap = options.getLogFetchTypeMap();
                // 用户没安装onehelper时不使用日志类型
                if(!FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(SubmitFeedbackActivity.this)){
                    logFetchTypeMap = null;
                    logFetchLabelMap = null;
                }

                // The updaters below read specialForumMap and the log maps, so they run only after
                // both are set.
                specialForumMap = options.getSpecialForums();
                updateSubmitMode();
                updateGuideHelpVisibility();
                updateLogContainerVisibility();
                updateGalleryLogsVisibility();
                updatePhotoVisibility();
                initPhoneLogCheckbox();
                Log.e("getFeedbackOptions", "onSuccess:success");
            }

            @Override
            public void onFailure(HttpError error) {
                super.onFailure(error);
                LogUtils.logErrorWithThrowable("SubmitFeedbackActivity", "getFeedbackOptions", error);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so special fields load either way; the FMS access
                // token is fetched only when checkPrivateRom marked this ROM private.
                loadIssueSpecialFields();
                if (privateRom) {
                    Log.e("getFeedbackOptions", "isPrivateRom:true");
                    FMSUtil.fetchAccessToken();
                }
            }

        });
    }

    /**
     * The ROM counts as private if the device model is not in the list, or if the model is listed
     * with ROM versions and osVersion is not among them. Each check starts from not private, in the
     * field and in preferences.
     */
    private void checkPrivateRom(List<String> phoneModelList, Map<String, List<String>> phoneModelRomList) {
        privateRom = false;
        SharedPreferenceHelper.putBoolean("private_rom",false);
        if (!phoneModelList.contains(phoneModel)) {
            privateRom = true;
            SharedPreferenceHelper.putBoolean("private_rom",true);
            return;
        }

        for (String key : phoneModelRomList.keySet()) {
            if (key.equals(getDeviceModel())) {
                if (!phoneModelRomList.get(key).contains(osVersion)) {
                    privateRom = true;
                    SharedPreferenceHelper.putBoolean("private_rom",true);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Loads special fields for the suggestion form from the special_fields object keyed by page
     * title; a JSON error keeps whatever was parsed before it. The category row shows only if the
     * first field has values.
     */
    private void loadAdviceSpecialFields() {
        UIHelper.showLoading(this, R.string.wait_task_doing,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        adviceCategoryText.setVisibility(View.GONE);
        FeedbackModule.loadFeedbackFields(true, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.getBody());
                    JSONObject specialFieldsObj = jsonObj.getJSONObject("special_fields");
                    if (specialFieldsObj.has(pageTitle)) {
                        JSONArray fieldsArray = specialFieldsObj.getJSONArray(pageTitle);
                        for (int i = 0; i < fieldsArray.length(); i++) {
                            FeedbackSpecialFieldsEntity feedbackSpecialFieldsEntity = new FeedbackSpecialFieldsEntity();
                            feedbackSpecialFieldsEntity.setField(fieldsArray.getJSONObject(i).getString("field"));
                            feedbackSpecialFieldsEntity.setType(fieldsArray.getJSONObject(i).getString("type"));
                            feedbackSpecialFieldsEntity.setDescription(fieldsArray.getJSONObject(i).getString("description"));
                            List<String> valueList = new ArrayList<>();
                            feedbackSpecialFieldsEntity.setValue(valueList);

                            // A field's value may be one string or an array of strings; both
                            // become a list, and any other type leaves the list empty.
                            Object value = fieldsArray.getJSONObject(i).get("value");
                            if (value instanceof String) {
                                valueList.add(fieldsArray.getJSONObject(i).getString("value"));
                            } else if (value instanceof JSONArray) {
                                JSONArray valueArray = fieldsArray.getJSONObject(i).getJSONArray("value");
                                for (int j = 0; j < valueArray.length(); j++) {
                                    String vl = valueArray.getString(j);
                                    valueList.add(vl);
                                }
                            }

                            specialFields.add(feedbackSpecialFieldsEntity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                UIHelper.hideLoading();
                if (specialFields.isEmpty() || specialFields.get(0).getValue().isEmpty()) {
                    adviceCategoryText.setVisibility(View.GONE);
                } else {
                    adviceCategoryText.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Same parsing for the issue form, then draws each field: option fields as radio rows and text
     * fields as inputs, followed by one divider. Fields of any other type are kept but not drawn.
     */
    private void loadIssueSpecialFields() {
        FeedbackModule.loadFeedbackFields(true, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.getBody());
                    JSONObject specialFieldsObj = jsonObj.getJSONObject("special_fields");
                    if (specialFieldsObj.has(pageTitle)) {
                        JSONArray fieldsArray = specialFieldsObj.getJSONArray(pageTitle);
                        for (int i = 0; i < fieldsArray.length(); i++) {
                            FeedbackSpecialFieldsEntity feedbackSpecialFieldsEntity = new FeedbackSpecialFieldsEntity();
                            feedbackSpecialFieldsEntity.setField(fieldsArray.getJSONObject(i).getString("field"));
                            feedbackSpecialFieldsEntity.setType(fieldsArray.getJSONObject(i).getString("type"));
                            feedbackSpecialFieldsEntity.setDescription(fieldsArray.getJSONObject(i).getString("description"));
                            List<String> valueList = new ArrayList<>();
                            feedbackSpecialFieldsEntity.setValue(valueList);

                            Object value = fieldsArray.getJSONObject(i).get("value");
                            if (value instanceof String) {
                                valueList.add(fieldsArray.getJSONObject(i).getString("value"));
                            } else if (value instanceof JSONArray) {
                                JSONArray valueArray = fieldsArray.getJSONObject(i).getJSONArray("value");
                                for (int j = 0; j < valueArray.length(); j++) {
                                    String vl = valueArray.getString(j);
                                    valueList.add(vl);
                                }
                            }

                            specialFields.add(feedbackSpecialFieldsEntity);
                        }
                        if (!specialFields.isEmpty()) {
                            // The container is emptied before the fields are drawn into it.
                            specialQuestionContainer.removeAllViews();
                            for (FeedbackSpecialFieldsEntity entity : specialFields) {
                                if ("option".equals(entity.getType())) {
                                    addOptionSpecialField(entity);
                                } else if ("text".equals(entity.getType())) {
                                    addTextSpecialField(entity);
                                }
                            }
                            addDivider();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                UIHelper.hideLoading();
            }

        });
    }

    /**
     * Title and description changes re-evaluate the submit button for the current flow: in the
     * recording flow only the SUBMIT step reacts, and in the direct flow a photo still owed keeps
     * the button enabled.
     */
    private void addIssueTextWatchers() {
        issueTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isDirectSubmit) {
                    if (recordBtnStatus == RecordTypeBtnStatus.SUBMIT) {
                        submitIssueButton.setEnabled((submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer)) && isFormValid());
                    }
                } else {
                    if (subCategoryId == getSpecialForumId("photo") && !photoTaken && cameraProblemYes) {
                        submitIssueButton.setEnabled(true);
                    } else {
                        submitIssueButton.setEnabled(isFormValid());
                    }
                }
                if (issueTitleLength == 0 && s.length() > 0) {
                    fadeIn(issueTitleText);
                }
                if (issueTitleLength > 0 && s.length() == 0) {
                    fadeOut(issueTitleText);
                }
                issueTitleLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the title to 100 characters around the cursor and shows a limit toast when
                // anything was cut.
                if (EditUtil.INSTANCE.trimEditableToLength(s, issueTitleInput.getSelectionStart(), 100)) {
                    ToastUtils.INSTANCE.showToastResId(context, R.string.toast_title_limit);
                }
            }
        });

        issueDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isDirectSubmit) {
                    if (recordBtnStatus == RecordTypeBtnStatus.SUBMIT) {
                        submitIssueButton.setEnabled((submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer)) && isFormValid());
                    }
                } else {
                    if (subCategoryId == getSpecialForumId("photo") && !photoTaken && cameraProblemYes) {
                        submitIssueButton.setEnabled(true);
                    } else {
                        submitIssueButton.setEnabled(isFormValid());
                    }
                }
                if (issueDescriptionLength == 0 && s.length() > 0) {
                    fadeIn(issueDescriptionText);
                }

                if (issueDescriptionLength > 0 && s.length() == 0) {
                    fadeOut(issueDescriptionText);
                }
                issueDescriptionLength = s.length();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 剩余可用多少字
                CharSequence countText = FeedbackUtils.formatQuotaText(s.toString().length(), getApplicationContext());
                issueDescriptionCountText.setText(countText);
            }
        });

        // Recurrence steps only drive their label fade and the unsaved check; neither request
        // builder reads them.
        recurrenceStepInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (recurrenceStepLength == 0 && s.length() > 0) {
                    fadeIn(recurrenceStepText);
                }
                if (recurrenceStepLength > 0 && s.length() == 0) {
                    fadeOut(recurrenceStepText);
                }
                recurrenceStepLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Adds a thumbnail for an uploaded path, refreshes the count label, turns on layout animation
     * at the first thumbnail and hides the add button at the third.
     */
    private void showAttachedImage(String attachedPath) {

        if (TextUtils.isEmpty(attachedPath)) {
            return;
        }
        ImageItem imageItem = createImageItem(attachedPath);
        if (imageItem == null) {
            return;
        }
        addImageItem(imageItem);
        updateScreenshotCountText();
        // The container always holds the add button as its last child. A count of 2 means no
        // thumbnails were there before this one, and 4 means three thumbnails are shown, which is
        // the limit.
        if (addedScreenshotContainer.getChildCount() == 2) {
            setLayoutTransitionEnabled(addedScreenshotContainer, true);
        }
        if (addedScreenshotContainer.getChildCount() == 4) {
            addScreenshotButton.setVisibility(View.INVISIBLE);
        }
        // Clearing removes the item and its server attachment; tapping opens the full-screen
        // viewer.
        imageItem.setOnClearListener(() -> onImageCleared(imageItem));
        imageItem.setOnClickListener(v -> onImageClicked(imageItem, v));
    }

    private void onImageCleared(ImageItem imageItem) {
        removeImageItem(imageItem);
    }

    /**
     * Decodes the file scaled to imageSize and returns null if that fails. The path is kept as the
     * view tag and is the key into both attachment maps.
     */
    private ImageItem createImageItem(String attachPath) {
        // 获取bitmap
        Bitmap bitmap = ImageUtil.decodeScaledBitmap(new File(attachPath), imageSize);

        if (bitmap == null) {
            return null;
        }
        ImageItem imageItem = new ImageItem(context);
        imageItem.setTag(attachPath);
        imageItem.setMainImage(bitmap);
        imageItem.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        imageItem.setImageCornerRadius(imageCornerRadius);
        imageItem.setClearBtnIcon(R.mipmap.ic_conversation_image_delete);
        imageItem.setClearButtonSize(imagePaddingX, imagePaddingY);
        imageItem.setClearButtonMargins(imageMarginX, imageMarginY);
        return imageItem;
    }

    private void onImageClicked(ImageItem imageItem, View v) {
        openImageDetail(imageItem);
    }

    /**
     * Inserts before the last child so the add button stays at the end. Example: with only the
     * button present, the count 1 gives index 0.
     */
    private void addImageItem(ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }
        int index = addedScreenshotContainer.getChildCount() - 1;
        if (index < 0) {
            return;
        }
        screenshotLayoutParams.rightMargin = screenshotRightMargin;
        addedScreenshotContainer.addView(imageItem, index, screenshotLayoutParams);
    }

    /**
     * Undoes one upload: removes the view, lowers the count, shows the add button again, forgets
     * the path as a duplicate and deletes the server copy through the active backend's map.
     */
    private void removeImageItem(ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }
        addedScreenshotContainer.removeView(imageItem);
        screenshotPaths.remove(imageItem.getTag());

        screenshotCount--;
        updateScreenshotCountText();
        addScreenshotButton.setVisibility(View.VISIBLE);

        duplicateImagePaths.remove(imageItem.getTag());

        if(privateRom){
            deleteFmsAttachment(imageItem);
        }else{
            deleteForumAttachment(imageItem);
        }
    }

    /**
     * Same viewer launch as openPhotoDetail, for a thumbnail's path tag.
     */
    private void openImageDetail(ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }

        Object tag = imageItem.getTag();
        if (!(tag instanceof String)) {
            return;
        }

        String path = "file://" + tag;
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(path);

        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("key_current_image_url", path);
        intent.putStringArrayListExtra("key_all_image_url", imagePaths);
        intent.putExtra("key_hide_pagination", true);
        intent.putExtra("key_hide_save_btn", true);
        this.startActivity(intent);
    }

    /**
     * Runs the log tool for a posted issue. The photo forum first exports the photo and picked
     * screenshots; the notification service is keyed by threadId; the Gallery forum with its
     * checkbox ticked adds media_database to the log types when the device supports it.
     */
    private void submitLogCapture(String[] logTypeArray, File zipFile, Uri uri, String clientLogPath) {
        //如果是相机，要导出图片
        if (subCategoryId == getSpecialForumId("photo")) {
            CaptureLogHelper.INSTANCE.exportLogs(clientLogPath, photoFile, screenshotPaths);
        }
        CaptureLogHelper instance = CaptureLogHelper.INSTANCE;
        //开启本地通知
        instance.startLogFinishService(this, "com.ixlalor.bbs.SHOW_LOG_NOTIFICATION", threadId, "log_notification_type_capture");
        //调用updatelog
        instance.callCommonLogTool(this, subCategoryId == getSpecialForumId("Gallery") && gallerySubmitLogsCheckBox.isChecked() && com.ixlalor.community.library.util.AndroidUtils.isMediaDatabaseSupported(context) ? com.ixlalor.community.library.util.AndroidUtils.appendToArray(logTypeArray, "media_database") : logTypeArray, zipFile, uri, getLogSubmitType(), "submitLogCapture");
    }

    /**
     * Starts a recording: remembers the base path for later lookups, starts the tool, shows a
     * notification with fixed id 100 and stores a recording record in the database.
     */
    private void startRecordCapture(String[] logTypeArray, File zipFile, Uri uri, String clientLogPath) {
        recordLogPath = clientLogPath;
        CaptureLogHelper instance = CaptureLogHelper.INSTANCE;
        //调用updatelog
        instance.callCommonLogTool(this, logTypeArray, zipFile, uri, getLogSubmitType(), "recordLogStartCapture");
        Integer recordNotificationId = 100;
        //开启本地通知
        instance.startLogFinishService(this, "com.ixlalor.bbs.SHOW_LOG_NOTIFICATION", recordNotificationId, "log_notification_type_Record");
        //数据库保存日志信息
        instance.saveFeedbackLogInfo(this, true, clientLogPath, null, recordNotificationId, "1", "0", 0);
    }

    /**
     * Extra mode for the log tool: hot for the heat forum, lag for the lag forum, otherwise null.
     */
    private String getLogSubmitType() {
        if (subCategoryId == getSpecialForumId("heat")) {
            return "hot";
        } else if (subCategoryId == getSpecialForumId("lag")) {
            return "lag";
        }
        return null;
    }

    /**
     * Three entry points into captureLogs: upload now, upload flagged for the Wi-Fi path, and
     * start a recording.
     */
    private void captureAndUploadLogs() {
        captureLogs(false, false);
    }

    private void captureLogsForWifiUpload() {
        captureLogs(false, true);
    }

    private void startRecording() {
        captureLogs(true, false);
    }

    /**
     * Builds a new zip file under files/logs named by the current time in milliseconds, exposes it
     * through the FileProvider and asks the helper for the log base path. With no log types for
     * this forum nothing runs. For uploads, the database record is saved before capture on the
     * Wi-Fi path and after it otherwise, with a different flag.
     */
    private void captureLogs(boolean isStartRecord, boolean waitForWifi) {
        String[] selectLogTypeNameArray = getLogTypeNames();
        if (selectLogTypeNameArray == null || selectLogTypeNameArray.length == 0) {
            return;
        }
        CaptureLogHelper instance = CaptureLogHelper.INSTANCE;
        File localZipRootDirectory = instance.ensureChildDirectory(getFilesDir(), "logs");
        File zipFile = new File(localZipRootDirectory, System.currentTimeMillis() + ".zip");
        Uri uri = FileProvider.getUriForFile(context, "net.ixlalor.forums.fileprovider", zipFile);
        String clientLogPath = instance.getLogBasePath(this, zipFile, uri);

        if (isStartRecord) {
            startRecordCapture(selectLogTypeNameArray, zipFile, uri, clientLogPath);
        } else {
            //需要上传日志，所以客户端需要先记录日志上传信息
            if (waitForWifi) {
                instance.saveFeedbackLogInfo(this, false, clientLogPath, String.valueOf(threadId), null, "1", "1", 1);
            }

            submitLogCapture(selectLogTypeNameArray, zipFile, uri, clientLogPath);

            if (!waitForWifi) {
                instance.saveFeedbackLogInfo(this, false, clientLogPath, String.valueOf(threadId), null, "1", "0", 1);
            }
        }
    }

    /**
     * Maps this forum's log type keys to labels. Example: subCategoryId 12 with {"12": ["a", "b"]}
     * and labels {"a": "x"} gives ["x"]; b has no label and is dropped. Returns null when either
     * map is missing or empty, the forum has no entry, or no key has a label.
     */
    @Nullable
    private String[] getLogTypeNames() {

        if (logFetchTypeMap == null || logFetchTypeMap.isEmpty() || logFetchLabelMap == null || logFetchLabelMap.isEmpty()) {
            return null;
        }
        List<String> types = null;
        for (Map.Entry<String, List<String>> entry : logFetchTypeMap.entrySet()) {
            if (String.valueOf(subCategoryId).equals(entry.getKey())) {
                types = entry.getValue();
                break;
            }
        }

        List<String> retTypes = new ArrayList<>();
        String[] retStrings = null;

        if (types == null || types.isEmpty()){
            return retStrings;
        }

        for (String type : types) {
            for (Map.Entry<String, String> entry : logFetchLabelMap.entrySet()) {
                if (type.equals(entry.getKey())) {
                    retTypes.add(entry.getValue());
                    break;
                }
            }
        }
        if(retTypes.isEmpty()){
            return retStrings;
        }
        retStrings = new String[retTypes.size()];
        for (int i = 0; i < retTypes.size(); i++) {
            retStrings[i] = retTypes.get(i);
        }
        return retStrings;
    }

    /**
     * Tells the log tool to stop; the finished log comes back as a StopRecordLogEvent.
     */
    private void requestStopCapture() {
        CaptureLogHelper.INSTANCE.notifyCommonLogTool(this, "recordLogStopCapture");
    }

    /**
     * EasyPermissions runs this again once permission request 92 is granted. CameraUtils starts
     * the camera with request 61723, whose result onActivityResult handles; photoFile is set now,
     * before that result arrives.
     */
    @AfterPermissionGranted(92)
    private void takePhoto() {
        MediaItem mediaItem = CameraUtils.takePhoto(this, true, 61723);
        if (mediaItem != null && !TextUtils.isEmpty(mediaItem.path)) {
            photoFile = new File(mediaItem.path);
        }
    }

    /**
     * Builds the duplicate toast: one path fills the single form, several are joined with a comma
     * and space into the plural form. Example: a and b give a, b, in the set's iteration order.
     */
    private String buildDuplicateImageToast(Set<String> screenshotPathSet) {
        if (CollectionUtils.isEmpty(screenshotPathSet)) {
            return "";
        }
        joinedCount = 0;
        StringBuilder pathBuilder = new StringBuilder();
        int size = screenshotPathSet.size();
        if (size == 1) {
            screenshotPathSet.forEach(filePath -> appendSingleDuplicate(pathBuilder, filePath));
            return pathBuilder.toString();
        }
        screenshotPathSet.forEach(filePath -> appendDuplicate(pathBuilder, size, filePath));
        return getScreenshotsAddedText(pathBuilder.toString());
    }

    private void appendSingleDuplicate(StringBuilder builder, String path) {
        builder.append(getScreenshotAddedText(path));
    }

    private void appendDuplicate(StringBuilder builder, int size, String path) {
        joinedCount++;
        builder.append(path);
        if (joinedCount < size) {
            builder.append(", ");
        }
    }

    /**
     * Each text getter from here on fills a format from initStrings and returns an empty string
     * while that format is unset.
     */
    private String getPhotoSizeText(String photoPath) {
        if (StringUtils.isEmpty(photoSizeFormat)) {
            return "";
        }
        return String.format(photoSizeFormat, getFileSizeText(photoPath));
    }

    private String getScreenshotAddedText(String path) {
        if (StringUtils.isEmpty(screenshotAddedFormat)) {
            return "";
        }
        return String.format(screenshotAddedFormat, path);
    }

    private String getScreenshotsAddedText(String paths) {
        if (StringUtils.isEmpty(screenshotsAddedFormat)) {
            return "";
        }
        return String.format(screenshotsAddedFormat, paths);
    }

    private String getLogSizeText(String size) {
        if (StringUtils.isEmpty(logSizeFormat)) {
            return "";
        }
        return String.format(logSizeFormat, size);
    }

    private String getSubmitLogsText() {
        if (StringUtils.isEmpty(submitLogsFormat)) {
            return "";
        }
        // The submit-logs format takes the page title twice and then the policy name.
        return String.format(submitLogsFormat, pageTitle, pageTitle, submitLogsPolicy);
    }

    private String getGalleryPolicyText() {
        if (StringUtils.isEmpty(gallerySubmitLogsFormat)) {
            return "";
        }
        return String.format(gallerySubmitLogsFormat, gallerySubmitLogsPolicy);
    }

    private String getScreenshotCountText() {
        if (StringUtils.isEmpty(addScreenshotFormat)) {
            return "";
        }
        // Example: 2 uploaded screenshots fill the label with 2 and the limit 3.
        return String.format(addScreenshotFormat, screenshotCount, 3);
    }

    private String formatRecordHint(String label) {
        if (StringUtils.isEmpty(nfcExtraFormat)) {
            return "";
        }
        return String.format(nfcExtraFormat, label);
    }

    /**
     * Empty string when the input is unbound or blank, which isPhoneEmpty and both contact helpers
     * rely on.
     */
    private String getPhoneNumber() {
        if (phoneNumberInput != null
                && !TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
            return phoneNumberInput.getText().toString();
        }
        return "";
    }

    /**
     * Raw text of the country field, such as +86; it is sent joined to the phone number with no
     * separator.
     */
    private String getCountryCode() {
        if (countryCodeInput == null) {
            return "";
        }
        return countryCodeInput.getText().toString();
    }

    /**
     * True if any path of the current batch is a recorded duplicate.
     */
    private boolean hasDuplicateImage() {
        for (String path : pendingImagePaths) {
            if (duplicateImagePaths.contains(path)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Country code of the first configured locale, or an empty string when any step yields
     * nothing.
     */
    public String getCountryCodeFromLocale(Context context) {
        Resources resources = context.getResources();
        if (resources == null) {
            return "";
        }

        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return "";
        }

        LocaleList locales = configuration.getLocales();
        if (locales == null || locales.isEmpty()) {
            return "";
        }

        Locale locale = locales.get(0);
        if (locale == null) {
            return "";
        }

        return locale.getCountry();
    }

    /**
     * Confirm and cancel hooks for this activity's dialogs.
     */
    private interface DialogCallback {

        void onConfirm();

        void onCancel();
    }

    /**
     * For the NFC, Bluetooth, GPS and Wi-Fi forums the body is the extra hint and the guide layout
     * is used; mobile-network forums get extra text appended. Confirm moves to STOP_RECORD, starts
     * the recording, goes to the home screen and opens the matching settings page.
     */
    private void showStartRecordDialog() {
        String title = getString(R.string.dialog_record_title);
        String okBtn = getString(R.string.dialog_record_ok);
        String contentText = getString(R.string.dialog_record_content);
        boolean isShowGuideView = false;

        if (subCategoryId == getSpecialForumId("nfc")) {
            contentText = formatRecordHint("NFC");
            isShowGuideView = true;
        } else if (subCategoryId == getSpecialForumId("bluetooth")) {
            contentText = formatRecordHint("BLUETOOTH");
            isShowGuideView = true;
        } else if (subCategoryId == getSpecialForumId("gps")) {
            contentText = formatRecordHint("GPS");
            isShowGuideView = true;
        } else if (subCategoryId == getSpecialForumId("wifi")) {
            contentText = formatRecordHint("WIFI");
            isShowGuideView = true;
        } else if (subCategoryId == getSpecialForumId("network_signal")) {
            contentText = contentText + "\n\n" + getString(R.string.dialog_record_content_mobile_network_signal_extra);
        } else if (subCategoryId == getSpecialForumId("network_data")) {
            contentText = contentText + "\n\n" + getString(R.string.dialog_record_content_mobile_network_data_extra);
        }

        // The step changes before recording starts so the button already reads stop when the user
        // returns to this screen.
        showRecordDialog(isShowGuideView, title, okBtn, contentText, new DialogCallback() {
            @Override
            public void onConfirm() {
                recordBtnStatus = RecordTypeBtnStatus.STOP_RECORD;
                submitIssueButton.setText(getString(R.string.btn_stop_record_issue));
                submitLogsCheckBox.setEnabled(false);
                //执行录制
                startRecording();
                //返回主页
                goHome();
                //toast提示
                ToastHelper.showResToast(context, R.string.toast_start_record, Toast.LENGTH_LONG);
                //打开对应页面
                SystemSettingsUtil.INSTANCE.openGuideSettings(getSettingsGuideType(), SubmitFeedbackActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Run after a successful post, once threadId is known; used to start log capture or log
     * upload.
     */
    private interface PostThreadCallback {

        void onUploaded();
    }

    /**
     * Steps of the recording flow. The ordinal is saved in the bundle, so the order of the
     * constants is part of the saved state.
     */
    private enum RecordTypeBtnStatus {
        START_RECORD,
        STOP_RECORD,
        SUBMIT
    }

    /**
     * Link span for the policy texts, drawn in the policy color with no underline; as an inner
     * class it can call the activity's getColor.
     */
    public abstract class PolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            int color = getColor(R.color.submit_feedback_common_text_policy);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Sets the field to a plus sign and the chosen dialing code, for example +49, then closes the
     * popup, whose dismiss listener restores input focus.
     */
    private void onCountrySelected(AdapterView adapterView, View view, int index, long id) {
        countryCodeInput.setText("+" + countryAdapter.getList().get(index).getNumber());
        countryPopup.dismiss();
    }

    private void goHome(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Shows the log size row; a null size, from a missing file, leaves the row as it was.
     */
    private void showRecordLogSize(String size) {
        if (size != null) {
            logInfoContainer.setVisibility(View.VISIBLE);
            logInfoText.setText(getLogSizeText(size));
        }
    }

    /**
     * Help dialog with the same settings hints as the start dialog, and an OK that does nothing
     * else. Forums other than the four listed get an empty body, but the help button is only shown
     * for those four.
     */
    @SuppressLint("StringFormatInvalid")
    private void showRecordGuide() {
        String okButtonText = getString(R.string.dialog_record_ok);

        String hint = "";
        if (subCategoryId == getSpecialForumId("nfc")) {
            hint = formatRecordHint("NFC");
        } else if (subCategoryId == getSpecialForumId("bluetooth")) {
            hint = formatRecordHint("BLUETOOTH");
        } else if (subCategoryId == getSpecialForumId("gps")) {
            hint = formatRecordHint("GPS");
        } else if (subCategoryId == getSpecialForumId("wifi")) {
            hint = formatRecordHint("WIFI");
        }

        String contentText = hint;

        String title = getString(R.string.dialog_record_title);

        DialogCallback callback = new DialogCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        };

        showRecordDialog(true, title,
                okButtonText, contentText, callback);
    }

    /**
     * Shows a one-button dialog: useView puts title and content into the guide layout, otherwise
     * only the message is set. Nothing is shown when callback is null.
     */
    private void showRecordDialog(boolean useView, String title, String okButtonText, String contentText, DialogCallback callback) {
        if (callback != null) {
            OPAlertDialog.Builder builder = new OPAlertDialog.Builder(context);
            if (!useView) {
                builder.setMessage(contentText);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_record_setting_guide_dialog, null);
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView contentView = view.findViewById(R.id.tv_content);
                titleView.setText(title);
                contentView.setText(contentText);
                builder.setView(view);
            }
            builder.setPositiveButtonText(okButtonText, (dialog, which) -> callback.onConfirm());
            builder.show();
        }
    }

    /**
     * Returns the first entry of the body's errors array, or null when the body is not JSON or has
     * no entries.
     */
    private String parseErrorMessage(String body) {
        try {
            JSONObject object = new JSONObject(body);
            JSONArray array = object.optJSONArray("errors");
            if (array != null && array.length() > 0) {
                return array.optString(0);
            }
        } catch (Exception e) {
            LogUtils.logErrorWithTag("SubmitFeedbackActivity", e.getMessage());
        }
        return null;
    }

    /**
     * When the keyboard opens for the email or phone field, scrolls the issue form to the bottom
     * and refocuses that field, once per focus gain.
     */
    private void initKeyboardListener() {
        new SoftKeyBoardListener(SubmitFeedbackActivity.this, new OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyBoardHeight) {
            }

            @Override
            public void onKeyboardShown(int keyBoardHeight) {
                if (scrollToContact) {
                    bugScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    emailInput.requestFocus();
                    scrollToContact = false;
                } else if (scrollToPhone) {
                    bugScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    phoneNumberInput.requestFocus();
                    scrollToPhone = false;
                }
            }
        });
    }

    private void initFocusListeners() {
        emailInput.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v, hasFocus));
        phoneNumberInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
    }

    private void onEmailFocusChanged(View v, boolean hasFocus) {
        scrollToContact = hasFocus;
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        scrollToPhone = hasFocus;
    }

    /**
     * The call-time field appears only with a phone number; clearing the number also clears and
     * forgets the chosen time.
     */
    private void addPhoneTextWatcher() {
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    timeInput.setVisibility(View.VISIBLE);
                } else {
                    timeInput.setVisibility(View.GONE);
                    timeInput.setText("");
                    timeSelected = false;
                    selectedTimeIndex = -1;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Builds the country popup once, sized from the display. Example: a 1080 by 2340 display gives
     * 600 by 1404 pixels, dividing first. It drops down under the field, shifted left by a tenth
     * of its width and down by 13 tenths of its height, e.g. 130 pixels for a 100-pixel field.
     */
    private void showCountryPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.forum_popup_window_choose_country, null);
        countryListView = view.findViewById(R.id.country_list);

        if (countryAdapter == null) {
            countryAdapter = new CountryAdapter(this);
            countryListView.setAdapter(countryAdapter);
            countryAdapter.setData(countryList);
        }

        if (countryPopup == null) {
            countryPopup = new PopupWindow(view, getWindowManager()
                    .getDefaultDisplay().getWidth() / 9 * 5, getWindowManager()
                    .getDefaultDisplay().getHeight() / 5 * 3);
            countryPopup.setFocusable(true);
            countryPopup.setOutsideTouchable(true);
            countryPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        hideKeyboard();
        countryPopup.setAnimationStyle(R.style.post_phone_up_popup_window_anim_style);
        countryPopup.showAsDropDown(countryCodeInput, -countryCodeInput.getMeasuredWidth() / 10, countryCodeInput.getMeasuredHeight() / 10 * 13);

        countryListView.setOnItemClickListener((adapterView, itemView, index, id) -> onCountrySelected(adapterView, itemView, index, id));
        countryPopup.setOnDismissListener(() -> resetInputFocus());
    }

    /**
     * Shows the slot list only when slots loaded; the preselected row comes from
     * getSelectedTimeIndex, which also resets the pending choice so a cancelled dialog changes
     * nothing.
     */
    private void showTimeDialog() {
        hideKeyboard();
        // 没有可选时间段
        if (CollectionUtils.isEmpty(timeQuantumList) || timeOptions == null) {
            return;
        }

        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_choose_time_title);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(timeOptions, getSelectedTimeIndex(),
                (dialog, which) -> onTimeItemClicked(dialog, which));
        builder.setOnDismissListener(dialog -> onTimeDialogDismissed(dialog));
        builder.setPositiveButton(R.string.dialog_choose_time_ok,
                (dialog, which) -> onTimeDialogConfirmed(dialog, which));
        builder.setNegativeButton(R.string.dialog_choose_time_cancel,
                (dialog, which) -> onTimeDialogCancelled(dialog, which));
        builder.show();
    }

    private void onTimeDialogDismissed(DialogInterface dialog) {
        resetInputFocus();
    }

    private void onTimeDialogConfirmed(DialogInterface dialog, int which) {
        timeChoiceCallback.onConfirm();
    }

    private void onTimeDialogCancelled(DialogInterface dialog, int which) {
        timeChoiceCallback.onCancel();
    }

    private void onTimeItemClicked(DialogInterface dialog, int which) {
        pendingTimeIndex = which;
    }

    /**
     * Returns the committed index, or -1 when none was confirmed, and copies it into
     * pendingTimeIndex as the dialog's starting highlight.
     */
    private int getSelectedTimeIndex() {
        if (timeSelected) {
            return pendingTimeIndex = selectedTimeIndex;
        }
        return pendingTimeIndex = -1;
    }

    private boolean isTimeUnselected() {
        return selectedTimeIndex == -1;
    }

    /**
     * Ends a batch once every counted upload has answered: hides loading and, if this batch hit a
     * duplicate, lists every recorded duplicate. Example: 2 paths picked, both duplicates: pending
     * drops from 2 to 1 to 0, and the second check sees 0 equal to 0.
     */
    private void checkUploadFinished() {

        if (finishedUploadCount == pendingUploadCount) {
            UIHelper.hideLoading();
            if (!hasDuplicateImage()) {
                return;
            }
            UIHelper.showToastText(context, buildDuplicateImageToast(duplicateImagePaths));
        }
    }

    private void updateScreenshotCountText() {
        addScreenshotText.setText(getScreenshotCountText());
    }

    /**
     * Hands out increasing ids for generated views.
     */
    private int nextViewId() {
        return idCounter++;
    }

    /**
     * Shows loading and posts the issue to FMS or to the forum depending on privateRom; the
     * callback, when given, runs only after a successful post.
     */
    private void uploadWithCallback(PostThreadCallback callback) {
        UIHelper.showLoading(this, R.string.text_publishing,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        if (privateRom){
            submitToFms(callback);
        }else {
            submitToForum(callback);
        }
    }

    /**
     * A null entity, from missing contact, a bad email or an exception, closes loading after the
     * builder's own toast, if any, and nothing is sent.
     */
    private void submitToForum(PostThreadCallback callback) {
        SubmitFeedbackEntity feedbackEntity = buildSubmitEntity();
        if (feedbackEntity == null) {
            UIHelper.hideLoading();
            return;
        }
        ForumsAnalyticsHelperKt.logSubmitBug(getAnalyticsTitle(), pageTitle);
        FeedbackModule.submitFeedback(feedbackEntity, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UIHelper.hideLoading();
                onIssueUploadSuccess(response, callback);
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.hideLoading();
                handleUploadError(error);
            }

            @Override
            public void onSpecialError(SpecialException e) {
                super.onSpecialError(e);
                UIHelper.hideLoading();
                showSpecialError(e);
            }
        });
    }

    /**
     * A socket timeout gets the timeout text; every other special error gets the default text.
     */
    private void showSpecialError(SpecialException e) {
        if (SpecialException.SOCKET_TIMEOUT_EXCEPTION == e) {
            UIHelper.showToastText(context, HttpConstants.Error.TIMEOUT_ERROR.getMessage());
        } else {
            UIHelper.showToastText(context, HttpConstants.Error.DEFAULT_ERROR.getMessage());
        }
    }

    /**
     * Logs the raw failure body and shows the first message from its errors array; nothing shows
     * when the body is empty or has no entries.
     */
    private void handleUploadError(HttpError error) {
        if (error == null || StringUtils.isEmpty(error.getResponseText())) {
            return;
        }
        LogUtils.logErrorWithTag("feedback", "handleResultForFailure:" + error.getResponseText());
        String errorMessage = parseErrorMessage(error.getResponseText());
        if (StringUtils.isEmpty(errorMessage)) {
            return;
        }
        UIHelper.showToastText(context, errorMessage);
    }

    /**
     * FMS path: needs a stored access token and a request object, otherwise it shows upload
     * failed. Every HTTP failure is reported with the invalid-authorization text.
     */
    private void submitToFms(PostThreadCallback callback) {
        if (StringUtils.isEmpty(FMSUtil.getAccessToken())) {
            UIHelper.hideLoading();
            UIHelper.showToastText(context, "upload failed");
            return;
        }

        JSONObject object = buildFmsRequest();
        if (object == null) {
            UIHelper.hideLoading();
            UIHelper.showToastText(context, "upload failed");
            return;
        }
        ForumsAnalyticsHelperKt.logSubmitBug(getAnalyticsTitle(), pageTitle);
        FeedbackModule.submitFeedbackTicket(object.toString(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UIHelper.hideLoading();
                onAdviceUploadSuccess(response, callback);
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.hideLoading();
                UIHelper.showToastText(context, "upload failed,invalid authorization");
            }

            @Override
            public void onSpecialError(SpecialException e) {
                super.onSpecialError(e);
                UIHelper.hideLoading();
                showSpecialError(e);
            }
        });
    }

    /**
     * Builds the FMS ticket JSON from the issue form. Returns null after a toast when contact is
     * required but missing or the email is malformed; any exception also gives null.
     */
    @Nullable
    private JSONObject buildFmsRequest() {
        try {
            JSONObject object = new JSONObject();
            object.put("feedbackType", 1);
            object.put("userName", AccountHelperNew.getUserName());
            object.put("userId", AccountHelperNew.getUserId());
            if (!TextUtils.isEmpty(issueTitleInput.getText().toString())) {
                object.put("title", issueTitleInput.getText().toString());
            }
            if (isDescriptionValid()) {
                object.put("content", issueDescriptionInput.getText().toString());
            }
            if (!specialFields.isEmpty()) {
                JSONArray array = new JSONArray();
                if (!TextUtils.isEmpty(specialFields.get(0).getSubmitValue())) {
                    // The JSON is built with String.format and the value is quoted with
                    // JSONObject.quote. Only the first two special fields
                    // are ever sent.
                    array.put(String.format("{\"field\":\"%s\", \"type\":\"%s\", \"description\":\"%s\", \"value\":%s}",
                            specialFields.get(0).getField(), specialFields.get(0).getType(), specialFields.get(0).getDescription(),
                            JSONObject.quote(specialFields.get(0).getSubmitValue())));
                }
                if (specialFields.size() > 1 && !TextUtils.isEmpty(specialFields.get(1).getSubmitValue())) {
                    array.put(String.format("{\"field\":\"%s\", \"type\":\"%s\", \"description\":\"%s\", \"value\":%s}",
                            specialFields.get(1).getField(), specialFields.get(1).getType(), specialFields.get(1).getDescription(),
                            JSONObject.quote(specialFields.get(1).getSubmitValue())));
                }
                object.put("fields", array.toString());
            }
            // hasLog is 1 when logs are chosen, by the checkbox or by the visible log section.
            if (!submitLogsCheckBox.isChecked() && !ViewKt.isVisible(logContainer)) {
                object.put("hasLog", 0);
            } else {
                object.put("hasLog", 1);
            }
            // The contact check runs after some fields are already set; returning null discards
            // the whole object.
            if (isContactMissing()) {
                UIHelper.showToastText(context, getResources().getString(R.string.hint_contact_way));
                UIHelper.hideLoading();
                return null;
            }
            String email = emailInput.getText().toString();
            if (!TextUtils.isEmpty(email)) {
                if (!ContactUtil.isValidEmail(email)) {
                    UIHelper.showToastText(context, getResources().getString(R.string.toast_email_incorrect));
                    UIHelper.hideLoading();
                    return null;
                }
                object.put("email", email);
                EncryptedSharedPreferencesUtils.putString("submit_suggestion_box", email);
            }
            StringBuilder builder = new StringBuilder();
            // Attachment references are joined by commas in upload order. Example: paths p1 then
            // p2 with references u1 and u2 give u1,u2.
            if (!fmsAttachmentMap.isEmpty()) {
                List<String> imagePaths = new ArrayList<>(fmsAttachmentMap.keySet());
                for (int i = 0; i < imagePaths.size(); i++) {
                    String imagePath = imagePaths.get(i);
                    builder.append(fmsAttachmentMap.get(imagePath));
                    if (i != imagePaths.size() - 1) {
                        builder.append(",");
                    }
                }
                object.put("imgs", builder.toString());
            }
            object.put("modelName", phoneModel);
            object.put("osVersion", osVersion);
            // A missing or non-numeric frequency tag makes Integer.valueOf throw; the catch then
            // returns null and submitToFms shows its failure toast.
            object.put("occurProbability", Integer.valueOf(occurrenceFrequency));
            // Phone and call time go in only while the phone checkbox is ticked.
            if (phoneSubmitLogsCheckBox.isChecked()) {
                putContactInfo(object);
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds tel as the country code joined to the number and keeps both in encrypted preferences;
     * adds the call window as stored in the slot, without dividing, when a slot was confirmed.
     */
    private void putContactInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        String phoneNumber = getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                String countryCode = getCountryCode();
                object.put("tel", countryCode + phoneNumber);
                EncryptedSharedPreferencesUtils.putString("submit_suggestion_country_code", countryCode);
                EncryptedSharedPreferencesUtils.putString("submit_suggestion_phone_number", phoneNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (timeSelected && !isTimeUnselected()) {
            TimeQuantumEntity timeQuantum = timeQuantumList.get(selectedTimeIndex);
            if (timeQuantum != null) {
                try {
                    object.put("answerCallTimeZone", timeQuantum.getTimeZone());
                    object.put("answerCallTimeStart", timeQuantum.getStartTime());
                    object.put("answerCallTimeEnd", timeQuantum.getEndTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the forum request. Returns null after a toast when contact is required but missing or
     * the email is malformed, and on any exception. Logs and special fields follow the same rules
     * as buildFmsRequest.
     */
    @Nullable
    private SubmitFeedbackEntity buildSubmitEntity() {
        try {
            SubmitFeedbackEntity entity = new SubmitFeedbackEntity();
            entity.setForumId(subCategoryId);
            entity.setTitle(issueTitleInput.getText().toString());
            entity.setType(1);
            entity.setPhoneModel(phoneModel);
            entity.setSoftwareVersion(osVersion);
            entity.setVersionCategory(versionCategory);
            entity.setDescription(issueDescriptionInput.getText().toString());
            entity.setPostBody(entity.getDescription());
            entity.setOccurrenceFrequency(occurrenceFrequency);
            if (isContactMissing()) {
                UIHelper.showToast(context, R.string.hint_contact_way);
                UIHelper.hideLoading();
                return null;
            }
            String email = emailInput.getText().toString();
            if (!TextUtils.isEmpty(email)) {
                if (!ContactUtil.isValidEmail(email)) {
                    UIHelper.showToastText(context, getResources().getString(R.string.toast_email_incorrect));
                    UIHelper.hideLoading();
                    return null;
                }
                entity.setEmail(emailInput.getText().toString());
                EncryptedSharedPreferencesUtils.putString("submit_suggestion_box", email);
            }
            if (!submitLogsCheckBox.isChecked() && !ViewKt.isVisible(logContainer)) {
                entity.setUserSelectUploadLog("0");
            } else {
                entity.setUserSelectUploadLog("1");
            }
            if (!specialFields.isEmpty()) {
                if (!TextUtils.isEmpty(specialFields.get(0).getSubmitValue())) {
                    entity.setSpecialField1(String.format("{\"field\":\"%s\", \"type\":\"%s\", \"description\":\"%s\", \"value\":\"%s\"}",
                            specialFields.get(0).getField(), specialFields.get(0).getType(), specialFields.get(0).getDescription(),
                            specialFields.get(0).getSubmitValue()));
                }
                if (specialFields.size() > 1 && !TextUtils.isEmpty(specialFields.get(1).getSubmitValue())) {
                    entity.setSpecialField2(String.format("{\"field\":\"%s\", \"type\":\"%s\", \"description\":\"%s\", \"value\":\"%s\"}",
                            specialFields.get(1).getField(), specialFields.get(1).getType(), specialFields.get(1).getDescription(),
                            specialFields.get(1).getSubmitValue()));
                }
            }
            // Attachment ids are sent as strings in upload order.
            if (!attachmentIdMap.isEmpty()) {
                List<String> imgs = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : attachmentIdMap.entrySet()) {
                    imgs.add(String.valueOf(entry.getValue()));
                }
                entity.setImgs(imgs);
            }
            if (phoneSubmitLogsCheckBox.isChecked()) {
                setContactInfo(entity);
            }
            return entity;
        } catch (Exception e) {
            LogUtils.logErrorWithTag("SubmitFeedbackActivity", e.getMessage());
            return null;
        }
    }

    /**
     * Forum counterpart of putContactInfo; the slot's start and end are divided by 1000, so
     * 3,600,000 becomes 3600.
     */
    private void setContactInfo(SubmitFeedbackEntity entity) {
        if (entity == null) {
            return;
        }
        String phoneNumber = getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            String countryCode = getCountryCode();
            entity.setTel(countryCode + phoneNumber);
            EncryptedSharedPreferencesUtils.putString("submit_suggestion_country_code", countryCode);
            EncryptedSharedPreferencesUtils.putString("submit_suggestion_phone_number", phoneNumber);
        }
        if (timeSelected && !isTimeUnselected()) {
            TimeQuantumEntity timeQuantum = timeQuantumList.get(selectedTimeIndex);
            if (timeQuantum != null) {
                entity.setTimeZone(timeQuantum.getTimeZone());
                entity.setStartTime(timeQuantum.getStartTime() / 1000L);
                entity.setEndTime(timeQuantum.getEndTime() / 1000L);
            }
        }
    }

    /**
     * A body with an errors entry is treated as failure despite the success status. Otherwise
     * threadId is read, the callback starts log work, success is recorded for analytics and the
     * success screen opens; an empty body does nothing.
     */
    private void onIssueUploadSuccess(HttpResponse response, PostThreadCallback callback) {
        if (response != null && !StringUtils.isEmpty(response.getBody())) {
            String errorMessage = parseErrorMessage(response.getBody());
            if (!StringUtils.isEmpty(errorMessage)) {
                UIHelper.showToastText(context, errorMessage);
                return;
            }
            try {
                AbstractThreadDTO dto = response.parse(AbstractThreadDTO.class);
                if (dto != null && dto.getThread() != null) {
                    threadId = dto.getThread().getThreadId();
                }
                if (callback != null) {
                    callback.onUploaded();
                }
                ForumsAnalyticsHelperKt.logSubmitBugSuccess(getAnalyticsTitle(), pageTitle);
                Intent intent = new Intent(context, SubmitFeedbackSuccessActivity.class);
                intent.putExtra("key_thread_id", threadId);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                LogUtils.logErrorWithTag("SubmitFeedbackActivity", e.getMessage());
            }
        }
    }

    /**
     * Title for analytics, with a fixed placeholder when the title is empty.
     */
    private String getAnalyticsTitle() {
        String title = issueTitleInput.getText().toString();
        return StringUtils.isEmpty(title) ? "submit suggestion title is null" : title;
    }

    /**
     * Without log fetching the contact section is required: the phone checkbox is ticked and made
     * INVISIBLE at a 15dp width, and the contact fields are filled.
     */
    private void initPhoneLogCheckbox() {
        if (isLogFetchUnavailable()) {
            phoneSubmitLogsCheckBox.setChecked(true);
            phoneSubmitLogsCheckBox.setVisibility(View.INVISIBLE);
            phoneSubmitLogsCheckBox.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_15));
            showContactSection();
            fillCountryAndPhone();
        }
    }

    /**
     * Country code: the saved one for a logged-in user, otherwise +86, replaced by the first list
     * entry whose region matches the locale country. Example: locale country DE gives +49. The
     * saved phone number is filled in either way.
     */
    private void fillCountryAndPhone() {
        String countryCode = EncryptedSharedPreferencesUtils.getString("submit_suggestion_country_code", "");
        String country;

        if (AccountHelperNew.isLoggedIn() && !TextUtils.isEmpty(countryCode)) {
            countryCodeInput.setText(countryCode);
        } else {
            country = getCountryCodeFromLocale(this);
            countryCodeInput.setText("+86");

            for (int i = 0; i < countryList.size(); i++) {
                if (StringUtils.isNotEmpty(country) && countryList.get(i).getCountryCode().equals(country)) {
                    countryCodeInput.setText("+" + countryList.get(i).getNumber());
                    break;
                }
            }
        }

        String savedPhoneNumber = EncryptedSharedPreferencesUtils.getString("submit_suggestion_phone_number", "");
        phoneNumberInput.setText(savedPhoneNumber);
    }

    /**
     * Starts one upload. Empty paths, paths already uploaded (recorded as duplicates) and missing
     * files each lower pendingUploadCount instead. The original is re-encoded into a new cache
     * .jpg, but the original path stays the key for the maps and thumbnails.
     */
    private void attachImage(String attachPath) {
        if (StringUtils.isEmpty(attachPath)) {
            pendingUploadCount--;
            checkUploadFinished();
            return;
        }

        LogUtils.logErrorWithTag("feedback", "attachPath:" + attachPath);
        if (attachmentIdMap.containsKey(attachPath) || fmsAttachmentMap.containsKey(attachPath)) {
            duplicateImagePaths.add(attachPath);
            pendingUploadCount--;
            checkUploadFinished();
            return;
        }

        File file = new File(attachPath);
        if (!file.exists()) {
            pendingUploadCount--;
            checkUploadFinished();
            return;
        }

        File uploadFile = FileUtils.createCacheFile(context, "jpg");
        ImageUtil.compressImageToFile(file, uploadFile, 88, 1920, true);

        if (privateRom) {
            uploadToFms(attachPath, uploadFile);
        } else {
            uploadToForum(attachPath, uploadFile);
        }
    }

    /**
     * True when either log map is missing or empty; then no logs are captured and contact details
     * are required.
     */
    private boolean isLogFetchUnavailable() {
        return logFetchTypeMap == null || logFetchTypeMap.isEmpty() || logFetchLabelMap == null || logFetchLabelMap.isEmpty();
    }

    /**
     * Chooses the flow: no log maps means direct submit. Otherwise forums with code 1 submit
     * directly, code 2 and unlisted forums use recording, and code 3 submits directly with the
     * camera-button text.
     */
    private void updateSubmitMode() {
        if (logFetchTypeMap == null || logFetchTypeMap.isEmpty() || logFetchLabelMap == null || logFetchLabelMap.isEmpty()) {
            // 如果logFetchTypeMap为空，直接提交
            isDirectSubmit = true;
            updateSubmitButton();
        } else {
            if (startRecordForums.contains(String.valueOf(subCategoryId))) {
                isDirectSubmit = true;
                updateSubmitButton();
            } else if (stopRecordForums.contains(String.valueOf(subCategoryId))) {
                isDirectSubmit = false;
                resetRecordButton();
            } else if (submitRecordForums.contains(String.valueOf(subCategoryId))) {
                isDirectSubmit = true;
                setCameraSubmitButton();
            } else {
                isDirectSubmit = false;
                resetRecordButton();
            }
        }
    }

    /**
     * Both branches show the screenshot row and hide the photo row; only the photo forum adds the
     * yes/no camera question.
     */
    private void updatePhotoVisibility() {

        if (subCategoryId == getSpecialForumId("photo")) {
            screenshotContainer.setVisibility(View.VISIBLE);
            cameraContainer.setVisibility(View.GONE);
            cameraSpecialProblemLayout.setVisibility(View.VISIBLE);
            buildCameraProblemOptions();
        } else {
            screenshotContainer.setVisibility(View.VISIBLE);
            cameraContainer.setVisibility(View.GONE);
            cameraSpecialProblemLayout.setVisibility(View.GONE);
        }
    }

    private void updateGalleryLogsVisibility() {
        if (subCategoryId == getSpecialForumId("Gallery")) {
            gallerySubmitLogsLayout.setVisibility(View.VISIBLE);
        } else {
            gallerySubmitLogsLayout.setVisibility(View.GONE);
        }
    }

    private void updateGuideHelpVisibility() {
        if (subCategoryId == getSpecialForumId("nfc") || subCategoryId == getSpecialForumId("gps") || subCategoryId == getSpecialForumId("bluetooth") || subCategoryId == getSpecialForumId("wifi")) {
            guideHelpButton.setVisibility(View.VISIBLE);
        } else {
            guideHelpButton.setVisibility(View.GONE);
        }
    }

    /**
     * The log section shows exactly when this forum has log labels, and its visibility alone
     * counts as choosing logs elsewhere.
     */
    private void updateLogContainerVisibility() {
        logContainer.setVisibility(getLogTypeNames() != null ? View.VISIBLE : View.GONE);
    }

    private void setCameraSubmitButton() {
        submitIssueButton.setText(getString(R.string.btn_submit_camera_feedback));
        submitIssueButton.setEnabled(true);
    }

    /**
     * Leaves STOP_RECORD and SUBMIT alone, so a restored step survives the options reload;
     * otherwise starts at START_RECORD, enabled when logs are chosen.
     */
    private void resetRecordButton() {
        if (recordBtnStatus == RecordTypeBtnStatus.STOP_RECORD || recordBtnStatus == RecordTypeBtnStatus.SUBMIT) {
            return;
        }
        recordBtnStatus = RecordTypeBtnStatus.START_RECORD;
        submitIssueButton.setText(getString(R.string.btn_start_record_issue));
        submitIssueButton.setEnabled(submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer));
    }

    /**
     * 500 * 1024 * 1024 is 524,288,000 bytes, within int range.
     */
    private boolean isLogTooLarge(long logSize) {
        return logSize > 500 * 1024 * 1024;
    }

    /**
     * Schedules the background log upload with job id notifyId, no delay, a 30-second linear
     * backoff and an unmetered network requirement. A job scheduled with the same id replaces the
     * earlier one.
     */
    private void scheduleUploadJob(int notifyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName name = new ComponentName(context, UploadFeedbackLogBackgroundService.class);
            JobInfo.Builder builder = new JobInfo.Builder(notifyId, name);
            //设置JobService执行的最小延时时间
            builder.setMinimumLatency(0);
            //设置线性重试方案
            builder.setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR);
            // 设置执行的网络条件
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);

            JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(builder.build());
        }
    }

    private void showDataNetworkDialog(DialogCallback callback) {
        if (callback != null) {
            OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_data_network_title);
            builder.setMessageRes(R.string.dialog_data_network_content);
            builder.setPositiveButton(R.string.dialog_data_network_btn_upload,
                    (dialog, which) -> callback.onConfirm());
            builder.setNegativeButton(R.string.dialog_data_network_btn_cancel,
                    (dialog, which) -> callback.onCancel());
            builder.show();
        }
    }

    /**
     * SUBMIT step: needs a connection and a log under the size limit. On mobile data the dialog
     * chooses between uploading now and a job that waits for an unmetered network; either way the
     * issue is posted first.
     */
    private void submitRecordedLog() {

        if (NetworkUtils.isConnected(this.context)) {
            long recodeLogSize = FileUtil.getFileLength(logFilePath);
            if (isLogTooLarge(recodeLogSize)) {
                UIHelper.showToast(context, R.string.toast_log_size_exceeded);
            } else if (NetworkUtils.isMobileConnected(context)) {
                showDataNetworkDialog(new DialogCallback() {
                    private void runScheduledUpload() {
                        scheduleRecordLogUpload();
                    }

                    private void runRecordLogUpload() {
                        uploadRecordLogNow();
                    }

                    // Confirm uploads the recorded log right after the post; cancel hands it to
                    // the job scheduled by scheduleRecordLogUpload.
                    @Override
                    public void onConfirm() {
                        uploadWithCallback(() -> runRecordLogUpload());
                    }

                    @Override
                    public void onCancel() {
                        uploadWithCallback(() -> runScheduledUpload());
                    }
                });
            } else {
                uploadWithCallback(() -> uploadRecordLog());
            }
        } else {
            UIHelper.showToast(this.context, R.string.toast_no_network);
        }
    }

    private void uploadRecordLog() {
        uploadRecordLogNow();
    }

    /**
     * Discards the recorded log file and its database record and returns the button to
     * START_RECORD.
     */
    private void deleteRecordLog() {
        logInfoContainer.setVisibility(View.GONE);
        recordBtnStatus = RecordTypeBtnStatus.START_RECORD;
        submitIssueButton.setText(getString(R.string.btn_start_record_issue));
        submitIssueButton.setEnabled(submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer));
        FileUtil.deleteFile(logFilePath);
        FeedbackDataBaseHelper.getInstance(context.getApplicationContext()).deleteByLogPath(recordLogPath);
    }

    /**
     * Looks up the recording's database record and passes it to sendLogUploadIntent.
     */
    private void uploadRecordLogNow() {
        FeedbackDataBaseHelper helper = FeedbackDataBaseHelper.getInstance(context.getApplicationContext());
        helper.queryByLogPath(recordLogPath, feedbackLogInfo -> sendLogUploadIntent(helper, feedbackLogInfo), true);
    }

    /**
     * Tags the record with threadId, which also serves as notification id, and starts the upload
     * service. getLogLevel is parsed as the total byte count for the progress notification; an
     * empty value stops here and a non-numeric one throws. From Android O the service starts in
     * the foreground; earlier, the progress notification is posted here.
     */
    private Unit sendLogUploadIntent(FeedbackDataBaseHelper helper, FeedbackLogInfo info) {
        if (info != null) {
            int notificationId = threadId;
            String fileSize = info.getLogLevel();
            if (TextUtils.isEmpty(fileSize)) {
                return Unit.INSTANCE;
            }
            long totalSize = Long.parseLong(fileSize);
            info.setLogType(String.valueOf(threadId));
            info.setLogExtra(String.valueOf(notificationId));
            helper.update(info);
            Intent intent = new Intent(context, UploadFeedbackLogService.class);
            intent.putExtra("key_type", 1);
            intent.putExtra("key_upload_notification_id", notificationId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
                FeedbackNotificationUtil.showUploadByteProgressNotification(context, notificationId, totalSize, 0L);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Tags the record with threadId and schedules the job with that id; the job is scheduled even
     * if no record was found.
     */
    private void scheduleRecordLogUpload() {

        FeedbackDataBaseHelper helper = FeedbackDataBaseHelper.getInstance(context.getApplicationContext());
        helper.queryByLogPath(recordLogPath, feedbackLogInfo -> onRecordLogSaved(helper, feedbackLogInfo), true);
    }

    private Unit onRecordLogSaved(FeedbackDataBaseHelper helper,FeedbackLogInfo info) {
        if (info != null) {
            info.setLogType(String.valueOf(threadId));
            helper.update(info);
        }
        // 开始后台上传任务
        scheduleUploadJob(threadId);
        return Unit.INSTANCE;
    }

    /**
     * Marks the record with status 0 and cancels the notification whose id is stored in logExtra.
     */
    private Unit onRecordLogCancelled(FeedbackLogInfo info) {
        if (info != null) {
            info.setStatus("0");
            FeedbackDataBaseHelper.getInstance(context.getApplicationContext()).update(info);
            FeedbackNotificationUtil.cancelNotification(this, Integer.parseInt(info.getLogExtra()));
        }
        return null;
    }

    private void submitAdvice() {
        if (NetworkUtils.isConnected(this.context)) {
            submitAdviceRequest();
        } else {
            UIHelper.showToast(this.context, R.string.toast_no_network);
        }
    }

    /**
     * Posts a suggestion with type 2, no logs and only the chosen category as special field. An
     * errors entry in the body is shown as failure; otherwise the thread id opens the success
     * screen.
     */
    private void submitAdviceRequest() {
        SubmitFeedbackEntity entity = new SubmitFeedbackEntity();
        entity.setForumId(subCategoryId);
        entity.setTitle(adviceTitleInput.getText().toString());
        entity.setType(2);
        entity.setPhoneModel(phoneModel);
        entity.setSoftwareVersion(osVersion);
        entity.setVersionCategory(versionCategory);
        entity.setDescription(adviceDescriptionInput.getText().toString());
        entity.setPostBody(entity.getDescription());
        entity.setUserSelectUploadLog("0");
        if (specialFieldValue != null && !specialFields.isEmpty()) {
            FeedbackSpecialFieldsEntity fieldEntity = specialFields.get(0);
            entity.setSpecialField1(String.format("{\"field\":\"%s\", \"type\":\"%s\", \"description\":\"%s\", \"value\":\"%s\"}",
                    fieldEntity.getField(), fieldEntity.getType(), fieldEntity.getDescription(), specialFieldValue));
        }
        UIHelper.showLoading(this, R.string.text_publishing,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        FeedbackModule.submitFeedback(entity, new HttpResponseListener() {
            @Override
            public void onFailure(HttpError error) {
                handleUploadError(error);
                UIHelper.hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (!TextUtils.isEmpty(response.getBody())) {
                    try {
                        JSONArray array = new JSONObject(response.getBody()).optJSONArray("errors");
                        if (array != null && array.length() > 0 && !TextUtils.isEmpty(array.optString(0))) {
                            UIHelper.hideLoading();
                            UIHelper.showToastText(context, array.optString(0));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AbstractThreadDTO dto = response.parse(AbstractThreadDTO.class);
                threadId = dto.getThread().getThreadId();
                Intent intent = new Intent(context, SubmitFeedbackSuccessActivity.class);
                intent.putExtra("key_thread_id", threadId);
                startActivity(intent);
                finish();
                UIHelper.hideLoading();
            }
        });
    }

    /**
     * On the photo forum with the yes answer and no photo yet, the press takes a photo instead of
     * submitting.
     */
    private void submitIssueDirectly() {
        if (subCategoryId == getSpecialForumId("photo") && !photoTaken && cameraProblemYes) {
            PermissionsUtil.requestCameraPermission(SubmitFeedbackActivity.this, false, 92, () -> takePhoto());
            return;
        }
        submitIssueWithLogs();
    }

    /**
     * Posts the issue: with no logs chosen, directly; with logs on a non-mobile connection, then
     * captures; on mobile data the dialog chooses between capturing now and the
     * captureLogsForWifiUpload path.
     */
    private void submitIssueWithLogs() {
        if (NetworkUtils.isConnected(context)) {
            if (!submitLogsCheckBox.isChecked() && !ViewKt.isVisible(logContainer)) {
                uploadWithCallback(null);
            } else if (NetworkUtils.isMobileConnected(context)) {
                showDataNetworkDialog(new DialogCallback() {
                    private void runDeferredCapture() {
                        captureLogsForWifiUpload();
                    }

                    private void runCapture() {
                        captureAndUploadLogs();
                    }

                    @Override
                    public void onConfirm() {
                        uploadWithCallback(() -> runCapture());
                    }

                    @Override
                    public void onCancel() {
                        uploadWithCallback(() -> runDeferredCapture());
                    }
                });
            } else {
                uploadWithCallback(() -> captureAndUploadLogs());
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    /**
     * Handles the FMS ticket reply: ret 1 means success, and data is parsed as an int and used as
     * threadId; the success intent also carries key_thread_to_fms. Other ret values show the error
     * message.
     */
    private void onAdviceUploadSuccess(HttpResponse response, PostThreadCallback callback) {
        FMSResultDTO dto = (FMSResultDTO) response.parseType(new TypeToken<FMSResultDTO>() {
        }.getType());
        if (dto.getRet().equals("1")) {
            ForumsAnalyticsHelperKt.logSubmitBugSuccess(getAnalyticsTitle(), pageTitle);
            threadId = Integer.parseInt(dto.getData());
            if (callback != null) {
                callback.onUploaded();
            }
            Intent intent = new Intent(context, SubmitFeedbackSuccessActivity.class);
            intent.putExtra("key_thread_id", threadId);
            intent.putExtra("key_thread_to_fms", true);
            startActivity(intent);
            finish();
        } else {
            UIHelper.showToastText(context, dto.getErrMsg());
        }
    }

    /**
     * Updates the button, then stores the checked button's tag, which is the key from the options
     * map, as occurrenceFrequency.
     */
    private void onOccurrenceChanged(RadioGroup group, int checkedId) {
        if (isDirectSubmit) {
            if (subCategoryId == getSpecialForumId("photo") && !photoTaken && cameraProblemYes) {
                submitIssueButton.setEnabled(true);
            } else {
                submitIssueButton.setEnabled(isFormValid());
            }
        } else if (recordBtnStatus == RecordTypeBtnStatus.SUBMIT) {
            submitIssueButton.setEnabled((submitLogsCheckBox.isChecked() || ViewKt.isVisible(logContainer)) && isFormValid());
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (checkedId == group.getChildAt(i).getId()) {
                occurrenceFrequency = (String) group.getChildAt(i).getTag();
                break;
            }
        }
    }

    /**
     * Marks the form as edited. In the recording flow the checkbox alone enables START_RECORD,
     * while SUBMIT also needs a valid form; the direct flow ignores it.
     */
    private void onLogCheckChanged(CompoundButton buttonView, boolean isChecked) {
        logCheckChanged = true;
        if (!isDirectSubmit) {
            if (recordBtnStatus == RecordTypeBtnStatus.START_RECORD) {
                submitIssueButton.setEnabled(isChecked);
            } else if (recordBtnStatus == RecordTypeBtnStatus.SUBMIT) {
                submitIssueButton.setEnabled(isChecked && isFormValid());
            }
        }
    }

    private void onContactCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showContactSection();
            fillCountryAndPhone();
        } else {
            hideContactSection();
        }
    }

    /**
     * Clears every contact input and the chosen time before hiding the section.
     */
    private void hideContactSection() {
        timeSelected = false;
        selectedTimeIndex = -1;
        emailInput.setText("");
        phoneNumberInput.setText("");
        timeInput.setText("");
        contactView.setVisibility(View.GONE);
    }

    private void showContactSection() {
        fillEmail();
        contactView.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the last email the user submitted, then the account email, each only if valid;
     * logged-out users get an empty field.
     */
    private void fillEmail() {
        if (AccountHelperNew.isLoggedIn()) {
            String email = EncryptedSharedPreferencesUtils.getString("submit_suggestion_box", "");
            String userEmail = AccountHelperNew.getUserEmail();
            if (ContactUtil.isValidEmail(email)) {
                emailInput.setText(email);
            } else if (ContactUtil.isValidEmail(userEmail)) {
                emailInput.setText(userEmail);
            }
        } else {
            emailInput.setText("");
        }

    }

    /**
     * Shows the chosen category in the normal text color and keeps it for submitAdviceRequest.
     */
    private void onAdviceCategorySelected(CharSequence[] categories, DialogInterface dialog, int which) {
        adviceCategoryText.setText(categories[which]);
        int colorRes = R.color.submit_feedback_common_text;
        adviceCategoryText.setTextColor(getResources().getColor(colorRes, null));
        specialFieldValue = categories[which].toString();
    }

    private boolean isAdviceFormValid() {
        return !TextUtils.isEmpty(adviceTitleInput.getText()) && !TextUtils.isEmpty(adviceDescriptionInput.getText());
    }

    /**
     * Fades in over 300 ms, making the view visible when the animation starts; fadeOut sets
     * INVISIBLE at the end, so the label keeps its space in the layout.
     */
    private void fadeIn(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        fadeIn.setDuration(300);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        fadeIn.start();
    }

    private void fadeOut(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeOut.setDuration(300);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        fadeOut.start();
    }

    /**
     * Returns Build.DEVICE, used as phoneModel in both requests and compared in checkPrivateRom.
     */
    private String getDeviceModel() {
        return Build.DEVICE;
    }

    /**
     * Deletes one forum attachment; a failure is only logged.
     */
    private void deleteAttachmentById(int id) {
        FeedbackModule.deleteAttachment(subCategoryId, id, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
            }

            @Override
            public void onFailure(HttpError error) {
                Trace.logError(error.toString());
            }
        });
    }

    /**
     * Deletes one FMS file by its reference; a ret other than 1 shows the error message.
     */
    private void deleteFeedbackAttachment(String accessUrl) {
        try {
            FeedbackModule.deleteFile(accessUrl, new HttpResponseListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    FMSResultDTO dto = (FMSResultDTO) response.parseType(new TypeToken<FMSResultDTO>() {
                    }.getType());
                    if (!dto.getRet().equals("1")) {
                        UIHelper.showToastText(context, dto.getErrMsg());
                    }
                }

                @Override
                public void onFailure(HttpError error) {
                    Trace.logError(error.toString());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On leaving the issue form, uploaded attachments are deleted in every state. During a
     * recording the stored record is marked cancelled and capture stops; after a recording the log
     * file and its record are deleted too. The suggestion form has nothing to clean up here.
     */
    private void cleanupAttachments() {
        if (isBugMode) {
            if (isDirectSubmit) {
                for (Map.Entry<String, Integer> entry : attachmentIdMap.entrySet()) {
                    if (entry.getValue() != null) {
                        deleteAttachmentById(entry.getValue().intValue());
                    }
                }
                for (Map.Entry<String, String> entry : fmsAttachmentMap.entrySet()) {
                    if (entry.getValue() != null) {
                        deleteFeedbackAttachment(entry.getValue());
                    }
                }
            } else {
                switch (recordBtnStatus) {
                    case START_RECORD:
                        for (Map.Entry<String, Integer> entry : attachmentIdMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteAttachmentById(entry.getValue().intValue());
                            }
                        }
                        for (Map.Entry<String, String> entry : fmsAttachmentMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteFeedbackAttachment(entry.getValue());
                            }
                        }
                        break;
                    case STOP_RECORD:
                        FeedbackDataBaseHelper.getInstance(context.getApplicationContext()).queryByLogPath(recordLogPath, info -> onRecordLogCancelled(info), false);
                        cancelRecording();
                        for (Map.Entry<String, Integer> entry : attachmentIdMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteAttachmentById(entry.getValue().intValue());
                            }
                        }
                        for (Map.Entry<String, String> entry : fmsAttachmentMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteFeedbackAttachment(entry.getValue());
                            }
                        }
                        break;
                    case SUBMIT:
                        for (Map.Entry<String, Integer> entry : attachmentIdMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteAttachmentById(entry.getValue().intValue());
                            }
                        }
                        for (Map.Entry<String, String> entry : fmsAttachmentMap.entrySet()) {
                            if (entry.getValue() != null) {
                                deleteFeedbackAttachment(entry.getValue());
                            }
                        }
                        FileUtil.deleteFile(logFilePath);
                        FeedbackDataBaseHelper.getInstance(context.getApplicationContext()).deleteByLogPath(recordLogPath);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Entry point after the recording check: the direct flow submits, otherwise the current
     * recording step acts.
     */
    @SuppressLint("StringFormatInvalid")
    private void onSubmitIssueClicked() {
        if (isDirectSubmit) {
            submitIssueDirectly();
        } else {
            handleRecordButton();
        }
    }

    private void handleRecordButton() {
        switch (recordBtnStatus) {
            case START_RECORD:
                showStartRecordDialog();
                break;
            case STOP_RECORD:
                stopRecording();
                break;
            case SUBMIT:
                submitRecordedLog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled; onStopRecordLogEvent hides it when the log
     * is ready.
     */
    private void stopRecording() {
        UIHelper.showLoadingUncancelable(this, R.string.wait_task_doing,
                getResources().getColor(R.color.dialog_background),
                getResources().getColor(R.color.text1));
        requestStopCapture();
    }

    /**
     * Stops capture without a dialog; used when leaving during a recording.
     */
    private void cancelRecording() {
        requestStopCapture();
    }

    /**
     * Creates one radio button per frequency entry in map order, with the key as tag and the value
     * as label, then reveals the frequency heading. A null map leaves the group as it was.
     */
    private void populateOccurrenceOptions(Map<String, String> rateMap) {
        if (rateMap == null) {
            return;
        }
        occurrenceGroup.removeAllViews();
        for (Map.Entry<String, String> entry : rateMap.entrySet()) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setPadding(AndroidUtils.dpToPx(context, 6), radioButton.getPaddingTop(), AndroidUtils.dpToPx(context, 6),
                    radioButton.getPaddingBottom());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setId(nextViewId());
            radioButton.setTag(entry.getKey());
            radioButton.setText(entry.getValue());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            radioButton.setTextColor(getResources().getColor(R.color.submit_feedback_common_text));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 55));
            occurrenceGroup.addView(radioButton, layoutParams);
        }
        occurrenceFrequencyText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds yes (id 1) and no (id 2) and checks yes. The listener is attached only after
     * check(1), so the default selection does not call onCameraProblemChanged.
     */
    private void buildCameraProblemOptions() {
        cameraProblemGroup.removeAllViews();
        int[] texts = {R.string.yes, R.string.no};
        int[] ids = {1, 2};
        for (int i = 0; i < texts.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            int padding = AndroidUtils.dpToPx(context, 6);
            radioButton.setPadding(padding, radioButton.getPaddingTop(), padding, radioButton.getPaddingBottom());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setId(ids[i]);
            radioButton.setTag(ids[i]);
            radioButton.setText(texts[i]);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            radioButton.setTextColor(getResources().getColor(R.color.submit_feedback_common_text));

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 55));
            cameraProblemGroup.addView(radioButton, layoutParams);
            if (ids[i] == 1) {
                cameraProblemGroup.check(1);
            }
            cameraProblemGroup.setOnCheckedChangeListener((group, checkedId) -> onCameraProblemChanged(group, checkedId));
        }
    }

    /**
     * Yes without a photo: the button asks for a photo and is enabled; otherwise it is the normal
     * submit, gated by the form.
     */
    private void onCameraProblemChanged(RadioGroup group, int checkedId) {
        if (checkedId == 1) {
            cameraProblemYes = true;
            if (!photoTaken) {
                submitIssueButton.setText(getString(R.string.btn_submit_camera_feedback));
                submitIssueButton.setEnabled(true);
            } else {
                submitIssueButton.setText(getString(R.string.btn_submit_feedback));
                submitIssueButton.setEnabled(isFormValid());
            }
        } else {
            cameraProblemYes = false;
            submitIssueButton.setText(getString(R.string.btn_submit_feedback));
            submitIssueButton.setEnabled(isFormValid());
        }
    }

    /**
     * Adds a hidden hint label and an input. The input's tag holds the previous text length, 0 at
     * start, so the hint fades in on the first character and out when emptied; every change is
     * stored as the field's submitValue.
     */
    private void addTextSpecialField(FeedbackSpecialFieldsEntity entity) {
        if (entity == null) {
            return;
        }

        TextView hintText = new TextView(this.context);
        hintText.setText(entity.getDescription());
        hintText.setTextColor(getResources().getColor(R.color.submit_feedback_sub_text));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintText.setVisibility(View.INVISIBLE);

        ViewGroup.MarginLayoutParams descriptionLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.leftMargin = AndroidUtils.dpToPx(this.context, 18);
        descriptionLayoutParams.rightMargin = AndroidUtils.dpToPx(this.context, 18);
        descriptionLayoutParams.bottomMargin = AndroidUtils.dpToPx(this.context, 8);
        specialQuestionContainer.addView(hintText, descriptionLayoutParams);

        EditText editText = new EditText(this.context);
        int editTextId = nextViewId();
        editText.setId(editTextId);
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.layer_submit_feedback_bottom_line);
        editText.setTextColor(getResources().getColor(R.color.submit_feedback_common_text));
        editText.setHint(entity.getDescription());
        editText.setHintTextColor(getResources().getColor(R.color.submit_feedback_sub_text));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        ViewGroup.MarginLayoutParams editTextLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextLayoutParams.leftMargin = AndroidUtils.dpToPx(this.context, 18);
        editTextLayoutParams.rightMargin = AndroidUtils.dpToPx(this.context, 18);
        editTextLayoutParams.bottomMargin = AndroidUtils.dpToPx(this.context, 20);
        specialQuestionContainer.addView(editText, editTextLayoutParams);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((Integer) editText.getTag() == 0 && s.length() > 0) {
                    fadeIn(hintText);
                }
                if ((Integer) editText.getTag() > 0 && s.length() == 0) {
                    fadeOut(hintText);
                }
                editText.setTag(s.length());
                entity.setSubmitValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Needs at least two values; with fewer nothing is drawn and the field never gets an answer.
     * Each option's text is its tag, copied into submitValue when checked.
     */
    private void addOptionSpecialField(FeedbackSpecialFieldsEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getValue().size() < 2) {
            return;
        }

        TextView titleText = new TextView(context);
        titleText.setText(entity.getDescription());
        titleText.setTextColor(getResources().getColor(R.color.submit_feedback_common_text));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        ViewGroup.MarginLayoutParams titleLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.leftMargin = AndroidUtils.dpToPx(context, 18);
        titleLayoutParams.rightMargin = AndroidUtils.dpToPx(context, 18);
        titleLayoutParams.topMargin = AndroidUtils.dpToPx(context, 19);
        titleLayoutParams.bottomMargin = AndroidUtils.dpToPx(context, 9);
        specialQuestionContainer.addView(titleText, titleLayoutParams);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams groupLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        groupLayoutParams.leftMargin = AndroidUtils.dpToPx(context, 18);
        groupLayoutParams.rightMargin = AndroidUtils.dpToPx(context, 18);
        specialQuestionContainer.addView(radioGroup, groupLayoutParams);

        for (int i = 0; i < entity.getValue().size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            int padding = AndroidUtils.dpToPx(context, 6);
            radioButton.setPadding(padding, radioButton.getPaddingTop(), padding, radioButton.getPaddingBottom());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setId(nextViewId());
            radioButton.setText(entity.getValue().get(i));
            radioButton.setTag(entity.getValue().get(i));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            radioButton.setTextColor(getResources().getColor(R.color.submit_feedback_common_text));

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtils.dpToPx(context, 55));
            if (i < entity.getValue().size() - 1) {
                layoutParams.rightMargin = AndroidUtils.dpToPx(context, 32);
            }
            radioGroup.addView(radioButton, layoutParams);
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkedId == group.getChildAt(i).getId()) {
                    entity.setSubmitValue((String) group.getChildAt(i).getTag());
                    break;
                }
            }
        });

    }

    /**
     * Divider 0.8dp high, truncated to whole pixels, placed after the special fields.
     */
    private void addDivider() {
        View selectDivider = new View(context);
        selectDivider.setBackgroundColor(getResources().getColor(R.color.submit_feedback_divider));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtils.floatDpToPx(context, 0.8f));
        specialQuestionContainer.addView(selectDivider, layoutParams);
    }

    /**
     * Normal submit label, enabled only by a valid form.
     */
    private void updateSubmitButton() {
        submitIssueButton.setText(getString(R.string.btn_submit_feedback));
        submitIssueButton.setEnabled(isFormValid());
    }

    /**
     * A null container is ignored; enabling installs a fresh LayoutTransition so later thumbnail
     * inserts and removals animate.
     */
    private void setLayoutTransitionEnabled(ViewGroup container, boolean enabled) {
        if (container == null) {
            return;
        }
        if (enabled) {
            container.setLayoutTransition(new LayoutTransition());
        } else {
            container.setLayoutTransition(null);
        }
    }

}
