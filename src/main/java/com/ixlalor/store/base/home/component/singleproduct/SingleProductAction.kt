/*
 * Base callback class attached to a product entity; subclasses override the three hooks, which do
 * nothing by default. It is Parcelable so that an entity holding it can be parcelled. Only a
 * marker int is written, though, and reading always yields a plain SingleProductAction, so
 * subclass behaviour and state do not come back from a parcel.
 */
package com.ixlalor.store.base.home.component.singleproduct

import android.os.Parcel
import android.os.Parcelable

open class SingleProductAction : Parcelable {


    /**
     * 点击了整个item
     */
    open fun onItemClick(data: SingleProductEntity) {

    }

    /**
     * 点击了item子视图
     */
    open fun onChildClick(data: SingleProductEntity) {

    }

    /**
     * 绑定数据
     */
    open fun onBind(data: SingleProductEntity) {

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This one int is the entire payload, and createFromParcel reads it back, so the writer
        // and the reader must change together.
        out.writeInt(1)
    }

    class SingleProductActionCreator : Parcelable.Creator<SingleProductAction> {
        override fun createFromParcel(parcel: Parcel): SingleProductAction {
            parcel.readInt()
            // A base instance is returned no matter which subclass was written.
            return SingleProductAction()
        }

        override fun newArray(size: Int): Array<SingleProductAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleProductAction> = SingleProductActionCreator()
    }
}
