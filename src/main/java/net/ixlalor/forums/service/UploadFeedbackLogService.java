/*
 * Uploads feedback logs from a started service, with each upload keyed by an upload notification
 * id. That id also finds its database record and names its progress notification. Each start
 * command shows a progress notification and registers the id, then a thread compresses the
 * record's log and posts one action to the main thread: upload now, upload only when online, or
 * cancel. An upload fetches an access token, then either asks for an upload location and sends the
 * whole file, or, when the record already holds an upload id, asks the server how much arrived and
 * resumes from that offset. Success saves the returned url and, for a logged-in account, reports
 * it to the feedback backend; failure saves the reached percent; cancel deletes local files, the
 * record and the server copy. The per-id maps hold the pending call and progress, and each stop
 * checks whether notificationIds is empty before stopping the service.
 */
package net.ixlalor.forums.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixlalor.community.feedback.entity.FeedbackLogInfo;
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper;
import com.ixlalor.community.library.net.entity.FeedbackLogAuthorization;
import com.ixlalor.community.library.net.entity.FeedbackLogLocation;
import com.ixlalor.community.library.net.entity.FeedbackLogUploadResult;
import com.ixlalor.community.library.net.error.ForumException;
import com.ixlalor.community.library.net.error.adapter.ForumCall;
import com.ixlalor.community.library.net.error.adapter.ForumCallbackAdapter;
import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.datamasking.pipeline.Utils;
import net.ixlalor.forums.dto.FMSResultDTO;
import net.ixlalor.forums.module.FeedbackLogUploadModule;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FMSUtil;
import net.ixlalor.forums.util.FeedbackNotificationUtil;
import net.ixlalor.forums.util.FileUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * All per-id state lives in the instance collections below, so a recreated service instance starts
 * with empty maps and lists.
 */
public class UploadFeedbackLogService extends Service {
    private static final String TAG = "UploadFeedbackLogService";

    /**
     * Ids whose upload was cancelled, so that only their failures are left to onCancel.
     */
    private final List<Integer> cancelledIds = new ArrayList<>();
    /**
     * Set in onCreate to the application object, and used for notifications, toasts, network
     * checks and database access.
     */
    private Context context;
    /**
     * Time in milliseconds of the last progress notification per id. uploadLog and
     * startResumeUpload seed it with 0, so the first progress event always passes the 100 ms
     * throttle and the unboxing in onProgress finds a value.
     */
    private Map<Integer, Long> lastProgressTimes = new HashMap<>();
    /**
     * Latest network call per id. Each step of the chain overwrites it, so cancelUpload always
     * reaches the step that is currently running.
     */
    private Map<Integer, ForumCall> uploadCalls = new HashMap<>();
    /**
     * Last known percent per id, in the range 0 to 100, written into the record's logTitle when an
     * upload or resume fails.
     */
    private Map<Integer, Double> progressPercents = new HashMap<>();
    /**
     * Ids that currently own a notification, with no duplicates. The service stops itself only
     * when a stop finds this list empty.
     */
    private List<Integer> notificationIds = new ArrayList<>();

