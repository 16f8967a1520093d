/*
 * Backs a folder picker list where row 0 is an "all images" entry and rows 1 to n map to folders
 * at index i - 1. getView inflates or reuses a list_item_folder row, whose ViewHolder is kept as
 * the view's tag. It then fills either the summary row, with the total image count and the first
 * folder's cover, or a real folder through bind. selectedIndex uses the same row numbering, with 0
 * meaning all images, and controls the indicator. setFolders and setSelectedIndex both call
 * notifyDataSetChanged to redraw.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.Folder;
import net.ixlalor.forums.entity.Image;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts as an empty list so getCount and countAllImages work before setFolders is called.
     */
    private List<Folder> folders = new ArrayList<>();

    /**
     * Row position of the selected entry, not a folder index, so 1 means folders.get(0).
     */
    int selectedIndex = 0;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int mImageSize = context.getResources().getDimensionPixelOffset(
                R.dimen.folder_cover_size);
    }

    /**
     * Adds up images across all folders for the "all images" row; a folder with null images adds
     * nothing.
     */
    private int countAllImages() {
        int count = 0;
        if (null != folders && !folders.isEmpty()) {
            for (Folder folder : folders) {
                if (folder.images != null) {
                    count += folder.images.size();
                }
            }
        }

        return count;
    }

    // Position 0 is the "all images" entry, so one extra row is added
    @Override
    public int getCount() {
        // Example: 3 folders give 4 rows, row 0 for all images and rows 1 to 3 for the folders.
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Row 0 is not a folder, so it returns null; getView handles row 0 itself and never binds
        // this null.
        if (i == 0) return null;
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * A non-empty list is stored itself, not copied. A null or empty list clears the current one,
     * so folders is never null.
     */
    public void setFolders(List<Folder> folders) {
        if (null != folders && !folders.isEmpty()) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }

        this.notifyDataSetChanged();
    }

    public void setSelectedIndex(final int index) {
        // Selecting the current row again returns early and skips a redraw.
        if (selectedIndex == index) {
            return;
        }

        selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            // A reused row already carries its holder, because the ViewHolder constructor put it
            // in the view's tag.
            holder = (ViewHolder) view.getTag();
        }


        if (holder != null) {
            if (i == 0) {
                holder.nameView.setText(R.string.folder_all);
                holder.pathView.setText("/sdcard");
                // Example: folders holding 5, null and 2 images show "7" followed by the
                // photo_unit string.
                holder.sizeView.setText(String.format("%d%s", countAllImages(), context.getResources().getString(R.string.photo_unit)));

                // With no folders the summary row leaves the cover view untouched.
                if (!folders.isEmpty()) {
                    // The "all images" row uses the first folder's cover, or the error image when
                    // that cover is null.
                    Folder f = folders.get(0);
                    if (f.cover != null) {
                        Glide.with(holder.coverView)
                                .load(new File(f.cover.path))
                                .error(R.mipmap.default_error).into(holder.coverView);
                    } else {
                        holder.coverView.setImageResource(R.mipmap.default_error);
                    }
                }

            } else {
                holder.bind(getItem(i));
            }

            // Both branches set visibility because rows are reused. INVISIBLE keeps the
            // indicator's space, so the row layout does not shift when the selection moves.
            if (selectedIndex == i) {
                holder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorView.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    class ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView pathView;
        TextView sizeView;
        ImageView indicatorView;

        /**
         * Storing the holder as the tag is what lets getView skip the findViewById calls for
         * reused rows.
         */
        ViewHolder(View view) {
            coverView = (ImageView) view.findViewById(R.id.cover);
            nameView = (TextView) view.findViewById(R.id.name);
            pathView = (TextView) view.findViewById(R.id.path);
            sizeView = (TextView) view.findViewById(R.id.size);
            indicatorView = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        void bind(Folder folder) {
            // A null folder leaves all views as they were.
            if (null == folder) {
                return;
            }

            nameView.setText(folder.name);
            pathView.setText(folder.path);

            List<Image> imageList = folder.images;
            if (imageList != null) {
                sizeView.setText(String.format("%d%s", imageList.size(), context.getResources().getString(R.string.photo_unit)));
            } else {
                // When a folder's image list is null, "*" is shown in place of a count.
                sizeView.setText("*" + context.getResources().getString(R.string.photo_unit));
            }

            if (folder.cover != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(coverView).load(new File(folder.cover.path)).error(R.mipmap.default_error);
                requestBuilder.into(coverView);
            } else {
                coverView.setImageResource(R.mipmap.default_error);
            }
        }

    }

}
