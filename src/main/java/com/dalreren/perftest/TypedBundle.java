/*
 * Collects int keys paired with int, float or String values, each type in its own pair of parallel
 * arrays with a count of used slots. Each add appends at the count and doubles both arrays
 * together when full, so keys and values stay aligned by index.
 */
package com.dalreren.perftest;

import java.util.Arrays;

/**
 * 用于区分类型的Bundle
 *
 */
public class TypedBundle {

    /**
     * Slots at or past the count hold leftover defaults, not data.
     */
    int mCountInt;
    /**
     * 整型数据
     */
    int[] mIntKeys = new int[10];
    int[]mIntValues= new int[10];
    int mCountFloat;

    /**
     * 浮点型数据
     */
    int[] mFloatKeys = new int[10];
    float[]mFloatValues= new float[10];
    int mCountString;
    /**
     * 字符串型数据
     */
    int[] mStringKeys = new int[5];
    String[] mStringValues = new String[5];
    int mCountBoolean;
    /**
     * 布尔型
     */
    int[] mBooleanKeys = new int[4];
    boolean[] mBooleanValues = new boolean[4];

    public void addFloat(int key, float value) {
        // Grows on the add that finds the arrays full: the 11th float doubles them from 10 to 20.
        if (mCountFloat >= mFloatKeys.length) {
            mFloatKeys = Arrays.copyOf(mFloatKeys, mFloatKeys.length * 2);
            mFloatValues = Arrays.copyOf(mFloatValues, mFloatValues.length * 2);
        }
        // Keys are not checked, so adding a key twice stores two entries.
        mFloatKeys[mCountFloat] = key;
        mFloatValues[mCountFloat++] = value;
    }

    public void addInt(int key, int value) {
        if (mCountInt >= mIntKeys.length) {
            mIntKeys = Arrays.copyOf(mIntKeys, mIntKeys.length * 2);
            mIntValues = Arrays.copyOf(mIntValues, mIntValues.length * 2);
        }
        mIntKeys[mCountInt] = key;
        mIntValues[mCountInt++] = value;
    }

    public void addString(int key, String value) {
        if (mCountString >= mStringKeys.length) {
            mStringKeys = Arrays.copyOf(mStringKeys, mStringKeys.length * 2);
            mStringValues = Arrays.copyOf(mStringValues, mStringValues.length * 2);
        }
        mStringKeys[mCountString] = key;
        mStringValues[mCountString++] = value;
    }

    @Override
    public String toString() {
        // Reports only the counts, not keys or values.
        return "TypedBundle{" +
                "mCountInt=" + mCountInt +
                ", mCountFloat=" + mCountFloat +
                ", mCountString=" + mCountString +
                ", mCountBoolean=" + mCountBoolean +
                '}';
    }
}
