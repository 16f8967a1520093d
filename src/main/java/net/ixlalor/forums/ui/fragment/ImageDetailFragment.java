/*
 * Shows one image URL full-screen in a zoomable PhotoView on a black background, loaded with
 * Glide. One of three bundled placeholder pictures is shown while loading and on error. The
 * fragment's root view is the PhotoView itself, and tapping the photo acts as the back button.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends BaseFragment {

    private PhotoView photoView;

    /**
     * Asset names chosen by the key_image_index argument modulo three; e.g. index 4 gives 4 % 3 =
     * 1, the circle image.
     */
    private String[] placeholderImages = {
            "default_img_loading_triangle.png",
            "default_img_loading_circle.png",
            "default_img_loading_diamond.png"
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initContent() {
        String url = getArguments().getString("key_image_url");
        int drawableIndex = getArguments().getInt("key_image_index");

        // If the asset cannot be read, bg stays null and Glide is given a null placeholder and
        // error drawable.
        BitmapDrawable bg = null;
        InputStream is = null;
        try {
            AssetManager am = getActivity().getAssets();
            is = am.open(placeholderImages[drawableIndex % placeholderImages.length]);
            bg = new BitmapDrawable(getResources(), is);
        } catch (IOException ex1) {
            ex1.printStackTrace();
        } finally {
            // The stream is closed whether or not decoding succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Glide.with(photoView)
                .load(url)
                .placeholder(bg)
                .error(bg)
                .into(photoView);
    }

    @Override
    public void initViews() {
        // The root view is cast to PhotoView, so the layout's root must be one.
        photoView = (PhotoView) getView();
        if (null != photoView) {
            photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
            photoView.setBackgroundColor(Color.BLACK);
        }
    }

    private void onPhotoTap(View view, float x, float y) {
        try {
            // Any exception from onBackPressed, including one from a null activity after
            // detaching, is only printed.
            getActivity().onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static ImageDetailFragment newInstance(String imageUrl, int drawableIndex) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("key_image_url", imageUrl);
        args.putInt("key_image_index", drawableIndex);
        fragment.setArguments(args);

        return fragment;
    }
}
