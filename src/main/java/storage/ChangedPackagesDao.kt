package storage

import androidx.room.Dao
import com.brinetia.timetracking.model.models.install.ChangedPackages

@Dao
interface ChangedPackagesDao {
    /**
     * Runs as insertAll of one row, so it also replaces a conflicting row.
     */
    suspend fun insert(changedPackages: ChangedPackages)

    /** The row stored last (highest request time), or null when none is stored. */
    suspend fun getLatest(): ChangedPackages?

    suspend fun insertAll(changedPackages: Array<ChangedPackages>)
}
