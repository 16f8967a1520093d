/*
 * Turns list scroll callbacks into four events: reaching the top, reaching the bottom, and
 * scrolling up or down. onScrollStateChanged records the state. onScroll compares the first
 * visible item and its top offset with the values saved on the previous call to pick a direction.
 */
package net.ixlalor.forums.util;

import android.widget.AbsListView;

public abstract class AbsScrollListener implements AbsListView.OnScrollListener{
	/**
	 * -1 is not SCROLL_STATE_IDLE, so the edge checks already run before the first state change.
	 */
	private int scrollState = -1;
	
	private int lastFirstVisible = 0;
	
	private int lastFirstItemTop;
	
	/**
	 * Pixel change in the first item's top needed to report a direction while the same item stays
	 * first.
	 */
	private int minScrollDelta = 2;
	
	private int getFirstItemTop(AbsListView view) {
		return (view.getChildAt(0) != null) ? view.getChildAt(0).getTop() : 0;
	}

	private boolean isSameFirstVisible(int firstVisible) {
		return lastFirstVisible == firstVisible;
	}

	protected int getScrollState() {
		return scrollState;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Subclass hook, called even for an empty list.
		onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (totalItemCount <= 0) {
			return;
		}
	
		// The top is reached when item 0 is first and its top sits at or below the top padding.
		if(scrollState != SCROLL_STATE_IDLE && 
			firstVisibleItem == 0 && 
			view.getChildAt(0) != null &&
			view.getChildAt(0).getTop() >= view.getPaddingTop()){
			onReachTop();
		}
	
		if(scrollState != SCROLL_STATE_IDLE &&
			firstVisibleItem + visibleItemCount == totalItemCount &&
			view.getChildAt(visibleItemCount - 1) != null &&
			view.getChildAt(visibleItemCount - 1).getBottom() <= view.getHeight() - view.getPaddingBottom()) {
			onReachBottom();
		}
		
		if (isSameFirstVisible(firstVisibleItem) == true) {
			// Compared with the previous callback only. For example, a top of -10 then -4 is a 6
			// px move and reports onScrollUp, while moves under 2 px per callback report nothing.
			if (Math.abs(getFirstItemTop(view) - lastFirstItemTop) >= minScrollDelta) {
				if(getFirstItemTop(view) > lastFirstItemTop){
					onScrollUp();//向上滚动
				}else if(getFirstItemTop(view) < lastFirstItemTop){
					onScrollDown();//向下滚动
				}
			}
		} else {
			if (lastFirstVisible > firstVisibleItem) {
				onScrollUp();
			} else if (lastFirstVisible < firstVisibleItem) {
				onScrollDown();
			}
		}
		
		lastFirstItemTop = getFirstItemTop(view);
		lastFirstVisible = firstVisibleItem;
	}
	
	public void onScrolled(AbsListView absListView,int firstVisibleItem,int visibleItemCount,int totalItemCount){}
	
	public abstract void onScrollUp();

	public abstract void onScrollDown();
	
	public abstract void onReachTop();
	
	public abstract void onReachBottom();
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;

	}
}
