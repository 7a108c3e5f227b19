package storage

import androidx.room.Dao
import app.install.InstallState
import com.brinetia.timetracking.model.models.install.InstalledApp

@Dao
interface InstalledAppDao {
    /**
     * Writes every app with INSERT OR REPLACE inside one transaction; an empty array writes
     * nothing.
     */
    suspend fun upsertAll(apps: Array<InstalledApp>)

    suspend fun findByPackage(packageName: String): InstalledApp?

    /** The stored app with this package name, only while it is in the given state; else null. */
    suspend fun findByPackageAndState(packageName: String, state: InstallState): InstalledApp?

    suspend fun getAllApps(): List<InstalledApp>
}
