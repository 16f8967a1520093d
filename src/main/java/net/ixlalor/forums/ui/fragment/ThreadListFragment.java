/*
 * Turns the inherited list screen into a child screen: the menu button shows a back icon and
 * finishes the activity, and swipe refresh is set from isRefreshEnabled. A language-change event
 * on the Otto bus calls showLoading, then onRefresh.
 */
package net.ixlalor.forums.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import net.ixlalor.forums.R;
import net.ixlalor.forums.event.ChangeLanguageEvent;

public class ThreadListFragment extends CommonListFragment {

	@Override
	public void initViews() {
		super.initViews();
		if (rootView != null) {
			ImageView imgMenu = (ImageView) rootView.findViewById(R.id.action_show_menu);
			imgMenu.setImageResource(R.drawable.selector_title_bar_back);
			rootView.findViewById(R.id.swipe_container).setEnabled(isRefreshEnabled());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.action_show_menu:
				getActivity().finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Read once in initViews to enable the swipe container; subclasses return true to allow
	 * pull-to-refresh.
	 */
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Subscribe
	public void onChangeLanguageEvent(ChangeLanguageEvent event) {
		showLoading();
		onRefresh();
	}
}
