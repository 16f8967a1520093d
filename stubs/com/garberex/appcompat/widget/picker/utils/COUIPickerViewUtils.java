/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.picker.utils.COUIPickerViewUtils
 * (view helpers of the vendor UI library's pickers). Only the members that the code calls.
 */
package com.garberex.appcompat.widget.picker.utils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class COUIPickerViewUtils {

    private COUIPickerViewUtils() {
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The drawable state set of a mask of view states: 1 window focused, 2 selected, 4 focused,
     * 8 enabled, 0x10 pressed (highlighted), 0x20 activated.
     */
    public static int[] getViewState(int mask) {
        int[][] bits = {
                {1, android.R.attr.state_window_focused},
                {2, android.R.attr.state_selected},
                {4, android.R.attr.state_focused},
                {8, android.R.attr.state_enabled},
                {0x10, android.R.attr.state_pressed},
                {0x20, android.R.attr.state_activated},
        };
        List<Integer> states = new ArrayList<>();
        for (int[] bit : bits) {
            if ((mask & bit[0]) != 0) {
                states.add(bit[1]);
            }
        }
        int[] result = new int[states.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = states.get(i);
        }
        return result;
    }
}
