/*
 * Backs an image-picker grid with a list of images, a separate list of selected ones, and an
 * optional camera cell at position 0 that shifts every image index by one. getCount, getItem,
 * getItemViewType and getView all apply that shift. getView inflates the camera layout, or reuses
 * a tagged holder that loads the local file with Glide and, in multi-select mode, shows a
 * checkmark and mask for selected images. toggleSelection matches images with equals and
 * restoreSelection matches them by path. Each content or selection change redraws the grid through
 * notifyDataSetChanged.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.Image;

public class ImageGridAdapter extends BaseAdapter {
    private boolean showCamera = true;
    private boolean multiSelect = true;

    private List<Image> images = new ArrayList<>();
    private List<Image> selectedImages = new ArrayList<>();

    private LayoutInflater inflater;

    public ImageGridAdapter(Context context, boolean showCamera, final int type) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
    }

    /**
     * Paths are compared ignoring case; the first match wins, and no match gives null.
     */
    private Image findImageByPath(String path) {
        if (images != null && !images.isEmpty()) {
            for (Image image : images) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }

        return null;
    }

    /**
     * 根据position返回相应的Item
     */
    private Image getImageAt(int position) {
        if (images != null && !images.isEmpty()) {
            int size = images.size();
            if (position >= 0 && position < size) {
                return images.get(position);
            }
        }

        return null;
    }

    /**
     * Appends to the current list; a null or empty argument changes nothing and triggers no
     * redraw.
     */
    public void addImages(List<Image> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (images == null) {
            images = new ArrayList<>();
            selectedImages.clear();
        }

        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Image getItem(int position) {
        // With the camera shown, position 0 is the camera and returns null, and position 1 maps to
        // images[0].
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return getImageAt(position - 1);
        } else {
            return getImageAt(position);
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    @Override
    public int getCount() {
        // For example, 10 images with the camera give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera and type 1 an image; getViewTypeCount must stay 2 so recycled views
        // are not mixed between the two.
        return showCamera && position == 0 ? 0 : 1;
    }

    /**
     * 代表有多少种不同的view
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The camera cell is inflated fresh each time and has no holder tag.
        if (isShowCamera() && position == 0) {
            return inflater.inflate(R.layout.list_item_camera, parent, false);
        }

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_list_item_image, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // The ViewHolder constructor stored itself as the view's tag.
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.bind(getItem(position));
        }

        return convertView;
    }

    public void toggleSelection(Image image) {
        // Membership uses Image.equals, so a second toggle of the same image unselects it.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }

        notifyDataSetChanged();
    }

    public void setImages(List<Image> images) {
        // The selection is always cleared. A non-empty list is kept by reference, not copied, so
        // later changes by the caller show in the grid; a null or empty one clears the current
        // list in place.
        selectedImages.clear();

        if (images != null && !images.isEmpty()) {
            this.images = images;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    public void restoreSelection(ArrayList<String> images) {
        // Paths with no matching image are skipped. The grid is redrawn only if the selection ends
        // up non-empty.
        for (String imagePath : images) {
            Image image = findImageByPath(imagePath);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        if (!selectedImages.isEmpty()) {
            notifyDataSetChanged();
        }

    }

    public void setShowCamera(boolean showCamera) {
        // Setting the same value does nothing and skips the redraw.
        if (this.showCamera == showCamera) return;

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        // No redraw here; the new mode shows at the next bind.
        this.multiSelect = multiSelect;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView checkmarkView;
        View maskView;

        ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            checkmarkView = (ImageView) view.findViewById(R.id.checkmark);
            maskView = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        void bind(final Image image) {
            // A null image, such as the camera slot, leaves the views untouched.
            if (image == null) {
                return;
            }

            if (multiSelect) {
                checkmarkView.setVisibility(View.VISIBLE);
                if (selectedImages.contains(image)) {
                    checkmarkView.setImageResource(R.drawable.ic_btn_selected);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    checkmarkView.setImageResource(R.drawable.ic_btn_unselected);
                    maskView.setVisibility(View.GONE);
                }
            } else {
                checkmarkView.setVisibility(View.GONE);
            }

            File imageFile = new File(image.path);
            // A path whose file is gone shows the error image instead of loading.
            if (imageFile.exists()) {
                Glide.with(imageView).load("file://" + imageFile.getAbsolutePath()).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.default_error);
            }
        }
    }
}
