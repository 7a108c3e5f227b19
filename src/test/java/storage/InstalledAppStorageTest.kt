/*
 * Writes rows through the repository and the DAO, both built from a context, and reads them back
 * field by field. fields() flattens an InstalledApp into a list, so one equality covers every
 * column, with null for a missing row. The database singleton is closed and cleared after each
 * test.
 */
package storage

import androidx.test.core.app.ApplicationProvider
import app.install.InstallState
import com.brinetia.timetracking.database.AppDatabase
import com.brinetia.timetracking.model.models.install.ChangedPackages
import com.brinetia.timetracking.model.models.install.InstalledApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstalledAppStorageTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun closeDatabase() {
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    private fun fields(app: InstalledApp?) = app?.run {
        listOf(packageName, state, installedAt, lastUsedAt, usageMillis, pendingMillis, syncedMillis, lastSeenAt, flags, version)
    }

    @Test
    fun installedAppRowKeepsEveryFieldThroughBothReads() = runBlocking {
        // Every field gets a distinct value, so two columns swapped on the way in or out would be
        // caught.
        val app = InstalledApp("com.example.game", InstallState.UNKNOWN).apply {
            installedAt = 11; lastUsedAt = 22; usageMillis = 33; pendingMillis = 44; syncedMillis = 55
            lastSeenAt = 66; flags = 7; version = 88
        }
        val repo = RepositoryFactory.createRepository(context)
        repo.upsertAll(arrayOf(app))

        assertEquals(fields(app), fields(repo.findByPackage("com.example.game")))
        // getAllApps must return exactly the one row that was upserted.
        assertEquals(listOf(fields(app)), repo.getAllApps().map(::fields))
    }

    @Test
    fun latestChangedPackagesRowIsTheLastRequestWithItsPackages() = runBlocking {
        val dao = DaoFactory.createDao(context)
        dao.insert(ChangedPackages(9, listOf("com.example.old"), timestamp = 1_000))
        // Its id 4 is below the earlier row's 9, so the latest row is not simply the one with the
        // highest id.
        dao.insert(ChangedPackages(4, listOf("com.example.a", "com.example.b"), timestamp = 2_000))

        val latest = dao.getLatest()!!
        // The package list must come back in the same order.
        assertEquals(listOf(4, listOf("com.example.a", "com.example.b"), 2_000L),
            listOf(latest.id, latest.changedPackages, latest.timestamp))
    }
}
