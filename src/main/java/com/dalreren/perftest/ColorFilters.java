package com.dalreren.perftest;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class ColorFilters {

    /**
     * 创建{@code BlendModeColorFilter}
     *
     * @param color 要混合的颜色
     * @param mode  混合模式
     * @return 配置完成的过滤器
     */
    public static BlendModeColorFilter createBlendModeFilter(
            int color,
            BlendMode mode
    ) {
        // BlendModeColorFilter and BlendMode exist only from API 29, so callers on lower levels
        // need a version guard.
        return new BlendModeColorFilter(color, mode);
    }
}
