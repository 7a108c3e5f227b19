package com.brinetia.timetracking.model.models.install

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.install.InstallState

/**
 * The package name is the key, so one row per package.
 */
@Entity(tableName = "installed_app")
class InstalledApp(
    @PrimaryKey
    var packageName: String,
    state: InstallState
) {
    /**
     * Overwritten in init with the constructor argument.
     */
    var state: InstallState = InstallState.UNKNOWN
    var installedAt: Long = System.currentTimeMillis()
    /**
     * Minus one marks a value not yet recorded, for this and the fields below except lastSeenAt.
     */
    var lastUsedAt: Long = -1L
    var usageMillis: Long = -1L
    var pendingMillis: Long = -1L
    var syncedMillis: Long = -1L
    var lastSeenAt: Long = System.currentTimeMillis()
    var flags: Int = -1
    var version: Long = -1L

    init {
        this.state = state
    }

    /**
     * Copies tracking fields only; packageName, state and installedAt stay as they are.
     */
    fun copyFrom(installedApp: InstalledApp) {
        this.usageMillis = installedApp.usageMillis
        this.pendingMillis = installedApp.pendingMillis
        this.syncedMillis = installedApp.syncedMillis
        this.lastSeenAt = installedApp.lastSeenAt
        this.flags = installedApp.flags
        this.version = installedApp.version
        this.lastUsedAt = installedApp.lastUsedAt
    }
}
