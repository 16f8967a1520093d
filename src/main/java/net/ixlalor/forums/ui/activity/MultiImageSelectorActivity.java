package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.MultiImageSelectorFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images from the device (MultiImageSelectorFragment): up to max_select_count of them when
 * select_count_mode is 1, one otherwise; show_camera adds the camera. The paths come back in the
 * result's "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity implements MultiImageSelectorFragment.Callback {
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean multiple;
    private Button doneButton;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_selector;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_select_count", 9);
        multiple = intent.getIntExtra("select_count_mode", 1) == 1;
        doneButton = findViewById(R.id.forum_selector_done);
        doneButton.setOnClickListener(v -> finishWith(selected));
        updateDone();
        if (getSupportFragmentManager().findFragmentById(R.id.forum_host_container) == null) {
            Bundle args = new Bundle();
            args.putInt("max_select_count", maxCount);
            args.putInt("select_count_mode", intent.getIntExtra("select_count_mode", 1));
            args.putBoolean("show_camera", intent.getBooleanExtra("show_camera", true));
            args.putString("file_name_format", intent.getStringExtra("file_name_format"));
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.forum_host_container, fragment).commit();
        }
    }

    private void updateDone() {
        doneButton.setText(getString(R.string.forum_selector_done, selected.size(), maxCount));
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    @Override
    public void onImagesRestored(ArrayList<String> images) {
        selected.clear();
        selected.addAll(images);
        updateDone();
    }

    @Override
    public void onImageSelected(String path) {
        if (!multiple) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.contains(path)) {
            selected.add(path);
        }
        updateDone();
    }

    @Override
    public void onImagePreview(String imagePath) {
        ArrayList<String> all = new ArrayList<>();
        all.add(imagePath);
        startActivity(new Intent(this, ImageDetailActivity.class)
                .putExtra("key_current_image_url", Uri.fromFile(new File(imagePath)).toString())
                .putStringArrayListExtra("key_all_image_url", all)
                .putExtra("key_hide_save_btn", true));
    }

    @Override
    public void onImageUnselected(String path) {
        selected.remove(path);
        updateDone();
    }

    @Override
    public void onCameraImageTaken(File imageFile) {
        if (imageFile != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            selected.add(imageFile.getAbsolutePath());
            finishWith(selected);
        }
    }
}
