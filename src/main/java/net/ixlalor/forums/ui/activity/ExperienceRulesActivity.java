package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

/**
 * How experience points are earned, with the user's points (key_user_xp) and their history.
 */
public class ExperienceRulesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_text;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_experience_rules);
        TextView text = findViewById(R.id.forum_text);
        text.setText(getString(R.string.forum_experience_text, getIntent().getIntExtra("key_user_xp", 0)));
        Button history = new Button(this);
        history.setText(R.string.forum_experience_history);
        history.setOnClickListener(v -> startActivity(new Intent(this, AccountXpActivity.class)));
        ((LinearLayout) findViewById(R.id.forum_text_actions)).addView(history);
    }
}
