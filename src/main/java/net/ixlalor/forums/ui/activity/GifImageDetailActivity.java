package net.ixlalor.forums.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

/**
 * A GIF of a page full screen (key_gif_image_url), playing; a tap closes it.
 */
public class GifImageDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_image;
    }

    @Override
    protected void initView() {
        findViewById(R.id.forum_image_pager).setVisibility(View.GONE);
        findViewById(R.id.forum_image_index).setVisibility(View.GONE);
        findViewById(R.id.forum_image_save).setVisibility(View.GONE);
        ImageView image = findViewById(R.id.forum_gif_image);
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(v -> finish());
        Glide.with(this).asGif().load(getIntent().getStringExtra("key_gif_image_url")).into(image);
    }
}
