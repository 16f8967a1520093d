/*
 * Base activity that builds each subclass screen in a fixed order during onCreate. That order is:
 * optional fullscreen flags, optional theme, fragment manager lookup, event bus and activity
 * registry registration, then the subclass's arguments, layout and data. Subclasses supply layout
 * ids and hook methods, and return -1 from a layout id method to skip that layout. Subclass
 * layouts are inflated into the container view of a shared base layout. onDestroy reverses the
 * event bus and registry registrations.
 */
package com.ixlalor.platform.library.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixlalor.platform.library.R;

import io.galvafen.library.ActivityRegistry;
import io.galvafen.library.core.event.EventBusProvider;
import io.galvafen.library.util.ThemeUtils;

/**
 * package the fragment activity, contain the fragment
 *
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * content
     */
    private ViewGroup contentContainer = null;
    /**
     * fragment manager
     */
    private FragmentManager fragmentManager;

    // activity savedInstanceState
    private Bundle savedBundle ;
    /**
     * initialize the data
     */
    protected abstract void initData();

    /**
     * initialize arguments
     */
    protected abstract void initArguments();

    /**
     * initialize the view
     */
    protected abstract void initViews();

    /**
     * return the content layout of activity
     *
     * @return layout id
     */
    protected abstract int getContentLayoutId();

    /**
     * return the extra layout of activity
     *
     * @return layout id
     */
    protected abstract int getExtraLayoutId();

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so subclasses can read the restore state later through getSavedBundle; it is null
        // on a fresh start.
        savedBundle = savedInstanceState ;

        // requestWindowFeature must be called before any content is set, which is why this runs
        // ahead of initLayout.
        if (isFullscreen()) {
            // full screen
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // A custom theme takes precedence; the plain theme id is only consulted when the custom
        // one is -1.
        if (-1 != getCustomThemeResId()) {
            ThemeUtils.applyCustomTheme(this, getCustomThemeResId(), true);
        } else if (-1 != getThemeResId()) {
            ThemeUtils.applyTheme(this, getThemeResId(), true);
        }
        // initialize the fragment manager
        fragmentManager = this.getSupportFragmentManager();
        // register event bus
        EventBusProvider.getInstance().register(this);
        // add this activity to the registry
        ActivityRegistry.getInstance().add(this);
        // initialize argument
        initArguments();
        // initArguments runs first so that initViews, called from initLayout, can use the parsed
        // arguments; initData runs last, after the views exist.
        initLayout();
        this.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        initData();
    }

    public Bundle getSavedBundle(){
        return savedBundle ;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the two registrations made in onCreate.
        EventBusProvider.getInstance().unregister(this);
        ActivityRegistry.getInstance().remove(this);
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void initLayout() {
        setContentView(R.layout.activity_base);
        contentContainer = (ViewGroup) findViewById(R.id.container);

        // In fullscreen mode the content layout is skipped entirely, and only the extra layout, if
        // any, goes into the container.
        if (!isFullscreen()) {
            if (-1 != getContentLayoutId()) {
                // Attached directly to the container (attachToRoot true), so the content layout
                // and then the extra layout stack inside it in that order.
                LayoutInflater.from(this).inflate(getContentLayoutId(),
                        contentContainer, true);
            }
        }

        if (-1 != getExtraLayoutId()) {
            LayoutInflater.from(this).inflate(getExtraLayoutId(),
                    contentContainer, true);
        }

        initViews();
    }

    /**
     * Default hooks mean not fullscreen and no theme (-1); subclasses override them to opt in.
     */
    protected boolean isFullscreen() {
        return false;
    }

    public int getThemeResId() {
        return -1;
    }

    protected int getCustomThemeResId() {
        return -1;
    }
}
