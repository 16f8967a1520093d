/*
 * Drives the toolbar, app bar, status bar and navigation bar of a web page fragment from title
 * events, and tracks the page's scroll to fade an overlay and tint the app bar. Builder collects
 * the views and options; the constructor registers the instance as a lifecycle observer of the
 * fragment and runs initToolbar, which installs a scroll listener, a one-shot layout listener that
 * sets the title, and the initial toolbar layout. Each update call checks the fragment and
 * activity, then applyEvent runs the title, navigation icon, menu, toolbar type, overlay and bar
 * color steps in a fixed order. Status bar styling can be deferred into pendingEvent and replayed
 * once by restorePendingStatusBar. onDestroy removes the scroll listener and clears the fragment,
 * so later updates do nothing.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.webpro.theme.H5ThemeHelper;
import com.platform.account.webview.R;
import com.platform.account.webview.event.JSSetClientTitleEvent;
import com.platform.account.webview.webview.AccountWebView;

import java.lang.ref.SoftReference;

public class ClientTitleObserver extends BaseLifecycleObserver {
    private static final String TAG = "ClientTitleObserver";
    private static final String LIGHT_CONTENT = "light";

    // toolbar types; DEFAULT in an event keeps the current type
    private static final int UC_TOOLBAR_TYPE_DEFAULT = 0;
    /**
     * NONE hides the app bar; AUTO_COLOR, IMAGE and NORMAL show it under a transparent status bar
     * and differ in background and padding, as applyToolbarType shows.
     */
    private static final int UC_TOOLBAR_TYPE_NONE = 1;
    private static final int UC_TOOLBAR_TYPE_NORMAL = 2;
    private static final int UC_TOOLBAR_TYPE_AUTO_COLOR = 3;
    private static final int UC_TOOLBAR_TYPE_IMAGE = 4;

    /**
     * When false, the navigation icon is removed in initToolbar and again on every event in
     * applyBackMenu, whatever the event asks for.
     */
    private final boolean showBackIcon;
    private final AccountWebView webView;
    /**
     * Not final because onDestroy sets it to null; update and restorePendingStatusBar check it
     * first and return early once it is gone.
     */
    private Fragment fragment;
    /**
     * Captured once in the constructor from the fragment and used by initToolbar and
     * applyToolbarType.
     */
    private final Activity activity;
    private final AppBarLayout appBarLayout;
    private final Toolbar toolbar;
    private final View overlayView;
    private ViewGroup contentContainer;
    /**
     * Set from the builder and overwritten by any event whose type is not DEFAULT; the scroll
     * listener reads it on every scroll, so a change takes effect without reinstalling the
     * listener.
     */
    private int toolbarType = UC_TOOLBAR_TYPE_NORMAL;
    /**
     * A non-empty builder title wins over event titles, because applyTitle keeps the toolbar's
     * current text; the layout listener writes it once the bar has laid out.
     */
    private String title;
    private boolean fixedPadding;
    private NavigationCallback callback;
    /**
     * The toolbar's original icon, saved before initToolbar may remove it, so that
     * applyNavigationIcon can restore it later with a tint.
     */
    private Drawable navigationIcon;
    /**
     * Last alpha from 0 to 255 computed from scroll in AUTO_COLOR mode; applyToolbarType reuses
     * it, so reapplying the type keeps the current fade. It starts at 0, which leaves the bar
     * fully transparent.
     */
    private int statusBarAlpha;
    /**
     * Holds only the most recently deferred event; restorePendingStatusBar clears it after use.
     */
    private JSSetClientTitleEvent pendingEvent;

    /**
     * The builder's fragment must be non-null because its lifecycle is read at once. initToolbar
     * runs last because it needs every view and flag assigned above.
     */
    private ClientTitleObserver(Builder builder) {
        fragment = builder.fragment;
        fragment.getLifecycle().addObserver(this);
        activity = fragment.getActivity();
        toolbar = builder.toolbar;
        appBarLayout = builder.appBarLayout;
        webView = builder.webView;
        showBackIcon = builder.showBackIcon;
        title = builder.title;
        overlayView = builder.overlayView;
        this.fixedPadding = builder.fixedPadding;
        this.toolbarType = builder.toolbarType;
        this.contentContainer = builder.contentContainer;
        this.callback = builder.callback;
        initToolbar();
    }

    /**
     * Fades the overlay in over roughly the first 500 pixels of scroll. scrollY is scaled by 0.2
     * to a step from 0 to 100, so scrollY 250 gives 50 and alpha 0.5. Past about 500, or below 0,
     * the step falls out of range and the alpha stays at its last value.
     */
    private void updateOverlayAlpha(int scrollY) {
        int alphaScrollHeight = (int) ((scrollY) * .2);
        if (alphaScrollHeight >= 0 && alphaScrollHeight <= 100) {
            float alpha = (float) alphaScrollHeight / 100;
            overlayView.setAlpha(alpha);
        }
    }

    /**
     * Only AUTO_COLOR reacts. Alpha grows linearly until scroll equals the app bar's measured
     * height: with height 200 and scrollY 50 the proportion is 0.25 and the alpha 63. The current
     * background's RGB is kept and only its alpha is replaced, so the background must be a
     * ColorDrawable.
     */
    private void updateToolbarBackground(int toolbarType, int scrollY) {
        switch (toolbarType) {
            case UC_TOOLBAR_TYPE_AUTO_COLOR:
                int appbarHeight = appBarLayout.getMeasuredHeight();
                // Overscroll gives a negative scrollY, which is treated as 0.
                int yScroll = Math.max(scrollY, 0);
                int baseColorAlpha = Math.min(yScroll, appbarHeight);
                // Before the bar is measured its height is 0, so 0f/0f is NaN and the int cast
                // yields an alpha of 0.
                float proportion = (float) baseColorAlpha / (float) appbarHeight;
                statusBarAlpha = (int) (255 * proportion);
                ColorDrawable drawable = (ColorDrawable) appBarLayout.getBackground();
                int color = drawable.getColor();
                appBarLayout.setBackgroundColor(Color.argb(statusBarAlpha, Color.red(color),
                        Color.green(color), Color.blue(color)));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the builder title once the app bar has laid out, then unregisters itself so the title
     * is set only once. It holds the observer through a SoftReference, so the view tree does not
     * keep it strongly reachable.
     */
    private static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        SoftReference<ClientTitleObserver> observerRef;

        public GlobalLayoutListener(ClientTitleObserver observer) {
            this.observerRef = new SoftReference<>(observer);
        }

        @Override
        public void onGlobalLayout() {
            if (observerRef != null && observerRef.get() != null) {
                observerRef.get().appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!TextUtils.isEmpty(observerRef.get().title)) {
                    observerRef.get().toolbar.setTitle(observerRef.get().title);
                }
            }
        }
    }

    /**
     * Sets the status bar icon lightness from H5ThemeHelper.c before anything else. The rest needs
     * a toolbar. Scroll and layout hooks are installed only in an AppCompatActivity, while the
     * toolbar type and the immersive navigation bar are applied either way.
     */
    private void initToolbar() {
        StatusBarUtils.setStatusBarIconLight(activity.getWindow(), H5ThemeHelper.c(activity));
        if (toolbar != null) {
            // Saved before the icon may be cleared below, so later events can bring it back.
            navigationIcon = toolbar.getNavigationIcon();

            if (activity instanceof AppCompatActivity) {
                if (!showBackIcon) {
                    toolbar.setNavigationIcon(null);
                }
                // Only the new vertical position t is used. It drives both the overlay fade and
                // the AUTO_COLOR background.
                webView.setOnScrollListener((l, t, oldl, oldt) -> {
                    updateOverlayAlpha(t);
                    updateToolbarBackground(toolbarType, t);
                });
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            } else {
                LogUtils.error(TAG, "UcWebExtFragment's container mActivity must be AppCompatActivity");
            }

            applyToolbarType();
            NavigationBarUtils.setImmersive(activity);
        }
    }

    /**
     * The close icon takes priority over back. The saved original icon is restored and tinted with
     * the theme label color only if one existed, and each icon sends its click to the matching
     * callback method. Afterwards backColor tints whichever icon is now set, and toolBarBackColor
     * replaces the app bar background.
     */
    private void applyNavigationIcon(JSSetClientTitleEvent event) {
        if (event.isCloseIcon) {
            toolbar.setNavigationIcon(R.drawable.ac_back_close);
            toolbar.setNavigationOnClickListener(v -> {
                if (callback != null) {
                    callback.onClose();
                }
            });
        } else if (navigationIcon != null) {
            navigationIcon.setTint(ThemeColorUtils.getAttrColor(fragment.requireContext(), R.attr.couiColorLabelPrimary));
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(v -> {
                if (callback != null) {
                    callback.onBack();
                }
            });
        }

        if (!TextUtils.isEmpty(event.backColor)) {
            // Page colors may omit '#'. It is prepended and written back into the event, so
            // "ff0000" becomes "#ff0000" and Color.parseColor accepts it. The same normalisation
            // is repeated for every color field below.
            if (!event.backColor.startsWith("#")) {
                event.backColor = "#" + event.backColor;
            }
            Drawable navigationIcon = toolbar.getNavigationIcon();
            DrawableUtils.tint(navigationIcon, Color.parseColor(event.backColor));
        }

        if (!TextUtils.isEmpty(event.toolBarBackColor)) {
            if (!event.toolBarBackColor.startsWith("#")) {
                event.toolBarBackColor = "#" + event.toolBarBackColor;
            }
            try {
                // An unparsable color is logged and the previous background stays.
                appBarLayout.setBackgroundColor(Color.parseColor(event.toolBarBackColor));
            } catch (Exception e) {
                LogUtils.error(TAG, "setBack error! " + e.getMessage());
            }
        }
    }

    private void applyNavigationBarColor(JSSetClientTitleEvent event, AppCompatActivity mActivity) {
        if (!TextUtils.isEmpty(event.navigationBarColor)) {
            if (!event.navigationBarColor.startsWith("#")) {
                event.navigationBarColor = "#" + event.navigationBarColor;
            }
            try {
                // A failure here is logged, and the event's other steps have already run.
                mActivity.getWindow().setNavigationBarColor(Color.parseColor(event.navigationBarColor));
            } catch (Exception e) {
                LogUtils.error(TAG, "setBottomNavigateBarColor failed! " + e.getMessage());
            }
        }
    }

    /**
     * When the bar is shown, the content is pushed down by the bar's height. measure(0, 0) uses
     * unspecified specs, so the height is known even before layout. Otherwise the content starts
     * at the top, under the bar. contentContainer must be set whenever this runs.
     */
    private void applyContentPadding(boolean toolbarVisibility) {
        if (toolbarVisibility) {
            appBarLayout.measure(0, 0);
            int h = appBarLayout.getMeasuredHeight();
            contentContainer.setPadding(0, h, 0, 0);
        } else {
            contentContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The navigation icon is cleared when the page does not want it or the builder disallows it.
     * The back menu item is shown exactly when isNeedBackIcon is false, so a text back item takes
     * the icon's place.
     */
    private void applyBackMenu(JSSetClientTitleEvent event, MenuItem mBackItem, MenuItem mNextItem,
                               Menu menu) {
        if (!event.isNeedBackIcon || !showBackIcon) {
            toolbar.setNavigationIcon(null);
        }
        if (mBackItem != null) {
            mBackItem.setVisible(!event.isNeedBackIcon);
            mBackItem.setTitle(event.backText);
        }
        applyRightMenu(event, mNextItem, menu);
    }

    /**
     * Picks the right item's look in priority order: an explicit rightIconID icon, then
     * applyNextMenu's icon keyed by nextText, then plain text through applyMenuText. A null item
     * leaves the right side untouched.
     */
    private void applyRightMenu(JSSetClientTitleEvent event, MenuItem item, Menu menu) {
        if (item != null) {
            item.setVisible(true);
        } else {
            return;
        }
        if (!TextUtils.isEmpty(event.rightIconID)) {
            item.setIcon(JSSetClientTitleEvent.getRigitIconResId(event.rightIconID));
            if (!TextUtils.isEmpty(event.rightIconColor)) {
                if (!event.rightIconColor.startsWith("#")) {
                    event.rightIconColor = "#" + event.rightIconColor;
                }
                Drawable icon = item.getIcon();
                DrawableUtils.tint(icon, Color.parseColor(event.rightIconColor));
            }
        } else {
            applyNextMenu(event, item, menu);
        }
    }

    /**
     * When isNeedRightIcon is set, nextText is used as the icon key rather than as a label.
     */
    private void applyNextMenu(JSSetClientTitleEvent event, MenuItem item, Menu menu) {
        if (event.isNeedRightIcon) {
            item.setIcon(JSSetClientTitleEvent.getRigitIconResId(event.nextText));
            if (!TextUtils.isEmpty(event.rightIconColor)) {
                if (!event.rightIconColor.startsWith("#")) {
                    event.rightIconColor = "#" + event.rightIconColor;
                }
                Drawable icon = item.getIcon();
                DrawableUtils.tint(icon, Color.parseColor(event.rightIconColor));
            }
        } else {
            applyMenuText(event, item, menu);
        }
    }

    /**
     * menuTextColor takes precedence over nextTextColor. With menuTextColor, the colored title
     * goes to the menu_next item looked up in menu, not to the passed item. With neither color, an
     * empty nextText hides the item.
     */
    private void applyMenuText(JSSetClientTitleEvent event, MenuItem item, Menu menu) {
        if (!TextUtils.isEmpty(event.menuTextColor)) {
            if (!event.menuTextColor.startsWith("#")) {
                event.menuTextColor = "#" + event.menuTextColor;
            }
            MenuItem nextItem = menu.findItem(R.id.menu_next);
            SpannableString spanString = new SpannableString(event.nextText);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(event.menuTextColor));
            // The span covers the whole text, so the entire label takes the color.
            spanString.setSpan(span, 0, spanString.length(), 0);
            nextItem.setTitle(spanString);
        } else if (!TextUtils.isEmpty(event.nextTextColor)) {
            if (!event.nextTextColor.startsWith("#")) {
                event.nextTextColor = "#" + event.nextTextColor;
            }
            try {
                int color = Color.parseColor(event.nextTextColor);
                SpannableString spanString = new SpannableString(event.nextText);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spanString.setSpan(span, 0, spanString.length(), 0);
                item.setTitle(spanString);
            } catch (Exception e) {
                LogUtils.error(TAG, "setMenuTextColor error! " + e.getMessage());
            }
        } else {
            if (TextUtils.isEmpty(event.nextText)) {
                item.setVisible(false);
            } else {
                item.setTitle(event.nextText);
            }
        }
        // Every branch ends here, so the icon left by earlier events never hides the text.
        item.setIcon(null);
    }

    /**
     * The title color falls back to the resource default. statusbarTint is checked for dark first,
     * then light, and when neither matches the icon lightness stays as it was. statusBarModel
     * equal to "light" selects the light model, and the status bar background color is applied
     * last.
     */
    private void applyStatusBar(AppCompatActivity activity, JSSetClientTitleEvent event) {
        if (!TextUtils.isEmpty(event.titleColor)) {
            if (!event.titleColor.startsWith("#")) {
                event.titleColor = "#" + event.titleColor;
            }
            toolbar.setTitleTextColor(Color.parseColor(event.titleColor));
        } else {
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.ac_uws_toolbar_title_text_color));
        }

        if (JSSetClientTitleEvent.statusbarToDark(event.statusbarTint)) {
            StatusBarUtils.setStatusBarIconLight(activity.getWindow(), false);
        } else if (JSSetClientTitleEvent.statusbarToLight(event.statusbarTint)) {
            StatusBarUtils.setStatusBarIconLight(activity.getWindow(), true);
        }

        if (TextUtils.equals(LIGHT_CONTENT, event.statusBarModel)) {
            applyStatusBarMode(activity, true);
        } else {
            applyStatusBarMode(activity, false);
        }

        if (!TextUtils.isEmpty(event.statusBarBackColor)) {
            if (!event.statusBarBackColor.startsWith("#")) {
                event.statusBarBackColor = "#" + event.statusBarBackColor;
            }
            try {
                activity.getWindow().setStatusBarColor(Color.parseColor(event.statusBarBackColor));
            } catch (Exception e) {
                LogUtils.error(TAG, "setStatusBarColor failed! " + e.getMessage());
            }
        }
    }

    /**
     * When H5ThemeHelper.c returns false, the light model is used whatever isLightModel says; only
     * when it returns true does isLightModel choose between the light and dark models.
     */
    private void applyStatusBarMode(AppCompatActivity mActivity, boolean isLightModel) {
        boolean isDarkMode = H5ThemeHelper.c(mActivity);
        Window window = mActivity.getWindow();
        if (!isDarkMode) {
            StatusBarUtils.setLightStatusBarModel(window);
        } else {
            if (isLightModel) {
                StatusBarUtils.setLightStatusBarModel(window);
            } else {
                StatusBarUtils.setDarkStatusBarModel(window);
            }
        }
    }

    /**
     * Keeps the toolbar's current text unless there is no builder title and the event carries one.
     * With builder title "Account" and event title "Pay" the text stays "Account"; with no builder
     * title it becomes "Pay". hideToolbarTitle blanks the title in either case.
     */
    private void applyTitle(JSSetClientTitleEvent event) {
        String toolbarTitle = toolbar.getTitle() == null ? "" : toolbar.getTitle().toString();
        String finalTitle = toolbarTitle;
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(event.title)) {
            finalTitle = event.title;
        }

        if (event.hideToolbarTitle) {
            finalTitle = "";
        }
        toolbar.setTitle(finalTitle);

        if (!TextUtils.isEmpty(event.titleSize)) {
            try {
                // titleSize is parsed as a float and passed through reflection. A non-numeric size
                // or a failed call is logged and leaves the size unchanged.
                ReflectUtils.invoke(toolbar, "setTitleTextSize", new Class[]{Float.class},
                        new Object[]{Float.parseFloat(event.titleSize)});
            } catch (Exception e) {
                LogUtils.error(TAG, "setTitleText failed! " + e.getMessage());
            }
        }
    }

    /**
     * applyEvent ClientTitle
     *
     * @param mActivity activity
     * @param event     event
     * @param mBackItem mBackItem
     * @param mNextItem mNextItem
     * @param menu      menu
     * @param pending   if pending to set the statusbar color
     */
    private void applyEvent(AppCompatActivity mActivity, JSSetClientTitleEvent event,
                            MenuItem mBackItem, MenuItem mNextItem, Menu menu, boolean pending) {
        // DEFAULT keeps the current type, so an event can restyle the bar without changing its
        // layout mode.
        if (event.toolbarType != UC_TOOLBAR_TYPE_DEFAULT) {
            toolbarType = event.toolbarType;
        }
        applyTitle(event);

        // Must come before applyBackMenu, which may remove the icon again when the page or the
        // builder disallows a back icon.
        applyNavigationIcon(event);

        applyBackMenu(event, mBackItem, mNextItem, menu);

        // Runs after applyNavigationIcon, so AUTO_COLOR re-reads the background that
        // toolBarBackColor may have just set and reapplies the current scroll alpha, while IMAGE
        // overrides it with transparent.
        applyToolbarType();
        // The overlay gets the divider color; its alpha stays under the control of the scroll
        // listener.
        overlayView.setBackgroundColor(ContextCompatBase.getColor(mActivity, R.color.coui_color_divider));

        if (event.isImmerseNavigation) {
            NavigationBarUtils.setImmersive(mActivity);
        }

        // When pending is true, status bar styling waits for restorePendingStatusBar and only this
        // event is kept. The navigation bar color below is applied in both cases.
        if (fragment != null && !pending) {
            applyStatusBar(mActivity, event);
        } else {
            pendingEvent = event;
        }
        applyNavigationBarColor(event, mActivity);
    }

    /**
     * Ignores a null event and any call after onDestroy, and logs and skips hosts that are not
     * AppCompatActivity. Without a toolbar it does nothing. A null back or next item skips its own
     * menu step.
     */
    public void update(JSSetClientTitleEvent event, Menu menu, MenuItem mBackItem, MenuItem mNextItem, boolean pending) {
        if (event == null || fragment == null) {
            return;
        }

        if (!(fragment.getActivity() instanceof AppCompatActivity)) {
            LogUtils.error(TAG, "activity of web must be AppCompatActivity");
            return;
        }

        AppCompatActivity mActivity = (AppCompatActivity) fragment.getActivity();
        if (toolbar != null) {
            applyEvent(mActivity, event, mBackItem, mNextItem, menu, pending);
        }
    }

    /**
     * restore pending statusbar color
     *
     * @param toolbar toolbar
     */
    public void restorePendingStatusBar(Toolbar toolbar) {
        // The toolbar argument is only null-checked; applyStatusBar styles the stored toolbar.
        if (fragment == null || fragment.getActivity() == null || toolbar == null || pendingEvent == null) {
            return;
        }

        // The cast holds because pendingEvent is only stored through update, after its
        // AppCompatActivity check. Clearing it afterwards makes the replay happen once.
        applyStatusBar((AppCompatActivity) fragment.getActivity(), pendingEvent);
        pendingEvent = null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unhooks the scroll listener so the web view stops calling into this instance; webView
        // must therefore be non-null. Dropping the fragment afterwards turns the public methods
        // into no-ops.
        webView.setOnScrollListener(null);
        super.onDestroy(owner);
        fragment = null;
    }

    /**
     * Public so callers can reapply the layout, and it returns without an app bar. Every shown
     * type puts the bar under a transparent status bar, padded by the status bar height. Only
     * NORMAL also pads the content below the bar; the others let the content run beneath it.
     */
    public void applyToolbarType() {
        if (appBarLayout == null) {
            return;
        }
        switch (toolbarType) {
            case UC_TOOLBAR_TYPE_DEFAULT:
                break;
            case UC_TOOLBAR_TYPE_NONE:
                appBarLayout.setVisibility(View.GONE);
                applyContentPadding(false);
                // Light status bar icons are read before setTransparentStatusBar and set again
                // afterwards, so hiding the bar keeps them light.
                boolean isDarkMode = StatusBarUtils.isStatusBarIconLight(activity.getWindow());
                StatusBarUtils.setTransparentStatusBar(activity);
                if (isDarkMode) {
                    StatusBarUtils.setStatusBarIconLight(activity.getWindow(), true);
                }
                break;
            case UC_TOOLBAR_TYPE_AUTO_COLOR:
                StatusBarUtils.setTransparentStatusBar(activity);
                appBarLayout.setVisibility(View.VISIBLE);
                int h2 = StatusBarUtils.getStatusBarHeight(activity);
                appBarLayout.setPadding(0, h2, 0, 0);
                // Keeps the background's RGB and applies the last scroll alpha, so the bar starts
                // transparent until the page scrolls.
                ColorDrawable drawable1 = (ColorDrawable) appBarLayout.getBackground();
                int color1 = drawable1.getColor();
                appBarLayout.setBackgroundColor(Color.argb(statusBarAlpha, Color.red(color1),
                        Color.green(color1), Color.blue(color1)));
                applyContentPadding(false);
                break;
            case UC_TOOLBAR_TYPE_IMAGE:
                StatusBarUtils.setTransparentStatusBar(activity);
                appBarLayout.setVisibility(View.VISIBLE);
                int h1 = StatusBarUtils.getStatusBarHeight(activity);
                appBarLayout.setPadding(0, h1, 0, 0);
                appBarLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                applyContentPadding(false);
                break;
            case UC_TOOLBAR_TYPE_NORMAL:
                StatusBarUtils.setTransparentStatusBar(activity);
                boolean isTheme = H5ThemeHelper.c(activity);
                StatusBarUtils.setStatusBarIconLight(activity.getWindow(), isTheme);
                int h = StatusBarUtils.getStatusBarHeight(activity);
                // fixedPadding swaps the status bar height for a fixed dimension resource.
                if (fixedPadding) {
                    appBarLayout.setPadding(0, (int) activity.getResources().getDimension(R.dimen.uc_10_dp), 0, 0);
                } else {
                    appBarLayout.setPadding(0, h, 0, 0);
                }
                appBarLayout.setVisibility(View.VISIBLE);
                // The content is padded by the bar's height so the page starts below the bar.
                applyContentPadding(true);
                break;
        }
    }

    /**
     * onBack is called from the restored original icon and onClose from the close icon. A null
     * callback is tolerated, and then the clicks do nothing.
     */
    public interface NavigationCallback {
        void onBack();

        void onClose();
    }

    /**
     * Only the fragment is required up front. toolbarType defaults to NORMAL and showBackIcon to
     * false. webView must always be set because onDestroy calls it; appBarLayout, contentContainer
     * and overlayView are used whenever a toolbar is set.
     */
    public static class Builder {
        private Fragment fragment;
        private Toolbar toolbar;
        private AppBarLayout appBarLayout;
        private AccountWebView webView;
        private ViewGroup contentContainer;
        private View overlayView;
        private boolean showBackIcon;
        private String title;
        private int toolbarType = UC_TOOLBAR_TYPE_NORMAL;
        private boolean fixedPadding;
        private NavigationCallback callback;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Construction attaches to the fragment lifecycle and configures the toolbar at once, so
         * every view must be set before this call.
         */
        public ClientTitleObserver build() {
            return new ClientTitleObserver(this);
        }

        public Builder setShowBackIcon(boolean showBackIcon) {
            this.showBackIcon = showBackIcon;
            return this;
        }

        public Builder setCallback(NavigationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAppBarLayout(AppBarLayout layout) {
            this.appBarLayout = layout;
            return this;
        }

        public Builder setContentContainer(ViewGroup container) {
            this.contentContainer = container;
            return this;
        }

        /**
         * Affects only NORMAL, where the bar's top padding becomes a fixed dimension.
         */
        public Builder setFixedPadding(boolean fixedPadding) {
            this.fixedPadding = fixedPadding;
            return this;
        }

        public Builder setToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public Builder setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        /**
         * Takes one of the UC_TOOLBAR_TYPE constants; with DEFAULT, applyToolbarType leaves the
         * bar as it is.
         */
        public Builder setToolbarType(int type) {
            this.toolbarType = type;
            return this;
        }

        /**
         * A non-empty title locks the toolbar text against titles sent by events.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWebView(AccountWebView webView) {
            this.webView = webView;
            return this;
        }
    }
}
