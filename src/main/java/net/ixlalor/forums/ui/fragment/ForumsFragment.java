/*
 * Hosts a tabbed pager of forum thread lists, with one CommonListFragment per forum, and the
 * toolbar popups that change the language and thread order shown by every page. The tab list is
 * read from the local menu table, which is filled once with a built-in default set, and it can be
 * reconciled with the server's navigation response, which rewrites that table and reloads the
 * tabs. Language and order live in currentLanguage and currentOrder. Both are copied into each new
 * page's arguments and pushed to existing pages by notifyFragmentsLanguage and
 * notifyFragmentsOrder. forumFragments and forumNames are parallel lists that feed the pager
 * adapter and the tab strip, and currentForumId follows the selected page across rebuilds and
 * saved state.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlalor.lib.menu.ActionMenuView;
import com.ixlalor.support.core.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.CategoryForumDTO;
import net.ixlalor.forums.dto.FeedbackOptionDTO;
import net.ixlalor.forums.dto.LanguagesDTO;
import net.ixlalor.forums.dto.NavigationDTO;
import net.ixlalor.forums.entity.LanguageEntity;
import net.ixlalor.forums.entity.OptionsEntity;
import net.ixlalor.forums.event.ChangeLanguageEvent;
import net.ixlalor.forums.event.SelectForumsEvent;
import net.ixlalor.forums.module.CategoryModule;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.module.LanguageModule;
import net.ixlalor.forums.storage.database.DBManager;
import net.ixlalor.forums.storage.database.LanguageManager;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.LanguageSelectActivity;
import net.ixlalor.forums.ui.activity.NewSearchActivity;
import net.ixlalor.forums.ui.activity.CustomizeCategoryActivity;
import net.ixlalor.forums.ui.adapter.OrderAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.AdapterWidthListView;
import net.ixlalor.forums.ui.widget.ForumTabStrip;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.AnalyticsHelperKt;
import net.ixlalor.forums.util.EventBuilder;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;

/**
 * Registered as the click listener for the select-forum tab view and for each row of the fixed
 * filter popup; onClick dispatches on the view id.
 */
