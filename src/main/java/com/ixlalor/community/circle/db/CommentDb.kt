/*
 * Declares an abstract Room database type with an empty companion object.
 */
package com.ixlalor.community.circle.db

import androidx.room.RoomDatabase

internal abstract class CommentDb : RoomDatabase() {
    companion object
}
