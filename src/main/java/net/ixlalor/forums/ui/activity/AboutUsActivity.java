package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

/**
 * About the app: its name and version, and its open-source licences.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_text;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_about);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        TextView text = findViewById(R.id.forum_text);
        text.setText(getString(R.string.forum_app_name) + "\n" + getString(R.string.forum_version, version == null ? "" : version));
        Button licences = new Button(this);
        licences.setText(R.string.forum_open_source);
        licences.setOnClickListener(v -> startActivity(new Intent(this, OpenSourceActivity.class)));
        ((LinearLayout) findViewById(R.id.forum_text_actions)).addView(licences);
    }
}