public class ForumsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in readArguments and read only by initViews, which looks up the tab strip, the selector
     * view and the pager inside it.
     */
    protected View rootView;

    private ForumTabStrip tabStrip;
    private ViewPager viewPager;
    private View selectForumTabView;

    /**
     * Rebuilt from scratch on every createLanguagePopup call and the old instance is simply
     * replaced, so its highlight reflects the selection passed to the latest build.
     */
    private PopupWindow languagePopup;

    /**
     * Holds either the server-driven sort list (forum 313) or the fixed five-row filter menu,
     * whichever was built last. It is nulled on dismiss and on page change, so the next open
     * builds the kind that fits the current forum.
     */
    private PopupWindow threadFilterPopup;

    /**
     * Parallel with forumNames: entry i of each list belongs to the same tab, and loadForumsFromDb
     * clears and refills both together.
     */
    private List<Fragment> forumFragments = new ArrayList<>();
    private List<String> forumNames = new ArrayList<>();

    /**
     * Maps an order key, as stored in currentOrder and sent to pages, to the label shown in the
     * sort list; each loadSortOptions response replaces the whole map.
     */
    private Map<String, String> sortOptions = new HashMap<>();

    /**
     * Forum id as a string, read back from page arguments. It stays null until a selection or
     * saved state sets it.
     */
    private String currentForumId;
    private String currentLanguage;
    /**
     * Order key such as thread_update_date_reverse; readStateFromArguments gives it that value by
     * default.
     */
    private String currentOrder;

    private OrderAdapter orderAdapter;

    @Override
    public void readArguments() {
        // initViews runs its findViewById lookups against this value, so it has to be set before
        // initViews runs.
        this.rootView = R();
    }

    @Override
    public void F0(Bundle outState) {
        super.F0(outState);
        // Uses the same keys that readStateFromArguments reads back, so a recreated fragment
        // reopens on the same forum with the same order.
        outState.putString("key_commonlist_fragment_current_order", currentOrder);
        outState.putString("fourmId", currentForumId);
    }

    @Override
    public void initContent() {
        // Language and order must be known before loadForumsFromDb, because createForumFragment
        // copies both into each page's arguments.
        initSelectedLanguage();
        readStateFromArguments();
        loadSortOptions();
        loadForumsFromDb();

        // The adapter is attached only after the lists are filled, since it reads forumFragments
        // directly for its count and its items.
        viewPager.setAdapter(new ForumsPagerAdapter(w()));

        // A mission launch takes precedence over saved state. Both paths pass true, so the tab
        // strip gets set up either way.
        if (hasForumFromMission()) {
            selectForumFromMission(true);
        } else {
            restoreSavedForum(true);
        }
    }

    @Override
    public void initViews() {
        if (rootView != null) {
            tabStrip = (ForumTabStrip) rootView.findViewById(R.id.forum_tab_strip);
            selectForumTabView = rootView.findViewById(R.id.action_select_forum_tab);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

            // The pager saves no state of its own, so after recreation the page position comes
            // only from the currentForumId restored in readStateFromArguments.
            viewPager.setSaveEnabled(false);
            selectForumTabView.setOnClickListener(this);
        }

        // Created even when rootView is null, so loadSortOptions and showSortPopup always have an
        // adapter to fill.
        orderAdapter = new OrderAdapter(q());
    }

    /**
     * Builds the popup if needed, highlights the child at position, closes the popup and pushes
     * the language to every page. position is a child index in the popup; 0 is the first fixed
     * row, so the all-languages and your-languages choices pass 0.
     */
    public void selectLanguage(String language, int position) {
        if (languagePopup == null) {
            createLanguagePopup(getSavedLanguage());
        }

        // createLanguagePopup returns early without building anything when q() gives null, so the
        // popup can still be missing at this point.
        if (languagePopup == null) {
            return;
        }

        highlightLanguageItem((ViewGroup) languagePopup.getContentView(), position);

        if (languagePopup.isShowing()) {
            languagePopup.dismiss();
        }

        this.currentLanguage = language;
        notifyFragmentsLanguage(language);
    }

    public void fetchLanguages() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            // The request is asynchronous. onSuccess stores the list in the database, and the a()
            // override then rebuilds the popup from it and reapplies the saved language.
            LanguageModule.getLanguageOptions(AccountHelperNew.getToken(), new HttpResponseListener() {
                @Override
                public void a() {
                    createLanguagePopup(getSavedLanguage());
                    currentLanguage = getSavedLanguage();
                    // The your-languages choice is not a code itself; it expands to the comma list
                    // from buildLanguageCodes, for example en,de,fr.
                    if ("key_your_languages".equals(currentLanguage)) {
                        currentLanguage = buildLanguageCodes();
                    }
                    notifyFragmentsLanguage(currentLanguage);
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    LanguagesDTO responseDTO = response.convert(LanguagesDTO.class);
                    Map<String, String> allLanguages = responseDTO.getLanguage_options();
                    List<String> activeLanguages = responseDTO.getActive_languages();

                    // The server map's own iteration order becomes the order in which the
                    // languages are saved.
                    Iterator<String> iterator = allLanguages.keySet().iterator();
                    List<LanguageEntity> languages = new ArrayList<LanguageEntity>();
                    int userId = AccountHelperNew.getUserId();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // English is skipped here because createLanguagePopup always adds it as a
                        // fixed row at position 1.
                        if ("en".equalsIgnoreCase(key)) {
                            continue;
                        }
                        String value = allLanguages.get(key);
                        // Each entry records whether its key appears in the server's active list.
                        LanguageEntity language = new LanguageEntity(key, value, userId, activeLanguages.contains(key));
                        languages.add(language);
                    }

                    LanguageManager.getInstance(q()).countLanguages(userId);
                    LanguageManager.getInstance(q()).saveLanguages(languages);
                }
            });
        } else {
            // Offline, the popup is still rebuilt from whatever the database already holds, but
            // the pages keep their current language.
            createLanguagePopup(getSavedLanguage());
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    public void resetLanguageToAll() {
        // Passing key_all_languages makes the highlight fall on position 0, since that key is
        // neither en nor in the stored list.
        createLanguagePopup("key_all_languages");

        if (NetworkUtils.isNetworkAvailable(q())) {
            // Pages receive the empty string for the all-languages choice, the same value
            // initSelectedLanguage uses for a logged-out user.
            currentLanguage = "";
            notifyFragmentsLanguage(currentLanguage);
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    public void jumpToForum(int forumId) {
        // Zero or negative ids skip the local lookup and let the server navigation choose a forum.
        // false leaves the tab strip setup as it is.
        if (forumId <= 0) {
            fetchNavigation(0, false);
            return;
        }

        int position = indexOfForumId(Integer.toString(forumId));

        // An id that has no tab yet goes through fetchNavigation, which can write it to the menu
        // table and reload the tabs.
        if (position == -1) {
            fetchNavigation(forumId, false);
        } else {
            viewPager.setCurrentItem(position);
            currentForumId = Integer.toString(forumId);
        }
    }

    @Override
    public void n0(Menu menu, MenuInflater inflater) {
        super.n0(menu, inflater);
        inflater.inflate(R.menu.fragment_forums_menu, menu);
    }

    @Subscribe
    public void onChangeLanguageEvent(ChangeLanguageEvent event) {
        // The popup is rebuilt first so that its rows match the changed language list.
        createLanguagePopup(getSavedLanguage());
        // If the saved choice is en or is still in the stored list, nothing more happens. Only a
        // choice that is no longer stored, or a special key such as key_your_languages, switches
        // the pages to the full code list.
        if (!isLanguageMissing()) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(q())) {
            currentLanguage = buildLanguageCodes();
            notifyFragmentsLanguage(currentLanguage);
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the five filter rows follows the same steps: highlight the tapped row, close the
        // popup, store the order key, push it to every page and log it. Without network the popup
        // only closes and the order stays as it was.
        if (v.getId() == R.id.action_newest_replied) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightSortItem((ViewGroup) threadFilterPopup.getContentView(), v.getId());
                threadFilterPopup.dismiss();
                currentOrder = "thread_update_date_reverse";
                notifyFragmentsOrder("thread_update_date_reverse");
                ForumsAnalyticsHelperKt.logForumsThreadDisplayMode("thread_update_date_reverse");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                threadFilterPopup.dismiss();
            }
        } else if (v.getId() == R.id.action_most_liked) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightSortItem((ViewGroup) threadFilterPopup.getContentView(), v.getId());
                threadFilterPopup.dismiss();
                currentOrder = "thread_post_most_like";
                notifyFragmentsOrder("thread_post_most_like");
                ForumsAnalyticsHelperKt.logForumsThreadDisplayMode("thread_post_most_like");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                threadFilterPopup.dismiss();
            }
        } else if (v.getId() == R.id.action_most_replied) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightSortItem((ViewGroup) threadFilterPopup.getContentView(), v.getId());
                threadFilterPopup.dismiss();
                currentOrder = "thread_post_count_reverse";
                notifyFragmentsOrder("thread_post_count_reverse");
                ForumsAnalyticsHelperKt.logForumsThreadDisplayMode("thread_post_count_reverse");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                threadFilterPopup.dismiss();
            }
        } else if (v.getId() == R.id.action_most_viewed) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightSortItem((ViewGroup) threadFilterPopup.getContentView(), v.getId());
                threadFilterPopup.dismiss();
                currentOrder = "thread_view_count_reverse";
                notifyFragmentsOrder("thread_view_count_reverse");
                ForumsAnalyticsHelperKt.logForumsThreadDisplayMode("thread_view_count_reverse");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                threadFilterPopup.dismiss();
            }
        } else if (v.getId() == R.id.action_newest_created) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightSortItem((ViewGroup) threadFilterPopup.getContentView(), v.getId());
                threadFilterPopup.dismiss();
                currentOrder = "thread_create_date_reverse";
                notifyFragmentsOrder("thread_create_date_reverse");
                ForumsAnalyticsHelperKt.logForumsThreadDisplayMode("thread_create_date_reverse");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                threadFilterPopup.dismiss();
            }
        } else if (v.getId() == R.id.action_select_forum_tab) {
            openSelectForums();
        }

    }

    @Subscribe
    public void onSelectForumsEvent(SelectForumsEvent event) {
        // The event is ignored when it reports no selection, so only an actual change reloads the
        // tabs.
        if (event.getForumsSelected()) {
            loadSortOptions();
            // Rebuilds both lists from the menu table with new page instances.
            loadForumsFromDb();

            // currentForumId is kept aside across notifyDataSetChanged, so a page-selected
            // callback fired by the refresh cannot replace it before the search below.
            String savedForumId = currentForumId;
            // The adapter returns -2 from getItemPosition, so every old page is dropped and
            // rebuilt from the new list.
            viewPager.getAdapter().notifyDataSetChanged();
            this.currentForumId = savedForumId;

            // Looks for the previously selected forum in the new list. If it is gone, the pager
            // moves to the first tab.
            int position = -1;
            for (int i = 0; i < forumFragments.size(); i++) {
                if (currentForumId.equals(getForumIdAt(i))) {
                    position = i;
                    break;
                }
            }

            if (position == -1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(position);
            }

            // Update tabs immediately
            try {
                // Tab titles are refreshed from the rebuilt forumNames. A failure is only logged
                // and leaves the old titles on screen.
                tabStrip.setTabList(forumNames);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean y0(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            z1(new Intent(q(), NewSearchActivity.class));

            AnalyticsHelperKt.logEventWithBuilder(
                    "click_search_entry",
                    (EventBuilder builder) -> {
                        builder.putString("screen_name", "Forums");
                        return null;
                    }
            );

        } else if (itemId == R.id.action_language_filter) {
            // The anchor is the toolbar's view for this menu item; when that lookup gives null,
            // showLanguagePopup falls back to the last action view.
            View anchorView = q().findViewById(R.id.toolbar).findViewById(R.id.action_language_filter);
            showLanguagePopup(anchorView, getSavedLanguage());
        } else if (itemId == R.id.action_popup_window) {
            // Forum 313 gets the server-provided sort list and every other forum gets the fixed
            // five-row filter menu. Both use threadFilterPopup, which the page listener clears on
            // a switch so the right kind gets built.
            if (currentForumId.equals(String.valueOf(313))) {
                View anchorView = q().findViewById(R.id.toolbar).findViewById(R.id.action_popup_window);
                showSortPopup(anchorView);
            } else {
                View anchorView = q().findViewById(R.id.toolbar).findViewById(R.id.action_popup_window);
                showFilterPopup(anchorView);
            }
        }

        // The item is always handed on to super, even after it has been handled here.
        return super.y0(item);
    }

    private void showLanguagePopup(View trigger, String selectedLanguage) {
        // findViewById gives null when the menu item has no view, so the last child of the
        // toolbar's action menu is used instead.
        if (trigger == null) {
            trigger = findToolbarActionView((ViewGroup) h1().findViewById(R.id.toolbar));
        }

        if (trigger == null) {
            return;
        }

        // Built lazily. Once the popup exists, the selectedLanguage argument has no effect here
        // and the existing highlight stays.
        if (languagePopup == null) {
            createLanguagePopup(selectedLanguage);
        }

        if (languagePopup == null) {
            return;
        }

        int[] location = new int[2];
        trigger.getLocationOnScreen(location);

        // Right-aligns the popup with the trigger and puts the popup's top at the trigger's top.
        // For example, a trigger at x 900 and 100 wide with a popup 600 wide gives popupX = 900 +
        // 100 - 600 = 400.
        int popupX = location[0] + trigger.getWidth() - languagePopup.getWidth();
        int popupY = location[1];

        languagePopup.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
        languagePopup.showAtLocation(trigger, Gravity.NO_GRAVITY, popupX, popupY);
    }

    private void createLanguagePopup(String selectedLanguage) {
        Activity activity = q();
        if (activity == null) {
            return;
        }

        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.popup_window_language_filter, null);

        int position = 0;
        // Row layout when logged in: 0 your languages, 1 English, then the stored languages from 2
        // onward in list order, then add language. When logged out: 0 all languages, 1 add
        // language.
        if (AccountHelperNew.isLoggedIn()) {
            ViewGroup container = (ViewGroup) contentView;
            addLanguageItem(container, K().getString(R.string.popup_window_your_languages), "key_your_languages");
            addLanguageItem(container, "English", "en");

            List<LanguageEntity> languageList = LanguageManager.getInstance(activity)
                    .getLanguages(AccountHelperNew.getUserId(), true);
            if (languageList != null) {
                for (LanguageEntity item : languageList) {
                    addLanguageItem(container, item.getValue(), item.getKey());
                }
            }
        } else {
            addLanguageItem((ViewGroup) contentView, K().getString(R.string.popup_window_all_languages), "key_all_languages");
        }
        // The add-language row is last in both layouts; tapping it opens language selection or
        // login.
        addLanguageItem((ViewGroup) contentView, K().getString(R.string.popup_window_add_language), "key_setting_language");

        // Width is measured from the finished rows, so this must come after every addLanguageItem
        // call.
        int width = measurePopupWidth(contentView);
        languagePopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // close the popup.
        languagePopup.setFocusable(true);
        languagePopup.setOutsideTouchable(true);
        languagePopup.setBackgroundDrawable(new BitmapDrawable());

        // Picks the row to highlight. en maps to 1, and a stored key at list index i maps to i +
        // 2; for example, list [de, fr] with fr selected gives 3. Anything else, including both
        // special keys and every logged-out case, stays at 0.
        if (AccountHelperNew.isLoggedIn()) {
            if ("en".equals(selectedLanguage)) {
                position = 1;
            } else {
                // The list is read a second time instead of reusing the first read, so both reads
                // must return the same order for the index to line up with the rows.
                List<LanguageEntity> languageList = LanguageManager.getInstance(activity)
                        .getLanguages(AccountHelperNew.getUserId(), true);
                if (languageList != null) {
                    for (int i = 0; i < languageList.size(); i++) {
                        if (languageList.get(i).getKey().equals(selectedLanguage)) {
                            position = i + 2;
                            break;
                        }
                    }
                }
            }
        }

        highlightLanguageItem((ViewGroup) contentView, position);
    }

    private void addLanguageItem(ViewGroup container, String text, String key) {
        TextView item = new TextView(q());

        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setTextColor(K().getColor(R.color.popup_window_text_color));
        int padding = (int) K().getDimension(R.dimen.popup_window_language_filter_item_padding);
        item.setPadding(padding, 0, padding, 0);
        item.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        item.setBackgroundResource(R.drawable.selector_post_more_item_background);
        item.setSingleLine();
        item.setEllipsize(TextUtils.TruncateAt.END);

        // The tag carries the language key or special key that onLanguageItemClick dispatches on;
        // the visible text is only the label.
        item.setTag(key);
        item.setOnClickListener((View view) -> onLanguageItemClick(container, view));

        // Each call appends one full-width row of fixed height, in call order, which is what the
        // highlight positions rely on.
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) K().getDimension(R.dimen.popup_window_item_height));
        container.addView(item, params);
    }

    private void onLanguageItemClick(ViewGroup container, View view) {
        String tag = (String) view.getTag();

        // In each selectable branch, tapping the key that is already saved only closes the popup;
        // any other key is saved and its language applied. Offline, a toast shows, the popup stays
        // open and the saved choice is unchanged.
        if ("key_all_languages".equals(tag)) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                String oldSelectedLanguage = getSavedLanguage();
                if (oldSelectedLanguage.equals(tag)) {
                    languagePopup.dismiss();
                } else {
                    saveSelectedLanguage(tag);
                    // All languages is sent to pages as the empty string and highlights row 0.
                    selectLanguage("", 0);
                }
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
            }
        } else if ("key_your_languages".equals(tag)) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                String oldSelectedLanguage = getSavedLanguage();
                if (oldSelectedLanguage.equals(tag)) {
                    languagePopup.dismiss();
                } else {
                    saveSelectedLanguage(tag);
                    // Your languages is sent as the expanded code list, such as en,de, and also
                    // highlights row 0.
                    selectLanguage(buildLanguageCodes(), 0);
                }
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
            }
        } else if ("key_setting_language".equals(tag)) {
            languagePopup.dismiss();
            if (AccountHelperNew.isLoggedIn()) {
                z1(new Intent(q(), LanguageSelectActivity.class));
                ForumsAnalyticsHelperKt.logAddLanguageBtn();
            } else {
                AccountHelperNew.startLogin(q());
            }
        } else {
            // Rows without a tag are ignored.
            if (tag == null) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(q())) {
                String oldSelectedLanguage = getSavedLanguage();
                if (oldSelectedLanguage.equals(tag)) {
                    languagePopup.dismiss();
                } else {
                    // The highlight index is the row's actual place in the container, so it
                    // matches whatever layout createLanguagePopup built.
                    int position = indexOfChildView(container, view);
                    saveSelectedLanguage(tag);
                    selectLanguage(tag, position);
                }
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
            }
        }
    }

    private String buildLanguageCodes() {
        StringBuilder languageCode = new StringBuilder();
        // en always comes first, followed by each stored key: stored [de, fr] gives en,de,fr, and
        // an empty store gives just en.
        languageCode.append("en");

        Activity activity = q();
        // Uses the application context of q() only while that activity is alive, and the app-wide
        // context otherwise, so the lookup still works after the screen has gone.
        Context appContext = activity != null && !activity.isDestroyed() && !activity.isFinishing()
                ? activity.getApplicationContext()
                : CommunityApplication.Companion.getContext();
        List<LanguageEntity> languageList = LanguageManager.getInstance(appContext)
                .getLanguages(AccountHelperNew.getUserId(), true);
        if (languageList != null) {
            for (LanguageEntity item : languageList) {
                languageCode.append(",").append(item.getKey());
            }
        }

        return languageCode.toString();
    }

    private void notifyFragmentsLanguage(String language) {
        // Null is dropped, but the empty string is passed on. Each page is cast to
        // CommonListFragment, which holds because createForumFragment builds only that type.
        if (language == null) {
            return;
        }

        for (Fragment fragment : forumFragments) {
            ((CommonListFragment) fragment).setLanguage(language);
        }
    }

    private int indexOfChildView(ViewGroup parent, View child) {
        // Returns -1 when either argument is null or when child is not a direct child of parent.
        if (parent == null || child == null) {
            return -1;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }

        return -1;
    }

    private int measurePopupWidth(View contentView) {
        if (contentView == null) {
            return 0;
        }

        // measure(0, 0) passes UNSPECIFIED specs for both axes, so the widest row decides the
        // width.
        contentView.measure(0, 0);
        // Capped at three quarters of the screen width. On a 1080-pixel screen the cap is 810, so
        // content measured at 900 gets 810 and long labels are ellipsized.
        return Math.min(contentView.getMeasuredWidth(), AndroidUtils.getScreenWidth(q()) * 3 / 4);
    }

    private void saveSelectedLanguage(String value) {
        // Persists the key that getSavedLanguage returns from then on.
        SharedPreferenceHelper.putString("key_selected_language", value);

        ForumsAnalyticsHelperKt.logSwitchLanguage(value);
    }

    /**
     * Gives every direct TextView child the normal color, then gives only the child at position
     * the selected color. An out-of-range position leaves all rows normal, because getChildAt then
     * gives null.
     */
    private void highlightLanguageItem(ViewGroup container, int position) {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof TextView) {
                    TextView view = (TextView) container.getChildAt(i);
                    view.setTextColor(K().getColor(R.color.popup_window_text_color));
                }
            }

            View view = container.getChildAt(position);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(K().getColor(R.color.popup_window_text_color_selected));
            }
        }
    }

    private String getSavedLanguage() {
        // With nothing saved, a logged-in user defaults to key_your_languages and a logged-out
        // user to key_all_languages.
        return SharedPreferenceHelper.getString(
                "key_selected_language",
                AccountHelperNew.isLoggedIn()
                        ? "key_your_languages"
                        : "key_all_languages");
    }

    private boolean isLanguageMissing() {
        // Returns true whenever the saved value is neither en nor a key in the stored list, and
        // that includes both special keys.
        String lang = getSavedLanguage();
        if ("en".equals(lang)) {
            return false;
        }

        List<LanguageEntity> languageList = LanguageManager.getInstance(q())
                .getLanguages(AccountHelperNew.getUserId(), true);
        if (languageList != null) {
            for (LanguageEntity item : languageList) {
                if (item.getKey().equals(lang)) {
                    return false;
                }
            }
        }

        return true;
    }

    private void showSortPopup(View trigger) {
        if (trigger == null) {
            trigger = findToolbarActionView((ViewGroup) h1().findViewById(R.id.toolbar));
        }

        if (trigger == null) {
            return;
        }

        ListView orderListView = null;
        // Built only when no popup exists. Its content is the sort list backed by orderAdapter,
        // whose items come from loadSortOptions.
        if (threadFilterPopup == null) {
            Activity activity = q();
            View contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.popup_window_my_feedback_status, null);
            orderListView = (AdapterWidthListView) contentView.findViewById(R.id.orders_list);
            orderListView.setAdapter(orderAdapter);
            orderListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onSortItemClick(parent, view, position, id));
            int width = measurePopupWidth(contentView);
            threadFilterPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            threadFilterPopup.setFocusable(true);
            threadFilterPopup.setOutsideTouchable(true);
            threadFilterPopup.setBackgroundDrawable(new BitmapDrawable());
            // On dismiss the field is cleared, so the next open rebuilds the popup.
            threadFilterPopup.setOnDismissListener(() -> dismissSortPopup());
        }

        // While the adapter is empty, for example before the sort options response arrives,
        // nothing is shown.
        if (orderAdapter != null && orderAdapter.getCount() > 0) {
            // Ends with the label for currentOrder selected when sortOptions has that key, and
            // with the adapter's first item otherwise.
            for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
                if (entry.getKey().equals(currentOrder)) {
                    orderAdapter.setSelectedOrder(entry.getValue());
                    break;
                } else {
                    orderAdapter.setSelectedOrder(orderAdapter.getItem(0));
                }
                orderAdapter.notifyDataSetChanged();
            }

            orderAdapter.notifyDataSetChanged();

            int[] location = new int[2];
            trigger.getLocationOnScreen(location);

            int popupX = location[0] + trigger.getWidth() - threadFilterPopup.getWidth();
            int popupY = location[1];
            threadFilterPopup.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
            // Shifted 5 pixels to the right of the right-aligned position the other popups use.
            threadFilterPopup.showAtLocation(trigger, Gravity.NO_GRAVITY, popupX + 5, popupY);
        }
    }

    @Nullable
    private View findToolbarActionView(ViewGroup toolbar) {
        // Takes the first ActionMenuView among the toolbar's direct children and returns its last
        // child. Returns null when the toolbar has no such child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                ActionMenuView actionMenuView = (ActionMenuView) child;
                int lastIndex = actionMenuView.getChildCount() - 1;
                return actionMenuView.getChildAt(lastIndex);
            }
        }

        return null;
    }

    private void onSortItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        threadFilterPopup.dismiss();
        // The adapter holds labels, so the clicked label is mapped back to its key by scanning
        // sortOptions. If two keys share a label the last one seen wins; if none matches,
        // currentOrder keeps its old value.
        orderAdapter.setSelectedOrder(orderAdapter.getItem(position));
        orderAdapter.notifyDataSetChanged();
        for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
            if (entry.getValue().equals(orderAdapter.getItem(position)))
                currentOrder = entry.getKey();
        }
        notifyFragmentsOrder(currentOrder);
    }

    private void showFilterPopup(View trigger) {
        if (trigger == null) {
            trigger = findToolbarActionView((ViewGroup) h1().findViewById(R.id.toolbar));
        }
        if (trigger == null) {
            return;
        }
        // Built only when no popup exists, so the highlight below is set once per build from
        // currentOrder; later taps change it through onClick.
        if (threadFilterPopup == null) {
            Activity activity = q();
            View contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.popup_window_common_thread_list, null);
            contentView.findViewById(R.id.action_newest_replied).setOnClickListener(this);
            contentView.findViewById(R.id.action_most_liked).setOnClickListener(this);
            contentView.findViewById(R.id.action_most_replied).setOnClickListener(this);
            contentView.findViewById(R.id.action_most_viewed).setOnClickListener(this);
            contentView.findViewById(R.id.action_newest_created).setOnClickListener(this);

            int width = measurePopupWidth(contentView);
            threadFilterPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            threadFilterPopup.setFocusable(true);
            threadFilterPopup.setOutsideTouchable(true);
            threadFilterPopup.setBackgroundDrawable(new BitmapDrawable());
            threadFilterPopup.setOnDismissListener(() -> dismissFilterPopup());

            if (Objects.equals(currentOrder, "thread_update_date_reverse")) {
                highlightSortItem((ViewGroup) contentView, R.id.action_newest_replied);
            } else if (Objects.equals(currentOrder, "thread_post_most_like")) {
                highlightSortItem((ViewGroup) contentView, R.id.action_most_liked);
            } else if (Objects.equals(currentOrder, "thread_post_count_reverse")) {
                highlightSortItem((ViewGroup) contentView, R.id.action_most_replied);
            } else if (Objects.equals(currentOrder, "thread_view_count_reverse")) {
                highlightSortItem((ViewGroup) contentView, R.id.action_most_viewed);
            } else if (Objects.equals(currentOrder, "thread_create_date_reverse")) {
                highlightSortItem((ViewGroup) contentView, R.id.action_newest_created);
            } else {
                highlightSortItem((ViewGroup) contentView, R.id.action_newest_replied);
            }
        }
        int[] location = new int[2];
        trigger.getLocationOnScreen(location);

        int popupX = location[0] + trigger.getWidth() - threadFilterPopup.getWidth();
        int popupY = location[1];
        threadFilterPopup.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
        threadFilterPopup.showAtLocation(trigger, Gravity.NO_GRAVITY, popupX, popupY);
    }

    private void dismissSortPopup() {
        threadFilterPopup.dismiss();
        threadFilterPopup = null;
    }

    private void dismissFilterPopup() {
        threadFilterPopup.dismiss();
        threadFilterPopup = null;
    }

    /**
     * Unlike highlightLanguageItem, this finds the selected row by view id with findViewById,
     * which also searches nested views, while the reset pass touches only direct TextView
     * children.
     */
    private void highlightSortItem(ViewGroup container, int id) {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof TextView) {
                    TextView view = (TextView) container.getChildAt(i);
                    view.setTextColor(K().getColor(R.color.popup_window_text_color));
                }
            }

            View view = container.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(K().getColor(R.color.popup_window_text_color_selected));
            }
        }
    }

    private void notifyFragmentsOrder(String order) {
        // Follows the same rules as notifyFragmentsLanguage: null is dropped and each page is cast
        // to CommonListFragment.
        if (order == null) {
            return;
        }

        for (Fragment fragment : forumFragments) {
            ((CommonListFragment) fragment).setOrder(order);
        }
    }

    /**
     * Reads forumFragments live, so its count and items follow the list as soon as the list is
     * rebuilt, and notifyDataSetChanged has to follow any change.
     */
    private class ForumsPagerAdapter extends FragmentStatePagerAdapter {

        private ForumsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return forumFragments.get(position);
        }

        @Override
        public int getCount() {
            return forumFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. It tells the pager that every page is gone, so on
            // notifyDataSetChanged it discards all pages and calls getItem again, which picks up
            // the new instances that loadForumsFromDb creates.
            return -2;
        }

    }

    private void loadSortOptions() {

        // The load is asynchronous; until the response arrives, sortOptions keeps its previous map
        // and orderAdapter its previous items.
        FeedbackModule.loadFeedbackOptions(new OptionsEntity(true), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {

                FeedbackOptionDTO optionDTO = response.convert(FeedbackOptionDTO.class);

                // The whole map is replaced, and its values, in the map's iteration order, become
                // the list handed to orderAdapter.d.
                sortOptions = optionDTO.getOptions().getAllSorts();
                List<String> sortValues = new ArrayList<>();
                for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
                    sortValues.add(entry.getValue());
                }
                orderAdapter.d(sortValues);
            }
        });
    }

    private void loadForumsFromDb() {
        // Both lists are cleared first so that ids and names stay index-aligned.
        forumFragments.clear();
        forumNames.clear();
        DBManager mDbManager = DBManager.getInstance(q());
        Cursor menuCursor = mDbManager.query3("menu", null, null, null);
        if (menuCursor != null && menuCursor.getCount() > 0) {
            addForumsFromCursor(menuCursor);
        } else {
            // Defaults are added only on the first load that finds the menu table empty. Once the
            // flag is cleared, an empty table yields no tabs.
            boolean bFirstTimeLoadForums = SharedPreferenceHelper.getBoolean("key_first_time_load_forums", true);
            if (bFirstTimeLoadForums) {
                addDefaultForums();

                SharedPreferenceHelper.putBoolean("key_first_time_load_forums", false);
            }
        }

        // The cursor is closed and the manager released only when a cursor was returned.
        if (menuCursor != null) {
            menuCursor.close();
            mDbManager.release();
        }
    }

    /**
     * Rows become tabs in cursor order. Forum 313 is added only while FeedbackToolBoxHelper
     * reports the tool box available; every other row is always added.
     */
    private void addForumsFromCursor(Cursor cursor) {
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String forumId = cursor.getString(cursor.getColumnIndex("menu_id"));
                String forumName = cursor.getString(cursor.getColumnIndex("menu_name"));
                if (String.valueOf(313).equals(forumId)) {
                    if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
                        forumFragments.add(createForumFragment(forumId, forumName));
                        forumNames.add(forumName);
                    }
                } else {
                    forumFragments.add(createForumFragment(forumId, forumName));
                    forumNames.add(forumName);
                }
            }
        }
    }

    /**
     * Adds ten fixed forums in one order to the pages, the tab names and the menu table, so index
     * i matches across all three. Forum 313 is appended last, in all three, only when the tool box
     * is available.
     */
    private void addDefaultForums() {
        forumFragments.add(createForumFragment(String.valueOf(7), P(R.string.forum_name_announcements)));
        forumFragments.add(createForumFragment(String.valueOf(27), P(R.string.forum_name_contests)));
        forumFragments.add(createForumFragment(String.valueOf(306), P(R.string.forum_name_oneplus_6T)));
        forumFragments.add(createForumFragment(String.valueOf(293), P(R.string.forum_name_oneplus_6)));
        forumFragments.add(createForumFragment(String.valueOf(264), P(R.string.forum_name_oneplus_5_5T)));
        forumFragments.add(createForumFragment(String.valueOf(200), P(R.string.forum_name_oneplus_3_3T)));
        forumFragments.add(createForumFragment(String.valueOf(148), P(R.string.forum_name_oneplus_2)));
        forumFragments.add(createForumFragment(String.valueOf(173), P(R.string.forum_name_oneplus_X)));
        forumFragments.add(createForumFragment(String.valueOf(2), P(R.string.forum_name_oneplus_one)));
        forumFragments.add(createForumFragment(String.valueOf(302), P(R.string.forum_name_oneplus_TV)));

        forumNames.add(P(R.string.forum_name_announcements));
        forumNames.add(P(R.string.forum_name_contests));
        forumNames.add(P(R.string.forum_name_oneplus_6T));
        forumNames.add(P(R.string.forum_name_oneplus_6));
        forumNames.add(P(R.string.forum_name_oneplus_5_5T));
        forumNames.add(P(R.string.forum_name_oneplus_3_3T));
        forumNames.add(P(R.string.forum_name_oneplus_2));
        forumNames.add(P(R.string.forum_name_oneplus_X));
        forumNames.add(P(R.string.forum_name_oneplus_one));
        forumNames.add(P(R.string.forum_name_oneplus_TV));

        saveMenuItem(String.valueOf(7), P(R.string.forum_name_announcements));
        saveMenuItem(String.valueOf(27), P(R.string.forum_name_contests));
        saveMenuItem(String.valueOf(306), P(R.string.forum_name_oneplus_6T));
        saveMenuItem(String.valueOf(293), P(R.string.forum_name_oneplus_6));
        saveMenuItem(String.valueOf(264), P(R.string.forum_name_oneplus_5_5T));
        saveMenuItem(String.valueOf(200), P(R.string.forum_name_oneplus_3_3T));
        saveMenuItem(String.valueOf(148), P(R.string.forum_name_oneplus_2));
        saveMenuItem(String.valueOf(173), P(R.string.forum_name_oneplus_X));
        saveMenuItem(String.valueOf(2), P(R.string.forum_name_oneplus_one));
        saveMenuItem(String.valueOf(302), P(R.string.forum_name_oneplus_TV));

        if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
            forumFragments.add(createForumFragment(String.valueOf(313), P(R.string.forum_name_feedback)));
            forumNames.add(P(R.string.forum_name_feedback));
            saveMenuItem(String.valueOf(313), P(R.string.forum_name_feedback));
        }
    }

    private void saveMenuItem(String menu_id, String menu_name) {
        // Writes one menu row of id and name; if either is null, nothing is written.
        if (menu_id == null || menu_name == null) {
            return;
        }

        ContentValues values = new ContentValues();

        values.put("menu_id", menu_id);
        values.put("menu_name", menu_name);

        DBManager.getInstance(q()).insert3("menu", values);
    }

    private Fragment createForumFragment(String forumId, String forumName) {
        // Copies the current language and order into the page's arguments, so both must be set
        // before this is called; later changes reach the page through the notify methods.
        // getForumIdAt reads fragment_key_forum_id back through v().
        Bundle bundle = new Bundle();
        bundle.putString("fragment_key_forum_id", forumId);
        bundle.putString("fragment_key_forum_name", forumName);
        bundle.putString("fragment_key_language", currentLanguage);
        bundle.putString("fragment_key_current_order", currentOrder);
        Fragment fragment = new CommonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openSelectForums() {
        z1(new Intent(q(), CustomizeCategoryActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forums;
    }

    private void initSelectedLanguage() {
        // Logged out, pages get the empty string. Logged in, key_your_languages, or any saved key
        // missing from the stored list, becomes the full code list, while en or a stored key is
        // used as it is.
        if (!AccountHelperNew.isLoggedIn()) {
            currentLanguage = "";
            return;
        }

        currentLanguage = getSavedLanguage();
        if ("key_your_languages".equals(currentLanguage)) {
            currentLanguage = buildLanguageCodes();
        } else if (isLanguageMissing()) {
            currentLanguage = buildLanguageCodes();
        }
    }

    private void readStateFromArguments() {
        // Without saved state only the order is set, and currentForumId keeps its value, which is
        // null on a fresh fragment. With saved state a missing forum id becomes the empty string,
        // which restoreSavedForum treats as no selection.
        if (getSavedInstanceState() == null) {
            currentOrder = "thread_update_date_reverse";
        } else {
            currentOrder = getSavedInstanceState().getString("key_commonlist_fragment_current_order", "thread_update_date_reverse");
            currentForumId = getSavedInstanceState().getString("fourmId", "");
        }
    }

    /**
     * The flag says the fragment was opened from a mission; the forum id comes under its own key,
     * as MainActivity receives it.
     */
    private boolean hasForumFromMission() {
        Bundle arguments = v();
        if (arguments == null) {
            return false;
        }

        return arguments.getBoolean("key_mission_forum_from", false);
    }

    private String getForumIdFromArguments() {
        Bundle arguments = v();
        if (arguments == null) {
            return "";
        }

        // getInt yields 0 when the key is absent, so a missing id and any id of 0 or less both
        // give the empty string.
        int forumId = arguments.getInt("key_mission_forum_id");
        if (forumId <= 0) {
            return "";
        }

        return Integer.toString(forumId);
    }

    private void selectForumFromMission(boolean setupTabs) {
        // There are three outcomes: no id lets the server navigation choose, a known id selects
        // its tab directly, and an unknown id asks the server with that id so the forum can be
        // added.
        String forumId = getForumIdFromArguments();
        if (TextUtils.isEmpty(forumId)) {
            fetchNavigation(0, setupTabs);
        } else {
            int position = indexOfForumId(forumId);
            if (position == -1) {
                // parseInt cannot fail here because the string was produced by Integer.toString.
                fetchNavigation(Integer.parseInt(forumId), setupTabs);
            } else {
                viewPager.setCurrentItem(position);
                currentForumId = forumId;
                setupTabs(true);
            }
        }
    }

    private void selectFirstForum() {
        viewPager.setCurrentItem(0);
        // With an empty list, getForumIdAt catches the out-of-range error and returns the empty
        // string, so currentForumId becomes empty instead of the call failing.
        currentForumId = getForumIdAt(0);
    }

    private void restoreSavedForum(boolean setupTabs) {
        // A null, empty or no longer present id falls back to the first tab, and setupTabs runs in
        // every case.
        if (TextUtils.isEmpty(currentForumId)) {
            selectFirstForum();
        } else {
            int position = indexOfForumId(currentForumId);
            if (position == -1) {
                selectFirstForum();
            } else {
                viewPager.setCurrentItem(position);
            }
        }
        setupTabs(setupTabs);
    }

    private int indexOfForumId(String forumId) {
        // Scans linearly with string equality and returns the first matching index, or -1 for an
        // empty id or when there are no pages.
        if (TextUtils.isEmpty(forumId) || forumFragments == null || forumFragments.isEmpty()) {
            return -1;
        }

        int count = forumFragments.size();
        for (int i = 0; i < count; i++) {
            if (forumId.equals(getForumIdAt(i))) {
                return i;
            }
        }

        return -1;
    }

    private String getForumIdAt(int position) {
        try {
            // Any failure, such as an index out of range or missing arguments, is logged and
            // turned into the empty string.
            return forumFragments.get(position).v().getString("fragment_key_forum_id");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void setupTabs(boolean setupTabs) {
        // The flag lets callers reuse the selection helpers without touching the tab strip; only
        // calls with true link the strip to the pager.
        if (!setupTabs) {
            return;
        }

        try {
            tabStrip.setupWithViewPager(
                    forumNames,
                    viewPager,
                    R.drawable.shape_forum_tab_item,
                    R.drawable.shape_selected_forum_tab_item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered after the strip is linked to the pager, so currentForumId follows the
        // selected page from then on.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dropping the shared popup on a page change makes the next open build the sort or
                // filter kind that fits the new forum.
                if (threadFilterPopup != null) {
                    threadFilterPopup.dismiss();
                    threadFilterPopup = null;
                }
                currentForumId = forumFragments.get(position).v().getString("fragment_key_forum_id");
                ForumsAnalyticsHelperKt.logForumsSwitchThreadCategory(forumFragments.get(position).v().getString("fragment_key_forum_name"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fetchNavigation(int forumId, boolean setupTabs) {
        // The request is asynchronous. Success goes through handleNavigationResponse, and an error
        // selects the first tab and sets up tabs when asked. Both paths use the forumId and
        // setupTabs captured at call time.
        CategoryModule.getCategories(false, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onSuccess(HttpResponse response) {
                handleNavigationResponse(response, forumId, setupTabs);
            }

            @Override
            public void b(HttpError error) {
                super.b(error);
                selectFirstForum();
                setupTabs(setupTabs);
            }

        });
    }

    private void handleNavigationResponse(HttpResponse response, int forumId, boolean setupTabs) {
        // A null response, or one that does not convert, falls back to the first tab. Otherwise an
        // existing tab whose id is in the supported list wins outright. Only when no tab matches
        // is a forum chosen from the server list, by device title when forumId is 0 or less and by
        // forumId otherwise.
        if (response == null) {
            selectFirstForum();
            setupTabs(setupTabs);
            return;
        }

        NavigationDTO responseDTO = response.convert(NavigationDTO.class);

        if (responseDTO == null) {
            selectFirstForum();
            setupTabs(setupTabs);
            return;
        }

        List<CategoryForumDTO> allForums = responseDTO.getElements();

        List<String> supportedForums = responseDTO.getSupportForumIds();

        if (selectSupportedForum(supportedForums, setupTabs)) {
            return;
        }

        List<CategoryForumDTO> filterList = filterSupportedForums(allForums, supportedForums);

        if (forumId <= 0) {
            selectForumByTitle(allForums, filterList, setupTabs);
        } else {
            selectForumById(allForums, filterList, forumId, setupTabs);
        }
    }

    private List<CategoryForumDTO> filterSupportedForums(List<CategoryForumDTO> allForums, List<String> supportedForums) {
        // Returns null, not an empty list, when either input is empty, and callers treat null and
        // empty alike. The result follows the supported list's order, so supported [27, 7] puts
        // forum 27 first, and an id that matches several entries adds each of them.
        if (allForums == null || allForums.isEmpty() || supportedForums == null || supportedForums.isEmpty()) {
            return null;
        }

        int supportedCount = supportedForums.size();
        int forumCount = allForums.size();
        List<CategoryForumDTO> list = new ArrayList<CategoryForumDTO>();
        for (int i = 0; i < supportedCount; i++) {
            for (int j = 0; j < forumCount; j++) {
                if (supportedForums.get(i).equals(Integer.toString(allForums.get(j).getForum_id()))) {
                    list.add(allForums.get(j));
                }
            }
        }
        return list;
    }

    private boolean selectSupportedForum(List<String> supportedForums, boolean setupTabs) {
        // The outer loop walks the tabs, so the first tab in pager order that is supported wins,
        // whatever the order of the supported list. For example, tabs 7, 27, 306 with supported
        // 306 and 27 select index 1, forum 27.
        if (supportedForums == null || supportedForums.isEmpty()) {
            return false;
        }

        int componentCount = forumFragments.size();
        int supportedForumCount = supportedForums.size();
        int index = -1;
        for (int i = 0; i < componentCount; i++) {
            for (int j = 0; j < supportedForumCount; j++) {
                try {
                    if (getForumIdAt(i).equals(supportedForums.get(j))) {
                        index = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (index >= 0) {
                break;
            }
        }

        if (index >= 0) {
            currentForumId = getForumIdAt(index);
            viewPager.setCurrentItem(index);
            setupTabs(setupTabs);
            return true;
        } else {
            return false;
        }
    }

    private void selectForumByTitle(List<CategoryForumDTO> allForums, List<CategoryForumDTO> filterList, boolean setupTabs) {
        // A device match is tried only when AndroidUtils.isVendorSystem(y()) holds; it takes the
        // first entry of type forum whose title matches Build.DEVICE. In every other case,
        // including no match, the first supported entry is used.
        if (filterList == null || filterList.isEmpty()) {
            selectFirstForum();
            setupTabs(setupTabs);
            return;
        }

        if (AndroidUtils.isVendorSystem(y())) {
            CategoryForumDTO defaultForum = null;
            boolean foundDefault = false;
            int size = filterList.size();
            for (int i = 0; i < size; i++) {
                defaultForum = filterList.get(i);
                if ("forum".equals(defaultForum.getNavigation_type())) {
                    if (matchesDeviceName(defaultForum.getForum_title())) {
                        foundDefault = true;
                        break;
                    }
                }
            }

            // After a failed scan defaultForum still points at the last entry, so foundDefault,
            // not defaultForum, decides which forum is applied.
            if (foundDefault) {
                applyForumSelection(allForums, defaultForum, setupTabs);
            } else {
                applyForumSelection(allForums, filterList.get(0), setupTabs);
            }
        } else {
            applyForumSelection(allForums, filterList.get(0), setupTabs);
        }
    }

    private boolean matchesDeviceName(String forumTitle) {
        if (TextUtils.isEmpty(forumTitle)) {
            return false;
        }

        String deviceName = Build.DEVICE;
        String trimmedTitle = "";
        try {
            String compactTitle = forumTitle.replace(" ", "");
            // Drops the last 14 characters of the space-stripped title. On a title shorter than 14
            // characters substring throws and the title does not match.
            trimmedTitle = compactTitle.substring(0, compactTitle.length() - 14);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // A case-sensitive substring test on Build.DEVICE. A title of exactly 14 non-space
        // characters trims to the empty string, which every device name contains.
        return deviceName.contains(trimmedTitle);
    }

    private void selectForumById(List<CategoryForumDTO> allForums, List<CategoryForumDTO> filterList, int forumId, boolean setupTabs) {
        if (filterList == null || filterList.isEmpty()) {
            selectFirstForum();
            setupTabs(setupTabs);
            return;
        }

        // Picks the first supported entry of type forum with the requested id, or the first
        // supported entry when no entry matches.
        boolean foundDefault = false;
        CategoryForumDTO defaultForum = null;
        int size = filterList.size();
        for (int i = 0; i < size; i++) {
            defaultForum = filterList.get(i);
            if ("forum".equals(defaultForum.getNavigation_type())) {
                if (forumId == defaultForum.getForum_id()) {
                    foundDefault = true;
                    break;
                }
            }
        }

        if (foundDefault) {
            applyForumSelection(allForums, defaultForum, setupTabs);
        } else {
            applyForumSelection(allForums, filterList.get(0), setupTabs);
        }
    }

    private void applyForumSelection(List<CategoryForumDTO> allForums, CategoryForumDTO forum, boolean setupTabs) {
        // When the chosen forum reaches the menu table, onSelectForumsEvent reloads the tabs from
        // that table and reselects currentForumId, which tryApplyForumSelection has just set.
        boolean bForumExist = tryApplyForumSelection(allForums, forum, setupTabs);
        setupTabs(setupTabs);
        if (bForumExist) {
            onSelectForumsEvent(new SelectForumsEvent(true));
        }
    }

    private boolean tryApplyForumSelection(List<CategoryForumDTO> allForums, CategoryForumDTO forum, boolean setupTabs) {
        List<CategoryForumDTO> filterForums = filterForums(allForums, forum);
        // An empty result means nothing was written to the menu table, so the first existing tab
        // is selected instead and false skips the reload.
        if (filterForums.isEmpty()) {
            selectFirstForum();
            setupTabs(setupTabs);
            return false;
        } else {
            currentForumId = Integer.toString(forum.getForum_id());
            return true;
        }
    }

    private List<CategoryForumDTO> filterForums(List<CategoryForumDTO> allForums, CategoryForumDTO forum) {

        // Inserts the feedback entry into allForums itself, then clears the menu table and writes
        // back each entry whose forum_id is one of the current tab ids or the chosen forum. Rows
        // are written in allForums order, which becomes the tab order on the next reload.
        List<CategoryForumDTO> filterForums = new ArrayList<>();
        insertFeedbackForum(allForums);
        Set<Integer> menuForums = collectForumIds(forum);

        int count = allForums.size();
        DBManager dbManager = DBManager.getInstance(y());
        dbManager.clearTable("menu");
        for (int i = 0; i < count; i++) {
            for (Integer f : menuForums) {
                // The break means an entry is written at most once, even though the whole set is
                // checked for each entry.
                if (allForums.get(i).getForum_id() == f) {
                    saveNavigationToDb(allForums.get(i));
                    filterForums.add(allForums.get(i));
                    break;
                }
            }
        }

        return filterForums;
    }

    private void insertFeedbackForum(List<CategoryForumDTO> allForums) {
        if (allForums == null || allForums.isEmpty()) {
            return;
        }

        // Places the feedback entry right after the category with id 30, so a category found at
        // index 4 means insertion at 5. findCategoryIndex also returns 0 when no such category
        // exists, and the entry then goes at index 1.
        int feedbackIndex = findCategoryIndex(allForums) + 1;
        if (feedbackIndex <= allForums.size()) {
            allForums.add(feedbackIndex, createFeedbackForumDto());
        } else {
            allForums.add(createFeedbackForumDto());
        }
    }

    private CategoryForumDTO createFeedbackForumDto() {
        // Built locally rather than taken from the server: forum and navigation id 313, parent 30,
        // type forum, no sub-elements and no language filter.
        CategoryForumDTO feedbackDto = new CategoryForumDTO();
        feedbackDto.setForum_id(313);
        feedbackDto.setForum_title(P(R.string.forum_name_feedback));
        feedbackDto.setNavigation_type("forum");
        feedbackDto.setNavigation_id(313);
        feedbackDto.setNavigation_parent_id(30);
        feedbackDto.setHas_sub_elements(false);
        feedbackDto.setIs_show_language_filter(false);
        return feedbackDto;
    }

    private int findCategoryIndex(List<CategoryForumDTO> forums) {
        if (forums == null || forums.isEmpty()) {
            return 0;
        }

        int count = forums.size();
        for (int i = 0; i < count; i++) {
            if ("category".equals(forums.get(i).getNavigation_type())) {
                if (forums.get(i).getCategory_id() == 30) {
                    return i;
                }
            }
        }
        return 0;
    }

    private Set<Integer> collectForumIds(CategoryForumDTO forum) {
        // Collects the ids of every current tab plus the chosen forum into a set, so duplicates
        // collapse. Empty ids from getForumIdAt are skipped, and Integer.valueOf throws on an id
        // that is not numeric.
        Set<Integer> forumIdSet = new HashSet<Integer>();
        int componentCount = forumFragments.size();
        for (int i = 0; i < componentCount; i++) {
            String id = getForumIdAt(i);
            if (!TextUtils.isEmpty(id)) {
                forumIdSet.add(Integer.valueOf(id));
            }
        }
        if (forum != null) {
            forumIdSet.add(forum.getForum_id());
        }
        return forumIdSet;
    }

    private void saveNavigationToDb(CategoryForumDTO forum) {
        if (forum == null) {
            return;
        }

        ContentValues values = new ContentValues();
        // Category entries store their category id and title, and forum entries their forum id and
        // title; any other navigation type writes nothing.
        if ("category".equals(forum.getNavigation_type())) {
            values.put("menu_id", forum.getCategory_id());
            values.put("menu_name", forum.getCategory_title());
            DBManager.getInstance(y()).insert3("menu", values);
        } else if ("forum".equals(forum.getNavigation_type())) {
            values.put("menu_id", forum.getForum_id());
            values.put("menu_name", forum.getForum_title());
            DBManager.getInstance(y()).insert3("menu", values);
        }
    }

}
