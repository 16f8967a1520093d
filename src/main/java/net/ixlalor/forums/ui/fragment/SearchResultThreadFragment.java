/*
 * Shows the thread tab of a search result: the first page comes from JSON passed in the arguments,
 * and later pages and every refresh come from ThreadModule.searchThreads with the current search
 * word, filter id and order. Filter and order choices change the shared fields selectedFilterId,
 * filterTitle and order, then call refreshThreads. refreshThreads resets page to 1, so the reply
 * replaces the list instead of being appended to it. initContent needs initViews to have run
 * first, because it uses the list view found there. A request counter drops replies from requests
 * that a newer one has replaced.
 */
package net.ixlalor.forums.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.SearchFilterDTO;
import net.ixlalor.forums.dto.SearchOptionsDTO;
import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.dto.ThreadsCollectionDTO;
import net.ixlalor.forums.module.SearchModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.adapter.SearchThreadListAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AnalyticsHelperKt;
import net.ixlalor.forums.util.EventBuilder;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadsJumpHelper;

/**
 * Search result thread tab.
 *
 */
public class SearchResultThreadFragment extends BaseFragment implements SwipeRefreshView.OnRefreshListener, View
        .OnClickListener {

    /**
     * Root layout that every lookup in initViews searches; when it is null, initViews binds
     * nothing.
     */
    private View rootView;
    // View loading.
    private View loadingView;
    // ContentView.
    private View contentView;
    // Filter title.
    private TextView filterText;
    // Filter icon.
    private ImageView filterIcon;
    // Filter button.
    private View filterButton;
    // Order button.
    private View orderButton;
    // Filter container.
    private View filterContainer;
    // Product filter grid.
    private GridView productFilterGrid;
    // Others filter grid.
    private GridView othersFilterGrid;
    // Swipe Refresh view.
    private SwipeRefreshView swipeContainer;
    // Thread ListView.
    private ListView threadListView;
    // Search result Adapter.
    private SearchThreadListAdapter threadAdapter;
    // Order popup.
    private PopupWindow orderPopup;
    // Product filter adapter.
    private FilterAdapter productFilterAdapter;
    // Others Filter adapter.
    private FilterAdapter othersFilterAdapter;
    // Thread list json.
    private String threadListJson;
    // Search content.
    private String searchWord;
    // Selected filter id.
    private String selectedFilterId;
    // Show thread order.
    private String order;
    // Filter title.
    private String filterTitle;
    // Request page.
    private int page;
    // No content layout.
    private View noContentLayout;

    /**
     * True while the filter grids are shown; onClick reads it to choose between collapsing the
     * panel and fetching options to open it.
     */
    private boolean filterExpanded = false;

    // Sequence number of the latest thread list request.
    private int threadRequestSeq;

    @Override
    public void readArguments() {
        rootView = R();
        Bundle args = v();
        // Without arguments the four strings stay null, which the filter code allows for through
        // its null checks on selectedFilterId.
        if (args != null && !args.isEmpty()) {
            threadListJson = args.getString("key_search_thread_list", "");
            searchWord = args.getString("key_search_word", "");
            selectedFilterId = args.getString("key_search_filter", "");
            order = args.getString("key_search_order", "");
        }
        // The button label starts as the generic filter text; the filter clicks switch it to a
        // filter title and back again.
        filterTitle = P(R.string.text_filter);
    }

    @Override
    public void initViews() {
        if (rootView != null) {
            loadingView = rootView.findViewById(R.id.view_loading);
            contentView = rootView.findViewById(R.id.container);
            filterButton = rootView.findViewById(R.id.action_filter);
            filterText = (TextView) rootView.findViewById(R.id.tv_filter);
            filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter);
            orderButton = rootView.findViewById(R.id.action_order);
            filterContainer = rootView.findViewById(R.id.filter_container);
            productFilterGrid = (GridView) rootView.findViewById(R.id.gv_product);
            othersFilterGrid = (GridView) rootView.findViewById(R.id.gv_others);
            swipeContainer = (SwipeRefreshView) rootView.findViewById(R.id.swipe_container);
            threadListView = (ListView) rootView.findViewById(R.id.lv_thread);
            noContentLayout = rootView.findViewById(R.id.no_content_layout);

            // Loading color.
            swipeContainer.setColorSchemeColors(
                    K().getColor(R.color.loading_color_one),
                    K().getColor(R.color.loading_color_two),
                    K().getColor(R.color.loading_color_three));
            // This fragment implements the listener through onRefresh and onLoadMore.
            swipeContainer.setOnRefreshListener(this);

            // Both buttons go to onClick, which switches on the view id.
            filterButton.setOnClickListener(this);
            orderButton.setOnClickListener(this);

            // Each grid and the list send item taps to their own handler, which looks up the item
            // by position in its adapter.
            threadListView.setOnItemClickListener(
                    (parent, view, position, id) -> onThreadItemClick(parent, view, position, id)
            );
            productFilterGrid.setOnItemClickListener(
                    (parent, view, position, id) -> onProductFilterClick(parent, view, position, id)
            );
            othersFilterGrid.setOnItemClickListener(
                    (parent, view, position, id) -> onOthersFilterClick(parent, view, position, id)
            );
        }
    }

    @Override
    public void initContent() {
        // Page 1 is set before the cached first page is shown, so that onLoadMore asks for page 2
        // next.
        page = 1;
        threadAdapter = new SearchThreadListAdapter(q(), searchWord);
        threadListView.setAdapter(threadAdapter);
        // True shows the JSON from the arguments without any network request.
        loadThreads(true);
    }

    private void onThreadItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultThreadItemDTO thread = threadAdapter.getItem(position);
        openThreadResult(thread);
    }

    private void openThreadResult(SearchResultThreadItemDTO thread) {
        if (thread == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(q())) {
            // An is_feedback value of 0 opens a normal thread and 1 opens a feedback thread; any
            // other value opens nothing, but the entry click is still logged.
            if (thread.getIs_feedback() == 0) {
                ThreadsJumpHelper.jumpToThread(q(), thread.getThreadId(), thread.getBestAnswerId(),
                        "", -1, 0, false);
            } else if (thread.getIs_feedback() == 1) {
                ThreadsJumpHelper.jumpToFeedbackThread(q(), thread.getThreadId(), 0L, 0);
            }
            ForumsAnalyticsHelperKt.logClickThreadEntry("search result page",
                    Integer.toString(thread.getThreadId()));
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
        trackThreadClick(thread.getThreadId());
    }

    private void trackThreadClick(Integer id) {
        // The builder lambda returns null to satisfy the Kotlin Unit return type.
        AnalyticsHelperKt.logEvent("click_search_result_entry",
                builder -> {
                    builder.put("search_type", "Thread");
                    builder.put("thread_id", Integer.toString(id));

                    return null;
                });
    }

    private void onProductFilterClick(AdapterView<?> parent, View view, int position, long id) {
        SearchFilterDTO filter = (SearchFilterDTO) productFilterAdapter.getItem(position);
        if (filter == null) {
            return;
        }

        String nodeIds = filter.getNode_ids();
        String title = filter.getTitle();

        // Tapping the filter that is already selected clears it and restores the generic label;
        // tapping another one selects it. For example, with selectedFilterId "12", tapping a
        // filter whose node ids are "12" sets the id to "" and restores the default label.
        if (selectedFilterId != null && selectedFilterId.equals(nodeIds)) {
            selectedFilterId = "";
            filterTitle = P(R.string.text_filter);
        } else {
            selectedFilterId = nodeIds;
            filterTitle = title;
        }
        // Collapses the panel and recolors the label before the list reloads at page 1 with the
        // new filter.
        resetFilterPanel();
        // Hides the content until showContent runs, either from the listener's a() or from the
        // offline branch of refreshThreads.
        showLoading();
        refreshThreads();

        trackFilterChange();
    }

    private void onOthersFilterClick(AdapterView<?> parent, View view, int position, long id) {
        SearchFilterDTO filter = (SearchFilterDTO) othersFilterAdapter.getItem(position);
        if (filter == null) {
            return;
        }

        String nodeIds = filter.getNode_ids();
        String title = filter.getTitle();

        // Same toggle as the product grid. Both grids share selectedFilterId, so choosing "other"
        // replaces any product filter.
        if (selectedFilterId != null && selectedFilterId.equals(nodeIds)) {
            selectedFilterId = "";
            filterTitle = P(R.string.text_filter);
        } else {
            selectedFilterId = nodeIds;
            filterTitle = title;
        }
        resetFilterPanel();
        showLoading();
        refreshThreads();

        trackFilterChange();
    }

    /**
     * Reads filterTitle when called, so the event carries the label set by the click that
     * triggered it.
     */
    private Unit fillFilterEvent(EventBuilder builder) {
        builder.put("screen_name", "search result page");
        builder.put("filter_button", filterTitle);

        return null;
    }

    /**
     * True shows the first page from the argument JSON; false requests the current page from the
     * server.
     */
    private void loadThreads(boolean isCache) {
        if (isCache) {
            List<SearchResultThreadItemDTO> threads = GsonUtils.fromJson(
                    threadListJson, ThreadsCollectionDTO.class).getData();
            // Clears first, so the cached page replaces anything already listed.
            threadAdapter.clear();
            threadAdapter.addAll(threads);
            threadAdapter.notifyDataSetChanged();
            stopRefreshing();
        } else {
            // Each request takes a new number, and a reply whose number is no longer the latest is
            // dropped. This stops a slow reply to an old filter or order from overwriting newer
            // results. For example, with requests 3 then 4, when the reply to 3 arrives
            // threadRequestSeq is 4, so it returns.
            final int requestSeq = ++threadRequestSeq;
            ThreadModule.searchThreads(searchWord, selectedFilterId, order,
                    20, page, new HttpResponseListener() {
                        @Override
                        public void onSuccess(HttpResponse response) {
                            if (requestSeq != threadRequestSeq) {
                                return;
                            }
                            List<SearchResultThreadItemDTO> threads = response.convert(
                                    ThreadsCollectionDTO.class).getData();
                            // Page 1 replaces the list; later pages are appended.
                            if (page == 1) {
                                threadAdapter.clear();
                            }
                            threadAdapter.addAll(threads);
                            threadAdapter.notifyDataSetChanged();

                            // Only page 1 chooses between the empty layout and the list, because
                            // an empty later page still leaves the earlier results shown.
                            if (page == 1) {
                                if (threadAdapter.isEmpty()) {
                                    showNoContent();
                                } else {
                                    showSearchResults();
                                }
                            }
                        }

                        @Override
                        public void a() {
                            // Ends the refresh indicator and reveals content hidden by
                            // showLoading; this path does not compare requestSeq.
                            stopRefreshing();
                            showContent();
                        }
                    });
        }
    }

    private void trackOrderChange(String order) {
        AnalyticsHelperKt.logEvent("change_search_result_order",
                builder -> {
                    builder.put("screen_name", "search result page");
                    builder.put("order_name", order);

                    return null;
                });
    }

    private void trackFilterChange() {
        AnalyticsHelperKt.logEvent("filter_search_results",
                builder -> fillFilterEvent(builder));
    }

    private void stopRefreshing() {
        swipeContainer.resetLoadState();
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            // The page is advanced before the request, and loadThreads appends the reply because
            // the page is above 1.
            page++;
            loadThreads(false);
        } else {
            stopRefreshing();
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    @Override
    public void onRefresh() {
        refreshThreads();
    }

    /**
     * Setting page to 1 makes the reply replace the list and decide between the results layout and
     * the empty layout.
     */
    public void refreshThreads() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            page = 1;
            loadThreads(false);
        } else {
            stopRefreshing();
            // Undoes a showLoading from a filter or order click, since no request will follow to
            // do it.
            showContent();
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the list for the empty layout and builds its message from a string resource and the
     * active filterTitle.
     */
    private void showNoContent() {
        noContentLayout.setVisibility(View.VISIBLE);
        swipeContainer.setVisibility(View.GONE);
        ((TextView) noContentLayout.findViewById(R.id.tv_filter_no_content))
                .setText(Q(R.string.sub_text_filter_search_no_result, filterTitle));
    }

    private void showSearchResults() {
        noContentLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the filter options each time the panel is opened. When product filters arrive, it
     * hides the list, shows both grids and marks the panel expanded; otherwise the panel stays
     * collapsed.
     */
    private void loadSearchOptions() {
        SearchModule.getSearchOptions(true, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                SearchOptionsDTO options = response.convert(SearchOptionsDTO.class);
                // A null options object changes nothing, so filterExpanded stays false and the
                // next tap fetches again.
                if (options != null) {
                    List<SearchFilterDTO> productFilter = options.getSearchFilter();
                    // With no product filters, the list stays visible and the panel collapsed
                    // instead of showing an empty grid.
                    if (productFilter == null || productFilter.isEmpty()) {
                        swipeContainer.setVisibility(View.VISIBLE);
                        filterContainer.setVisibility(View.GONE);
                        filterText.setTextColor(ContextCompat.getColor(q(), R.color.text_color_third));
                        filterIcon.setBackgroundResource(R.drawable.ic_search_filter_down);
                        filterExpanded = false;
                        return;
                    }

                    swipeContainer.setVisibility(View.GONE);
                    filterContainer.setVisibility(View.VISIBLE);
                    filterText.setTextColor(ContextCompat.getColor(q(), R.color.text_color_third));
                    filterIcon.setBackgroundResource(R.drawable.ic_search_filter_up);

                    buildProductFilter(productFilter);
                    // The "other" grid is built only together with a non-empty product list.
                    buildOthersFilter();

                    filterExpanded = true;
                }
            }

            @Override
            public void b(HttpError e) {
                swipeContainer.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.GONE);
                filterText.setTextColor(ContextCompat.getColor(q(), R.color.text_color_third));
                filterIcon.setBackgroundResource(R.drawable.ic_search_filter_down);
                filterExpanded = false;
            }
        });
    }

    private void buildProductFilter(List<SearchFilterDTO> productFilter) {
        if (productFilter == null) {
            return;
        }

        // Marks the option whose node ids equal selectedFilterId so its cell is drawn highlighted;
        // every other option is left as received.
        for (SearchFilterDTO filter : productFilter) {
            if (selectedFilterId != null
                    && selectedFilterId.equals(filter.getNode_ids())) {
                filter.setSelected(true);
            }
        }

        productFilterAdapter = new FilterAdapter(productFilter);
        productFilterGrid.setAdapter(productFilterAdapter);
    }

    private void buildOthersFilter() {
        // The single "other" entry is built here, and its node ids "other" become the filter value
        // sent when it is chosen.
        SearchFilterDTO otherFilter = new SearchFilterDTO();
        otherFilter.setTitle("Other");
        otherFilter.setNode_ids("other");
        if (selectedFilterId != null
                && selectedFilterId.equals(otherFilter.getNode_ids())) {
            otherFilter.setSelected(true);
        }
        List<SearchFilterDTO> filterList = new ArrayList<>();
        filterList.add(otherFilter);
        othersFilterAdapter = new FilterAdapter(filterList);
        othersFilterGrid.setAdapter(othersFilterAdapter);
    }

    private void showOrderPopup(View anchor) {
        if (anchor != null) {
            // The popup is built once and reused, so the highlighted order stays between openings;
            // on the first build the newest-replied option is highlighted.
            if (orderPopup == null) {
                View contentView = LayoutInflater.from(q()).
                        inflate(R.layout.popup_window_search_thread, null);
                contentView.findViewById(R.id.action_newest_replied).setOnClickListener(this);
                contentView.findViewById(R.id.action_most_liked).setOnClickListener(this);
                contentView.findViewById(R.id.action_most_replied).setOnClickListener(this);
                contentView.findViewById(R.id.action_most_viewed).setOnClickListener(this);
                contentView.findViewById(R.id.action_newest_created).setOnClickListener(this);

                orderPopup = new PopupWindow(contentView, measurePopupWidth(contentView),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                orderPopup.setFocusable(true);
                orderPopup.setOutsideTouchable(true);
                orderPopup.setBackgroundDrawable(new BitmapDrawable());

                highlightOrderOption((ViewGroup) contentView, R.id.action_newest_replied);
            }

            int[] locations = new int[2];
            anchor.getLocationOnScreen(locations);

            // x puts the popup's right edge at the right offset from the screen's right side. For
            // example, a 1080 px screen, a 400 px popup and a 30 px offset give x = 650. y puts
            // the popup above the anchor's top by 11 dp plus the top offset.
            int x = AndroidUtils.getScreenWidth(q()) - orderPopup.getWidth()
                    - (int) K().getDimension(R.dimen.popup_window_offset_right);
            int y = locations[1] - AndroidUtils.dpToPx(q(), 11)
                    - (int) K().getDimension(R.dimen.popup_window_offset_top);
            orderPopup.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
            orderPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    private int measurePopupWidth(View contentView) {
        if (contentView == null) {
            return 0;
        }
        // Measured without constraints to get the natural width, then capped at three quarters of
        // the screen: a screen 1080 px wide allows at most 810 px.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenWidth = AndroidUtils.getScreenWidth(q());
        return Math.min(contentView.getMeasuredWidth(), screenWidth * 3 / 4);
    }

    private void highlightOrderOption(ViewGroup contentView, int id) {
        if (contentView != null) {
            // Only direct TextView children are reset to the normal color; the chosen option is
            // then found by id anywhere below and colored as selected.
            for (int i = 0; i < contentView.getChildCount(); ++i) {
                if (contentView.getChildAt(i) instanceof TextView) {
                    ((TextView) contentView.getChildAt(i)).setTextColor(
                            K().getColor(R.color.popup_window_text_color));
                }
            }

            View option = contentView.findViewById(id);
            if (option instanceof TextView) {
                ((TextView) option).setTextColor(
                        K().getColor(R.color.popup_window_text_color_selected));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter button toggles: it collapses the panel when open, otherwise it fetches
            // options, which opens the panel only if product filters arrive.
            case R.id.action_filter:
                if (filterExpanded) {
                    resetFilterPanel();
                } else {
                    loadSearchOptions();
                }
                break;
            case R.id.action_order:
                showOrderPopup(view);
                break;
            // Each order option stores a short code in order (np, ml, mv, mr, date) and reloads
            // from page 1. Offline, it only closes the popup, keeping the old order and highlight.
            // The order event is logged in both cases.
            case R.id.action_newest_replied:
                if (NetworkUtils.isNetworkAvailable(q())) {
                    highlightOrderOption((ViewGroup) orderPopup.getContentView(), view.getId());
                    orderPopup.dismiss();
                    showLoading();
                    order = "np";
                    refreshThreads();
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                    orderPopup.dismiss();
                }
                trackOrderChange("Newest replied");
                break;
            case R.id.action_most_liked:
                if (NetworkUtils.isNetworkAvailable(q())) {
                    highlightOrderOption((ViewGroup) orderPopup.getContentView(), view.getId());
                    orderPopup.dismiss();
                    showLoading();
                    order = "ml";
                    refreshThreads();
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                    orderPopup.dismiss();
                }
                trackOrderChange("Most liked");
                break;
            case R.id.action_most_viewed:
                if (NetworkUtils.isNetworkAvailable(q())) {
                    highlightOrderOption((ViewGroup) orderPopup.getContentView(), view.getId());
                    orderPopup.dismiss();
                    showLoading();
                    order = "mv";
                    refreshThreads();
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                    orderPopup.dismiss();
                }
                trackOrderChange("Most viewed");
                break;
            case R.id.action_most_replied:
                if (NetworkUtils.isNetworkAvailable(q())) {
                    highlightOrderOption((ViewGroup) orderPopup.getContentView(), view.getId());
                    orderPopup.dismiss();
                    showLoading();
                    order = "mr";
                    refreshThreads();
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                    orderPopup.dismiss();
                }
                trackOrderChange("Most replied");
                break;
            case R.id.action_newest_created:
                if (NetworkUtils.isNetworkAvailable(q())) {
                    highlightOrderOption((ViewGroup) orderPopup.getContentView(), view.getId());
                    orderPopup.dismiss();
                    showLoading();
                    order = "date";
                    refreshThreads();
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                    orderPopup.dismiss();
                }
                trackOrderChange("Newest created");
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the grids and shows the list. The label takes the active color when a filter id is
     * set and the default color when the id is empty or null.
     */
    private void resetFilterPanel() {
        swipeContainer.setVisibility(View.VISIBLE);
        filterContainer.setVisibility(View.GONE);
        filterIcon.setBackgroundResource(R.drawable.ic_search_filter_down);
        filterText.setText(filterTitle);
        if (TextUtils.isEmpty(selectedFilterId)) {
            filterText.setTextColor(ContextCompat.getColor(q(), R.color.text_color_third));
        } else {
            filterText.setTextColor(ContextCompat.getColor(q(), R.color.text_color_second));
        }
        filterExpanded = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result_thread;
    }

    /**
     * Backs both filter grids; the selection state lives on each SearchFilterDTO, and the adapter
     * only draws it.
     */
    private class FilterAdapter extends BaseAdapter {
        // Filters.
        private List<SearchFilterDTO> filters;

        private FilterAdapter(List<SearchFilterDTO> filters) {
            this.filters = filters;
        }

        @Override
        public int getCount() {
            return filters.size();
        }

        @Override
        public Object getItem(int position) {
            return filters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used, because clicks look up items by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled view is given, and keeps the title view in the tag to
            // avoid repeated lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(q()).inflate(
                        R.layout.item_search_filter, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SearchFilterDTO filter = filters.get(position);
            if (filter != null) {
                holder.titleView.setText(filter.getTitle());
                // Both branches set the background and the text color, so a recycled cell never
                // keeps the previous item's highlight.
                if (filter.isSelected()) {
                    holder.titleView.setBackgroundResource(
                            R.drawable.shape_search_filter_item_selected);
                    holder.titleView.setTextColor(ContextCompat.getColor(q(),
                            R.color.text_color_primary));
                } else {
                    holder.titleView.setBackgroundResource(
                            R.drawable.shape_search_filter_item);
                    holder.titleView.setTextColor(ContextCompat.getColor(q(),
                            R.color.search_filter_item_text_color));
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the title view of a filter cell.
     */
    private class ViewHolder {
        // Title.
        public TextView titleView;
    }
}
