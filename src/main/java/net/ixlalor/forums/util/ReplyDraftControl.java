/*
 * Sends forum replies, uploads reply image attachments and keeps reply draft units in the draft
 * store inherited from CommonDraftControl. sendReply needs a signature id. When none is cached, it
 * first fetches the device's default signature, stores its text and id in preferences and then
 * creates the post, so later replies skip that round trip. Both post paths parse the response the
 * same way: a parsed post goes to handlePostResult, and anything else reaches the listener's
 * onFailure. Drafts are read, saved and deleted per category and target id.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.platform.library.debug.Trace;
import com.ixlalor.platform.library.exception.ParameterException;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.gson.GsonUtils;

import java.io.File;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.HttpErrDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.PostDTO;
import net.ixlalor.forums.dto.UploadAttachmentDTO;
import net.ixlalor.forums.dto.UserSignatureDTO;
import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.module.UserModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyDraftControl extends CommonDraftControl {

    public ReplyDraftControl(Context context) {
        super(context);
    }

    /**
     * The listener gets the post's position before any toast. The award fee takes precedence over
     * the posting fee. With award 0 and posting 5, the daily-posting text is shown with 5; with
     * both at 0, the plain reply toast appears.
     */
    final void handlePostResult(PostDTO dto, OnPosted<Integer> onPostListener, Context context) {
        onPostListener.onSuccess(dto.getPosition());
        if (dto.getTaskAwardXpFee() > 0) {
            UIHelper.toastMessage(context, context.getString(R.string.tips_reply_support_answer, dto.getTaskAwardXpFee()));
        } else if (dto.getTaskPostXpFee() > 0) {
            UIHelper.toastMessage(context, context.getString(R.string.tips_reply_daily_posting, dto.getTaskPostXpFee()));
        } else {
            UIHelper.toastResource(context, R.string.toast_after_reply);
        }
    }

    /**
     * Removes the stored units for this category and target id; the in-memory draft is not touched
     * here.
     */
    public void deleteDraft(String draftCategory, int targetId) {
        draftManager.deleteDrafts(draftCategory, targetId);
    }

    /**
     * Hands the listener the first error description of the server's reply. The error message is
     * parsed as JSON; any parse failure or missing field falls back to "Unknown error".
     */
    private static void reportFailure(CommonDraftControl.OnPosted<Integer> listener, HttpError error) {
        try {
            HttpErrDTO httpErrDTO = GsonUtils.fromJson(error.getMessage(), HttpErrDTO.class);
            listener.onFailure(httpErrDTO.getFirstErrDesc());
        } catch (Exception e) {
            listener.onFailure("Unknown error");
        }
    }

    public void sendReply(Context context, int threadId, String sendString, CommonDraftControl.OnPosted<Integer> listener) {
        // The id is read on each call, so a signature cached by an earlier fetch is reused.
        final int signatureId = SharedPreferenceHelper.getInt("key_signature_id", -5);
        // -5 means no signature has been cached yet, so fetch it first
        if (signatureId == -5) {
            UserModule.getTails(Build.DEVICE, false, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    super.onFailure(error);
                    reportFailure(listener, error);
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    UserSignatureDTO userSignatureDTO = response.convert(UserSignatureDTO.class);
                    // The signature is cached before the post is sent, so the next call takes the
                    // cached path even if this post fails.
                    SharedPreferenceHelper.putString("key_signature", userSignatureDTO.defaultTil.tail_info);
                    SharedPreferenceHelper.putInt("key_signature_id", userSignatureDTO.defaultTil.id);
                    ThreadModule.createPost(threadId, sendString, userSignatureDTO.defaultTil.id, new HttpResponseListener() {
                        @Override
                        public void onFailure(HttpError error) {
                            super.onFailure(error);
                            reportFailure(listener, error);
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            // Declared outside the try so the catch can tell a body that did not
                            // parse (still null, no toast) from one that parsed but lacked a post.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.getContent());
                                final PostDTO post = GsonUtils.fromJson(jsonObject.getJSONObject("post").toString(), PostDTO.class);
                                handlePostResult(post, listener, context);
                            } catch (Exception e) {
                                // A response without a "post" object lands here; only the first
                                // entry of "errors" is shown, and the listener is told of the failure.
                                LogUtils.logErrorWithThrowable("ReplyDraftControl", "Send post error.", e);
                                if (jsonObject != null && jsonObject.has("errors")) {
                                    JSONArray array = jsonObject.optJSONArray("errors");
                                    if (array != null) {
                                        // The loading indicator is hidden before the first server
                                        // error is toasted.
                                        UIHelper.hideLoading();
                                        UIHelper.toastMessage(context, array.optString(0));
                                    }
                                }
                                // The listener always gets the generic failure here, even after an
                                // error toast was shown.
                                listener.onFailure("Unknown error");
                            }
                        }
                    });
                }
            });
        } else {
            // Same post request and response handling as the nested call above, using the cached
            // id.
            ThreadModule.createPost(threadId, sendString, signatureId, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    super.onFailure(error);
                    reportFailure(listener, error);
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.getContent());
                        final PostDTO post = GsonUtils.fromJson(jsonObject.getJSONObject("post").toString(), PostDTO.class);
                        handlePostResult(post, listener, context);
                    } catch (Exception e) {
                        LogUtils.logErrorWithThrowable("ReplyDraftControl", "Send post error.", e);
                        if (jsonObject != null && jsonObject.has("errors")) {
                            JSONArray array = jsonObject.optJSONArray("errors");
                            if (array != null) {
                                UIHelper.hideLoading();
                                UIHelper.toastMessage(context, array.optString(0));
                            }
                        }
                        listener.onFailure("Unknown error");
                    }
                }
            });
        }
    }

    /**
     * An empty result becomes null, so callers must check for null rather than for an empty list.
     */
    public List<DraftUnitEntity> getDrafts(String category, int targetId) {
        List<DraftUnitEntity> drafts = draftManager.getDrafts(category, targetId);
        return drafts.isEmpty() ? null : drafts;
    }

    public void uploadAttachment(final Context context,
                                 final int updateId, final AttachmentEntity attach, final OnAttachUploadedListener uploadListener) {
        // The entity created later keeps this original path, not the path of the compressed copy.
        final String sdPath = attach.getSdPath();
        Trace.logError("[upload file]" + sdPath);
        File file = new File(sdPath);
        // When the file is missing, nothing is uploaded and neither listener callback runs.
        if (file.exists()) {
            Trace.logError("[upload file]file exists.");
            // The image is compressed into a new .jpg cache file, and that copy is what gets
            // uploaded.
            File afterCompressFile = com.ixlalor.community.library.util.FileUtils.createCacheFile(context, "jpg");
            ImageUtil.compressImageToFile(file, afterCompressFile, 88, 1920, true);
            ThreadModule.uploadPostAttachment(updateId, afterCompressFile, new HttpResponseListener() {
                // Set only after the attachment entity is stored, so onFinish reports failure
                // unless onSuccess got that far.
                private boolean uploaded;

                @Override
                public void onSuccess(HttpResponse response) {
                    final PostAttachmentDTO dto;
                    Trace.logError("[uploadPostsAttachment]");
                    TypeToken<UploadAttachmentDTO> type = new TypeToken<UploadAttachmentDTO>() {
                    };
                    // The TypeToken carries the generic type for the converter. The returned
                    // attachment supplies the server id and thumbnail link that are stored on the
                    // entity.
                    dto = ((UploadAttachmentDTO) response.convertByType(type.getType())).getAttachment();
                    AttachmentEntity entity = new AttachmentEntity(attach.getSdPath());
                    entity.setId(dto.getAttachment_id());
                    entity.setImgUrl(dto.getLinks().getThumbnail());
                    draftManager.insertAttachment(entity);
                    uploaded = true;
                    if (uploadListener != null) {
                        uploadListener.onAttachUploaded(dto, entity);
                    }
                }

                @Override
                public void onFinish() {
                    if (!uploaded && uploadListener != null) {
                        uploadListener.onUploadFailed();
                    }
                }
            });
        }
    }

    /**
     * A null list is ignored. Each unit is inserted as given, with no prior delete or index reset.
     * A ParameterException on one unit is printed and the loop goes on with the rest.
     */
    public void saveDrafts(List<DraftUnitEntity> draftUnitEntityList, String key, int targetId) {
        if (draftUnitEntityList != null) {
            for (DraftUnitEntity draftUnitEntity : draftUnitEntityList) {
                try {
                    draftManager.insertDraft(draftUnitEntity, key, targetId);
                } catch (ParameterException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
