/*
 * Declares an abstract Room database type with an empty companion object.
 */
package com.oplus.community.circle.db

import androidx.room.RoomDatabase

abstract class CommentDb : RoomDatabase() {
    companion object
}
