/*
 * Builds the forum home screen: a list whose header holds a search bar, a looping banner pager and
 * a rotating announcement line, followed by a paged list of threads. A load starts with the index
 * resource request, whose success or JSON failure fills `resources` and then requests page `page`
 * of threads in `currentOrder`; the adapter receives every thread together with `resources`.
 * Socket timeouts and SSL handshake failures retry each of those two requests once, guarded by
 * threadsRetried and threadListRetried, before the no-network screen is shown. The flags page,
 * isLoading and scrollToTopOnLoad are shared between the refresh paths, the listener callbacks and
 * ScrollDetector. A toolbar menu and a popup choose the sort order and open search, assignments
 * and the new-thread screen.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixlalor.lib.design.widget.OPPageIndicator;
import com.ixlalor.lib.widget.HintSearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.ui.adapter.LoopPageAdapter;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.AnnouncementDetailDTO;
import net.ixlalor.forums.dto.AnnouncementListDTO;
import net.ixlalor.forums.dto.CheckInStateDTO;
import net.ixlalor.forums.dto.HomeResourceDTO;
import net.ixlalor.forums.dto.LanguagesDTO;
import net.ixlalor.forums.dto.NavigationDTO;
import net.ixlalor.forums.dto.SearchOptionsDTO;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.dto.ThreadItemListDTO;
import net.ixlalor.forums.dto.UserDetailDTO;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.entity.HomeItemEntity;
import net.ixlalor.forums.entity.LanguageEntity;
import net.ixlalor.forums.entity.MissionParams;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.RefreshAvatarEvent;
import net.ixlalor.forums.module.AccountModule;
import net.ixlalor.forums.module.AnnouncementModule;
import net.ixlalor.forums.module.CheckInModule;
import net.ixlalor.forums.module.LanguageModule;
import net.ixlalor.forums.module.SearchModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.storage.database.LanguageManager;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.GifRequestListener;
import net.ixlalor.forums.ui.activity.AssignmentActivity;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.ui.activity.NewSearchActivity;
import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.activity.PostFabActivity;
import net.ixlalor.forums.ui.adapter.HomeItemListAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.AutoScrollViewPager;
import net.ixlalor.forums.ui.widget.SwipeRefreshViewEx;
import net.ixlalor.forums.ui.widget.VerticalScrollTextView;
import net.ixlalor.forums.util.AbsScrollListener;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.AnalyticsHelperKt;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ImageUrlUtil;
import net.ixlalor.forums.util.MissionsHelper;
import net.ixlalor.forums.util.OPUtilsKt;
import net.ixlalor.forums.util.ThreadDraftControl;
import net.ixlalor.forums.util.ThreadsJumpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshViewEx.OnRefreshListener {

    /**
     * Holds a header row followed by the adapter's rows, so every adapter position is one less
     * than the list position, which is why onThreadItemClick subtracts one.
     */
    private ListView threadListView;

    private SwipeRefreshViewEx swipeRefresh;

    private HintSearchView searchBar;

    /**
     * Auto-scrolling banner pager inside the list header; A0 and E0 check it for null before
     * stopping or starting it.
     */
    private AutoScrollViewPager bannerPager;

    private OPPageIndicator pageIndicator;

    private View announcementView;

    private VerticalScrollTextView announcementTextView;


    private View loadingView;

    private View noNetworkLayout;

    private View noConnectionRefreshButton;

    private View newThreadButton;

    /**
     * Created on the first showPopupMenu call and reused afterwards; the sort branches of onClick
     * read its content view, so they rely on the popup having been built.
     */
    private PopupWindow popupWindow;

    private HomeItemListAdapter adapter;

    private LoopPageAdapter bannerAdapter;

    /**
     * Filled by the user request in loadUserInfo, written out in F0 and read back in initContent,
     * then passed to AssignmentActivity; it stays null until one of those has run.
     */
    private UserInfoDTO userInfo;

    /**
     * Sort key sent with every thread list request: "recommend", "", "hot" or "popular", set by
     * the popup choices, with "recommend" as the default.
     */
    private String currentOrder;

    /**
     * Set to null when loadMissionParams starts and filled by onMissionParams, so
     * attachMissionParams sends nothing while a mission request is still pending.
     */
    private MissionParams missionParams;
    /**
     * One-based page number sent to getRecentThreads; the refresh paths reset it to 1 and
     * onLoadMore adds one before requesting, and a page 1 response replaces the adapter contents
     * instead of appending.
     */
    private int page = 1;

    /**
     * Kept in the same order as the titles given to announcementTextView, so the text view's
     * showing index maps straight back to an entry in openAnnouncement.
     */
    private List<AnnouncementDetailDTO> announcements = new ArrayList<>();

    private MenuItem searchMenuItem;

    private MenuItem assignmentMenuItem;
    /**
     * Cleared by every finishing path of the thread requests; ScrollDetector sets it together with
     * clearing pendingLoadMore before it simulates a pull.
     */
    private boolean isLoading = false;
    private boolean scrollToTopOnLoad = false;

    /**
     * Read with isLoading by ScrollDetector, which clears it before it simulates a swipe, so one
     * pending request produces a single simulated pull.
     */
    private boolean pendingLoadMore = false;

    /**
     * One-retry guard for the index resource request: reset by initContent, reloadAll and
     * onRefresh, set on the first timeout or handshake failure.
     */
    private boolean threadsRetried = false;

    /**
     * One-retry guard for the thread list request: reset before each fresh request from
     * loadThreadsHeader and onLoadMore, set on the first timeout or handshake failure.
     */
    private boolean threadListRetried = false;

    private View rootView;

    /**
     * Banner entries parsed from the index response; cleared at the start of each
     * loadThreadsHeader, handed to the adapter with every thread item and searched by
     * indexOfThread.
     */
    private List<HomeResourceDTO> resources = new ArrayList<>();

    /**
     * Stops the banner's automatic paging; E0 starts it again.
     */
    @Override
    public void A0() {
        super.A0();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    /**
     * When the network is up and the user is logged in, reloads the mission parameters, then
     * restarts banner auto-scrolling whether or not the reload ran.
     */
    @Override
    public void E0() {
        super.E0();
        if (NetworkUtils.isNetworkAvailable(q())) {
            if (AccountHelperNew.isLoggedIn()) {
                loadMissionParams();
            }
        }
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Keeps whatever R() returns as rootView; initViews finds no views at all while this is null.
     */
    @Override
    public void readArguments() {
        rootView = R();
    }

    /**
     * Uses the same keys that initContent reads, so the user info and chosen sort order come back
     * after the state is restored.
     */
    @Override
    public void F0(Bundle outState) {
        super.F0(outState);
        outState.putSerializable("key_home_fragment_user_info", userInfo);
        outState.putString("key_home_fragment_current_order", currentOrder);
    }

    /**
     * Shows the loading view, restores or defaults the state, attaches a new adapter and then
     * starts four independent requests, of which only loadThreadsHeader goes on to load the thread
     * list.
     */
    @Override
    public void initContent() {
        showLoading();
        // Without saved state the order starts as "recommend"; with saved state an absent order
        // key also falls back to "recommend".
        if (getSavedInstanceState() == null) {
            currentOrder = "recommend";
        } else {
            userInfo = (UserInfoDTO) getSavedInstanceState().getSerializable("key_home_fragment_user_info");
            currentOrder = getSavedInstanceState().getString("key_home_fragment_current_order", "recommend");
        }
        adapter = new HomeItemListAdapter(q());
        threadListView.setAdapter(adapter);

        // Cleared here so that the first timeout of the header request in this content load still
        // gets its single retry.
        threadsRetried = false;

        // May return without any request; see the conditions in loadUserInfo.
        loadUserInfo();
        loadThreadsHeader(true);
        loadAnnouncements();
        loadSearchOptions();
        ForumsAnalyticsHelperKt.logDeviceType(Build.MODEL);
    }

    @Override
    public void initViews() {
        if (rootView == null) {
            return;
        }

        threadListView = rootView.findViewById(R.id.lv_threads);
        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        loadingView = rootView.findViewById(R.id.view_loading);

        noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
        noConnectionRefreshButton = rootView.findViewById(R.id.action_no_connection_refresh);
        newThreadButton = rootView.findViewById(R.id.action_new_thread);


        // Inflated with the list as parent but not attached, so the header gets list layout
        // params; adding it as a header shifts all adapter positions by one.
        View headerView = LayoutInflater.from(q()).inflate(R.layout.header_home_list, threadListView, false);
        threadListView.addHeaderView(headerView);
        searchBar = headerView.findViewById(R.id.hint_search_bar);
        bannerPager = headerView.findViewById(R.id.view_pager);
        // Banners advance every 4000 ms while auto-scrolling is running.
        bannerPager.setInterval(4000);
        pageIndicator = headerView.findViewById(R.id.page_indicator);
        announcementView = headerView.findViewById(R.id.action_announcement);
        announcementTextView = headerView.findViewById(R.id.tv_announcement);


        swipeRefresh.setColorSchemeColors(K().getColor(R.color.loading_color_one), K().getColor(R.color.loading_color_two), K().getColor(R.color.loading_color_three));

        // setElevation only exists from Lollipop on, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newThreadButton.setElevation(20);
        }

        searchBar.setOnClickListener(this);
        newThreadButton.setOnClickListener(this);
        noConnectionRefreshButton.setOnClickListener(this);
        announcementView.setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
        // ScrollDetector drives the search bar fade, the search menu item visibility and the
        // simulated pull at the top of the list.
        swipeRefresh.setOnScrollListener(new ScrollDetector());

        threadListView.setOnItemClickListener((parent, view, position, id) -> onThreadItemClick(parent, view, position, id));

        // Must run after bannerPager is found, because it resizes the pager's parent.
        adjustBannerHeight();
    }

    /**
     * Rebuilds a new LoopPageAdapter from `resources` on each call; with no resources it returns
     * at once and the pager keeps whatever adapter it already had.
     */
    private void loadBanners() {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        // banners loop pager
        bannerAdapter = new LoopPageAdapter();
        for (HomeResourceDTO resource : resources) {
            // Each banner is requested at the screen width via ImageUrlUtil.addWidthParam, and
            // FIT_XY stretches it to the pager size that adjustBannerHeight set.
            ImageView imageView = new ImageView(q());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(imageView)
                    .load(ImageUrlUtil.addWidthParam(resource.getImg(), AndroidUtils.getScreenWidth(q())))
                    .apply(Constants.OPTION_LOADING_BANNER)
                    .listener(new GifRequestListener())
                    .into(imageView);

            bannerAdapter.addPage(imageView);

            // Each click listener captures its own resource, so a tap opens the entry that banner
            // was built from.
            imageView.setOnClickListener(v -> onResourceClick(resource, v));
        }
        bannerPager.setAdapter(bannerAdapter);
        // Jumps without animation to the adapter's start position so the pager can scroll in both
        // directions from the first page.
        bannerPager.setCurrentItem(bannerAdapter.getStartPosition(), false);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looped pager positions are converted back to a page index before the indicator
                // is moved.
                pageIndicator.setLocation(bannerAdapter.getPageIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sizes the indicator to the number of banner pages and places it at the starting
        // location.
        setBannerPage(bannerAdapter.getStartPosition(), bannerAdapter.getPageCount());
    }

    private void setBannerPage(int currentPage, int count) {
        // set pager
        pageIndicator.setNumPages(count);
        pageIndicator.setLocation(currentPage);
    }

    /**
     * True unless the stored reminder time falls on today; the default -1 is not today, so a first
     * run reminds. Example: a time stored yesterday returns true, one stored this morning returns
     * false.
     */
    private boolean shouldShowCheckInReminder() {
        long checkInTimeMillis = SharedPreferenceHelper.getLong("reminder_check_in_time_millis", -1L);
        return !DateUtils.isToday(checkInTimeMillis);
    }

    /**
     * Called back by MissionsHelper.loadMissionList: stores the parameters for the assignment
     * screen, toggles the collect-XP tip and posts a RefreshAvatarEvent when the avatar URI is
     * non-empty.
     */
    private void onMissionParams(MissionParams missionParams) {
        this.missionParams = missionParams;
        setCollectXpTips(missionParams.isShowCollectXpTips());
        String avatarUri = missionParams.getAvatarUri();
        if (!TextUtils.isEmpty(avatarUri)) {
            BusProvider.getInstance().post(new RefreshAvatarEvent(avatarUri));
        }
    }

    /**
     * A "thread" banner with a non-zero id opens that thread and logs its 1-based banner index (or
     * -1 when absent); an "image&href" banner opens its imgurl; other types do nothing. Offline,
     * only a toast is shown.
     */
    private void onResourceClick(HomeResourceDTO resource, View v) {
        if (NetworkUtils.isNetworkAvailable(q())) {
            if ("thread".equals(resource.getType_name())) {
                int threadId = resource.getThread_id();
                if (threadId != 0) {
                    ThreadsJumpHelper.jumpToThreadOrFeedback(q(), null, "Home", threadId, 0L);
                    int index = indexOfThread(threadId);
                    ForumsAnalyticsHelperKt.logTopBanner(Integer.toString(index));
                }
            } else if ("image&href".equals(resource.getType_name())) {
                OPUtilsKt.openUrl(q(), resource.getImgurl());
            }
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }
    private void onThreadItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(q())) {
            // Removes the header offset: list position 0 is the header and becomes -1, which the
            // range check skips; list position 3 becomes adapter item 2.
            position = position - 1;

            if (position >= 0 && position < adapter.getCount()) {

                HomeItemEntity entity = adapter.getItem(position);

                int threadId = 0;
                long bestAnswerId = 0;

                // Resource rows open their thread with best answer id 0, thread rows pass their
                // own best answer id, and any other type leaves threadId at 0 so nothing opens.
                if ("resource".equals(entity.getType())) {
                    threadId = ((HomeResourceDTO)entity.getContent()).getThread_id();
                    bestAnswerId = 0;
                } else if ("thread".equals(entity.getType())) {
                    ThreadItemDTO thread = (ThreadItemDTO) entity.getContent();
                    threadId = thread.getThreadId();
                    bestAnswerId = thread.getBestAnswerId();
                }

                if (threadId != 0) {
                    ThreadsJumpHelper.jumpToThreadOrFeedback(q(), null, "Home", threadId, bestAnswerId);

                }
            }

        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /**
     * measure(0, 0) passes unspecified specs on both axes, so the view reports its natural width,
     * which is then capped at three quarters of the screen. Example: on a 1080 px screen the cap
     * is 810, so a menu wanting 900 px gets 810.
     */
    private int measurePopupWidth(View view) {
        if (view == null) {
            return 0;
        }

        view.measure(0, 0);
        return Math.min(view.getMeasuredWidth(), AndroidUtils.getScreenWidth(q()) * 3 / 4);
    }

    /**
     * Run 200 ms after the no-connection refresh button; like onRefresh, but passes true, so the
     * header request checks connectivity in onStart and the list hides the loading view after 300
     * ms. Offline it goes straight back to the no-network screen.
     */
    private void reloadAll() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            page = 1;
            threadsRetried = false;
            loadThreadsHeader(true);
            loadAnnouncements();
        } else {
            hideLoading();
            showNoNetwork();
        }
    }

    /**
     * Hides the announcement row when the list is null or empty and in the b callback taking an
     * HttpError; otherwise fills the rotating text and shows the row.
     */
    private void loadAnnouncements() {
        AnnouncementModule.getAnnouncements(new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                AnnouncementListDTO announcementListDTO = response.convert(AnnouncementListDTO.class);
                if (announcementListDTO.getData() == null || announcementListDTO.getData().isEmpty()) {
                    announcementView.setVisibility(View.GONE);
                } else {
                    setAnnouncements(announcementListDTO.getData());
                    announcementView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(HttpError error) {
                announcementView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty or null list returns early and keeps the previous announcements, so the titles in
     * the text view always match this.announcements.
     */
    private void setAnnouncements(List<AnnouncementDetailDTO> announcements) {

        if (announcements == null || announcements.isEmpty()) {
            return;
        }

        this.announcements = announcements;

        List<String> textArray = new ArrayList<>();
        for (AnnouncementDetailDTO detail : announcements) {
            textArray.add(detail.getTitle());
        }

        announcementTextView.setTextArray(textArray);
        // Limits each line to 87% of the screen width, rounded down: 1080 px gives 939.6, floored
        // to 939.
        announcementTextView.setMaxLineWidth((int) Math.floor(AndroidUtils.getScreenWidth(q()) * 0.87f));
        // Each title stays 3000 ms and the change animates over 400 ms.
        announcementTextView.setTextScrollInterval(3000);
        announcementTextView.setTextScrollDuration(400);
        announcementTextView.start();
    }

    /**
     * Clears `resources` before asking for the index resources, so banner lookups and adapter
     * calls see no earlier entries while the request runs; `refresh` is passed through to the
     * thread list request.
     */
    private void loadThreadsHeader(final boolean refresh) {
        resources.clear();
        ThreadModule.getIndexResource(refresh, new HttpResponseListener() {
            @Override
            public void onStart() {
                // Only the refresh path checks connectivity here; offline it switches to the
                // no-network screen.
                if (refresh && !NetworkUtils.isNetworkAvailable(q())) {
                    hideLoading();
                    showNoNetwork();
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // A null body stops here, so the thread list is not requested from this response.
                if (response.getBody() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.getBody());
                    JSONArray itemArray = jsonObject.getJSONArray("items");
                    for (int i = 0; i < itemArray.length(); i++) {
                        // Only "thread" and "image&href" entries become banners; other item types
                        // are dropped.
                        if ("thread".equals(itemArray.getJSONObject(i).getString("type_name"))
                                || "image&href".equals(itemArray.getJSONObject(i).getString("type_name"))) {

                            HomeResourceDTO item = parseHomeResource(itemArray.getJSONObject(i));
                            resources.add(item);
                        }
                    }

                    // Banners are rebuilt before the thread list request, so the adapter receives
                    // the filled resources with each thread.
                    loadBanners();

                    threadListRetried = false;
                    loadThreadList(refresh);

                } catch (JSONException e) {
                    e.printStackTrace();
                    threadListRetried = false;
                    loadThreadList(refresh);
                }

            }

            @Override
            public void c(SpecialException specialException) {
                // Only timeouts and SSL handshake failures are handled: the first retries the
                // whole header request, the second shows the no-network screen and clears the load
                // flags. Other special exceptions change nothing here.
                if (specialException == SpecialException.SOCKET_TIMEOUT_EXCEPTION
                        || specialException == SpecialException.SSL_HANDSHAKE_EXCEPTION) {
                    if (!threadsRetried) {
                        threadsRetried = true;
                        loadThreadsHeader(refresh);

                    } else {
                        hideLoading();
                        showNoNetwork();

                        isLoading = false;
                        scrollToTopOnLoad = false;
                    }
                }
            }

            // An HTTP error shows the no-network screen, ends the refresh indicator and clears the
            // load flags.
            @Override
            public void b(HttpError error) {
                hideLoading();
                showNoNetwork();
                finishRefresh();
                isLoading = false;
                scrollToTopOnLoad = false;
            }
        });
    }

    /**
     * Each getInt, getString and getLong throws JSONException when its key is absent, which ends
     * the parse and is caught in loadThreadsHeader.
     */
    private HomeResourceDTO parseHomeResource(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        HomeResourceDTO resource = new HomeResourceDTO();

        resource.setId(jsonObject.getInt("id"));
        resource.setImg(jsonObject.getString("img"));
        resource.setImgurl(jsonObject.getString("imgurl"));
        resource.setTitleurl(jsonObject.getString("titleurl"));
        resource.setType(jsonObject.getInt("type"));
        resource.setUser_id(jsonObject.getInt("user_id"));
        resource.setDisplayorder(jsonObject.getInt("displayorder"));
        resource.setIsindex(jsonObject.getInt("isindex"));
        resource.setAuthor(jsonObject.getString("author"));
        resource.setPost_date(jsonObject.getString("post_date"));
        resource.setTag(jsonObject.getString("tag"));
        resource.setTagurl(jsonObject.getString("tagurl"));
        resource.setThread_id(jsonObject.getInt("thread_id"));
        resource.setCreate_time(jsonObject.getLong("create_time"));
        resource.setType_name(jsonObject.getString("type_name"));
        // Only "thread" entries carry a nested thread object, which Gson maps onto ThreadItemDTO.
        if ("thread".equals(jsonObject.getString("type_name"))) {
            resource.setThread(new Gson().fromJson(jsonObject.getJSONObject("thread").toString(), ThreadItemDTO.class));
        }
        resource.setAuthor_id(jsonObject.getLong("author_id"));
        resource.setAuthor_link(jsonObject.getString("author_link"));
        resource.setAuthor_avatar(jsonObject.getString("author_avatar"));

        List<String> titles = new ArrayList<>();
        // The title may be a single string or an array of strings; any other value leaves the
        // title list empty.
        Object titleValue = jsonObject.get("title");
        if (titleValue instanceof String) {
            titles.add(jsonObject.getString("title"));
        } else if (titleValue instanceof JSONArray) {
            JSONArray titleArray = jsonObject.getJSONArray("title");
            for (int i = 0; i < titleArray.length(); i++) {
                titles.add(titleArray.getString(i));
            }
        }
        resource.setTitle(titles);

        return resource;
    }

    /**
     * Replaces the search bar hint only when the returned query is non-empty; otherwise the
     * layout's hint stays.
     */
    private void loadSearchOptions() {
        SearchModule.getSearchOptions(true, new HttpResponseListener() {

            @Override
            public void onSuccess(HttpResponse response) {
                SearchOptionsDTO searchOptionsDTO = response.convert(SearchOptionsDTO.class);
                if (searchOptionsDTO != null) {
                    String searchHint = searchOptionsDTO.getSearchQuery();
                    if (!TextUtils.isEmpty(searchHint)) {
                        searchBar.setHintText(searchHint);
                    }
                }
            }
        });
    }

    private void loadThreadList(final boolean refresh) {
        // Asks for 20 threads on page `page` in the current order, sending the login token.
        ThreadModule.getRecentThreads(refresh, page, 20, currentOrder, AccountHelperNew.getToken(), new HttpResponseListener() {

            private void selectFirstItem() {
                threadListView.setSelection(0);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ThreadItemListDTO threadItemListDTO = response.convert(ThreadItemListDTO.class);
                // As in CommonListFragment, a missing body leaves the list as it is.
                if (threadItemListDTO == null) {
                    return;
                }

                // A page 1 response replaces the list, so a refresh does not append to stale rows.
                if (page == 1) {
                    adapter.clearItems();
                }

                for (int i = 0; i < threadItemListDTO.getThreads().size(); i++) {
                    HomeItemEntity item = new HomeItemEntity();
                    item.setType("thread");
                    item.setContent(threadItemListDTO.getThreads().get(i));
                    // The adapter gets `resources` with each thread, as loaded by the preceding
                    // header request.
                    adapter.addThreadItem(item, resources);
                }

                adapter.notifyDataSetChanged();

                // Set by a sort choice in the popup; selection is posted so it applies after the
                // list has taken the new data.
                if (scrollToTopOnLoad) {
                    threadListView.post(() -> selectFirstItem());
                }

                // Despite its name, scrollToTopDelayed only hides the loading view: at once for a
                // pull refresh and after 300 ms when `refresh` is true.
                if (page == 1) {
                    scrollToTopDelayed(refresh);
                }
            }

            @Override
            public void c(SpecialException specialException) {
                // Same single-retry rule as the header request, guarded by threadListRetried; the
                // second failure also resets the swipe load state.
                if (specialException == SpecialException.SOCKET_TIMEOUT_EXCEPTION
                        || specialException == SpecialException.SSL_HANDSHAKE_EXCEPTION) {
                    if (!threadListRetried) {
                        threadListRetried = true;
                        loadThreadList(refresh);
                    } else {
                        hideLoading();
                        showNoNetwork();
                        finishRefresh();

                        isLoading = false;
                        scrollToTopOnLoad = false;
                    }
                }
            }

            @Override
            public void b(HttpError error) {
                super.b(error);
            }

            // Resets the swipe control and both load flags.
            @Override
            public void a() {
                finishRefresh();

                isLoading = false;
                scrollToTopOnLoad = false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            page += 1;
            threadListRetried = false;
            loadThreadList(false);
        } else {
            finishRefresh();
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /**
     * Builds a LanguageEntity for each language option except "en" (compared ignoring case), marks
     * it active when its code is in the active list, then hands the list to LanguageManager for
     * the current user.
     */
    public void loadLanguages() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            LanguageModule.getLanguageOptions(AccountHelperNew.getToken(), new HttpResponseListener() {

                @Override
                public void onSuccess(HttpResponse response) {
                    LanguagesDTO languagesDTO = response.convert(LanguagesDTO.class);
                    Map<String, String> map = languagesDTO.getLanguage_options();
                    List<String> active = languagesDTO.getActive_languages();

                    Iterator<String> i = map.keySet().iterator();
                    List<LanguageEntity> list = new ArrayList<>();
                    int userId = AccountHelperNew.getUserId();
                    while (i.hasNext()) {
                        String languagesCode = i.next();

                        if ("en".equalsIgnoreCase(languagesCode)) {
                            continue;
                        }

                        String languageName = map.get(languagesCode);
                        boolean activeLanguage = active.contains(languagesCode);

                        LanguageEntity entity = new LanguageEntity(languagesCode, languageName, userId, activeLanguage);
                        list.add(entity);
                    }

                    // save to database
                    LanguageManager.getInstance(q()).countLanguages(userId);
                    LanguageManager.getInstance(q()).saveLanguages(list);
                }
            });
        }
    }

    /**
     * Hides the collect-XP tip and drops old parameters first, so they are not shown or sent while
     * the new mission list loads.
     */
    private void loadMissionParams() {
        setCollectXpTips(false);
        missionParams = null;
        MissionsHelper.INSTANCE.loadMissionList(q(), this::onMissionParams);
    }

    /**
     * Runs only while X() returns false, the reminder is due today, the network is up and the user
     * is logged in; it then fetches user 0 with the token, stores the user and checks the check-in
     * state.
     */
    private void loadUserInfo() {
        if (!X()) {
            if (!shouldShowCheckInReminder()) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(q())) {
                return;
            }

            if (!AccountHelperNew.isLoggedIn()) {
                return;
            }

            AccountModule.getUser(0, AccountHelperNew.getToken(), new HttpResponseListener() {

                @Override
                public void onSuccess(HttpResponse response) {
                    UserDetailDTO userDetailDTO = response.convert(UserDetailDTO.class);

                    userInfo = userDetailDTO.getUser();

                    checkCheckInState();
                }
            });
        }
    }

    /**
     * When the status says not checked in, animates the assignment menu icon through
     * ifCheckInReminder, which also records today so the animation runs once per day.
     */
    private void checkCheckInState() {
        CheckInModule.INSTANCE.getStatus(new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                CheckInStateDTO checkInStateDTO = response.convert(CheckInStateDTO.class);
                if (checkInStateDTO != null && !checkInStateDTO.getData().getCheckIn()) {
                    ifCheckInReminder(MenuItem -> animateMenuIcon(MenuItem));
                }
            }
        });
    }

    private void trackSearchClick() {
        // The builder lambda returns null because the function it implements must return a value.
        AnalyticsHelperKt.logEventWithBuilder("click_search_entry", builder -> {
            builder.putString2("screen_name", "Home");
            return null;
        });
    }

    private void finishRefresh() {
        swipeRefresh.resetLoadState();
    }

    /**
     * Tells MainActivity about the opening, clears MissionsHelper's saved user info, then starts
     * AssignmentActivity with userInfo, which may be null, and the mission parameters when
     * present.
     */
    private void openAssignment() {
        FragmentActivity activity = q();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onOpenAssignment();
        }

        MissionsHelper.INSTANCE.clearSavedUserInfo();
        Intent assignmentIntent = new Intent(q(), AssignmentActivity.class);
        assignmentIntent.putExtra("key_user_info", userInfo);
        attachMissionParams(assignmentIntent);
        z1(assignmentIntent);
    }

    /**
     * On a MainActivity showing a category page, drafts get the current category or the fixed
     * fallback id and name; in every other case the forum extras are cleared.
     */
    private void putDraftExtras(Bundle bundle) {
        FragmentActivity activity = q();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.isCategoryPage()) {
                NavigationDTO.CategoryNode categoryNode = mainActivity.getCurrentCategoryNode();
                if (categoryNode != null) {
                    ThreadDraftControl.putForumExtras(bundle, categoryNode.mCategoryId, categoryNode.mCategoryName);
                } else {
                    ThreadDraftControl.putForumExtras(bundle, 279, "Starting Point");
                }
                return;
            }
        }
        ThreadDraftControl.clearForumExtras(bundle);
    }

    /**
     * Loading and no-network each hide the list and new-thread button but not each other's view,
     * so callers pair them, as in hideLoading then showNoNetwork.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        newThreadButton.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        newThreadButton.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        newThreadButton.setVisibility(View.GONE);
    }

    private void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        newThreadButton.setVisibility(View.VISIBLE);
    }

    /**
     * The popup is built and given its click listeners once; each call only repositions and shows
     * it.
     */
    private void showPopupMenu(View view) {
        if (view != null) {
            if (popupWindow == null) {
                View popupMenuView = LayoutInflater.from(q()).inflate(R.layout.popup_window_home_thread_list, null);
                popupMenuView.findViewById(R.id.action_recommended).setOnClickListener(this);
                popupMenuView.findViewById(R.id.action_newest_replied).setOnClickListener(this);
                popupMenuView.findViewById(R.id.action_most_viewed).setOnClickListener(this);
                popupMenuView.findViewById(R.id.action_most_liked).setOnClickListener(this);
                popupWindow = new PopupWindow(popupMenuView, measurePopupWidth(popupMenuView), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set so that outside touches dismiss the popup on
                // platforms that need one.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                highlightMenuItem((ViewGroup) popupMenuView, R.id.action_recommended);
            }
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // Aligns the popup's right edge with the anchor's right edge at the anchor's top.
            // Example: anchor at x 900 with width 100 and a 300 px popup gives x 700.
            int popupMenuX = loc[0] + view.getWidth() - popupWindow.getWidth();
            int popupMenuY = loc[1];
            popupWindow.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupMenuX, popupMenuY);
        }
    }

    // Dispatches a fake downward drag gesture starting at the horizontal center of the screen
    private void simulateSwipeDown(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int centerX = AndroidUtils.getScreenWidth(q()) / 2;
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis();
            float touchX = centerX;
            // The gesture runs from y 500 down to 1100 in 200 px steps, which the swipe container
            // reads as a pull; each obtained event is recycled after dispatch.
            MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, touchX, 500, 0);
            viewGroup.dispatchTouchEvent(downEvent);
            MotionEvent firstMoveEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, touchX, 700, 0);
            viewGroup.dispatchTouchEvent(firstMoveEvent);
            MotionEvent secondMoveEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, touchX, 900, 0);
            viewGroup.dispatchTouchEvent(secondMoveEvent);
            MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, touchX, 1100, 0);
            viewGroup.dispatchTouchEvent(upEvent);
            downEvent.recycle();
            firstMoveEvent.recycle();
            secondMoveEvent.recycle();
            upEvent.recycle();
        }
    }

    /**
     * Resets only the direct TextView children to the normal colour, then colours the matching
     * view, found anywhere in the tree, as selected.
     */
    private void highlightMenuItem(ViewGroup viewGroup, int itemId) {
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof TextView) {
                    ((TextView) viewGroup.getChildAt(i)).setTextColor(K().getColor(R.color.popup_window_text_color));
                }
            }
            View menu = viewGroup.findViewById(itemId);
            if (menu instanceof TextView) {
                ((TextView) menu).setTextColor(K().getColor(R.color.popup_window_text_color_selected));
            }
        }
    }

    /**
     * Returns early when the views are not found; otherwise only posts hideLoading, with a 300 ms
     * delay when shouldDelay is true.
     */
    private void scrollToTopDelayed(final boolean shouldDelay) {
        if (swipeRefresh == null) {
            return;
        }
        long delay = 0L;
        if (shouldDelay) {
            delay = 300L;
        }
        new Handler().postDelayed(() -> hideLoading(), delay);
    }

    /**
     * Does nothing before the menu is created or when today's reminder was already given; after
     * running the action it stores the current time so shouldShowCheckInReminder returns false for
     * the rest of the day.
     */
    private void ifCheckInReminder(Consumer<MenuItem> todo) {
        if (assignmentMenuItem == null) {
            return;
        }

        if (!shouldShowCheckInReminder()) {
            return;
        }

        todo.accept(assignmentMenuItem);

        SharedPreferenceHelper.putLong("reminder_check_in_time_millis", System.currentTimeMillis());
    }

    /**
     * Forwarded only when hosted by MainActivity; any other host ignores the tip state.
     */
    private void setCollectXpTips(boolean isShow) {
        FragmentActivity activity = q();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showCollectXpTips(isShow);
        }
    }

    private void attachMissionParams(Intent intent) {
        if (missionParams != null) {
            intent.putExtra("key_task_list", missionParams);
        }
    }

    /**
     * Guards against calls from ScrollDetector before n0 has found the menu item.
     */
    private void setSearchMenuVisible(boolean canSeen) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(canSeen);
        }
    }

    /**
     * Sets the banner container to the full display width and a 555:1080 height ratio, using
     * integer division. Example: 1080 px wide gives 555 px high; 720 px wide gives 370.
     */
    private void adjustBannerHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        q().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup parent = (ViewGroup) bannerPager.getParent();
        ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        parentParams.width = metrics.widthPixels;
        parentParams.height = parentParams.width * 555 / 1080;
        parent.setLayoutParams(parentParams);
    }

    /**
     * Animates only while the fragment is at least RESUMED; a running animation is stopped first
     * so it restarts from the beginning.
     */
    private void animateMenuIcon(@NonNull MenuItem menuItem) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        Drawable icon = menuItem.getIcon();
        if (icon instanceof Animatable) {
            Animatable animatable = (Animatable) icon;
            if (animatable.isRunning()) {
                animatable.stop();
            }
            animatable.start();
        }
    }

    /**
     * Returns the 1-based position of the first banner with that thread id, or -1 when no banner
     * matches or there are none.
     */
    private int indexOfThread(int threadId) {
        if (resources == null || resources.isEmpty()) {
            return -1;
        }

        int size = resources.size();
        for (int i = 0; i < size; i++) {
            HomeResourceDTO resource = resources.get(i);
            // Index starts from 1
            if (threadId == resource.getThread_id()) {
                return i + 1;
            }
        }

        return -1;
    }

    private void openAnnouncement() {
        if (announcements == null || announcements.isEmpty()) {
            return;
        }

        // The showing index is range-checked against announcements, so an index outside the list
        // opens nothing.
        if (announcementTextView.getShowingTextIndex() < 0 || announcementTextView.getShowingTextIndex() >= announcements.size()) {
            return;
        }

        AnnouncementDetailDTO dto = announcements.get(announcementTextView.getShowingTextIndex());

        int threadId = dto.getThread_id();
        // An announcement with a thread id opens that thread; one with id 0 opens its URL instead.
        if (threadId != 0) {
            ThreadsJumpHelper.jumpToThread(q(), threadId, 0L, "", -1, 0, false);
            ForumsAnalyticsHelperKt.logClickThreadEntry("Home", Integer.toString(threadId));

        } else {
            OPUtilsKt.openUrl(q(), dto.getUrl());
        }
    }

    /**
     * Pull-to-refresh path: reloads from page 1 with `refresh` false, so the header's onStart
     * check is skipped and the loading view hides without delay. Offline it only resets the swipe
     * state and shows a toast.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            page = 1;
            threadsRetried = false;
            loadThreadsHeader(false);
            loadAnnouncements();
        } else {
            finishRefresh();
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    @Override
    public void f0(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with RESULT_OK reloads the user info.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    public void n0(Menu menu, MenuInflater inflater) {
        super.n0(menu, inflater);
        inflater.inflate(R.menu.fragment_home_menu, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        assignmentMenuItem = menu.findItem(R.id.action_assignment);

        // The search item starts hidden; ScrollDetector shows it once the header search bar has
        // scrolled out of view.
        setSearchMenuVisible(false);
    }
    @Override
    public boolean y0(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            z1(new Intent(q(), NewSearchActivity.class));
            trackSearchClick();
            return true;
        } else if (itemId == R.id.action_popup_window) {
            showPopupMenu(q().findViewById(R.id.toolbar).findViewById(R.id.action_popup_window));
            return true;
        } else if (item.getItemId() == R.id.action_assignment) {
            // Logged-out users are sent to login instead of the assignment screen.
            if (AccountHelperNew.isLoggedIn()) {
                openAssignment();
            } else {
                AccountHelperNew.startLogin((Activity) y());
            }
            return true;
        }

        return super.y0(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hint_search_bar) {
            z1(new Intent(q(), NewSearchActivity.class));
            trackSearchClick();
        } else if (v.getId() == R.id.action_newest_replied) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightMenuItem((ViewGroup) popupWindow.getContentView(), v.getId());
                popupWindow.dismiss();
                showLoading();
                // The newest-replied order is sent as an empty string.
                currentOrder = "";

                scrollToTopOnLoad = true;
                onRefresh();
                ForumsAnalyticsHelperKt.logThreadDisplayMode("newest replied");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.action_recommended) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightMenuItem((ViewGroup) popupWindow.getContentView(), v.getId());
                popupWindow.dismiss();
                showLoading();
                currentOrder = "recommend";

                scrollToTopOnLoad = true;
                onRefresh();

                ForumsAnalyticsHelperKt.logThreadDisplayMode("recommend");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.action_most_viewed) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightMenuItem((ViewGroup) popupWindow.getContentView(), v.getId());
                popupWindow.dismiss();
                showLoading();
                currentOrder = "hot";

                scrollToTopOnLoad = true;
                onRefresh();

                ForumsAnalyticsHelperKt.logThreadDisplayMode("hot");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.action_most_liked) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                highlightMenuItem((ViewGroup) popupWindow.getContentView(), v.getId());
                popupWindow.dismiss();
                showLoading();
                currentOrder = "popular";

                scrollToTopOnLoad = true;
                onRefresh();

                ForumsAnalyticsHelperKt.logThreadDisplayMode("popular");
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.action_new_thread) {
            if (NetworkUtils.isNetworkAvailable(q())) {
                if (AccountHelperNew.isLoggedIn()) {
                    // When the feedback tool box is available, the floating post screen opens with
                    // a fade; otherwise the new-thread screen opens and the click is logged. Both
                    // receive the draft forum extras.
                    if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
                        Intent intent = new Intent(q(), PostFabActivity.class);
                        Bundle bundle = new Bundle();

                        putDraftExtras(bundle);

                        MainActivity mainActivity = (MainActivity) q();
                        // Distance from the button's bottom edge to the screen's bottom, including
                        // the bottom navigation. Example: root height 2000, button bottom 1850 and
                        // navigation 150 give 300.
                        int fabBottom = rootView.getHeight() - newThreadButton.getBottom() + mainActivity.getBottomNavigationHeight();
                        bundle.putInt("key_fab_bottom", fabBottom);

                        intent.putExtras(bundle);
                        intent.putExtra("key_screen_name", "Home");
                        z1(intent);
                        q().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        Intent intent = new Intent(q(), NewThreadActivity.class);
                        Bundle bundle = new Bundle();

                        putDraftExtras(bundle);

                        intent.putExtras(bundle);
                        z1(intent);

                        ForumsAnalyticsHelperKt.logClickNewThread("Home");
                    }
                } else {
                    AccountHelperNew.startLogin(q());
                }
            } else {
                UIHelper.showToast(q(), R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_no_connection_refresh) {
            // Swaps the no-network screen for the loading view, then reloads after 200 ms.
            hideNoNetwork();
            showLoading();
            new Handler().postDelayed(HomeFragment.this::reloadAll, 200);
        } else if (v.getId() == R.id.action_announcement) {
            openAnnouncement();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Watches list scrolling to fade the header search bar, swap it for the search menu item,
     * cache first-row geometry and trigger a simulated pull at the top.
     */
    private class ScrollDetector extends AbsScrollListener {

        @Override
        public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires only when the list is idle, shows its first row and that row's top is at or
            // below the padding, meaning the list is fully scrolled to the top.
            if (totalItemCount > 0 && getScrollState() == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0
                    && (view.getChildAt(0) != null && view.getChildAt(0).getTop() >= view.getPaddingTop())) {
                if (!isLoading && pendingLoadMore) {
                    isLoading = true;
                    pendingLoadMore = false;
                    simulateSwipeDown(swipeRefresh);
                }
            }

            View firstView = view.getChildAt(0);
            if (firstView != null) {
                // Records the first visible row's height and top, keyed by its list position,
                // reusing a cached holder for that position when there is one.
                ItemInfoHolder itemInfo = itemInfoCache.get(firstVisibleItem);
                if (itemInfo == null) {
                    itemInfo = new ItemInfoHolder();
                }
                itemInfo.height = firstView.getHeight();
                itemInfo.top = firstView.getTop();
                itemInfoCache.put(firstVisibleItem, itemInfo);
            }

            if (totalItemCount > 0 && firstVisibleItem == 0 && firstView != null) {
                // alpha for search bar
                int distance = -firstView.getTop();

                float alpha = 1.0f;
                // Once the bar has scrolled fully away, alpha stays 1, so the bar is fully
                // transparent and the menu search item takes its place.
                if (distance >= searchBar.getHeight()) {
                    setSearchMenuVisible(true);
                } else {
                    alpha = distance / (float) searchBar.getHeight();
                    setSearchMenuVisible(false);
                }

                if (alpha >= 0.5f) {
                    searchBar.setClickable(false);
                    searchBar.setOnClickListener(null);
                } else {
                    // Setting the listener again also makes the bar clickable, undoing
                    // setClickable(false).
                    searchBar.setOnClickListener(HomeFragment.this);
                }
                searchBar.setAlpha(1f - alpha);
            }
        }

        @Override
        public void onReachBottom() {
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onReachTop() {
        }

        @Override
        public void onScrollDown() {
        }
    }

    /**
     * Geometry of one list row, stored per position in itemInfoCache.
     */
    private static class ItemInfoHolder  {
        public int height;
        public int top;
    }

    /**
     * Filled by ScrollDetector with one entry per first-visible position it has seen.
     */
    private Map<Integer, ItemInfoHolder>  itemInfoCache = new HashMap<>();



    /**
     * Reloads the user info when a RefreshAfterLoginEvent is received, under the same conditions
     * as loadUserInfo.
     */
    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        loadUserInfo();
    }

    /**
     * Pauses the rotating announcement text when it has been found.
     */
    @Override
    public void r0() {
        super.r0();

        if (announcementTextView != null) {
            announcementTextView.pause();
        }
    }

    @Override
    public void u0(boolean isVisibleToUser) {
        super.u0(isVisibleToUser);

        // When isVisibleToUser is false, the network is up and the user is logged in, reloads the
        // mission parameters and the user info.
        if (!isVisibleToUser && NetworkUtils.isNetworkAvailable(q())) {
            if (AccountHelperNew.isLoggedIn()) {
                loadMissionParams();
                loadUserInfo();
            }
        }
    }

}
