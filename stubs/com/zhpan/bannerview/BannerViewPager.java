/*
 * Stand-in for the class com.zhpan.bannerview.BannerViewPager of the BannerViewPager library (not
 * served by the registries the build reaches), built as a FrameLayout around an AndroidX ViewPager2
 * with page dots: pages are made by a HolderCreator's view holders; while its lifecycle is resumed
 * it turns to the next page (after the last, the first) every interval, each turn taking the scroll
 * duration. Only the members that the code calls.
 */
package com.zhpan.bannerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.indicator.COUIPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    /** Makes the view holder of each page. */
    public interface HolderCreator<T> {
        ViewHolder<T> createViewHolder();
    }

    /** A page: its layout and how its data is shown. */
    public interface ViewHolder<T> {
        int getLayoutId();

        void onBind(View itemView, T data, int position, int size);
    }

    private final ViewPager2 viewPager;
    private final COUIPageIndicator indicator;
    private final List<T> data = new ArrayList<>();
    private HolderCreator<T> holderCreator;
    private long interval = 3000;
    private int scrollDuration;
    private boolean resumed;
    private final Runnable turnPage = this::turnPage;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new COUIPageIndicator(context);
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        addView(indicator, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                schedule();
            }
        });
        viewPager.setAdapter(new Adapter());
    }

    /** setHolderCreator */
    public BannerViewPager<T> z(HolderCreator<T> creator) {
        holderCreator = creator;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** How long one turn of the page takes, in ms (0: the pager's own). */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** Auto-play runs while this lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Shows these pages, from the first. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void create(List<T> pages) {
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        indicator.setDotsCount(data.size());
        viewPager.setCurrentItem(0, false);
        indicator.setCurrentPosition(0);
        schedule();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resumed = true;
        schedule();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        resumed = false;
        removeCallbacks(turnPage);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (resumed && data.size() > 1) {
            postDelayed(turnPage, interval);
        }
    }

    private void turnPage() {
        int next = (viewPager.getCurrentItem() + 1) % data.size();
        if (scrollDuration <= 0 || next == 0 || viewPager.getWidth() == 0) {
            viewPager.setCurrentItem(next, next != 0);
            return;
        }
        // a fake drag across one page, spread over the scroll duration
        int width = viewPager.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(scrollDuration);
        final int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        if (viewPager.beginFakeDrag()) {
            animator.start();
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder<T> holder = holderCreator.createViewHolder();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            itemView.setTag(holder);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ((ViewHolder<T>) viewHolder.itemView.getTag()).onBind(viewHolder.itemView, data.get(position), position, data.size());
        }

        @Override
        public int getItemCount() {
            return holderCreator == null ? 0 : data.size();
        }
    }
}
