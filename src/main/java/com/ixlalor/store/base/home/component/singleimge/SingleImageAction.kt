/*
 * Base callbacks for a SingleImageEntity's taps and binding. Each one does nothing by default, so
 * subclasses override only the ones they need. It is Parcelable but carries no state.
 */
package com.ixlalor.store.base.home.component.singleimge

import android.os.Parcel
import android.os.Parcelable

open class SingleImageAction:Parcelable{

    open fun onItemClick(data: SingleImageEntity){

    }

    open fun onTopicClick(data: SingleImageEntity){

    }

    open fun onButtonClick(data: SingleImageEntity){

    }

    open fun onBind(data: SingleImageEntity){

    }

    //开始封装 Parcelable 部分
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    class SingleImageActionCreator : Parcelable.Creator<SingleImageAction> {
        override fun createFromParcel(parcel: Parcel): SingleImageAction {
            // Consumes the one int that writeToParcel wrote and returns a new base
            // SingleImageAction, so overridden callbacks are not restored.
            parcel.readInt()
            return SingleImageAction()
        }
        override fun newArray(size: Int): Array<SingleImageAction?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleImageAction> = SingleImageActionCreator()
    }

}
