/*
 * Runs a thread search and then a member search for the word from the arguments, and keeps each
 * response body as a string. It then shows the results in one of three ways: telling the host
 * activity there are none, placing a single thread or member result fragment in main_container, or
 * building a two-tab pager with both. threadList and userList are shared by the two request
 * callbacks and showResults, where an empty string means no results. The member request starts
 * from the thread request's onFinish, so showResults comes only after both; if that happens before
 * the fragment is STARTED, resultsPending defers it to onStart.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.common.collect.Collections2;
import com.ixlalor.lib.widget.OPTabLayout;
import com.ixlalor.support.core.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.dto.ThreadsCollectionDTO;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.dto.UsersListDTO;
import net.ixlalor.forums.module.MemberModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.util.TabUtils;
import net.ixlalor.forums.util.AnalyticsHelperKt;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity and kept only if it is; onSearchWordResolved gets the word
     * when anything was found, and onNoResults is called otherwise.
     */
    public interface CallBack {
        void onSearchWordResolved(String word);
        void onNoResults();
    }

    /**
     * Serves the prebuilt fragments list as pages, so addResultFragments must fill the list before
     * the adapter is set on the pager.
     */
    private class SearchResultPagerAdapter extends FragmentPagerAdapter {
        private SearchResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private View rootView;
    private View loadingView;
    private View noNetworkLayout;
    private View container;
    private View mainContainer;
    private View refreshButton;
    private CallBack callBack;

    private OPTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the two tab pages, thread results at index 0 and member results at index 1;
     * setTabTitle and the analytics label rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentManager fragmentManager;

    private String searchWord;
    private String searchFilter;
    private String searchOrder;
    /**
     * Response body of the thread search, or "" when it had no thread with a first post; userList
     * likewise holds the member search body, or "" when it listed no users.
     */
    private String threadList;
    private String userList;
    /** Set when the searches finish while the fragment is not started. */
    private boolean resultsPending;

    /**
     * Shows results deferred by requestUsers. The flag is cleared first so they are shown once,
     * and the getView check keeps them away from a view that no longer exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (resultsPending && getView() != null) {
            resultsPending = false;
            showResults();
        }
    }

    /**
     * Resets both result strings to "" so a search whose callbacks never fill them counts as no
     * results, and takes the child fragment manager, so the result fragments are nested in this
     * one.
     */
    @Override
    public void readArguments() {
        rootView = getView();
        resultsPending = false;
        threadList = "";
        userList = "";
        Bundle bundle = getArguments();
        if(bundle != null && !bundle.isEmpty()){
            searchWord = bundle.getString("key_search_word", "");
            searchFilter = bundle.getString("key_search_filter", "");
            searchOrder = bundle.getString("key_search_order", "");
        }
        if (getActivity() instanceof CallBack){
            callBack = (CallBack)getActivity();
        }
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void initContent() {
        showLoadingView();
        if(NetworkUtils.isNetworkConnected(getActivity())) {
            requestThreads();
        } else{
            hideLoadingView();
            showNoNetworkLayout();
        }
    }

    @Override
    public void initViews() {
        if (null != rootView) {
            loadingView = rootView.findViewById(R.id.view_loading);
            noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
            refreshButton = rootView.findViewById(R.id.action_no_connection_refresh);
            container = rootView.findViewById(R.id.container);
            tabLayout = rootView.findViewById(R.id.tab_strip);
            viewPager = rootView.findViewById(R.id.view_pager);
            mainContainer = rootView.findViewById(R.id.main_container);

            refreshButton.setOnClickListener(this);
        }
    }

    private void refreshData() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            requestThreads();
        } else {
            hideLoadingView();
            showNoNetworkLayout();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_no_connection_refresh:
                hideNoNetworkLayout();
                showLoadingView();
                // Retries 200 ms later on a Handler of the calling thread, with only the loading
                // view showing in the meantime.
                new Handler().postDelayed(() -> refreshData(), 200);
                break;
        }
    }

    private void showNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    private void hideNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Builds fresh page fragments on each call, clearing the list first so a second call doesn't
     * add a third and fourth page. Both pages get the word and their response body, and the thread
     * page also gets the filter and order.
     */
    private void addResultFragments() {
        fragments.clear();
        Bundle bundleThread = new Bundle();
        bundleThread.putString("key_search_word", searchWord);
        bundleThread.putString("key_search_filter", searchFilter);
        bundleThread.putString("key_search_order", searchOrder);
        bundleThread.putString("key_search_thread_list", threadList);
        Fragment threadsResult = new SearchResultThreadFragment();
        threadsResult.setArguments(bundleThread);
        fragments.add(threadsResult);
        Bundle bundleUser = new Bundle();
        bundleUser.putString("key_search_word", searchWord);
        bundleUser.putString("key_search_user_list", userList);
        Fragment userResult = new SearchResultUserFragment();
        userResult.setArguments(bundleUser);
        fragments.add(userResult);
    }

    /**
     * Takes the title at the page's position from the search_result string array, which needs an
     * entry for each page.
     */
    private void setTabTitle(int position, OPTabLayout.Tab tab) {
        String[] resultsArray = getResources().getStringArray(R.array.search_result);
        List<String> resultTitles = Arrays.asList(resultsArray);
        tab.setText(resultTitles.get(position));
    }

    private void requestThreads(){
        // The member search starts from onFinish rather than onSuccess, so it follows this request
        // even when no thread body was stored.
        ThreadModule.searchThreads(searchWord, searchFilter, searchOrder, 20, 1, new HttpResponseListener() {
            @Override
            public void onFinish() {
                requestUsers();
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ThreadsCollectionDTO collectionDTO = response.convert(ThreadsCollectionDTO.class);
                // The local threadList shadows the field, which is why the field is written
                // through SearchResultFragment.this.
                List<SearchResultThreadItemDTO> threadList = collectionDTO.getData();
                if(threadList != null && !threadList.isEmpty()){
                    // only threads that have a first post count as results
                    Collection<SearchResultThreadItemDTO> threads = Collections2.filter(threadList, input -> input.getFirstPost() != null);
                    // Collections2.filter returns a filtered view, so isEmpty asks whether any
                    // item has a first post. With three threads of which none has one, the field
                    // becomes "" and threads count as no results. If one of them has one, the
                    // whole body is kept, all three threads included.
                    if(threads != null && !threads.isEmpty()){
                        SearchResultFragment.this.threadList = response.getBody();
                    } else {
                        SearchResultFragment.this.threadList = "";
                    }
                } else {
                    SearchResultFragment.this.threadList = "";
                }

            }
        });
    }

    private void requestUsers(){
        MemberModule.findMember(searchWord, new HttpResponseListener() {
            @Override
            public void onFinish() {
                // The results are shown only if the fragment is at least STARTED. Otherwise they
                // are shown from onStart, so that views and fragment transactions are not touched
                // after the state was saved or the view was destroyed.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    showResults();
                } else {
                    resultsPending = true;
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                UsersListDTO usersListDTO = response.convert(UsersListDTO.class);
                List<UserInfoDTO> userList = usersListDTO.getUsers();
                // A body is kept only when it lists at least one user; otherwise "" marks no
                // member results.
                if(userList != null && !userList.isEmpty()){
                    SearchResultFragment.this.userList = response.getBody();
                } else {
                    SearchResultFragment.this.userList = "";
                }
            }
        });
    }

    /**
     * Chooses the display by which bodies are non-empty. With both empty, it only calls
     * onNoResults. With only threads or only users, it hides the tabs and pager and puts that one
     * result fragment in main_container. With both, it sets up the two-tab pager. Only the
     * non-empty branches hide the loading view.
     */
    private void showResults(){
        if(TextUtils.isEmpty(threadList) && TextUtils.isEmpty(userList)){
            if(callBack!=null){
                callBack.onNoResults();
            }
        } else {
            if(callBack != null) {
                callBack.onSearchWordResolved(searchWord);
            }
            if(TextUtils.isEmpty(threadList)) {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                showUserResults(searchWord, userList);
            } else if(TextUtils.isEmpty(userList)){
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                showThreadResults(searchWord, searchFilter, searchOrder, threadList);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                setupViewPager();
            }
            hideLoadingView();
        }
    }

    /**
     * Returns without a transaction when the activity is gone, finishing or destroyed, and sets
     * arguments only from a non-empty bundle. executePendingTransactions runs the commit at once
     * instead of later; commit throws once state has been saved, and the STARTED check in
     * requestUsers keeps calls before that point.
     */
    private void replaceFragment(int containerId, Fragment fragment, Bundle bundle) {
        Activity activity = getActivity();
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || null == fragment) {
            return;
        }
        if (bundle != null && !bundle.isEmpty()) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Uses the same argument keys as addResultFragments, so a thread result page reads the same
     * data whether shown alone or as a tab.
     */
    private void showThreadResults(String word, String filter, String order, String threadList){
        SearchResultThreadFragment fragment = new SearchResultThreadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_search_word", word);
        bundle.putString("key_search_filter", filter);
        bundle.putString("key_search_order", order);
        bundle.putString("key_search_thread_list", threadList);
        replaceFragment(R.id.main_container, fragment, bundle);
    }

    private void showUserResults(String word, String userList){
        SearchResultUserFragment fragment = new SearchResultUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_search_word", word);
        bundle.putString("key_search_user_list", userList);
        replaceFragment(R.id.main_container, fragment, bundle);
    }

    /**
     * Returns early when detached; otherwise it fills the pages, sets the adapter and links the
     * tabs, taking titles from setTabTitle.
     */
    private void setupViewPager(){
        if(getActivity() ==  null ){
            return;
        }

        addResultFragments();
        SearchResultPagerAdapter adapter = new SearchResultPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        TabUtils.setupWithViewPager(tabLayout, viewPager,(position, tab) -> setTabTitle(position, tab));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs which tab was picked, position 0 as "Thread" and any other as "Member",
                // matching the page order from addResultFragments; the builder lambda returns null
                // because it must return a value.
                AnalyticsHelperKt.logEventWithBuilder("switch_search_results_type", builder -> {
                    builder.putString("screen_name", "search result page");
                    builder.putString("search_type", position == 0 ? "Thread" : "Member");
                    return null;
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
