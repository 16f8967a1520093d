/*
 * Stores draft content units and attachment lookups through the shared DBManager. Each draft row
 * belongs to a holder, identified by a type and an id, and carries an index that insertDraft keeps
 * unique within that holder. Reads build entity lists or a single attachment from cursors. They
 * close the cursor and then release the database reference that the query took.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixlalor.platform.library.exception.ParameterException;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.entity.AttachmentEntity;
import net.ixlalor.forums.entity.DraftUnitEntity;

public class DraftManager {

    private Context context;

    public DraftManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The duplicate check and the insert each acquire and release the database separately, so the
     * check is a read followed by a write. For example, inserting index 2 for a holder that
     * already has 0, 1 and 2 throws before anything is written.
     */
    public Long insertDraft(DraftUnitEntity entity, String holderType, int holderId) throws ParameterException {
        if (hasDraftIndex(entity.getIndex(), holderType, holderId)) {
            throw new ParameterException("Index is repeat");
        }
        ContentValues cv = new ContentValues();
        cv.put("draft_index", entity.getIndex());
        cv.put("draft_holder_type", holderType);
        // holderId goes in as an int, but the VARCHAR column stores it as text. That is why
        // queries bind String.valueOf(holderId).
        cv.put("draft_holder_id", holderId);
        cv.put("draft_type", entity.getType());
        cv.put("draft_text_content", entity.getTextContent());
        cv.put("draft_img_url", entity.getImgUrl());
        cv.put("draft_local_path", entity.getLocalPath());
        // All seven values are always put, so insert2's empty-values guard never applies here. The
        // row id, or -1, is boxed into the returned Long.
        return DBManager.getInstance(context).insert2("img_text_draft", "draft_index", cv);
    }

    public List<DraftUnitEntity> getDrafts(String holderType, int holderId) {
        DraftUnitEntity entity;
        List<DraftUnitEntity> list = new ArrayList<>();
        Cursor cursor;
        DBManager manager = DBManager.getInstance(context);
        cursor = manager.query3("img_text_draft", null, "draft_holder_type=? and draft_holder_id=?", new String[]{holderType, String.valueOf(holderId)});
        // query3 returns null only without taking a reference, so this early return needs no
        // release.
        if (cursor == null) {
            return list;
        }
        // On an empty result moveToFirst leaves the cursor after the last row, the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Entities get their stored draft_index, which insertDraft checks for repeats.
            entity = new DraftUnitEntity(cursor.getInt(cursor.getColumnIndex("draft_index")));
            entity.setType(cursor.getInt(cursor.getColumnIndex("draft_type")));
            entity.setTextContent(cursor.getString(cursor.getColumnIndex("draft_text_content")));
            entity.setImgUrl(cursor.getString(cursor.getColumnIndex("draft_img_url")));
            entity.setLocalPath(cursor.getString(cursor.getColumnIndex("draft_local_path")));
            list.add(entity);
            cursor.moveToNext();
        }
        // The cursor is closed before release because release may close the database once the
        // count reaches zero.
        cursor.close();
        manager.release();
        return list;
    }

    public int deleteDrafts(String holderType, int holderId) {
        return DBManager.getInstance(context).delete2("img_text_draft", "draft_holder_type=? and draft_holder_id=?", new String[]{holderType, String.valueOf(holderId)});
    }

    public int deleteAllDrafts() {
        // A null where clause removes every draft row across all holders.
        return DBManager.getInstance(context).delete2("img_text_draft", null, null);
    }

    /**
     * Loads every draft for the holder and scans it in order. This costs a full query each time it
     * is called.
     */
    public boolean hasDraftIndex(int index, String holderType, int holderId) {
        final List<DraftUnitEntity> unitEntities;
        unitEntities = getDrafts(holderType, holderId);
        for (DraftUnitEntity entity : unitEntities) {
            if (index == entity.getIndex()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing checks for duplicates, so one sd path can have several rows. getAttachmentBySdPath
     * returns whichever row the cursor yields first.
     */
    public Long insertAttachment(AttachmentEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("attachment_id", entity.getId());
        cv.put("attachment_img_url", entity.getImgUrl());
        cv.put("attachment_sd_path", entity.getSdPath());
        return DBManager.getInstance(context).insert2("attachments", "attachment_id", cv);
    }

    /**
     * Returns null both when no row matches and when reading throws, since exceptions are caught
     * and only printed.
     */
    public AttachmentEntity getAttachmentBySdPath(String sdPath) {
        Cursor cursor = null;
        AttachmentEntity entity = null;
        DBManager manager = DBManager.getInstance(context);
        try {
            cursor = manager.query3("attachments", null, "attachment_sd_path=?", new String[]{sdPath});
            if (cursor != null && cursor.moveToNext()) {
                entity = new AttachmentEntity(sdPath);
                entity.setImgUrl(cursor.getString(cursor.getColumnIndex("attachment_img_url")));
                entity.setId(cursor.getInt(cursor.getColumnIndex("attachment_id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs only when a cursor came back, matching query2, which takes a reference
            // only when it returns one.
            if (cursor != null) {
                cursor.close();
                manager.release();
            }
        }
        return entity;
    }
}
