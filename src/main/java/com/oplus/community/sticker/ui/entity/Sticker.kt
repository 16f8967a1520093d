/*
 * A Parcelable sticker contract: name, numeric id, pack name, a layout resource, and committing
 * the sticker into an editor's InputConnection.
 */
package com.oplus.community.sticker.ui.entity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.LayoutRes

interface Sticker : Parcelable {
    val name: String
    val id: Long

    @get:LayoutRes
    val layoutId: Int

    fun commitToInputConnection(context: Context, inputConnection: InputConnection, editorInfo: EditorInfo)


    /**
     * By default nothing is saved; implementers override this to add their own state.
     */
    fun saveIntoBundle(bundle: Bundle) {}


    var stickerPackName: String

    companion object {
        /**
         * A Bundle key shared by implementers for input connection options.
         */
        const val KEY_INPUT_CONNECTION_OPTS: String = "key_input_connection_opts"
    }
}
