/*
 * Displays one picture attachment: setAttachment loads its image into iv_image with Glide, shows
 * its id string in tv_item_name when that is non-empty, and keeps the attachment for later
 * serialization.
 */
package net.ixlalor.forums.widget.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.AttachmentEntity;

public class PictureItem extends FrameLayout {
    protected AttachmentEntity attachment;

    public AttachmentEntity getAttachment() {
        return attachment;
    }

    /**
     * Requires setAttachment to have been called, because attachment starts out null.
     */
    public String getTextCode() {
        return attachment.getAttachmentIdStr();
    }

    /**
     * Uses child views looked up by id, so the item must come from a layout that contains them, as
     * inflated in PicsTextComposeView.
     */
    public void setAttachment(AttachmentEntity attachment) {
        String uri = attachment.getPathUri();
        setUri(uri);
        if (!TextUtils.isEmpty(attachment.getAttachmentIdStr())) {
            ((TextView) findViewById(R.id.tv_item_name)).setText(attachment.getAttachmentIdStr());
        }
        this.attachment = attachment;
    }

    public void setUri(String uri) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        Glide.with(imageView)
                .load(uri)
                .into(imageView);
    }

    public PictureItem(Context context) {
        this(context, null);
    }

    public PictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
