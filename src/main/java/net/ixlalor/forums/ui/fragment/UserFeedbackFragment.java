/*
 * Shows a two-level picker of feedback categories. loadCategories fetches the node tree once,
 * fills the top-level list and caches each group's sub-nodes by key; tapping a category slides
 * both panels up and fills the sub-category list from that cache. Tapping a sub-category opens the
 * submit screen with both selected ids and the sub-category title. A fast downward fling on the
 * sub-category panel slides the panels back down. The code needs readArguments, then initViews,
 * then initContent, and the activity must implement FeedbackHost because initViews calls host
 * without a null check.
 */
package net.ixlalor.forums.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.ui.UIHelper;
import io.galvafen.library.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.dto.FeedbackCategoryDTO;
import net.ixlalor.forums.dto.FeedbackCategoryNodeDTO;
import net.ixlalor.forums.event.FeedbackResetEvent;
import net.ixlalor.forums.ui.activity.MyFeedbackListActivity;
import net.ixlalor.forums.ui.activity.SubmitFeedbackActivity;
import net.ixlalor.forums.ui.adapter.FeedbackCategoryAdapter;
import net.ixlalor.forums.ui.adapter.FeedbackSubCategoryAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.VerticalSlideLayout;

public class UserFeedbackFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private View titleBar;
	private View showMenuButton;
	private TextView titleText;
	private View searchButton;
	private View notificationButton;
	private ImageView popupWindowButton;

	private View categoryContainer;
	private ListView categoryList;
	private VerticalSlideLayout subCategoryContainer;
	private ListView subCategoryList;
	private TextView categoryNameText;

	private String title;
	private FeedbackHost host;

	/**
	 * Set when a slide starts and cleared when it ends; show and hide calls made during a slide
	 * are ignored, so two animators never drive the margins at once.
	 */
	private boolean animating = false;
	private FeedbackCategoryAdapter categoryAdapter;
	private FeedbackSubCategoryAdapter subCategoryAdapter;
	/**
	 * Both are -1 until chosen; a sub-category can only be tapped after a category tap has filled
	 * its list, so both are set when the submit screen opens.
	 */
	private int selectedCategoryId, selectedSubCategoryId;
	/**
	 * Top-level categories, taken from the first group of the response.
	 */
	private List<FeedbackCategoryNodeDTO> categoryNodes = new ArrayList<>();
	/**
	 * Sub-category lists keyed by the response's group key; loadSubCategories looks them up with
	 * the category's node id as a decimal string.
	 */
	private Map<String, List<FeedbackCategoryNodeDTO>> subCategoryNodes = new HashMap<>();

	/**
	 * Shared by onIntercept and onTouch, obtained lazily and recycled on ACTION_UP, so each
	 * gesture measures velocity from fresh samples.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Reset on each ACTION_DOWN, so one fling calls showCategoryPanel at most once.
	 */
	private boolean scrollHandled = false; // not detect fling event when handled

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_user_feedback;
	}

	@Override
	public void readArguments() {
		// The view must already exist here; if getView returns null, initViews returns early and
		// leaves every view field null.
		rootView = getView();

		Bundle bundle = getArguments();
		if (bundle != null && !bundle.isEmpty()) {
			title = bundle.getString("title");
		}

		// host stays null when the activity does not implement FeedbackHost.
		if (getActivity() instanceof FeedbackHost) {
			host = (FeedbackHost) getActivity();
		}

		selectedCategoryId = -1;
		selectedSubCategoryId = -1;
	}

	@Override
	public void initViews() {
		if (rootView == null) {
			return;
		}

		titleBar = rootView.findViewById(R.id.title_bar);
		showMenuButton = rootView.findViewById(R.id.action_show_menu);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		searchButton = rootView.findViewById(R.id.action_search);
		notificationButton = rootView.findViewById(R.id.action_notification);
		popupWindowButton = (ImageView) rootView.findViewById(R.id.action_popup_window);

		categoryContainer = rootView.findViewById(R.id.container_category);
		categoryList = (ListView) rootView.findViewById(R.id.lv_category);
		subCategoryContainer = (VerticalSlideLayout) rootView.findViewById(R.id.container_sub_category);
		subCategoryList = (ListView) rootView.findViewById(R.id.lv_sub_category);
		categoryNameText = (TextView) rootView.findViewById(R.id.tv_category_name);

		searchButton.setVisibility(View.GONE);
		notificationButton.setVisibility(View.GONE);
		popupWindowButton.setImageResource(R.drawable.ic_my_feedback_list);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) popupWindowButton.getLayoutParams();
		// 16 dp is converted to pixels for the current screen density before it is used as the
		// right margin.
		params.rightMargin = DisplayUtil.dpToPx((Context) getActivity(), 16);
		popupWindowButton.setLayoutParams(params);

		host.onFeedbackViewReady();
		popupWindowButton.setOnClickListener(this);
		showMenuButton.setOnClickListener(this);

		// A clickable view consumes touches, so taps on the title bar do not reach views behind
		// it.
		titleBar.setClickable(true);
		titleText.setText(title);

		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions outside the adapter's items are ignored.
				if (position < categoryAdapter.getCount()) {
					// The id is stored before the sub-category list is filled, so
					// openSubmitFeedback later sends the matching category.
					selectedCategoryId = categoryAdapter.getItem(position).getNode_id();
					categoryNameText.setText(categoryAdapter.getItem(position).getTitle());
					hideCategoryPanel();
					loadSubCategories(selectedCategoryId);
				}
			}
		});

		subCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < subCategoryAdapter.getCount()) {
					selectedSubCategoryId = subCategoryAdapter.getItem(position).getNode_id();
					openSubmitFeedback(subCategoryAdapter.getItem(position).getTitle());
				}
			}
		});

		// onIntercept returns true for a down outside the sub-category list, or for a downward
		// move of at least 1500 px/s while the list is at its top; onTouch shows the category
		// panel once a move reaches that speed.
		subCategoryContainer.setOnTouchEventListener(new VerticalSlideLayout.OnTouchEventListener() {
			@Override
			public boolean onIntercept(MotionEvent e) {
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}
				velocityTracker.addMovement(e);
				switch (e.getAction()) {
					case MotionEvent.ACTION_DOWN:
						scrollHandled = false;
						// Raw screen coordinates are compared with the list's on-screen bounds.
						if (!isPointInView(subCategoryList, e.getRawX(), e.getRawY())) {
							return true;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						velocityTracker.computeCurrentVelocity(1000); // compute velocity unit: px/s
						// Positive Y velocity means the finger moves down, and
						// canScrollVertically(-1) is false when the list is at its top. Example:
						// 1600 px/s at the top returns true; the same speed mid-list returns
						// false.
						float velocity = velocityTracker.getYVelocity();

						// 当手指向下滑动时
						if (!ViewCompat.canScrollVertically(subCategoryList, -1)
								&& velocity >= 1500) {
							return true;
						}
						break;
					case MotionEvent.ACTION_UP:
						if (velocityTracker != null) {
							velocityTracker.clear();
							velocityTracker.recycle();
							velocityTracker = null;
						}
					default:
						break;
				}
				return false;
			}

			@Override
			public boolean onTouch(MotionEvent e) {
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}

				switch (e.getAction()) {
					case MotionEvent.ACTION_MOVE:
						velocityTracker.addMovement(e);
						velocityTracker.computeCurrentVelocity(1000); // compute velocity unit: px/s
						float velocity = velocityTracker.getYVelocity();

						if (velocity >= 1500 && !scrollHandled) {
							showCategoryPanel();
							scrollHandled = true;
						}
						break;
					case MotionEvent.ACTION_UP:
						if (velocityTracker != null) {
							velocityTracker.clear();
							velocityTracker.recycle();
							velocityTracker = null;
						}
						break;
					default:
						break;
				}
				// Returns true for every event it receives.
				return true;
			}
		});
	}

	@Override
	public void initContent() {
		categoryAdapter = new FeedbackCategoryAdapter(getActivity());
		categoryList.setAdapter(categoryAdapter);
		subCategoryAdapter = new FeedbackSubCategoryAdapter(getActivity());
		subCategoryList.setAdapter(subCategoryAdapter);

		// Adapters are attached before loading so onSuccess has lists to fill.
		loadCategories();
	}

	/**
	 * Edges are inclusive and a null view gives false. Example: a list at (0, 200) with height
	 * 1000 contains y = 1200 but not y = 1201.
	 */
	private boolean isPointInView(View view, float x, float y) {
		int[] location = new int[2];
		boolean visible = false;
		if (view != null) {
			view.getLocationOnScreen(location);
			visible = x >= location[0] && x <= location[0] + view.getWidth()
					&& y >= location[1] && y <= location[1] + view.getHeight();
		}
		return visible;
	}

	private void loadCategories() {
		UIHelper.showLoading(getActivity(), R.string.wait_task_doing, getResources().getColor(R.color.main_background), getResources().getColor(R.color.text1));
		FeedbackModule.loadFeedbackNodes(true, new HttpResponseListener() {
			@Override
			public void onSuccess(HttpResponse result) {
				// nodes maps group keys to maps of nodes; get(0) requires at least one group and
				// throws IndexOutOfBoundsException on an empty map.
				FeedbackCategoryDTO data = result.parse(FeedbackCategoryDTO.class);

				List<Map<String, FeedbackCategoryNodeDTO>> list = new ArrayList<>();
				list.addAll(data.getNodes().values());
				categoryNodes.addAll(list.get(0).values());

				// Every group, the first included, is cached under its key; a category's sub-list
				// is found only if its node id equals one of these keys.
				for (Map.Entry<String, Map<String, FeedbackCategoryNodeDTO>> entry : data.getNodes().entrySet()) {
					List<FeedbackCategoryNodeDTO> subNodes = new ArrayList<>();
					subNodes.addAll(entry.getValue().values());
					subCategoryNodes.put(entry.getKey(), subNodes);
				}

				// Clears the adapter, passes it the top-level nodes, then notifies the list to
				// redraw.
				categoryAdapter.clearItems();
				categoryAdapter.d(categoryNodes);
				categoryAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				// Hides the loading overlay shown by loadCategories.
				UIHelper.hideLoading();
			}
		});
	}

	private void loadSubCategories(int categoryId) {
		subCategoryAdapter.clearItems();

		// Example: categoryId 12 looks up key "12"; a missing key makes get return null, which is
		// passed on as is.
		subCategoryAdapter.d(subCategoryNodes.get(String.valueOf(categoryId)));
		subCategoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Moves both top margins from 0 to minus the category panel's height over 150 ms. Example:
	 * with a height of 600 the margins go from 0 to -600, which slides the category panel out
	 * above and the sub-category panel up into its place.
	 */
	private void hideCategoryPanel() {
		if (!animating) {
			animating = true;

			ValueAnimator animator = ValueAnimator.ofInt(0, categoryContainer.getHeight());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) categoryContainer.getLayoutParams();
					params.topMargin = 0 - (int) animation.getAnimatedValue();
					categoryContainer.setLayoutParams(params);

					params = (ViewGroup.MarginLayoutParams) subCategoryContainer.getLayoutParams();
					params.topMargin = 0 - (int) animation.getAnimatedValue();
					subCategoryContainer.setLayoutParams(params);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
				}
			});
			animator.setDuration(150);
			animator.start();
		}
	}

	private void showCategoryPanel() {
		if (!animating) {
			animating = true;

			// The reverse of hideCategoryPanel: margins go from minus the height back to 0,
			// slowing toward the end.
			ValueAnimator animator = ValueAnimator.ofInt(categoryContainer.getHeight(), 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) subCategoryContainer.getLayoutParams();
					params.topMargin = 0 - (int) animation.getAnimatedValue();
					subCategoryContainer.setLayoutParams(params);

					params = (ViewGroup.MarginLayoutParams) categoryContainer.getLayoutParams();
					params.topMargin = 0 - (int) animation.getAnimatedValue();
					categoryContainer.setLayoutParams(params);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
				}
			});
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setDuration(150);
			animator.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The icon set in initViews opens the user's own feedback list; the menu button goes
			// back through the host, if there is one.
			case R.id.action_popup_window:
				openMyFeedbackList();
				break;
			case R.id.action_show_menu:
				if (host != null) {
					host.onNavigateBack();
				}
				break;
		}
	}

	/**
	 * The submit screen receives the sub-category title and both selected ids under these extra
	 * keys.
	 */
	private void openSubmitFeedback(String title) {
		Intent intent = new Intent(getActivity(), SubmitFeedbackActivity.class);
		intent.putExtra("key_title", title);
		intent.putExtra("key_category_id", selectedCategoryId);
		intent.putExtra("key_sub_category_id", selectedSubCategoryId);
		getActivity().startActivity(intent);
	}

	private void openMyFeedbackList() {
		getActivity().startActivity(new Intent(getActivity(), MyFeedbackListActivity.class));
	}

	/**
	 * Sets both margins to 0 without animation, the same layout showCategoryPanel ends with;
	 * animating is not touched, so a slide already running keeps setting margins until it ends.
	 */
	private void resetPanelMargins() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) categoryContainer.getLayoutParams();
		params.topMargin = 0;
		categoryContainer.setLayoutParams(params);

		params = (ViewGroup.MarginLayoutParams) subCategoryContainer.getLayoutParams();
		params.topMargin = 0;
		subCategoryContainer.setLayoutParams(params);
	}

	@Subscribe
	public void onUserFeedbackResetEvent(FeedbackResetEvent event) {
		resetPanelMargins();
	}

	/**
	 * Implemented by the hosting activity: onFeedbackViewReady is called from initViews before the
	 * click listeners are set, and onNavigateBack when the menu button is tapped.
	 */
	public interface FeedbackHost {
		void onNavigateBack();

		void onFeedbackViewReady();
	}
}
