package com.dalreren.perftest;

/**
 * 实现 Typed 的 item 接口，提供具体类型
 */
public interface TypedItem extends Typed {
    /**
     * Narrows the inherited getType so every item reports an EnhancementType.
     */
    @Override
    EnhancementType getType();
}
