/*
 * Runs a scheduled job that uploads one stored feedback log file and then attaches the resulting
 * URL to a feedback ticket, using the job id as the thread id for looking up the log row in
 * FeedbackDataBaseHelper. onStartJob starts CompressLogThread, which reads the row and either
 * deletes the log or, on the main handler, requests authorization. With the token, a row without a
 * saved location id gets a new upload location and a whole-file upload, while a row with one first
 * asks the server for its progress and then uploads the rest. After a successful upload the URL is
 * saved and sent to the backend, and the job ends. The jobParams and pendingCalls maps, keyed by
 * job id, are shared by all these callbacks.
 */
package net.ixlalor.forums.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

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
import io.galvafen.library.core.http.response.HttpResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.datamasking.pipeline.Utils;
import net.ixlalor.forums.dto.FMSResultDTO;
import net.ixlalor.forums.module.FeedbackLogUploadModule;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FMSUtil;
import net.ixlalor.forums.util.FileUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Each end path calls jobFinished with needsReschedule false, so a failed step is not retried by
 * the scheduler. A retry happens only when the system stops the job through onStopJob.
 */
public class UploadFeedbackLogBackgroundService extends JobService {

    private static final String TAG = "UploadFeedbackLogBackgroundService";
    private Context context;
    /**
     * Holds only the whole-file or chunk upload call for each job, so that onStopJob can cancel
     * it.
     */
    private Map<Integer, ForumCall> pendingCalls = new HashMap<>();
    /**
     * jobFinished needs the JobParameters object, but the callbacks carry only the job id, so the
     * parameters are looked up here by id.
     */
    private Map<Integer, JobParameters> jobParams = new HashMap<>();
    /**
     * Created without a looper argument, so it binds to the thread that constructs the service.
     * Runnables posted from CompressLogThread run on that thread, not on the worker.
     */
    private final Handler handler = new Handler();


    @Override
    public void onCreate() {
        super.onCreate();
        // The database helper and later calls use this application context.
        context = getApplication();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int jobId = params.getJobId();
        jobParams.put(jobId, params);
        new CompressLogThread(new WeakReference<>(this),jobId).start();
        // Returning true keeps the job running after this method returns, until jobFinished is
        // called from one of the asynchronous callbacks.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        int jobId = params.getJobId();
        // Only upload calls are registered in pendingCalls. An authorization, location or progress
        // request that is in flight is not cancelled here.
        ForumCall forumCall = pendingCalls.get(jobId);
        if (forumCall != null) {
            forumCall.cancel();
        }
        // Returning true asks the scheduler to reschedule the stopped job under its retry policy.
        return true;
    }

    /**
     * Runs the database lookup and the upload decision on its own thread, then hands the follow-up
     * work back to the service's handler.
     */
    private static class CompressLogThread extends Thread {
        private final int jobId;
        /**
         * If the service has already been collected, compressLog does nothing, and neither
         * authorization nor jobFinished follows.
         */
        private WeakReference<UploadFeedbackLogBackgroundService> serviceRef;
        public CompressLogThread(WeakReference<UploadFeedbackLogBackgroundService> weakReference,int id) {
            jobId = id;
            serviceRef = weakReference;
        }

        //start requesting authorization
        private void startAuthorization(UploadFeedbackLogBackgroundService service) {
            service.requestAuthorization(jobId);
        }

        //finish job
        private void finishJob(UploadFeedbackLogBackgroundService service) {
            // Passing false ends the job without rescheduling. The parameters are the ones
            // onStartJob stored for this job id.
            service.jobFinished(service.jobParams.get(jobId), false);
        }

