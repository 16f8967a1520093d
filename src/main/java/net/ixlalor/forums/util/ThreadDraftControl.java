/*
 * Holds the state of one new-thread draft (forum, title, language, plain text and content units),
 * publishes it, uploads its image attachments and saves it back. The constructor restores the
 * forum id and title from preferences, and the units from the draft store under the new_thread key
 * with target id 0; saveDraft writes them back in that form. publishThread makes sure a signature
 * id is cached before calling createThread, as the reply path does. Once resetDraft has run, every
 * later saveDraft on the same instance does nothing.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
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
import net.ixlalor.forums.dto.AbstractThreadDTO;
import net.ixlalor.forums.dto.HttpErrDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.UploadAttachmentDTO;
import net.ixlalor.forums.dto.UserSignatureDTO;
import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.module.UserModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

public class ThreadDraftControl extends CommonDraftControl {
    /**
     * -1 means no forum is chosen, and getForumName then returns a prompt.
     */
    private int forumId;
    /**
     * The constructor does not restore this, so it stays null until setForumName is called.
     */
    private String forumName;
    private String threadTitle;
    private String language;
    private String languageName;
    private String contentPlainText;
    /**
     * Set to true only by resetDraft and never set back on this instance.
     */
    private boolean published;

    public ThreadDraftControl(Context context) {
        super(context);
        // Falls back to the default forum id when none is stored.
        forumId = SharedPreferenceHelper.readInt("forum_id", getDefaultForumId());
        threadTitle = SharedPreferenceHelper.getString("thread_title", "");
        // Language always starts as English; restoreDraft or the setters change it.
        language = "en";
        languageName = "English";
        // Units are loaded under the same key and target id that saveDraft writes.
        draft.setContentUnitList(draftManager.getDrafts("new_thread", TARGET_ID));
        contentPlainText = draft.getContentPlainText();
    }

    public static void clearForumExtras(Bundle bundle) {
        // -1 is the id that getForumName treats as no forum chosen.
        putForumExtras(bundle, -1, null);
    }

    public static void putForumExtras(Bundle bundle, int forumId, String forumName) {
        bundle.putInt("forum_id", forumId);
        bundle.putString("forum_name", forumName);
    }

    public void resetDraft() {
        // The field and the stored preference both go back to the default forum, and the stored
        // title is cleared.
        forumId = getDefaultForumId();
        forumName = "";
        SharedPreferenceHelper.saveString("thread_title", "");
        SharedPreferenceHelper.putInt("forum_id", getDefaultForumId());
        // Both the in-memory unit list and the stored units are cleared.
        draft.getContentUnitList().clear();
        draftManager.deleteDrafts("new_thread", TARGET_ID);
        published = true;
    }

    public void publishThread(Context context, String sendString, String postLanguage, final OnPosted<AbstractThreadDTO> onThreadPublishedListener) {
        // A null or empty language falls back to en.
        if (TextUtils.isEmpty(postLanguage)) {
            postLanguage = "en";
        }
        final int signatureId = SharedPreferenceHelper.getInt("key_signature_id", -5);
        // postLanguage is reassigned above, so it is not effectively final, and the anonymous
        // listeners need these final copies.
        final String CONTENT = sendString;
        final String LANG = postLanguage;
        // -5 means no signature has been cached yet, so fetch it first
        if (signatureId == -5) {
            UserModule.getTails(Build.DEVICE, false, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    super.onFailure(error);
                    // A failed signature fetch reports a generic message, not the server's error
                    // text.
                    onThreadPublishedListener.onFailure("Unknown error");
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    UserSignatureDTO userSignatureDTO = response.convert(UserSignatureDTO.class);
                    SharedPreferenceHelper.putString("key_signature", userSignatureDTO.defaultTil.tail_info);
                    SharedPreferenceHelper.putInt("key_signature_id", userSignatureDTO.defaultTil.id);
                    // Forum id and title are read only when the signature reply arrives, so edits
                    // made before then are included.
                    ThreadModule.createThread(getForumId(), getThreadTitle(), CONTENT, LANG, userSignatureDTO.defaultTil.id, new HttpResponseListener() {
                        @Override
                        public void onFailure(HttpError error) {
                            super.onFailure(error);
                            try {
                                // Any exception while reading the error body falls back to Unknown
                                // error.
                                HttpErrDTO httpErrDTO = GsonUtils.fromJson(error.getMessage(), HttpErrDTO.class);
                                onThreadPublishedListener.onFailure(httpErrDTO.getFirstErrDesc());
                            } catch (Exception e) {
                                onThreadPublishedListener.onFailure("Unknown error");
                            }
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            // With no listener, nothing is converted or toasted; the toast follows
                            // the listener call.
                            if (onThreadPublishedListener != null) {
                                final AbstractThreadDTO dto = response.convert(AbstractThreadDTO.class);
                                onThreadPublishedListener.onSuccess(dto);
                                UIHelper.toastResource(context, R.string.toast_after_publish);
                            }
                        }
                    });
                }
            });
        } else {
            // Cached-signature path, with the same request and response handling as the nested
            // call above.
            ThreadModule.createThread(getForumId(), getThreadTitle(), CONTENT, LANG, signatureId, new HttpResponseListener() {
                @Override
                public void onFailure(HttpError error) {
                    super.onFailure(error);
                    try {
                        HttpErrDTO httpErrDTO = GsonUtils.fromJson(error.getMessage(), HttpErrDTO.class);
                        onThreadPublishedListener.onFailure(httpErrDTO.getFirstErrDesc());
                    } catch (Exception e) {
                        onThreadPublishedListener.onFailure("Unknown error");
                    }
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    if (onThreadPublishedListener != null) {
                        final AbstractThreadDTO dto = response.convert(AbstractThreadDTO.class);
                        onThreadPublishedListener.onSuccess(dto);
                        UIHelper.toastResource(context, R.string.toast_after_publish);
                    }
                }
            });
        }
    }

    public List<DraftUnitEntity> getDraftUnits() {
        return draft.getContentUnitList();
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName(@NonNull Context context) {
        // -1 returns the select-category prompt; otherwise a null name reads as empty.
        if (forumId == -1) {
            return context.getString(R.string.select_category_tips);
        } else {
            String name = forumName;
            if (name == null) {
                name = "";
            }
            return name;
        }
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getContentPlainText() {
        return contentPlainText;
    }

    public String getThreadTitle() {
        // Null and empty both come back as an empty string, so saveDraft never stores a null
        // title.
        if (TextUtils.isEmpty(threadTitle)) {
            return "";
        }
        return threadTitle;
    }

    /**
     * Forum name, language name and the published flag are left as they were.
     */
    public void restoreDraft(int forumId, String threadTitle, String language, List<DraftUnitEntity> units) {
        setForumId(forumId);
        setThreadTitle(threadTitle);
        setLanguage(language);
        draft.setContentUnitList(units);
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setContentPlainText(String contentPlainText) {
        this.contentPlainText = contentPlainText;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public void uploadAttachment(final Context context,
                                 final int updateId, final AttachmentEntity attach,
                                 final OnAttachUploadedListener uploadListener) {
        // The stored entity keeps this original path. The uploaded file is a compressed .jpg copy
        // in the cache, and if the file is missing there is no upload and no callback.
        final String sdPath = attach.getSdPath();
        Trace.logError("[upload file]" + sdPath);
        File file = new File(sdPath);
        if (file.exists()) {
            Trace.logError("[upload file]file exists.");
            File afterCompressFile = com.ixlalor.community.library.util.FileUtils.createCacheFile(context, "jpg");
            ImageUtil.compressImageToFile(file, afterCompressFile, 88, 1920, true);
            // Same flow as a reply attachment, but sent with the thread upload call.
            ThreadModule.uploadThreadAttachment(updateId, afterCompressFile, new HttpResponseListener() {
                // Set only after the entity is stored, which is what onFinish checks.
                private boolean uploaded;

                @Override
                public void onSuccess(HttpResponse response) {
                    TypeToken<UploadAttachmentDTO> type = new TypeToken<UploadAttachmentDTO>() {
                    };
                    final PostAttachmentDTO dto = ((UploadAttachmentDTO) response.convertByType(type.getType())).getAttachment();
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
                    // onUploadFailed runs only when the upload did not succeed.
                    if (!uploaded && uploadListener != null) {
                        uploadListener.onUploadFailed();
                    }
                }
            });
        }
    }

    /**
     * Same key and target id as the literals in the constructor and resetDraft.
     */
    private static final String NEW_THREAD_DRAFT_KEY = "new_thread";
    private static final int TARGET_ID = 0;

    public void saveDraft() {
        // A thread published (resetDraft) is not saved again as a draft when its screen closes.
        if (published) {
            return;
        }
        // The stored units are cleared, then the current values are written.
        draftManager.deleteDrafts(NEW_THREAD_DRAFT_KEY, TARGET_ID);
        // Forum id, title and language are written to preferences; the constructor reads back only
        // the forum id and title.
        SharedPreferenceHelper.putInt("forum_id", getForumId());
        SharedPreferenceHelper.putString("thread_title", getThreadTitle());

        SharedPreferenceHelper.putString("key_post_language", getLanguage());

        try {
            // The in-memory list still holds the current units.
            List<DraftUnitEntity> list = this.getDraftUnits();
            for (int i = 0; i < list.size(); i++) {
                DraftUnitEntity draftUnitEntity = list.get(i);
                // Each unit's index is set to its list position before it is stored, so the third
                // unit gets index 2.
                draftUnitEntity.setIndex(i);
                this.draftManager.insertDraft(draftUnitEntity, NEW_THREAD_DRAFT_KEY, TARGET_ID);
            }
        } catch (ParameterException e) {
            // The try wraps the whole loop, so one failing insert stops the units after it from
            // being stored.
            e.printStackTrace();
        }

    }

    /**
     * Used when no forum id is stored and when resetDraft runs.
     */
    private int getDefaultForumId() {
        return 27;
    }
}
