/*
 * Stores a credit bonus as a Room row in welcomeBonus, with an optional host app, title and image
 * and a required type.
 */
package com.brinetia.common.model.models.bonus

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "welcomeBonus")
data class WelcomeBonus(
    @ColumnInfo(name = "hostApp") var hostApp: String?,
    @ColumnInfo(name = "hostAppTitle") var hostAppTitle: String?,
    @ColumnInfo(name = "credits") var credits: Int,
    @ColumnInfo(name = "imageUrl") var imageUrl: String?,
    @ColumnInfo(name = "type") var type: String
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
    /**
     * The id is declared outside the constructor, so it starts at 0 and Room assigns it on insert;
     * data-class equality ignores it.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
}
