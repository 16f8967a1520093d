/*
 * Each nested object is a singleton with a fixed integer code: User is 1, Article is 2, Comment is
 * 3, Reply is 4 and ChatMessage is 5. Each object can be sent through an Android Parcel. Every
 * object writes the same single int, and its CREATOR reads and discards that int, then returns the
 * same singleton. So the CREATOR the parcel machinery picks, not the written value, decides which
 * object comes back, and identity checks still hold afterwards.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * An immutable data structure used to indicate the content type of model<br></br>
 * This class should be seen as the implementation of "enum" in Java
 */
sealed class ContentType : Parcelable {
    /**
     * The numeric code that tells the members apart; the five objects here each return a different
     * value, from 1 to 5.
     */
    abstract val type: Int

    object Comment : ContentType() {
        override val type: Int
            get() = 3

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The constant 1 carries no information, since all five objects write it, but it gives
            // the parcel one int for the CREATOR to consume.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<Comment> = object : Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment? {
                // Reading the int keeps the parcel position in step with what writeToParcel wrote;
                // skipping it would shift every value read after this object in a shared parcel.
                parcel.readInt()
                // Returning the existing singleton rather than a new instance keeps `===` checks
                // and `when` branches on ContentType working after unparcelling.
                return Comment
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Reply : ContentType() {
        override val type: Int
            get() = 4

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<Reply> = object : Creator<Reply> {
            override fun createFromParcel(parcel: Parcel): Reply? {
                parcel.readInt()
                return Reply
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }
    }

    object User : ContentType() {
        override val type: Int
            get() = 1

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<User> = object : Creator<User> {
            override fun createFromParcel(parcel: Parcel): User? {
                parcel.readInt()
                return User
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Article : ContentType() {
        override val type: Int
            get() = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<Article> = object : Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article? {
                parcel.readInt()
                return Article
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ChatMessage : ContentType() {
        override val type: Int
            get() = 5

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<ChatMessage> = object : Creator<ChatMessage> {
            override fun createFromParcel(parcel: Parcel): ChatMessage? {
                parcel.readInt()
                return ChatMessage
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
