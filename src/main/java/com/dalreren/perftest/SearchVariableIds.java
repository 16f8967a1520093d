package com.dalreren.perftest;

/**
 * The ids of the binding variables of the search filter row (layout_result_filter), which
 * SortFilterBinding sets: numbered after the ids of the BR classes, so that they clash with none.
 */
public class SearchVariableIds {
  public static final int sort = 163;

  public static final int time = 164;
}
