/*
 * Value type wrapping a nullable Integer exposed through count() and comparable with any
 * NullableCount.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

final class ProductData extends NullableCount {

	/**
	 * Product identifier
	 */
	private final Integer productId;

	ProductData(@Nullable Integer productId) {
		this.productId = productId;
	}

	@Nullable
	@Override
	public Integer count() {
		return productId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		// Equality accepts any NullableCount and compares counts, with null equal only to null.
		if (obj instanceof NullableCount) {
			NullableCount that = (NullableCount) obj;

			Integer a = productId;
			Integer b = that.count();

			return a == null ? b == null : a.equals(b);
		}
		return false;
	}

	@Override
	public int hashCode() {
		Integer obj = productId;

		// A null id hashes as 0, giving 0xf4243 ^ 0 = 0xf4243, and an id of 1 gives 0xf4243 ^ 1 =
		// 0xf4242.
		return 0xf4243 ^ (obj == null ? 0 : obj.hashCode());
	}

	@Override
	public String toString() {
		return "ProductData{productId=" + productId + "}";
	}
}
