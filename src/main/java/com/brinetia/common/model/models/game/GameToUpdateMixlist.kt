/*
 * Room entity keyed by pid, so two rows with the same pid conflict on insert, holding a unit
 * multiplier and an optional Campaign for that game.
 */
package com.brinetia.common.model.models.game

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GameToUpdateMixlist(
        @PrimaryKey
        @ColumnInfo(name = "pid")
        var pid: String,
        @ColumnInfo(name = "unitMultiplier")
        var unitMultiplier: Double,
        @ColumnInfo(name = "campaign")
        var campaign: Campaign? = null
)
