/*
 * Stand-in for the vendor class androidx.recyclerview.widget.COUIRecyclerView (the vendor UI
 * library's RecyclerView, with its list divider b), built on AndroidX's RecyclerView and
 * DividerItemDecoration. Only the members that the code calls.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {

    /** The list divider: a line below each item of a vertical list. */
    public static class b extends DividerItemDecoration {
        public b(Context context) {
            super(context, VERTICAL);
        }
    }

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
