package net.ixlalor.forums.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.galvafen.library.core.event.BusProvider;

import net.ixlalor.forums.R;

/**
 * Base of the forum's screens. A screen gives either one layout (getLayoutId), and is then set
 * up by initPresenter, initView and initData in that order; or a title bar and a content layout
 * (getTitleBarLayoutId/getTitleBarLayout and getContentLayoutId/getContentLayout), and is then
 * set up by initData, initView/initViews, initListener and onInitFinished/onAfterInit. It is on
 * the event bus while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        getWindow().setStatusBarColor(getStatusBarColor());
        getWindow().setNavigationBarColor(getNavigationBarColorRes());
        BusProvider.getInstance().register(this);

        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            initToolbar();
            initPresenter();
            initView();
            initData();
        } else {
            setContentView(buildTitleBarAndContent());
            initToolbar();
            initData();
            initView();
            initViews();
            initListener();
            onInitFinished();
            onAfterInit();
        }
    }

    private View buildTitleBarAndContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        int titleBarLayout = getTitleBarLayoutId() > 0 ? getTitleBarLayoutId() : getTitleBarLayout();
        if (titleBarLayout > 0) {
            inflater.inflate(titleBarLayout, root, true);
        }
        int contentLayout = getContentLayoutId() > 0 ? getContentLayoutId() : getContentLayout();
        if (contentLayout > 0) {
            View content = inflater.inflate(contentLayout, root, false);
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return root;
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The state the screen was recreated from, or null on a fresh start.
     */
    public Bundle getSavedState() {
        return savedState;
    }

    public Bundle getSavedInstanceState() {
        return savedState;
    }

    /**
     * Makes the layout's R.id.toolbar the action bar, when there is one and the theme has none.
     */
    protected void initToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }

    protected int getLayoutId() {
        return -1;
    }

    protected int getTitleBarLayoutId() {
        return -1;
    }

    protected int getTitleBarLayout() {
        return -1;
    }

    protected int getContentLayoutId() {
        return -1;
    }

    protected int getContentLayout() {
        return -1;
    }

    /**
     * The status bar colour (a colour, not a resource id); the theme's by default.
     */
    protected int getStatusBarColor() {
        return getStatusBarColorRes();
    }

    protected int getStatusBarColorRes() {
        return getWindow().getStatusBarColor();
    }

    /**
     * The navigation bar colour (a colour, not a resource id); the theme's by default.
     */
    protected int getNavigationBarColorRes() {
        return getWindow().getNavigationBarColor();
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onInitFinished() {
    }

    protected void onAfterInit() {
    }
}
