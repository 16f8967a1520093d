/*
 * Lets the user pick the forum for a thread being drafted in NewThreadActivity. Categories are
 * loaded through CategoryControl into an expandable list, and groups that contain forums are
 * expanded. Selecting a forum where thread creation is permitted saves its id and title on the
 * draft control and moves the activity on to content editing; otherwise a toast explains the
 * missing permission. The toolbar navigation button and the home menu item both forward back
 * presses to a host that implements OnBackActionListener.
 */
package net.ixlalor.forums.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.ixlalor.lib.widget.actionbar.Toolbar;
import com.ixlalor.platform.library.ui.adapter.OnBackActionListener;

import io.galvafen.library.util.NetworkUtils;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.CategoryForumDTO;
import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.adapter.SingleChoiceForumsAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.CategoryControl;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadDraftControl;
import net.ixlalor.forums.util.ToastHelper;

public class ChooseCategoryFragment extends BaseFragment implements SingleChoiceForumsAdapter.OnSelectorListener {

    private ExpandableListView listView;
    private SingleChoiceForumsAdapter adapter;
    private View loadingView;
    private ThreadDraftControl draftControl;
    private NewThreadActivity activity;
    private OnBackActionListener backListener;

    private CategoryControl categoryControl = new CategoryControl();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choose_category;
    }

    /**
     * Does nothing when the host does not implement OnBackActionListener.
     */
    private void onBack() {
        if (backListener != null) {
            backListener.onBackAction();
        }
    }

    private void showCategoryList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Installs the toolbar as the support action bar, so the home item reaches y0 as
     * android.R.id.home.
     */
    private Toolbar setupToolbar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) q();
        Toolbar toolbar = appCompatActivity.findViewById(R.id.fragment_toolbar);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_bar_select_category);
        }

        toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });
        return toolbar;
    }

    private void onNavigationClick(View v) {
        onBack();
    }

    /**
     * The value is stored under "forum_id" and read back in initContent as the starting selection.
     */
    public static ChooseCategoryFragment newInstance(int categoryPosition) {

        ChooseCategoryFragment chooseCategoryFragment = new ChooseCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("forum_id", categoryPosition);
        chooseCategoryFragment.setArguments(bundle);
        return chooseCategoryFragment;
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }


    @Override
    public void readArguments() {
        // The host is cast only when its type matches; a host that is not a listener leaves
        // backListener null.
        if (q() instanceof NewThreadActivity) {
            activity = ((NewThreadActivity) q());
        }
        draftControl = activity.getDraftControl();
        if (q() instanceof OnBackActionListener) {
            backListener = ((OnBackActionListener) q());
        }
    }

    @Override
    public void initContent() {
        Bundle bundle = v();
        categoryControl.setSelectedIndex(bundle.getInt("forum_id"));
        // When offline the list is shown without loading, so it stays empty.
        if (NetworkUtils.isNetworkAvailable(q())) {
            showLoading();
            categoryControl.loadCategories(new CategoryControl.OnCategoryUpdateListener() {
                @Override
                public void onCategoriesLoaded(List<CategoryForumDTO> categoryList, List<List<CategoryForumDTO>> forumsList, int selectedIndex) {
                    adapter = new SingleChoiceForumsAdapter(y(), categoryControl);
                    adapter.setOnSelectorListener(ChooseCategoryFragment.this);
                    listView.setAdapter(adapter);
                    listView.setGroupIndicator(null);
                    listView.setDividerHeight(0);
                    // Group i is expanded only when forum list i is non-empty, which expects one
                    // forum list per category.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (!forumsList.get(i).isEmpty()) {
                            listView.expandGroup(i);
                        }
                    }

                    // Consuming every group click keeps groups from collapsing.
                    listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                        return true;
                    });

                }

                @Override
                public void onRequestFinished() {
                    showCategoryList();
                }
            });
        } else {
            showCategoryList();
        }


    }

    @Override
    public void initViews() {
        // The toolbar is set up before the root view is read.
        setupToolbar();
        View rootView = R();
        if (rootView != null) {
            listView = rootView.findViewById(R.id.elv_category);
            loadingView = rootView.findViewById(R.id.view_loading);
        }
    }

    @Override
    public void onForumSelected(CategoryForumDTO categoryForumDTO) {
        // Nothing happens without a draft control. On a permitted forum the selection is redrawn
        // before the activity moves on.
        if (draftControl != null) {
            if (categoryForumDTO.getPermissions().isCreate_thread()) {
                categoryControl.setSelectedIndex(categoryForumDTO.getForum_id());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                draftControl.setForumId(categoryForumDTO.getForum_id());
                draftControl.setForumName(categoryForumDTO.getForum_title());
                activity.goToEditContent();
                ForumsAnalyticsHelperKt.logSelectThreadCategory(categoryForumDTO.getForum_title());
            } else {
                ToastHelper.showResToast(y(), R.string.no_create_category_permission, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The home item triggers the same back action and is consumed; other items go to the
     * superclass.
     */
    @Override
    public boolean y0(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBack();
            return true;
        }
        return super.y0(item);
    }
}
