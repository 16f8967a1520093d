/*
 * Shows a searchable country picker inside a bottom-sheet panel, with a sectioned list and a
 * letter index bar. initView builds the themed layout, wires the listeners and starts a delayed
 * load through the activity-scoped CountryViewModel. CountryListObserver delivers the list, builds
 * the full adapter and calls onDataLoaded, which swaps the loading and empty layout for the list.
 * Typing runs filterCountries over mCountryList, the snapshot taken on the first load, and
 * clearing the text puts the full adapter back. Picking a country hands it once to the callback
 * given at construction and dismisses the parent sheet.
 */
package com.platform.usercenter.country.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.garberex.appcompat.panel.COUIPanelFragment;
import com.garberex.appcompat.progressbar.COUILottieLoadingView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.touchsearchview.COUITouchSearchView;
import com.dalreren.perftest.CountryViewModel;
import com.dalreren.perftest.CountryListAdapter;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.CountryListObserver;
import com.dalreren.perftest.ScreenSizeUtil;
import com.dalreren.perftest.ContextCompatBase;
import com.dalreren.perftest.Callback2;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.sdk.verifysystembasic.data.Country;
import com.platform.usercenter.country.bean.CountryHeader;
import com.platform.usercenter.countrycode.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectCountryPanelFragment extends COUIPanelFragment {
    /**
     * Fade-in length in milliseconds for the no-result text.
     */
    private static final Long ANIMATION_DURATION = 250L;
    private COUIRecyclerView mRecycleView;
    private CountryListAdapter mAdapter;
    private List<CountryHeader> mCountryList;
    private COUIToolbar mToolbar;
    private COUITouchSearchView mSpellBar;
    private ImageView mBackGround;
    // 搜索框是否获得焦点
    private boolean mHasFocus = false;
    /**
     * The pair mIsExp && !mIsOnlyShowAreaName picks the search hint, the favourites title,
     * spelling matches and the load flag, and keeps the index bar hidden; any other combination
     * shows the bar.
     */
    private boolean mIsExp;
    private boolean mIsOnlyShowAreaName;
    /**
     * Index key to adapter position, copied from the observer on the first load; while it is null,
     * key taps do nothing.
     */
    private Map<CharSequence, Integer> indexMap;
    /**
     * Cleared after the first delivery, on cancel and in onDestroy, so a selection reaches the
     * caller at most once.
     */
    private Callback2<Country> activityCallBack;
    // 判断是否有搜索输入字符
    private boolean isHasQueryText = false;
    private CountryListObserver mObserver;
    private CountrySearchView mCountrySearchView;
    private TextView mNoResultText;
    private LinearLayout mNoSearchProgress;
    private EffectiveAnimationView mLoadingView;
    /**
     * True while the no-result view is showing, so repeated keystrokes without matches do not
     * restart its animations.
     */
    private boolean isVisibility = false;
    ObjectAnimator mAnimator;
    private LinearLayout mEmptyLayout;// 空布局
    private COUILottieLoadingView mPageLoadingView; // loading view
    private CountryViewModel model;
    private LinearLayoutManager layoutManager;
    private final COUITouchSearchView.k mTouchSearchActionListener = new COUITouchSearchView.k() {
        @Override
        public void onKey(CharSequence key) {
            // Keys missing from the map, or mapped to null, are ignored; offset 0 puts the section
            // at the top of the list.
            if (indexMap != null && indexMap.containsKey(key)) {
                Integer position = indexMap.get(key);
                if (position != null) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
        @Override
        public void onNameClick(CharSequence keyName) {
            mSpellBar.A();
        }

        @Override
        public void onLongKey(CharSequence key) {

        }
    };

    /**
     * Fragments recreated by the framework come through here, so both flags stay false and no
     * callback is set.
     */
    public SelectCountryPanelFragment() {
        // no -arg constructors
    }

    public SelectCountryPanelFragment(boolean isExp, boolean mIsOnlyShowAreaName, Callback2<Country> callback2) {
        this.mIsExp = isExp;
        this.mIsOnlyShowAreaName = mIsOnlyShowAreaName;
        this.activityCallBack = callback2;
    }


    /**
     * Wraps the given panel in a sheet that cannot be dragged, with a preferred width computed
     * from the screen width; that width is cleared again on dismiss.
     */
    public static void show(Context context, COUIPanelFragment panelFragment, FragmentManager fragmentManager, boolean needHideNavigationBar) {
        SelectCountryBottomSheet bottomSheet = new SelectCountryBottomSheet();
        Bundle bundle = new Bundle();
        // Read back in SelectCountryBottomSheet.onCreate to decide whether to hide the system
        // bars.
        bundle.putBoolean("extra_need_hide_navigation_bar", needHideNavigationBar);
        bottomSheet.setArguments(bundle);
        bottomSheet.setMainPanelFragment(panelFragment);
        bottomSheet.setDraggable(false);
        bottomSheet.setPreferWidth(ScreenSizeUtil.calculatePanelWidth(context, ScreenSizeUtil.getScreenSize(context)[0]));
        bottomSheet.setOnDismissListener(() -> bottomSheet.delPreferWidth());
        bottomSheet.show(fragmentManager, "bottom sheet");
    }

    /**
     * 判断当前系统是否是浅色模式
     */
    private boolean isLightMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Only UI_MODE_NIGHT_NO counts as light; UI_MODE_NIGHT_YES or an undefined night mode both
        // get the dark animation.
        int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_NO;
    }

    /**
     * Given to every adapter, full or filtered, so a click behaves the same in search results and
     * in the full list.
     */
    private final Callback2<Country> callBack = country -> {
        AppLogger2.info("Select Country:SelectCountryPanelFragment", "CallBack of item click");
        if (activityCallBack != null) {
            activityCallBack.callback(country);
            activityCallBack = null;
        }
        // When the parent is not a bottom-sheet fragment, the choice is still reported but nothing
        // is dismissed.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) parentFragment).dismiss();
        }
    };

    /**
     * Must run before initData, which uses mRecycleView; the list and index bar start hidden
     * behind the empty layout and loading view until onDataLoaded shows them.
     */
    private void initViews(View rootView) {
        AppLogger2.info("Select Country:SelectCountryPanelFragment", "Init View");
        initToolbar(rootView);
        mBackGround = rootView.findViewById(R.id.frag_foreground);
        mBackGround.setOnTouchListener(mOnTouchListener);
        mCountrySearchView = rootView.findViewById(R.id.country_search_view);
        mCountrySearchView.setSearchHint(mIsExp && !mIsOnlyShowAreaName);
        mNoResultText = rootView.findViewById(R.id.no_result_text);
        // Runs from transparent to opaque over 250 ms; it is started only when a search finds
        // nothing.
        mAnimator = ObjectAnimator.ofFloat(mNoResultText, "alpha", 0.f, 1f);
        mAnimator.setDuration(ANIMATION_DURATION);
        mRecycleView = rootView.findViewById(R.id.frag_country_account_pinned_recycleview);
        mRecycleView.addItemDecoration(new COUIRecyclerView.b(getContext()));
        mSpellBar = rootView.findViewById(R.id.frag_country_ht_spell_bar);
        mNoSearchProgress = rootView.findViewById(R.id.ll_no_search_progress);
        mLoadingView = rootView.findViewById(R.id.no_search_result_progress);
        if (isLightMode(getActivity())) {
            mLoadingView.setAnimation("ac_no_search_result_light.json");
        } else {
            mLoadingView.setAnimation("ac_no_search_result_dark.json");
        }
        // Returning false leaves the event to the list, so scrolling still works after the index
        // bar is touched.
        mRecycleView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mSpellBar.A();
            }
            return false;
        });
        layoutManager = new LinearLayoutManager(requireContext());
        // Starts empty so that the first onDataLoaded with an adapter fills it from that adapter.
        mCountryList = new ArrayList<>();
        mRecycleView.setLayoutManager(layoutManager);
        mEmptyLayout = rootView.findViewById(R.id.frag_country_empty_layout); // 初始化空布局
        mPageLoadingView = rootView.findViewById(R.id.page_loading_view); // 初始化loading view
        mEmptyLayout.setVisibility(View.VISIBLE); // 初始显示空布局
        mPageLoadingView.setVisibility(View.VISIBLE); // 初始显示loading view
        mRecycleView.setVisibility(View.GONE);
        mSpellBar.setVisibility(View.GONE);
        ArrayList<COUITouchSearchView.g> arrayList = new ArrayList<>();
        // Every entry of normal_touchsearch_keys becomes one index item; onKey later looks these
        // keys up in indexMap.
        String[] keyArray = getResources().getStringArray(R.array.normal_touchsearch_keys);
        for (String key : keyArray) {
            COUITouchSearchView.g keyItem = new COUITouchSearchView.g();
            keyItem.a = key;
            keyItem.b = true;
            arrayList.add(keyItem);
        }
        mSpellBar.o0(arrayList, "#");
        mSpellBar.setTouchSearchActionListener(mTouchSearchActionListener);
        //添加搜索框文本变化监听器
        mCountrySearchView.addTextWatcher(mWarcher);
        //添加搜索框焦点变化监听器
        mCountrySearchView.addFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Entries flagged selected, and entries whose header title equals the favourites group title
     * (chosen by the same flag as the search hint), never appear in search results.
     */
    private boolean shouldShowHeader(CountryHeader countryHeader) {
        return !countryHeader.selected && !getString(mIsExp && !mIsOnlyShowAreaName ? R.string.ac_sdk_search_country_group_favor : R.string.select_country_code_group_favor).equals(countryHeader.headerTitle);
    }

    private boolean matchesHeader(String text, CountryHeader countryHeader) {
        // A case-sensitive contains is tried first, then a lowercase comparison, so "chi" matches
        // "China"; spelling is the last fallback.
        return countryHeader.name.contains(text) || (!TextUtils.isEmpty(text) && countryHeader.name.toLowerCase().contains(text.toLowerCase())) || matchesSpelling(text, countryHeader);
    }

    private boolean matchesSpelling(String text, CountryHeader countryHeader) {
        // Spelling matches apply only when mIsExp is set and mIsOnlyShowAreaName is not, and they
        // are case-sensitive.
        return !mIsOnlyShowAreaName && mIsExp && !TextUtils.isEmpty(countryHeader.spell) && countryHeader.spell.contains(text);
    }

    private void filterCountries(String text) {
        // Empty text or no full adapter yet leaves the screen unchanged; empty text is handled by
        // the watcher instead.
        if (TextUtils.isEmpty(text) || mAdapter == null) return;

        Set<CountryHeader> filteredSet = new HashSet<>();
        for (CountryHeader countryHeader : mCountryList) {
            if (!shouldShowHeader(countryHeader)) continue;

            boolean matchesHeader = !TextUtils.isEmpty(countryHeader.name) && matchesHeader(text, countryHeader);
            boolean matchesSpell = matchesSpelling(text, countryHeader);

            if (matchesHeader || matchesSpell) {
                filteredSet.add(countryHeader);
            }
        }

        // With no matches, the list and index bar are hidden; isVisibility makes the animations
        // start only on the first miss in a row.
        if (filteredSet.isEmpty()) {
            // 没有匹配结果时显示无结果界面
            mSpellBar.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            if (!isVisibility) {
                mNoSearchProgress.setVisibility(View.VISIBLE);
                mNoResultText.setVisibility(View.VISIBLE);
                mLoadingView.s();
                mLoadingView.u();
                mAnimator.start();
                isVisibility = true;
            }
        } else {
            // 显示匹配的国家列表
            CountryListAdapter adapter = new CountryListAdapter(mIsExp, mIsOnlyShowAreaName, new ArrayList<>(filteredSet), getContext(), isHasQueryText, callBack);
            // Only the view gets the filtered adapter; mAdapter keeps the full one so the watcher
            // can restore it when the text is cleared.
            mRecycleView.setAdapter(adapter);
            mNoSearchProgress.setVisibility(View.GONE);
            // Alpha goes back to 0 so the next miss fades in from transparent rather than
            // appearing at once.
            mNoResultText.setAlpha(0f);
            mNoResultText.setVisibility(View.GONE);
            isVisibility = false;
            mSpellBar.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface.
     */
    private final TextWatcher mWarcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                if (mHasFocus) {
                    //没有任何搜索词 但有焦点 显示容器背景色
                    mBackGround.setVisibility(View.VISIBLE);
                }
                //设置没有搜索词标志位为false
                isHasQueryText = false;
                // If the text is cleared before the first load, mAdapter is null, and onDataLoaded
                // then resets only the no-result views and keeps the loading state.
                mRecycleView.setAdapter(mAdapter);
                //设置了adapter之后 需要走data load 逻辑
                onDataLoaded();
            } else {
                //设置有搜索词标志位为true
                isHasQueryText = true;
                mBackGround.setVisibility(View.GONE);
                //执行搜索逻辑
                filterCountries(s.toString());
            }
        }
    };

    /**
     * Keeps mHasFocus current and switches between the overlay and the index bar when there is no
     * query.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mHasFocus = hasFocus;
            //输入框获取焦点并且没有搜索词时调用
            if (hasFocus && !isHasQueryText) {
                mBackGround.setVisibility(View.VISIBLE);
                mSpellBar.setVisibility(View.GONE);
            }
            //输入框失去焦点并且没有搜索词时
            if (!hasFocus && !isHasQueryText && v instanceof SearchView) {
                // The blur branch applies only when the view is a SearchView; it restores the
                // index bar by the same flag rule as onDataLoaded.
                mSpellBar.setVisibility(mIsOnlyShowAreaName || !mIsExp ? View.VISIBLE : View.GONE);
                mBackGround.setVisibility(View.GONE);
                mSpellBar.A();
            }
        }
    };

    /**
     * A touch on the overlay clears the search, restores the index bar and hides the overlay;
     * returning true for every overlay event keeps touches from reaching the views beneath it.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.frag_foreground) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSpellBar.setVisibility(mIsOnlyShowAreaName || !mIsExp ? View.VISIBLE : View.GONE);
                    mSpellBar.A();
                    mCountrySearchView.clearSearch(requireContext());
                    mBackGround.setVisibility(View.GONE);
                }
                return true;
            }
            return false;
        }
    };

    private void initData() {
        AppLogger2.info("Select Country:SelectCountryPanelFragment", "Init Data");
        // Scoped to the activity, so the model outlives this fragment; the observer is tied to the
        // view lifecycle and stops with the view.
        model = new ViewModelProvider(requireActivity()).get(CountryViewModel.class);
        // Each delivery builds a fresh full-list adapter with the query flag false and puts it on
        // the list before onDataLoaded reads it back.
        mObserver = new CountryListObserver(requireContext(), mIsExp, mIsOnlyShowAreaName, originalList -> {
            mAdapter = new CountryListAdapter(mIsExp, mIsOnlyShowAreaName, originalList, requireContext(), false, callBack);
            mRecycleView.setAdapter(mAdapter);
            onDataLoaded(); // 数据设置完成后再show
        });
        // 监听数据变化
        model.getCountryListData().observe(getViewLifecycleOwner(), mObserver);
        // 延迟初始化数据
        mRecycleView.postDelayed(this::loadData, 500);
    }

    private void loadData() {
        // The delayed call may run after the fragment is detached, when requireContext would
        // throw, so it returns early.
        if (!isAdded()) return;
        model.loadCountryList(requireContext(), mIsExp && !mIsOnlyShowAreaName);
    }

    /**
     * Cancel dismisses the sheet, drops the callback without calling it and finishes the activity;
     * if the parent is not a bottom-sheet fragment it does nothing but still consumes the click.
     */
    private void initToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.country_panel_toolbar);
        mToolbar.setTitle(R.string.ac_sdk_select_country_search_hint);
        mToolbar.setIsTitleCenterStyle(true);
        mToolbar.inflateMenu(R.menu.account_country_cancel);
        mToolbar.getMenu().findItem(R.id.cancel_button).setOnMenuItemClickListener(item -> {
            final Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof COUIBottomSheetDialogFragment) {
                ((COUIBottomSheetDialogFragment) parentFragment).dismiss();
                if (activityCallBack != null) {
                    activityCallBack = null;
                }
                requireActivity().finish();
            }
            return true;
        });
    }

    public void onDataLoaded() {
        // mAdapter is read back from the view, so it matches whatever adapter was just attached,
        // which is the full one on both call paths.
        mAdapter = (CountryListAdapter) mRecycleView.getAdapter();
        // 重置搜索状态相关显示
        mNoSearchProgress.setVisibility(View.GONE);
        mNoResultText.setAlpha(0f);
        mNoResultText.setVisibility(View.GONE);
        isVisibility = false;

        // Without an adapter, only the no-result views are reset and the empty layout with its
        // loading view stays up.
        if (mAdapter != null) {
            // The list and index map are captured only while the snapshot is empty; later
            // deliveries refresh the adapter but keep the first snapshot for searching.
            if (mCountryList == null || mCountryList.isEmpty()) {
                mCountryList = mAdapter.getCountryList();
                indexMap = mObserver.getCountryIndexMap();
            }
            mRecycleView.setVisibility(View.VISIBLE);
            // 只有在未获得焦点时显示SpellBar
            if (!mHasFocus) {
                mSpellBar.setVisibility(mIsOnlyShowAreaName || !mIsExp ? View.VISIBLE : View.GONE);
            }
            // 隐藏空布局
            mEmptyLayout.setVisibility(View.GONE);
            // The inner loading view may be null, so it is checked before use.
            if(mPageLoadingView.getLoadingView() != null){
                mPageLoadingView.getLoadingView().i();
            }
        }
    }

    /**
     * The panel color is also passed to the dialog's navigation bar so both match. The theme comes
     * from ThemeConfig flags, red first, then orange, with green as the default.
     */
    @Override
    public void initView(View rootView) {
        int bgColor = ContextCompatBase.getColor(requireContext(), R.color.country_color_panel_bg);
        rootView.setBackgroundColor(bgColor);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof COUIBottomSheetDialogFragment) {
            final COUIBottomSheetDialog bottomSheetDialog = ((COUIBottomSheetDialogFragment) parentFragment).getBottomSheetDialog();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setNavColor(bgColor);
            }
        }
        Context themeWrapper;
        if (ThemeConfig.useRedTheme) {
            themeWrapper = new ContextThemeWrapper(getActivity(), R.style.HeytapCountryRedTheme);
        } else if (ThemeConfig.useOrangeTheme) {
            themeWrapper = new ContextThemeWrapper(getActivity(), R.style.HeytapCountryOrangeTheme);
        } else {
            themeWrapper = new ContextThemeWrapper(getActivity(), R.style.HeytapCountryGreenTheme);
        }
        LayoutInflater contentViewWithTheme = LayoutInflater.from(themeWrapper);
        // Inflating with a null root means the layout's root parameters are not applied; the view
        // is then added to the content view below.
        View mPanelView = contentViewWithTheme.inflate(R.layout.fragment_select_country_panel, null, false);
        initViews(mPanelView);
        // initViews runs first because initData observes data that touches mRecycleView.
        hideDragView();
        initData();
        ViewGroup mContentFrameLayout = (ViewGroup) getContentView();
        mContentFrameLayout.addView(mPanelView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dropping the callback means no late selection is reported, and the hosting activity is
     * finished along with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityCallBack != null) {
            activityCallBack = null;
        }
        requireActivity().finish();
    }

    /**
     * Hosts a panel fragment and can hide the system bars based on the flag put into its arguments
     * by show.
     */
    public static class SelectCountryBottomSheet extends COUIBottomSheetDialogFragment {
        private boolean mNeedHideNavigationBar;
        private boolean mIsShowInMaxHeight;

        public SelectCountryBottomSheet() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Without arguments the flag stays false and the system bars are left alone.
                mNeedHideNavigationBar = getArguments().getBoolean("extra_need_hide_navigation_bar", false);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The dialog and its window exist only after creation; doing this in onStart applies
            // the flags each time the sheet starts.
            if (getDialog() != null) {
                if (mNeedHideNavigationBar) {
                    hideSystemBars(getDialog().getWindow());
                }
            }
        }

        @Override
        public void setIsShowInMaxHeight(boolean isShowInMaxHeight) {
            super.setIsShowInMaxHeight(isShowInMaxHeight);
            // The flag is recorded locally as well as passed to the superclass.
            this.mIsShowInMaxHeight = isShowInMaxHeight;
        }
    }

    /**
     * Adds stable layout, hidden navigation and sticky immersive flags to the window's current
     * flags and writes them back only when something changed; a null window is ignored.
     */
    public static void hideSystemBars(Window window) {
        if (window != null) {
            View decorView = window.getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            int newUiOptions = uiOptions;
            int flag = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            newUiOptions |= flag;
            if (uiOptions != newUiOptions) {
                decorView.setSystemUiVisibility(newUiOptions);
            }
        }
    }
}