    /**
     * Makes startForeground run once per service instance; later start commands reuse the same
     * foreground notification.
     */
    private boolean isFirstStart = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, the main
     * thread, so posted actions run there.
     */
    private final Handler mainHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplication();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defaults cover a null intent, which the default sticky return of onStartCommand allows
        // on restart. Type 0 matches no case in dispatchAction, and id 0 is used.
        int downLoadType = 0;
        int uploadNotificationId = 0;
        boolean cancelUploadWhenFail = false;
        long maxProgress = 0;
        long progress = 0;
        if (intent != null) {
            downLoadType = intent.getIntExtra("key_type", 0);
            uploadNotificationId = intent.getIntExtra("key_upload_notification_id", 0);
            cancelUploadWhenFail = intent.getBooleanExtra("key_cancel_when_upload_failed", false);
            maxProgress = intent.getLongExtra("key_max_progress", 0);
            progress = intent.getLongExtra("key_initial_progress", 0);
        }
        // Shows the per-upload progress notification before any work, starting from the progress
        // and maximum passed in the extras.
        FeedbackNotificationUtil.showUploadByteProgressNotification(context, uploadNotificationId, maxProgress, progress);
        // Registering before the thread starts means the id counts toward notificationIds before
        // any stop check can run for it.
        addNotificationId(uploadNotificationId);
        // On Android O and later the service goes into the foreground once, with its own
        // notification id that is separate from every upload id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isFirstStart) {
            isFirstStart = false;
            Notification foregroundNotification = FeedbackNotificationUtil.createUploadLogsNotification(context);
            startForeground(12288, foregroundNotification);
        }
        // Compression runs off the main thread. Each start command gets its own thread, so several
        // ids can compress at once.
        new CompressLogThread(new WeakReference<>(this), downLoadType,
                uploadNotificationId, cancelUploadWhenFail).start();
        // Returns the Service default, so the system may restart the service with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears every notification when the app's task is removed. Uploads in flight and
        // notificationIds are left as they are.
        FeedbackNotificationUtil.cancelAllNotifications(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs the compression step for one start command and hands the result back to the service on
     * its main handler.
     */
    private static class CompressLogThread extends Thread {
        private int downLoadType;
        private int uploadNotificationId;
        private boolean cancelUploadWhenFail;
        /**
         * Weak so that this thread does not keep the service alive; if the service is gone when
         * compression ends, the result is dropped.
         */
        private WeakReference<UploadFeedbackLogService> serviceWeakReference;

        CompressLogThread(WeakReference<UploadFeedbackLogService> serviceWeakReference, int downLoadType,
                          int uploadNotificationId, boolean cancelUploadWhenFail) {
            this.downLoadType = downLoadType;
            this.uploadNotificationId = uploadNotificationId;
            this.cancelUploadWhenFail = cancelUploadWhenFail;
            this.serviceWeakReference = serviceWeakReference;
        }

        @Override
        public void run() {
            LogUtils.logErrorWithTag(TAG, "reCompressLog");
            // Loads the record for this id, compresses its log inside the query callback, and only
            // then decides what to post.
            FeedbackDataBaseHelper.getInstance(CommunityApplication.Companion.getContext()).queryByUploadNotificationId(
                    String.valueOf(uploadNotificationId),
                    feedbackLogInfo -> {
                        boolean compressLogResult = Utils.compressLog(feedbackLogInfo);
                        UploadFeedbackLogService service = serviceWeakReference.get();
                        if (service != null) {
                            // a cancel request is dispatched even when compression failed
                            if (downLoadType == 2 || compressLogResult) {
                                service.mainHandler.post(() -> dispatchAction(service));
                            } else {
                                service.mainHandler.post(() -> notifyFinished(service));
                            }
                        }
                        return Unit.INSTANCE;
                    },
                    false);
        }

        /**
         * Forwards the thread's stored type, id and cancel flag to the service's dispatcher on the
         * main thread.
         */
        private void dispatchAction(UploadFeedbackLogService service) {
            service.dispatchAction(downLoadType, uploadNotificationId, cancelUploadWhenFail);
        }

        /**
         * Compression failed for a start or online-start request, so the upload ends with a failed
         * notification and its own notification is cancelled.
         */
        private void notifyFinished(UploadFeedbackLogService service) {
            service.finishUpload(true, uploadNotificationId);
        }
    }

    /**
     * Maps the type code to an action: 1 starts at once, 2 cancels, 3 checks the network first.
     * Any other value does nothing, so the id stays registered and its notification stays up.
     */
    private void dispatchAction(int downLoadType, int uploadNotificationId, boolean cancelUploadWhenFail) {
        switch (downLoadType) {
            case 1: {
                startUpload(uploadNotificationId);
                break;
            }
            case 2: {
                cancelUpload(uploadNotificationId, cancelUploadWhenFail);
                break;
            }
            case 3: {
                startUploadWhenOnline(uploadNotificationId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers an id for a new start command. It also clears any earlier cancel mark, so failures
     * of a restarted upload for the same id are handled again.
     */
    private void addNotificationId(int notificationId) {
        LogUtils.logErrorWithTag(TAG, "addNotificationId " + notificationId);
        // The cast to Integer makes List.remove remove the value rather than the element at that
        // index. Removing first keeps the id unique and moves it to the end of the list.
        notificationIds.remove((Integer) notificationId);
        notificationIds.add(notificationId);
        cancelledIds.remove((Integer) notificationId);
    }

    /**
     * Removing an id that is absent leaves the list unchanged.
     */
    private void removeNotificationId(int notificationId) {
        LogUtils.logErrorWithTag(TAG, "removeNotificationId " + notificationId);
        notificationIds.remove((Integer) notificationId);
    }

    /**
     * The only check stopServiceIfIdle uses to decide whether the service can stop.
     */
    private boolean isNotificationIdListEmpty() {
        boolean isEmpty = notificationIds.isEmpty();
        LogUtils.logErrorWithTag(TAG, "isNotificationIdListEmpty " + isEmpty);
        return isEmpty;
    }

    /**
     * First step of every upload: it fetches an access token, then chooses between a fresh upload
     * and resuming a partial one, depending on the stored record.
     */
    private void requestLogAuthorization(int uploadNotificationId) {
        ForumCall<FeedbackLogAuthorization> call = FeedbackLogUploadModule.getLogAuthorization(
                new ForumCallbackAdapter<FeedbackLogAuthorization>() {
                    @Override
                    public void onSuccess(@Nullable Response<FeedbackLogAuthorization> response) {
                        LogUtils.logErrorWithTag(TAG, "getLogAuthorization onSuccess");
                        FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
                        dataBaseHelper.queryByUploadNotificationId(
                                String.valueOf(uploadNotificationId),
                                feedbackLogInfo -> {
                                    // A missing record or response ends the chain here without a
                                    // request and without a call to finishUpload.
                                    if (feedbackLogInfo == null || response == null) {
                                        return Unit.INSTANCE;
                                    }
                                    FeedbackLogAuthorization body = response.body();
                                    // A null body yields a null token. The next step then returns
                                    // at once, or reports a status failure if it reaches
                                    // getUploadLogStatus.
                                    String accessToken = body == null ? null : body.getAccessToken();
                                    // An empty logRemark means no upload id has been stored yet,
                                    // so a new upload location is requested; otherwise the server
                                    // is asked how much of the earlier upload arrived.
                                    if (TextUtils.isEmpty(feedbackLogInfo.getLogRemark())) {
                                        //get upload address
                                        String fileName = String.valueOf(uploadNotificationId);
                                        String logTag = Utils.getUploadTag(feedbackLogInfo);
                                        getLogUploadUrl(uploadNotificationId, fileName, logTag, accessToken);
                                    } else {
                                        //get upload status
                                        String stars = "*/" + feedbackLogInfo.getLogLevel();
                                        getUploadLogStatus(uploadNotificationId, feedbackLogInfo.getLogRemark(), stars, accessToken);
                                    }
                                    return Unit.INSTANCE;
                                },
                                false);
                    }

                    @Override
                    public void logError(@Nullable Response<FeedbackLogAuthorization> response, @NotNull ForumException e) {
                        super.logError(response, e);
                        LogUtils.logErrorWithThrowable(TAG, "getLogAuthorization onFailure()", e);
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            UIHelper.toastMessage(context, R.string.toast_no_network);
                        }
                        // Authorization failure ends the upload with a failed notification and
                        // releases the id.
                        finishUpload(true, uploadNotificationId);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logErrorWithTag(TAG, "getLogAuthorization onCancel()");
                        // A cancelled authorization request removes the local log and record
                        // through the shared delete path.
                        deleteUploadLog(uploadNotificationId);
                    }
                });
        // Stored so that a cancel during this step can stop the authorization request.
        uploadCalls.put(uploadNotificationId, call);
    }

    /**
     * Asks the server for an upload location, named after the id, and starts the full upload once
     * the location's upload id is saved.
     */
    private void getLogUploadUrl(int uploadNotificationId, String fileName, String logTag, String accessToken) {
        LogUtils.logErrorWithTag(TAG, "getLogUploadUrl");
        // Any null argument ends the step here with no request and no call to finishUpload.
        if (fileName == null) {
            return;
        }
        if (logTag == null) {
            return;
        }
        if (accessToken == null) {
            return;
        }
        ForumCall<FeedbackLogLocation> call = FeedbackLogUploadModule.getLogUploadUrl(fileName, logTag, accessToken, new ForumCallbackAdapter<FeedbackLogLocation>() {
            @Override
            public void onSuccess(@Nullable Response<FeedbackLogLocation> response) {
                super.onSuccess(response);
                LogUtils.logErrorWithTag(TAG, "getLogUploadUrl onSuccess");
                // The reply must carry the same notification id that was sent as fileName; a reply
                // for another upload is ignored.
                if (response == null || response.body() == null || !fileName.equals(response.body().getNotificationId())) {
                    return;
                }
                List<FeedbackLogLocation.FeedbackLogLocationDetailDTO> locations = response.body().getLocations();
                if (locations == null || locations.isEmpty()) {
                    return;
                }
                // Only the first location returned is used.
                FeedbackLogLocation.FeedbackLogLocationDetailDTO locationDTO = locations.get(0);
                String url = locationDTO.getUrl();
                if (url == null) {
                    return;
                }
                // The upload id is the text after the last '=' in the url, so a url ending in
                // "?id=ab12" gives "ab12". With no '=' present, lastIndexOf returns -1 and the
                // whole url is kept.
                String uploadId = url.substring(url.lastIndexOf("=") + 1);
                FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
                dataBaseHelper.queryByUploadNotificationId(
                        String.valueOf(uploadNotificationId),
                        feedbackLogInfo -> {
                            if (feedbackLogInfo != null) {
                                // Saving the upload id in logRemark makes any later start of this
                                // id take the status-and-resume path instead of requesting a new
                                // location.
                                feedbackLogInfo.setLogRemark(uploadId);
                                dataBaseHelper.update(feedbackLogInfo);
                                File uploadFile = new File(feedbackLogInfo.getLogPath());
                                // When the compressed file is absent, nothing is uploaded and the
                                // chain stops here.
                                if (uploadFile.exists()) {
                                    uploadLog(uploadNotificationId, uploadId, accessToken, uploadFile);
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        true);
            }

            @Override
            public void logError(@Nullable Response<FeedbackLogLocation> response, @NotNull ForumException e) {
                LogUtils.logErrorWithThrowable(TAG, "getLogUploadUrl onFailure()", e);
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    UIHelper.toastMessage(context, R.string.toast_no_network);
                }
                // Failure to get a location ends the upload with a failed notification and
                // releases the id.
                finishUpload(true, uploadNotificationId);
            }

            @Override
            public void onCancel() {
                LogUtils.logErrorWithTag(TAG, "getLogUploadUrl onCancel()");
                deleteUploadLog(uploadNotificationId);
            }
        });
        // Replaces the authorization call as the pending call for this id.
        uploadCalls.put(uploadNotificationId, call);
    }

    /**
     * Despite its parameter name, it receives the url from the upload result. It stores that url
     * in the record and reports it to the feedback backend, or simply clears local files when no
     * account is logged in.
     */
    private void updateUploadId(int uploadNotificationId, String uploadId) {
        LogUtils.logErrorWithTag(TAG, "updateFeedbackInfo");
        FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
        dataBaseHelper.queryByUploadNotificationId(
                String.valueOf(uploadNotificationId),
                feedbackLogInfo -> {
                    if (feedbackLogInfo != null) {
                        // logTime now holds the result url; the JSON below sends it as "logs".
                        feedbackLogInfo.setLogTime(uploadId);
                        dataBaseHelper.update(feedbackLogInfo);
                        if (AccountHelperNew.isLoggedIn()) {
                            // With the "private_rom" preference set, the ticket is updated through
                            // FeedbackModule.updateFeedbackTicket; otherwise the feedback is
                            // edited with the account token.
                            if (SharedPreferenceHelper.getBoolean("private_rom", false)) {
                                // The FMS access token only gates the request here. When it is
                                // empty nothing is sent, and the record and files stay on the
                                // device.
                                String encryptResult = FMSUtil.getAccessToken();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // The record's logType is sent as the ticket id.
                                    jsonObject.put("ticketId", feedbackLogInfo.getLogType());
                                    jsonObject.put("logs", feedbackLogInfo.getLogTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(encryptResult)) {
                                    FeedbackModule.updateFeedbackTicket(jsonObject.toString(), new HttpResponseListener() {
                                        @Override
                                        public void onSuccess(HttpResponse response) {
                                            LogUtils.logErrorWithTag(TAG, "updateFeedbackInfoToFMS success");
                                            UIHelper.hideLoading();
                                            Type type = new TypeToken<FMSResultDTO>() {
                                            }.getType();
                                            FMSResultDTO resultDTO = (FMSResultDTO) response.parse(type);
                                            // Only a ret of "1" deletes the record and the files;
                                            // any other result leaves them for a later try.
                                            if ("1".equals(resultDTO.getRet())) {
                                                dataBaseHelper.delete(feedbackLogInfo);
                                                FileUtil.deleteFile(feedbackLogInfo.getLogPath());
                                                //noinspection StringBufferReplaceableByString
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(feedbackLogInfo.getLogTag());
                                                sb.append(".tmp");
                                                // Removes the temporary file whose path is the
                                                // record's logTag with ".tmp" appended.
                                                FileUtil.deleteFile(sb.toString());
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpError error) {
                                            super.onFailure(error);
                                            LogUtils.logErrorWithThrowable(TAG, "updateFeedbackInfoToFMS onFailure", error);
                                        }
                                    });
                                }
                            } else {
                                // The backend receives the upload id wrapped in a one-element list
                                // of log entries.
                                List<String> feedbackLog = new ArrayList<>();
                                feedbackLog.add(uploadId);
                                FeedbackModule.editFeedback(feedbackLogInfo.getLogType(), AccountHelperNew.getToken(), feedbackLog, new HttpResponseListener() {
                                    @Override
                                    public void onSuccess(HttpResponse response) {
                                        LogUtils.logErrorWithTag(TAG, "updateFeedbackInfo success");
                                        // The record is deleted only on success; on failure it
                                        // stays with the url saved in logTime.
                                        dataBaseHelper.delete(feedbackLogInfo);
                                    }

                                    @Override
                                    public void onFailure(HttpError error) {
                                        super.onFailure(error);
                                        LogUtils.logErrorWithThrowable(TAG, "updateFeedbackInfo onFailure", error);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Runs after success or failure alike, so the local log
                                        // and its .tmp file are always removed once the edit
                                        // request finishes.
                                        FileUtil.deleteFile(feedbackLogInfo.getLogPath());
                                        //noinspection StringBufferReplaceableByString
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(feedbackLogInfo.getLogTag());
                                        sb.append(".tmp");
                                        FileUtil.deleteFile(sb.toString());
                                    }
                                });
                            }
                        } else {
                            // Without a logged-in account only the local files are deleted; the
                            // record stays with the url in logTime.
                            FileUtil.deleteFile(feedbackLogInfo.getLogPath());
                            //noinspection StringBufferReplaceableByString
                            StringBuilder sb = new StringBuilder();
                            sb.append(feedbackLogInfo.getLogTag());
                            sb.append(".tmp");
                            FileUtil.deleteFile(sb.toString());
                        }
                    }
                    return Unit.INSTANCE;
                },
                true);
    }

    /**
     * Cancels the id's notification and stops the service at once if no other id remains.
     */
    private void stopUploadNotification(int uploadNotificationId) {
        stopUploadWithDelay(true, uploadNotificationId, 0L);
    }

    /**
     * When needCancelNotification is true, the notification is cancelled and the id released at
     * once; only the idle check waits for the duration. When it is false, the id stays registered,
     * so the idle check cannot stop the service.
     */
    private void stopUploadWithDelay(boolean needCancelNotification, int uploadNotificationId, long duration) {
        //noinspection StringBufferReplaceableByString
        StringBuilder sb = new StringBuilder();
        sb.append("stop uploadNotificationId ");
        sb.append(uploadNotificationId);
        LogUtils.logErrorWithTag(TAG, sb.toString());
        if (needCancelNotification) {
            FeedbackNotificationUtil.cancelNotification(context, uploadNotificationId);
            removeNotificationId(uploadNotificationId);
        }
        if (duration > 0) {
            // For example, uploadLog passes 300 ms, so the stop check runs 300 ms later on the
            // main thread.
            mainHandler.postDelayed(this::stopServiceIfIdle, duration);
        } else {
            stopServiceIfIdle();
        }
    }

    /**
     * Shows the failed notification first. With needCancelNotification true, stopUploadWithDelay
     * then cancels the id's notification; with false, the failed notification and the registered
     * id both stay.
     */
    private void finishUpload(boolean needCancelNotification, int uploadNotificationId) {
        FeedbackNotificationUtil.showUploadFailedNotification(CommunityApplication.Companion.getContext(), uploadNotificationId);
        stopUploadWithDelay(needCancelNotification, uploadNotificationId, 0L);
    }

    /**
     * Stops only when no id is registered. stopForeground(true) also removes the foreground
     * notification on O and later.
     */
    private void stopServiceIfIdle() {
        if (isNotificationIdListEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            stopSelf();
        }
    }

    /**
     * With no network it shows a toast and ends the upload with needCancelNotification false, so
     * the failed notification stays and the service keeps running for this id.
     */
    private void startUploadWhenOnline(int uploadNotificationId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestLogAuthorization(uploadNotificationId);
        } else {
            UIHelper.toastMessage(context, R.string.toast_no_network);
            finishUpload(false, uploadNotificationId);
        }
    }

    /**
     * Starts the authorization chain without checking the network first.
     */
    private void startUpload(int uploadNotificationId) {
        requestLogAuthorization(uploadNotificationId);
    }

    /**
     * Sends the whole compressed file to the saved upload id and tracks its progress. A 200
     * response hands the result url to updateUploadId.
     */
    private void uploadLog(int uploadNotificationId, String uploadId, String accessToken, File uploadFile) {
        LogUtils.logErrorWithTag(TAG, "uploadLog");
        // Any null argument ends the step with no request and no call to finishUpload.
        if (uploadId == null) {
            return;
        }
        if (accessToken == null) {
            return;
        }
        if (uploadFile == null) {
            return;
        }
        //noinspection StringBufferReplaceableByString
        StringBuilder sb = new StringBuilder();
        sb.append("uploadLog uploadNotificationId = ");
        sb.append(uploadNotificationId);
        sb.append(" uploadId = ");
        sb.append(uploadId);
        LogUtils.logErrorWithTag(TAG, sb.toString());
        // Resets the throttle clock and the percent before the request, so onProgress can unbox
        // the stored time and a failure saves 0 if no progress event has arrived.
        lastProgressTimes.put(uploadNotificationId, 0L);
        progressPercents.put(uploadNotificationId, 0.0);
        ForumCall<FeedbackLogUploadResult> call = FeedbackLogUploadModule.uploadLog(uploadId, accessToken, uploadFile, new ForumCallbackAdapter<FeedbackLogUploadResult>() {
            @Override
            public void onSuccess(@Nullable Response<FeedbackLogUploadResult> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                if (response.code() == 200) {
                    // Draws a full bar, but stopUploadWithDelay cancels this notification straight
                    // away; only the idle check is delayed 300 ms.
                    FeedbackNotificationUtil.showUploadByteProgressNotification(context, uploadNotificationId, 100, 100);
                    stopUploadWithDelay(true, uploadNotificationId, 300L);
                    FeedbackLogUploadResult result = response.body();
                    if (result != null) {
                        // A response without a body skips the url report, and the record and files
                        // stay in place.
                        updateUploadId(uploadNotificationId, result.getUrl());
                    }
                    LogUtils.logErrorWithTag(TAG, "uploadLog success");
                }

            }

            @Override
            public void onProgress(long progress, long max) {
                long currentTime = System.currentTimeMillis();
                // Updates the notification at most once every 100 ms per id.
                if (currentTime - lastProgressTimes.get(uploadNotificationId) >= 100L) {
                    FeedbackNotificationUtil.showUploadByteProgressNotification(context, uploadNotificationId, max, progress);
                    lastProgressTimes.put(uploadNotificationId, currentTime);
                    double currentProgressPercent = (double) progress / max;
                    // The percent is truncated to two decimals: 1234 of 5000 bytes gives 0.2468,
                    // then 2468 after multiplying by 10000 and casting to int, then 24.68. Values
                    // of 100 or more are capped at 100.
                    double percentDouble = ((int) (currentProgressPercent * 10000)) * 0.01;
                    if (percentDouble >= 100) {
                        percentDouble = 100;
                    }
                    progressPercents.put(uploadNotificationId, percentDouble);
                }
            }

            @Override
            public void logError(@Nullable Response<FeedbackLogUploadResult> response, @NotNull ForumException e) {
                super.logError(response, e);
                LogUtils.logErrorWithThrowable(TAG, "uploadLog onFailure()", e);
                // A cancelled id is also reported here. Its cleanup is left to the cancel path, so
                // the percent is not saved and no failed notification is shown.
                if (cancelledIds.contains(uploadNotificationId)) {
                    LogUtils.logErrorWithTag(TAG, "mIsCancel = true");
                    return;
                }
                FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
                dataBaseHelper.queryByUploadNotificationId(
                        String.valueOf(uploadNotificationId),
                        feedbackLogInfo -> {
                            if (feedbackLogInfo != null) {
                                // The percent is saved as text in logTitle, for example "24.68".
                                feedbackLogInfo.setLogTitle(String.valueOf(progressPercents.get(uploadNotificationId)));
                                dataBaseHelper.update(feedbackLogInfo);
                            }
                            boolean netWorkAvailable = true;
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                netWorkAvailable = false;
                                UIHelper.toastMessage(context, R.string.toast_no_network);
                            }
                            // With the network up, the id's notification is cancelled and the id
                            // released; without it, the failed notification and the registered id
                            // stay.
                            finishUpload(netWorkAvailable, uploadNotificationId);
                            return Unit.INSTANCE;
                        },
                        true);
            }

            @Override
            public void onCancel() {
                LogUtils.logErrorWithTag(TAG, "uploadLog onCancel()");
                deleteUploadLog(uploadNotificationId);
            }
        });
        uploadCalls.put(uploadNotificationId, call);
    }

    /**
     * Asks the server how many bytes of an earlier upload arrived. A 308 reply with a range header
     * leads to a resumed upload from the next byte.
     */
    private void getUploadLogStatus(int uploadNotificationId, String uploadId, String stars, String accessToken) {
        LogUtils.logErrorWithTag(TAG, "getUploadLogStatus");
        // When any argument is empty, the id is released and its notification cancelled without a
        // request.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(stars) || TextUtils.isEmpty(accessToken)) {
            stopUploadNotification(uploadNotificationId);
            return;
        }
        ForumCall<Object> call = FeedbackLogUploadModule.getUploadLogStatus(uploadId, stars, accessToken, new ForumCallbackAdapter<Object>() {
            @Override
            public void onSuccess(@Nullable Response<Object> response) {
                LogUtils.logErrorWithTag(TAG, "getUploadLogStatus onSuccess");
                // On a 201 reply the notification is cleared. Other success codes leave the
                // notification and the id as they are.
                if (response != null && response.code() == 201) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopUploadNotification(uploadNotificationId);
                    } else {
                        // Before O only the notification is cancelled; the id stays registered, so
                        // the service is not stopped from here.
                        FeedbackNotificationUtil.cancelNotification(context, uploadNotificationId);
                    }
                }
            }

            @Override
            public void logError(@Nullable Response<Object> response, @NotNull ForumException e) {
                super.logError(response, e);
                LogUtils.logErrorWithThrowable(TAG, "getUploadLogStatus onFailure", e);
                // 308: upload incomplete, the range header tells where to resume
                if (response != null && response.code() == 308) {
                    long lastUploadOffset = 0;
                    String range = null;
                    // Scans the response headers, a sequence of name and value pairs, for the
                    // first one named "range" in any letter case.
                    for (Pair<? extends String, ? extends String> next : response.headers()) {
                        if (next == null) {
                            continue;
                        }
                        if ("range".equalsIgnoreCase(next.getFirst())) {
                            range = next.getSecond();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(range)) {
                        // The text after the first '-' is the last byte received, so
                        // "bytes=0-524287" gives 524287, and the resume starts at offset 524288.
                        range = range.substring(range.indexOf("-") + 1);
                        lastUploadOffset = Long.parseLong(range);
                        lastUploadOffset++;
                        resumeUploadFromOffset(uploadNotificationId, lastUploadOffset, uploadId, accessToken);
                    }
                    // A 308 without a range header ends here with no resume and no failed
                    // notification.
                    return;
                }
                LogUtils.logErrorWithThrowable(TAG, "getUploadLogStatus onFailure", e);
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    UIHelper.toastMessage(context, R.string.toast_no_network);
                }
                // Any other failure ends the upload with a failed notification and releases the
                // id.
                finishUpload(true, uploadNotificationId);
            }

            @Override
            public void onCancel() {
                LogUtils.logErrorWithTag(TAG, "getUploadLogStatus onCancel()");
                deleteUploadLog(uploadNotificationId);
            }
        });
        uploadCalls.put(uploadNotificationId, call);
    }

    /**
     * Loads the record for the id and starts the resumed upload from the given offset inside the
     * query callback.
     */
    private void resumeUploadFromOffset(int uploadNotificationId, long lastUploadOffset, String uploadId, String accessToken) {
        LogUtils.logErrorWithTag(TAG, "resumeUploadLog");
        FeedbackDataBaseHelper.getInstance(context).queryByUploadNotificationId(
                String.valueOf(uploadNotificationId),
                feedbackLogInfo -> startResumeUpload(uploadId, accessToken, lastUploadOffset, uploadNotificationId, feedbackLogInfo),
                true);
    }

    /**
     * Builds a file holding the part of the log not yet sent and uploads it with a content range.
     * It returns Unit because it serves as the database query callback.
     */
    private Unit startResumeUpload(String uploadId, String accessToken, long lastUploadOffset,
                                   int uploadNotificationId, FeedbackLogInfo feedbackLogInfo) {
        // Empty credentials or a missing record skip the resume entirely.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(accessToken) || feedbackLogInfo == null) {
            return Unit.INSTANCE;
        }
        File newFile = Utils.createResumeFile(this, feedbackLogInfo, lastUploadOffset);
        long newLength = newFile.length();
        // The starting percent is the share already sent: offset 524288 with 524288 bytes left
        // gives 50.
        double progress = ((double) lastUploadOffset / (lastUploadOffset + newLength)) * 100;
        FeedbackNotificationUtil.showUploadPercentNotification(context, uploadNotificationId, progress);
        progressPercents.put(uploadNotificationId, progress);
        // logLevel holds the full file size as decimal text; a value that is not a number makes
        // parseLong throw.
        long totalSize = Long.parseLong(feedbackLogInfo.getLogLevel());
        long lastPosition = totalSize - 1;
        // For offset 524288 and size 1048576 the range is "524288-1048575/1048576", where the last
        // position is the size minus one.
        String newStars = lastUploadOffset + "-" + lastPosition + "/" + totalSize;
        // Resets the throttle clock so the first progress event of the resume always shows.
        lastProgressTimes.put(uploadNotificationId, 0L);
        // Captured once, so every progress event scales from the percent reached when the resume
        // began.
        final double resumeBaseProgress = progress;
        ForumCall<FeedbackLogUploadResult> call = FeedbackLogUploadModule.resumeUploadLog(uploadId, newStars, accessToken, newFile,
                new ForumCallbackAdapter<FeedbackLogUploadResult>() {
                    @Override
                    public void onSuccess(@Nullable Response<FeedbackLogUploadResult> response) {
                        super.onSuccess(response);
                        LogUtils.logErrorWithTag(TAG, "resumeUploadLog onSuccess()");
                        if (response == null) {
                            return;
                        }
                        if (response.code() == 200) {
                            stopUploadNotification(uploadNotificationId);
                            FeedbackLogUploadResult result = response.body();
                            if (result != null) {
                                updateUploadId(uploadNotificationId, result.getUrl());
                            }
                        }
                    }

                    @Override
                    public void onProgress(long progress, long max) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastProgressTimes.get(uploadNotificationId) >= 100L) {
                            lastProgressTimes.put(uploadNotificationId, currentTime);
                            // The base stays at the percent reached when the resume started.
                            double previousProgress = resumeBaseProgress;
                            // Only the remaining share grows with the bytes sent: base 50 with
                            // 262144 of 524288 bytes sent gives 50 + 50 × 0.5 = 75.
                            double currentProgress = previousProgress + (100 - previousProgress) * (double) progress / max;
                            FeedbackNotificationUtil.showUploadPercentNotification(context, uploadNotificationId, currentProgress);
                            // The stored value is truncated to two decimals and capped at 100,
                            // while the notification shows the exact value.
                            double percentDouble = ((int) (currentProgress * 100)) * 0.01;
                            if (percentDouble >= 100) {
                                percentDouble = 100;
                            }
                            progressPercents.put(uploadNotificationId, percentDouble);
                        }
                    }

                    @Override
                    public void logError(@Nullable Response<FeedbackLogUploadResult> response, @NotNull ForumException e) {
                        super.logError(response, e);
                        LogUtils.logErrorWithThrowable(TAG, "resumeUploadLog onFailure()", e);
                        if (cancelledIds.contains(uploadNotificationId)) {
                            return;
                        }
                        // feedbackLogInfo was checked for null before the request, so the percent
                        // can be written straight to this record.
                        feedbackLogInfo.setLogTitle(String.valueOf(progressPercents.get(uploadNotificationId)));
                        FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
                        dataBaseHelper.update(feedbackLogInfo);
                        boolean netWorkAvailable = true;
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            netWorkAvailable = false;
                            UIHelper.toastMessage(context, R.string.toast_no_network);
                        }
                        // With the network up, the id's notification is cancelled and the id
                        // released; without it, the failed notification and the registered id
                        // stay.
                        finishUpload(netWorkAvailable, uploadNotificationId);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        LogUtils.logErrorWithTag(TAG, "resumeUploadLog onCancel()");
                        // A cancelled resume removes the local log, the record and the server
                        // copy.
                        deleteUploadLog(uploadNotificationId);
                    }
                });
        uploadCalls.put(uploadNotificationId, call);
        return Unit.INSTANCE;
    }

    /**
     * Marks the id as cancelled so that the upload and resume failure handlers stay silent. It
     * then either deletes at once or cancels the pending call, whose onCancel handler deletes.
     */
    private void cancelUpload(int uploadNotificationId, boolean needDeleteLog) {
        cancelledIds.add(uploadNotificationId);
        if (needDeleteLog) {
            // needDeleteLog comes from the cancel-when-failed extra; when true, deletion runs
            // without cancelling the pending call.
            deleteUploadLog(uploadNotificationId);
        } else {
            ForumCall call = uploadCalls.get(uploadNotificationId);
            if (call != null) {
                // The cancelled call's onCancel handler in this file calls deleteUploadLog.
                call.cancel();
            } else {
                // With no pending call for the id, there is no onCancel to rely on, so deletion
                // runs directly.
                deleteUploadLog(uploadNotificationId);
            }

        }
    }

    /**
     * Releases the id's notification first, then removes the log files, the record and the server
     * copy.
     */
    private void deleteUploadLog(int uploadNotificationId) {
        //noinspection StringBufferReplaceableByString
        StringBuilder sb = new StringBuilder();
        sb.append("deleteLog uploadNotificationId = ");
        sb.append(uploadNotificationId);
        LogUtils.logWarnWithTag(TAG, sb.toString());
        // Cancelling the notification and releasing the id come first, so the service can stop
        // even while the database and server deletes are still running.
        stopUploadNotification(uploadNotificationId);
        FeedbackDataBaseHelper.getInstance(context).queryByUploadNotificationId(
                String.valueOf(uploadNotificationId),
                feedbackLogInfo -> deleteLogInfo(feedbackLogInfo),
                true);
    }

    /**
     * Deletes the local log, its .tmp file and the record. When online, it also asks the server to
     * delete the upload named by logRemark, using a new access token.
     */
    private Unit deleteLogInfo(FeedbackLogInfo feedbackLogInfo) {
        if (feedbackLogInfo != null) {
            FileUtil.deleteFile(feedbackLogInfo.getLogPath());
            //noinspection StringBufferReplaceableByString
            StringBuilder sb = new StringBuilder();
            sb.append(feedbackLogInfo.getLogTag());
            sb.append(".tmp");
            FileUtil.deleteFile(sb.toString());
            // The record is deleted locally before the server delete, so it is gone even when
            // offline or when the server call fails.
            FeedbackDataBaseHelper.getInstance(context).delete(feedbackLogInfo);
            if (NetworkUtils.isNetworkAvailable(context)) {
                // This authorization call is not stored in uploadCalls, so cancelUpload cannot
                // reach it.
                FeedbackLogUploadModule.getLogAuthorization(new ForumCallbackAdapter<FeedbackLogAuthorization>() {
                    @Override
                    public void onSuccess(@Nullable Response<FeedbackLogAuthorization> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        // logRemark holds the upload id saved by getLogUploadUrl; an empty value
                        // makes deleteLogServer return without a request.
                        deleteLogServer(feedbackLogInfo.getLogRemark(), response.body().getAccessToken(), () -> deleteRecord(feedbackLogInfo));
                    }

                    private void deleteRecord(FeedbackLogInfo feedbackLogInfo) {
                        // Deletes the same record again once the server request finishes.
                        FeedbackDataBaseHelper.getInstance(context).delete(feedbackLogInfo);
                    }
                });
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Deletes the uploaded log on the server. The callback runs once the request finishes, whether
     * it succeeded or failed.
     */
    private void deleteLogServer(String uploadId, String accessToken, DeleteLogCallback deleteLogCallback) {
        LogUtils.logErrorWithTag(TAG, "deleteLogServer");
        // Empty arguments return before any request, so the callback is not called either.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        FeedbackLogUploadModule.deleteLog(uploadId, accessToken, new ForumCallbackAdapter<Object>() {
            @Override
            public void onSuccess(@Nullable Response<Object> response) {
                super.onSuccess(response);
                LogUtils.logErrorWithTag(TAG, "deleteLog onSuccess");
            }

            @Override
            public void logError(@Nullable Response<Object> response, @NotNull ForumException e) {
                super.logError(response, e);
                LogUtils.logErrorWithThrowable(TAG, "deleteLog onFailure", e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A null callback is allowed and skipped.
                if (deleteLogCallback != null) {
                    deleteLogCallback.onComplete();
                }
            }
        });
    }

    /**
     * Signals that a server delete has finished, with no result passed.
     */
    private interface DeleteLogCallback {
        void onComplete();
    }
}
