package net.ixlalor.forums.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

//徽章实体类
@Entity
data class MedalViewed(@PrimaryKey var medalId: Int, var userId: Int)
