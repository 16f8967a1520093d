/*
 * Keeps one image-and-text draft plus a DraftManager for stored attachments, and turns the draft's
 * ordered units into HTML. Subclasses reach both through protected fields. The two nested
 * interfaces define callbacks for attachment upload results and posting results.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.ixlalor.forums.dto.ImageTextContentDraft;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.storage.database.DraftManager;

/**
 * 通用discussion草稿、new topic、new post草稿维护
 */
public class CommonDraftControl {

    /**
     * Starts empty for every instance.
     */
    protected ImageTextContentDraft draft;

    public interface OnAttachUploadedListener {
        public void onAttachUploaded(PostAttachmentDTO postAttachmentDTO, AttachmentEntity attachment);
        
        public void onUploadFailed();
    }
    
    public interface OnPosted<T> {
        public void onSuccess(T data);
        
        public void onFailure(String errorMsg);
    }

    protected DraftManager draftManager;
    

    public CommonDraftControl(Context context) {
        draftManager = new DraftManager(context);
        draft = new ImageTextContentDraft();
    }
    
    /**
     * Units are written in list order, each ending with <br />; units of any other type add
     * nothing.
     */
    public String buildHtmlContent() {
        List<DraftUnitEntity> contentUnitList = draft.getContentUnitList();
        StringBuilder sb = new StringBuilder();
        for (DraftUnitEntity frag : contentUnitList) {
            // type 1: image unit, type 0: text unit
            if (frag.getType() == 1) {
                // There is no space before height, so the markup reads src="..."height=...; the
                // units' text is HTML-escaped before it is appended.
                sb.append("<div style=\"text-align:left;\"><img src=\"").append(frag.getPathUri())
                        .append("\"")
                        .append("height=\"100%\" width=\"100%\"").append(">").append("</div><br />");
            } else if (frag.getType() == 0) {
                sb.append(TextUtils.htmlEncode(String.valueOf(frag.getTextContent()))).append("<br />");
            }
        }
        return sb.toString();
    }
    
    public ImageTextContentDraft getDraft() {
        return draft;
    }

    public AttachmentEntity getAttachment2(String pathUri) {
        // Looks up a stored attachment by its local file path.
        return draftManager.getAttachmentBySdPath(pathUri);
    }



}
