package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Switch;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.SettingDTO;
import net.ixlalor.forums.dto.SettingDetailDTO;
import net.ixlalor.forums.module.AlertModule;
import net.ixlalor.forums.service.UpdateSettingService;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * The settings: which notifications the user gets (kept in the preferences, 1 = turned off, and
 * sent to the forum by UpdateSettingService), the content languages and the about page.
 */
public class SettingActivity extends BaseActivity {
    private static final String[] KEYS = {"post_insert", "post_quote", "post_tag", "post_like", "user_following"};
    private static final int[] LABELS = {R.string.forum_alert_post_insert, R.string.forum_alert_post_quote,
            R.string.forum_alert_post_tag, R.string.forum_alert_post_like, R.string.forum_alert_user_following};
    private final Switch[] switches = new Switch[KEYS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_text;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_settings);
        LinearLayout actions = findViewById(R.id.forum_text_actions);
        for (int i = 0; i < KEYS.length; i++) {
            Switch toggle = new Switch(this);
            toggle.setText(LABELS[i]);
            toggle.setPadding(32, 24, 32, 24);
            toggle.setChecked(SharedPreferenceHelper.getInt(KEYS[i], 0) == 0);
            switches[i] = toggle;
            listen(i);
            actions.addView(toggle);
        }
        android.widget.Button languages = new android.widget.Button(this);
        languages.setText(R.string.forum_languages);
        languages.setOnClickListener(v -> startActivity(new Intent(this, LanguageSelectActivity.class)));
        actions.addView(languages);
        android.widget.Button about = new android.widget.Button(this);
        about.setText(R.string.forum_about);
        about.setOnClickListener(v -> startActivity(new Intent(this, AboutUsActivity.class)));
        actions.addView(about);
    }

    @Override
    protected void initData() {
        AlertModule.getAlertPreferences(AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                SettingDTO dto = response.convert(SettingDTO.class);
                SettingDetailDTO optOut = dto == null ? null : dto.getAlert_optout();
                if (optOut == null || SharedPreferenceHelper.getBoolean("key_need_to_update", false)) {
                    return;
                }
                boolean[] off = {optOut.isPost_insert(), optOut.isPost_quote(), optOut.isPost_tag(), optOut.isPost_like(), optOut.isUser_following()};
                for (int i = 0; i < KEYS.length; i++) {
                    SharedPreferenceHelper.putInt(KEYS[i], off[i] ? 1 : 0);
                    switches[i].setOnCheckedChangeListener(null);
                    switches[i].setChecked(!off[i]);
                    listen(i);
                }
            }
        });
    }

    /** A change of switch i is kept and sent to the forum. */
    private void listen(int i) {
        String key = KEYS[i];
        switches[i].setOnCheckedChangeListener((button, checked) -> {
            SharedPreferenceHelper.putInt(key, checked ? 0 : 1);
            SharedPreferenceHelper.putBoolean("key_need_to_update", true);
            startService(new Intent(this, UpdateSettingService.class));
        });
    }
}
