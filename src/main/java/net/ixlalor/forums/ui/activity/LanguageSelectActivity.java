package net.ixlalor.forums.ui.activity;

import android.widget.ListView;

import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.LanguagesDTO;
import net.ixlalor.forums.entity.LanguageEntity;
import net.ixlalor.forums.event.ChangeLanguageEvent;
import net.ixlalor.forums.module.LanguageModule;
import net.ixlalor.forums.storage.database.LanguageManager;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.LanguageSelectAdapter;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * The languages whose threads the user reads: the forum's languages, the user's ones checked;
 * leaving the screen sends the choice to the forum and tells the forum lists.
 */
public class LanguageSelectActivity extends BaseActivity {
    private LanguageSelectAdapter adapter;
    private LanguageManager languageManager;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_languages);
        languageManager = LanguageManager.getInstance(getApplicationContext());
        ListView list = findViewById(R.id.forum_list);
        findViewById(R.id.forum_list_refresh).setEnabled(false);
        adapter = new LanguageSelectAdapter(this);
        list.setAdapter(adapter);
        adapter.d(languageManager.getLanguages(AccountHelperNew.getUserId(), null));
    }

    @Override
    protected void initData() {
        LanguageModule.getLanguageOptions(AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                LanguagesDTO dto = response.convert(LanguagesDTO.class);
                if (dto == null || dto.getLanguage_options() == null) {
                    return;
                }
                int userId = AccountHelperNew.getUserId();
                List<String> active = dto.getActive_languages() == null ? new ArrayList<>() : dto.getActive_languages();
                List<LanguageEntity> languages = new ArrayList<>();
                for (Map.Entry<String, String> option : dto.getLanguage_options().entrySet()) {
                    languages.add(new LanguageEntity(option.getKey(), option.getValue(), userId, active.contains(option.getKey())));
                }
                languageManager.countLanguages(userId);
                languageManager.saveLanguages(languages);
                adapter.d(languageManager.getLanguages(userId, null));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            List<String> keys = languageManager.getLanguageKeys(AccountHelperNew.getUserId(), true);
            LanguageModule.setUserLanguages(AccountHelperNew.getToken(), keys.toArray(new String[0]), new HttpResponseListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    BusProvider.getInstance().post(new ChangeLanguageEvent());
                }
            });
        }
    }
}