        //prepare the log and decide whether it has to be uploaded
        private Unit compressLog(FeedbackLogInfo feedbackLogInfo) {
            // Whether the log must be sent is decided entirely by Utils.isUploadRequired.
            boolean needUpload = Utils.isUploadRequired(feedbackLogInfo);
            UploadFeedbackLogBackgroundService service = serviceRef.get();
            if (service != null) {
                if (needUpload) {
                    //request authorization before uploading
                    service.handler.post(() -> startAuthorization(service));
                } else {
                    //delete all logs
                    service.deleteLogFiles(feedbackLogInfo);
                    // The files are deleted on this worker thread before finishing. jobFinished
                    // itself is posted so that it runs on the handler's thread.
                    service.handler.post(() -> finishJob(service));
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public void run() {
            LogUtils.logErrorWithTag(TAG, "reCompressLog");
            FeedbackDataBaseHelper feedbackDataBaseHelper = FeedbackDataBaseHelper.getInstance(CommunityApplication.Companion.getContext());
            // The job id, as a string, is the thread id of the log row, and the row is passed to
            // compressLog as the callback.
            feedbackDataBaseHelper.queryByThreadId(String.valueOf(jobId), this::compressLog, false);
        }
    }

    /**
     * Removes the database row, the log file and a ".tmp" file named after the log tag. A null
     * entity only logs a warning.
     */
    private void deleteLogFiles(@Nullable FeedbackLogInfo feedbackLogInfo) {
        if (feedbackLogInfo != null) {
            FeedbackDataBaseHelper.getInstance(context).delete(feedbackLogInfo);
            FileUtil.deleteFile(feedbackLogInfo.getLogPath());
            FileUtil.deleteFile(feedbackLogInfo.getLogTag() + ".tmp");
        } else {
            Log.w(TAG, "Feedback log entity is null!");
        }
    }

    private void requestAuthorization(int jobId) {
        //get auth
        FeedbackLogUploadModule.getAuthorization(new ForumCallbackAdapter<FeedbackLogAuthorization>() {

            // logRemark holds the location id saved by saveUploadId, so an empty remark means no
            // upload session exists yet. Null inputs return without calling jobFinished.
            private Unit buildUpload(Response<FeedbackLogAuthorization> response, int jobId, FeedbackLogInfo feedbackLogInfo) {
                if (response == null || feedbackLogInfo == null || response.body() == null) {
                    return Unit.INSTANCE;
                }
                if (TextUtils.isEmpty(feedbackLogInfo.getLogRemark())) {
                    /**Create upload location*/
                    String notificationId = String.valueOf(jobId);
                    String fileName = Utils.getFileName(feedbackLogInfo);
                    requestUploadLocation(jobId, notificationId, fileName, response.body().getAccessToken());
                } else {
                    /**Interrupt to continue uploading*/
                    String contentRange = "*/" + feedbackLogInfo.getLogLevel();
                    uploadLogChunk(jobId, feedbackLogInfo.getLogRemark(), contentRange, response.body().getAccessToken());
                }
                return Unit.INSTANCE;
            }
        /**
         * 获取认证信息的回调
         * @param response
         */
            @Override
            public void onSuccess(@Nullable Response<FeedbackLogAuthorization> response) {
                // The row is read again here, so buildUpload sees the remark as it is stored after
                // authorization succeeds.
                FeedbackDataBaseHelper.getInstance(context).queryByThreadId(String.valueOf(jobId), result -> buildUpload(response, jobId, result), false);
            }

            /**
             * 获取认证信息的回调
             * @param response response
             * @param error    exception
             */
            @Override
            public void logError(@Nullable Response<FeedbackLogAuthorization> response, @NotNull ForumException error) {
                // A failed authorization ends the job without rescheduling.
                jobFinished(jobParams.get(jobId), false);
            }
        });
    }


    private void requestUploadLocation(int jobId, String notificationId, String fileName, String accessToken) {
        // Any null argument returns without calling jobFinished.
        if (notificationId == null) return;
        if (fileName == null) return;
        if (accessToken == null) return;
        FeedbackLogUploadModule.getUploadLocation(notificationId, fileName, accessToken,
                new ForumCallbackAdapter<FeedbackLogLocation>() {
                    // Writing the location id into the remark makes a later run of this job take
                    // the resume branch in buildUpload instead of creating a new location.
                    private Unit saveUploadId(String locationId, FeedbackDataBaseHelper feedbackDataBaseHelper, int jobId, String fileName, FeedbackLogInfo feedbackLogInfo) {
                        if (feedbackLogInfo != null) {
                            feedbackLogInfo.setLogRemark(locationId);
                            feedbackDataBaseHelper.update(feedbackLogInfo);
                            File logFile = new File(feedbackLogInfo.getLogPath());
                            // When the log file is gone nothing is uploaded and the job is
                            // finished here.
                            if (logFile.exists()) {
                                uploadLogFile(jobId, locationId, fileName, logFile);
                            } else {
                                jobFinished(jobParams.get(jobId), false);
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    /**
                     * get upload url callback
                     * @param response result
                     */
                    @Override
                    public void onSuccess(@Nullable Response<FeedbackLogLocation> response) {
                        // A reply for a different notification id is ignored, and the job is then
                        // finished.
                        if (response != null && response.body() != null && notificationId.equals(response.body().getNotificationId())) {
                            List<FeedbackLogLocation.FeedbackLogLocationDetailDTO> locations = response.body().getLocations();
                            if (locations != null && !locations.isEmpty()) {
                                String url = locations.get(0).getUrl();
                                if (url != null) {
                                    // The id is the text after the last "=". For example,
                                    // "...?upload_id=abc" gives "abc". With no "=", lastIndexOf
                                    // returns -1 and the whole URL is kept.
                                    String locationId = url.substring(url.lastIndexOf("=") + 1);
                                    FeedbackDataBaseHelper feedbackDataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
                                    // The extracted id is later passed to uploadLogFile as its url
                                    // argument.
                                    feedbackDataBaseHelper.queryByThreadId(String.valueOf(jobId), result -> saveUploadId(locationId, feedbackDataBaseHelper, jobId, accessToken, result), false);
                                    return;
                                }
                            }
                        }
                        jobFinished(jobParams.get(jobId), false);
                    }

                    /**
                     * get upload url callback
                     * @param response response
                     * @param error exception
                     */
                    @Override
                    public void logError(@Nullable Response<FeedbackLogLocation> response, @NotNull ForumException error) {
                        jobFinished(jobParams.get(jobId), false);
                    }
                });

    }

    /**
     * upload file
     */
    private void uploadLogFile(int jobId, String url, String fileName, File logFile) {
        // An empty url or file name, or a missing file, ends the job before any request is made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || logFile == null) {
            jobFinished(jobParams.get(jobId), false);
            return;
        }
        ForumCall<FeedbackLogUploadResult> uploadResultForumCall = FeedbackLogUploadModule.uploadFile(url, fileName, logFile, new ForumCallbackAdapter<FeedbackLogUploadResult>() {
            private void finish(int jobId) {
                jobFinished(jobParams.get(jobId), false);
            }

            /**
             * upload file callback
             * @param response result
             */
            @Override
            public void onSuccess(@Nullable Response<FeedbackLogUploadResult> response) {
                // Only a 200 reply with a body continues. finish is handed on as the callback, so
                // the job ends after the ticket step rather than here.
                if (response != null && response.code() == 200 && response.body() != null) {
                    fetchLogInfoAndSend(jobId, response.body().getUrl(), () -> finish(jobId));
                } else {
                    finish(jobId);
                }
            }

            @Override
            public void logError(@Nullable Response<FeedbackLogUploadResult> response, @NotNull ForumException error) {
                finish(jobId);
            }
        });
        // Registered after the call is created, so onStopJob can cancel the upload that is in
        // flight.
        pendingCalls.put(jobId, uploadResultForumCall);
    }


    /**
     * get the progress of upload file
     */
    private void uploadLogChunk(int jobId, String uploadUrl, String contentRange, String accessToken) {
        if (TextUtils.isEmpty(uploadUrl) || TextUtils.isEmpty(contentRange) || TextUtils.isEmpty(accessToken)) {
            jobFinished(jobParams.get(jobId), false);
            return;
        }
        // A success reply ends the job directly, without calling fetchLogInfoAndSend. The
        // partial-upload case arrives through logError.
        FeedbackLogUploadModule.checkUploadProgress(uploadUrl, contentRange, accessToken, new ForumCallbackAdapter() {
            /**
             * upload callback
             *
             * @param response response
             */
            @Override
            public void onSuccess(@Nullable Response response) {
                jobFinished(jobParams.get(jobId), false);
            }

            /***
             * upload callback
             * @param response result
             * @param error exception
             */
            @Override
            public void logError(@Nullable Response response, @NotNull ForumException error) {
                // A 308 reply means the server holds only part of the file; any other error, or a
                // 308 without a range header, finishes the job here.
                if (response != null && response.code() == 308) {//upload incomplete, resume from the reported range
                    String range = null;
                    // The header name must equal the lowercase "range" exactly. The first match
                    // wins.
                    for (Pair headers : response.headers()) {
                        if (headers != null && "range".equals(headers.getFirst())) {
                            range = (String) headers.getSecond();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(range)) {
                        // The number after the first "-" is the last byte the server holds. For
                        // example, "bytes=0-1023" gives 1023, so the upload resumes at byte 1024.
                        // A non-numeric tail makes parseLong throw.
                        String indexStringBegin = range.substring(range.indexOf("-") + 1);
                        long startBytes = Long.parseLong(indexStringBegin) + 1;
                        resumeUploadLog(jobId, startBytes, uploadUrl, accessToken);
                    } else {
                        jobFinished(jobParams.get(jobId), false);
                    }
                } else {
                    jobFinished(jobParams.get(jobId), false);
                }
            }
        });
    }

    /**
     * On a missing url, token or row it returns without calling jobFinished.
     */
    private Unit uploadLogPart(String url, String token, long seek, int jobId, FeedbackLogInfo feedbackLogInfo) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token) || feedbackLogInfo == null) return null;
        // Utils builds the chunk file that holds the log contents from the seek offset onward.
        File tmpFile = Utils.getChunkFile(this, feedbackLogInfo, seek);
        long total = Long.parseLong(feedbackLogInfo.getLogLevel());
        // The range is "start-last/total". For seek 1024 and total 5000 it becomes
        // "1024-4999/5000". A logLevel that is not numeric makes parseLong throw.
        String contentRange = seek + "-" + (total - 1) + "/" + total;
        ForumCall<FeedbackLogUploadResult> call = FeedbackLogUploadModule.uploadChunk(url, contentRange, token, tmpFile, new ForumCallbackAdapter<FeedbackLogUploadResult>() {
            private void finish(int jobId) {
                jobFinished(jobParams.get(jobId), false);
            }

            /**
             * upload file callback
             *
             * @param response result
             */
            @Override
            public void onSuccess(@Nullable Response<FeedbackLogUploadResult> response) {
                // Unlike uploadLogFile, a 200 reply with no body still goes on to the ticket step,
                // with a null URL.
                if (response != null && response.code() == 200) {
                    FeedbackLogUploadResult result = response.body();
                    String uploadResultUrl = result != null ? result.getUrl() : null;
                    fetchLogInfoAndSend(jobId, uploadResultUrl, () -> finish(jobId));
                } else {
                    finish(jobId);
                }
            }

            @Override
            public void logError(@Nullable Response<FeedbackLogUploadResult> response, @NotNull ForumException error) {
                finish(jobId);
            }
        });
        // This replaces any earlier call stored for this job id, so onStopJob cancels the chunk
        // upload.
        pendingCalls.put(jobId, call);
        return Unit.INSTANCE;
    }

    private void resumeUploadLog(int jobId, long seek, String url, String token) {
        LogUtils.logErrorWithTag(TAG, "resumeUploadLog");
        FeedbackDataBaseHelper feedbackDataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
        // The row is read again, so the chunk is cut from the current file path and total size.
        feedbackDataBaseHelper.queryByThreadId(String.valueOf(jobId), (r) -> uploadLogPart(url, token, seek, jobId, r), true);

    }

    /**
     * send log info to backend
     */
    private void fetchLogInfoAndSend(int jobId, String uploadResultUrl, JobFinishCallback jobFinishCallback) {
        FeedbackDataBaseHelper feedbackDataBaseHelper = FeedbackDataBaseHelper.getInstance(context);
        // The row is looked up again by job id, and the uploaded file's URL is passed through
        // unchanged.
        feedbackDataBaseHelper.queryByThreadId(String.valueOf(jobId), (r) -> sendLogInfo(uploadResultUrl, jobFinishCallback, r), true);
    }

    /**
     * Adapts submitFeedbackLog to the query callback. It returns null where the callback expects
     * Unit.
     */
    private Unit sendLogInfo(String finalLogUrl, JobFinishCallback jobFinishCallback, FeedbackLogInfo feedbackLogInfo) {
        submitFeedbackLog(feedbackLogInfo, finalLogUrl, jobFinishCallback);
        return null;
    }

    /**
     * Stores the URL and then branches on login state. A logged-out user's files are deleted. A
     * logged-in user's log is sent through updateFeedbackTicket when the "private_rom" preference
     * is true, and through editFeedback otherwise. A null row only runs the callback.
     */
    private void submitFeedbackLog(FeedbackLogInfo feedbackLogInfo, String finalLogUrl, JobFinishCallback jobFinishCallback) {
        if (feedbackLogInfo != null) {
            // The logTime field carries the uploaded URL. It is saved before any request, so the
            // URL stays stored even if sending fails.
            feedbackLogInfo.setLogTime(finalLogUrl);
            FeedbackDataBaseHelper.getInstance(context).update(feedbackLogInfo);
            if (AccountHelperNew.isLoggedIn()) {
                if (SharedPreferenceHelper.getBoolean("private_rom",false)) {
                    String accessToken = FMSUtil.getAccessToken();
                    JSONObject params = new JSONObject();
                    try {
                        // logType is parsed as the ticket id. A non-numeric value throws, the
                        // catch swallows it, and the request is still sent without "ticketId" or
                        // "logs".
                        params.put("ticketId", Integer.valueOf(feedbackLogInfo.getLogType()));
                        params.put("logs", feedbackLogInfo.getLogTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Without an access token no request is made, and the job finishes with the
                    // row and files left in place.
                    if (!TextUtils.isEmpty(accessToken)) {
                        FeedbackModule.updateFeedbackTicket(params.toString(), new HttpResponseListener() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                UIHelper.hideLoading();
                                FMSResultDTO logResult = (FMSResultDTO) response.convert(new TypeToken<FMSResultDTO>() {
                                }.getType());
                                // Only a ret of "1" deletes the row and files. Any other value
                                // keeps them but still finishes the job.
                                if ("1".equals(logResult.getRet())) {
                                    //delete local logs
                                    deleteLogFiles(feedbackLogInfo);
                                }
                                if (jobFinishCallback != null) {
                                    jobFinishCallback.onFinish();
                                }
                            }
                        });
                    } else if (jobFinishCallback != null) {
                        jobFinishCallback.onFinish();
                    }
                } else {
                    // This endpoint takes a list, here holding the single uploaded URL.
                    List<String> logs = new ArrayList<>();
                    logs.add(finalLogUrl);
                    FeedbackModule.editFeedback(feedbackLogInfo.getLogType(), AccountHelperNew.getToken(), logs, new HttpResponseListener() {
                        @Override
                        public void onSuccess(HttpResponse response) {
                            // The row is deleted only on success. The files are removed in
                            // onFinish whether or not the request succeeds.
                            FeedbackDataBaseHelper.getInstance(context).delete(feedbackLogInfo);
                        }

                        @Override
                        public void onFinish() {
                            FileUtil.deleteFile(feedbackLogInfo.getLogPath());
                            FileUtil.deleteFile(feedbackLogInfo.getLogTag() + ".tmp");
                            if (jobFinishCallback != null) {
                                jobFinishCallback.onFinish();
                            }
                        }
                    });
                }
            } else {
                // When no user is logged in, the files are deleted but the database row is kept.
                FileUtil.deleteFile(feedbackLogInfo.getLogPath());
                FileUtil.deleteFile(feedbackLogInfo.getLogTag() + ".tmp");
                if (jobFinishCallback != null) {
                    jobFinishCallback.onFinish();
                }
            }
        } else {
            if (jobFinishCallback != null) {
                jobFinishCallback.onFinish();
            }
        }
    }

    /**
     * Lets each upload path decide how the job ends once the log info has been sent. Both upload
     * callbacks pass a lambda that calls jobFinished for their job id.
     */
    private interface JobFinishCallback {
        void onFinish();
    }
}
