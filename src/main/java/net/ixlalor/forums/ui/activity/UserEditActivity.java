package net.ixlalor.forums.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.event.ChangeAvatarEvent;
import net.ixlalor.forums.event.ChangeBirthdayEvent;
import net.ixlalor.forums.event.ChangeGenderEvent;
import net.ixlalor.forums.module.UserModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * The signed-in user's profile to edit (key_user_info): avatar, name, gender and birthday; each
 * change is sent to the forum and told to the other screens, and the screen ends with RESULT_OK.
 */
public class UserEditActivity extends BaseActivity {
    private static final int REQUEST_AVATAR = 1;
    private UserInfoDTO user;
    private TextView summary;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_text;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_edit_profile);
        user = (UserInfoDTO) getIntent().getSerializableExtra("key_user_info");
        summary = findViewById(R.id.forum_text);
        LinearLayout actions = findViewById(R.id.forum_text_actions);
        addAction(actions, R.string.forum_change_avatar, () -> startActivityForResult(new Intent(this, MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("select_count_mode", 0).putExtra("max_select_count", 1), REQUEST_AVATAR));
        addAction(actions, R.string.forum_change_name, () -> AccountHelperNew.showModifyUserName(this, null));
        addAction(actions, R.string.forum_change_gender, this::chooseGender);
        addAction(actions, R.string.forum_change_birthday, this::chooseBirthday);
        showSummary();
    }

    private void addAction(LinearLayout actions, int text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        actions.addView(button);
    }

    private void showSummary() {
        if (user != null) {
            summary.setText(getString(R.string.forum_profile_summary, user.getUserName(),
                    user.getGender() == null ? "" : user.getGender(), user.getUserDobMonth(), user.getUserDobDay()));
        }
    }

    private void chooseGender() {
        String[] genders = {"male", "female"};
        new AlertDialog.Builder(this).setItems(R.array.forum_genders, (dialog, which) ->
                UserModule.updateUserGender(AccountHelperNew.getUserId(), AccountHelperNew.getToken(), genders[which], done(() -> {
                    user.setGender(genders[which]);
                    BusProvider.getInstance().post(new ChangeGenderEvent(genders[which]));
                }))).show();
    }

    private void chooseBirthday() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) ->
                UserModule.updateUserBirthday(AccountHelperNew.getUserId(), AccountHelperNew.getToken(),
                        String.valueOf(year), String.valueOf(month + 1), String.valueOf(day), done(() -> {
                            user.setUserDobMonth(month + 1);
                            user.setUserDobDay(day);
                            BusProvider.getInstance().post(new ChangeBirthdayEvent(month + 1, day));
                        })), now.get(Calendar.YEAR) - 20, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private HttpResponseListener done(Runnable onSaved) {
        return new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                if (user != null) {
                    onSaved.run();
                    showSummary();
                }
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.showToastText(UserEditActivity.this, error.getMessage());
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                UserModule.uploadAvatar(new File(paths.get(0)), AccountHelperNew.getUserId(), AccountHelperNew.getToken(),
                        done(() -> BusProvider.getInstance().post(new ChangeAvatarEvent())));
            }
        }
    }
}
