/*
 * Supplier whose invoke builds a fresh result from the stored list through ListSuppliers.fromList
 * on each call.
 */
package com.dalreren.perftest;

import java.util.List;

class ListSupplier implements yh5 {
  public ListSupplier(List list) {
    this.list = list;
  }

  @Override
  public Object invoke() {
    return ListSuppliers.fromList(list);
  }

  private final List list;
}
