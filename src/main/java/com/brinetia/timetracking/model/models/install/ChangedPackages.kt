/*
 * Room row in changed_packages that pairs an id with a string list and a millisecond timestamp
 * taken at creation.
 */
package com.brinetia.timetracking.model.models.install

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "changed_packages")
class ChangedPackages (
    @PrimaryKey val id: Int,
    val changedPackages: List<String> = emptyList<String>(),
    val timestamp : Long = System.currentTimeMillis()
)
