package com.dalreren.perftest;

/**
 * S is the type of the selection passed back when the positive button is clicked.
 */
public interface PositiveButtonListener<S> {

  /**
   * Called when the user clicks the positive button.
   *
   * @param selection the current selection
   */
  void onPositiveButtonClick(S selection);
}
