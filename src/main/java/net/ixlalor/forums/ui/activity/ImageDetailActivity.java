package net.ixlalor.forums.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import io.galvafen.library.common.UIHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.ImageDetailFragment;

/**
 * The images of a page full screen (key_all_image_url), one page each, starting at
 * key_current_image_url; key_hide_pagination hides the index, key_hide_save_btn the save button,
 * which keeps a copy of the image in the app's pictures.
 */
public class ImageDetailActivity extends BaseActivity {
    private ArrayList<String> urls;
    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_image;
    }

    @Override
    protected void initView() {
        urls = getIntent().getStringArrayListExtra("key_all_image_url");
        String current = getIntent().getStringExtra("key_current_image_url");
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            if (current != null) {
                urls.add(current);
            }
        }
        TextView index = findViewById(R.id.forum_image_index);
        View save = findViewById(R.id.forum_image_save);
        index.setVisibility(getIntent().getBooleanExtra("key_hide_pagination", false) ? View.GONE : View.VISIBLE);
        save.setVisibility(getIntent().getBooleanExtra("key_hide_save_btn", false) ? View.GONE : View.VISIBLE);
        save.setOnClickListener(v -> saveCurrent());
        pager = findViewById(R.id.forum_image_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position), position);
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText(getString(R.string.forum_image_index, position + 1, urls.size()));
            }
        });
        int start = Math.max(0, urls.indexOf(current));
        pager.setCurrentItem(start, false);
        index.setText(getString(R.string.forum_image_index, start + 1, urls.size()));
    }

    private void saveCurrent() {
        String url = urls.get(pager.getCurrentItem());
        new Thread(() -> {
            try {
                File cached = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
                File target = new File(dir, "forum_" + System.currentTimeMillis() + ".jpg");
                Files.copy(cached.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                runOnUiThread(() -> UIHelper.showToast(this, R.string.forum_saved));
            } catch (IOException | java.util.concurrent.ExecutionException | InterruptedException e) {
                runOnUiThread(() -> UIHelper.showToastText(this, e.getMessage()));
            }
        }).start();
    }
}
