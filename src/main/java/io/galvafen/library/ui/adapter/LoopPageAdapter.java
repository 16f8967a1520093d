package io.galvafen.library.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that loop: the pager counts many rounds of the pages (addPage adds one) and starts in
 * the middle (getStartPosition), so it can be swiped either way without end; getPageIndex maps a
 * pager position to its page.
 */
public class LoopPageAdapter extends PagerAdapter {
    private static final int ROUNDS = 1000;
    private final List<View> pages = new ArrayList<>();

    /** Adds a page. */
    public void addPage(View page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    /** The number of pages. */
    public int getPageCount() {
        return pages.size();
    }

    /** The pager position to start at: the first page, halfway through the rounds. */
    public int getStartPosition() {
        return pages.size() <= 1 ? 0 : pages.size() * (ROUNDS / 2);
    }

    /** The page shown at a pager position. */
    public int getPageIndex(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    @Override
    public int getCount() {
        return pages.size() <= 1 ? pages.size() : pages.size() * ROUNDS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(getPageIndex(position));
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A page that another position shows now stays; only a page no position holds is removed.
        View page = (View) object;
        if (pages.size() > 3 && page.getParent() == container) {
            container.removeView(page);
        }
    }
}
