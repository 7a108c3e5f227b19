/*
 * Robolectric tests of InstalledAppScanner against a real Room database reached through
 * RepositoryFactory and DaoFactory. Each test seeds rows or shadow system state (permissions, app
 * ops, changed packages, usage stats), runs one scanner entry point and checks the stored apps.
 * After each test the database is closed and its singleton cleared, so the next test does not
 * reuse a closed instance.
 */
package app.continuations

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.install.InstallState
import com.brinetia.timetracking.database.AppDatabase
import com.brinetia.timetracking.model.models.install.InstalledApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import storage.DaoFactory
import storage.RepositoryFactory

@RunWith(RobolectricTestRunner::class)
class InstalledAppScannerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so every use asks RepositoryFactory again rather than holding one repository
     * across the test.
     */
    private val repo get() = RepositoryFactory.createRepository(context)

    @After
    fun closeDatabase() {
        // Closing alone would leave a closed database as the shared instance. Clearing it makes
        // the next test build a new one.
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    /**
     * Sets the usage-stats app op to allowed for this app's own uid and package in the shadow
     * AppOpsManager.
     */
    private fun allowUsageAccess() = shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)

    @Test
    fun dailyMissionScanDropsRemovedSystemAndOptionallyUnknownPackages() = runBlocking {
        // With QUERY_ALL_PACKAGES and usage access the daily mission reads the database.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        allowUsageAccess()
        repo.upsertAll(arrayOf(
            InstalledApp("com.example.game", InstallState.INSTALLED),
            InstalledApp("com.example.gone", InstallState.REMOVED),
            InstalledApp("com.example.maybe", InstallState.UNKNOWN),
            InstalledApp("com.google.android.gms", InstallState.INSTALLED),
            InstalledApp("android", InstallState.INSTALLED),
        ))

        // Sorted so the assertions do not depend on the order in which the scanner returns apps.
        suspend fun scan(all: Boolean) =
            InstalledAppScanner.getInstalledApps(context, isMissionDaily = true, getAllApps = all)!!.map { it.packageName }.sorted()
        // Of the five rows only com.example.game survives. The removed and unknown rows,
        // com.google.android.gms and android are all dropped.
        assertEquals(listOf("com.example.game"), scan(false))
        // getAllApps = true also keeps the UNKNOWN row. The REMOVED row and the two system
        // packages are still dropped.
        assertEquals(listOf("com.example.game", "com.example.maybe"), scan(true))

        // Without it the package manager's list is read instead.
        shadowOf(context as android.app.Application).denyPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        // The shadow package manager knows only this app, so the scan returns just its own package
        // name.
        assertEquals(listOf(context.packageName), scan(true))
    }

    @Test
    fun changedPackagesRecordBaselineFirstThenMarkChangedPackagesUnknown() = runBlocking {
        val pm = shadowOf(context.packageManager)
        pm.addChangedPackage(0, "com.example.before")
        // The first call only records the baseline sequence. com.example.before is not written as
        // an app.
        InstalledAppScanner.handleChangedPackages(context)

        val dao = DaoFactory.createDao(context)
        assertEquals(1, dao.getLatest()!!.id)
        assertNull(repo.findByPackage("com.example.before"))

        pm.addChangedPackage(1, "com.example.game")
        repo.upsertAll(arrayOf(InstalledApp("com.example.game", InstallState.INSTALLED).apply { usageMillis = 42 }))
        // game was INSTALLED with usageMillis 42. After this call it is UNKNOWN and still has 42,
        // so only the state changes.
        InstalledAppScanner.handleChangedPackages(context)

        val game = repo.findByPackage("com.example.game")!!
        assertEquals(listOf(InstallState.UNKNOWN, 42L), listOf(game.state, game.usageMillis))
        // The latest record now has id 2 and lists the one package changed since the baseline.
        assertEquals(listOf(2, listOf("com.example.game")), dao.getLatest()!!.run { listOf(id, changedPackages) })
    }

    @Test
    fun onlyUnknownAppsUsedAfterTheyWereRecordedBecomeInstalled() = runBlocking {
        allowUsageAccess()
        repo.upsertAll(arrayOf(
            InstalledApp("com.example.used", InstallState.UNKNOWN).apply { installedAt = 1_000 },
            InstalledApp("com.example.stale", InstallState.UNKNOWN).apply { installedAt = 5_000 },
            InstalledApp("com.example.gone", InstallState.REMOVED).apply { installedAt = 1_000 },
        ))
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        for ((pkg, used) in listOf("com.example.used" to 2_000L, "com.example.stale" to 3_000L, "com.example.gone" to 2_000L)) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(1_000).setLastTimeStamp(used).setLastTimeUsed(used).build())
        }

        // used was last used at 2000, after its installedAt of 1000, so it becomes INSTALLED.
        // stale was last used at 3000, before its installedAt of 5000, so it stays UNKNOWN. gone
        // is REMOVED and stays so, even though it was used after being recorded.
        InstalledAppScanner.syncLastTimeUsed(context)

        assertEquals(listOf(InstallState.INSTALLED, InstallState.UNKNOWN, InstallState.REMOVED),
            listOf("com.example.used", "com.example.stale", "com.example.gone").map { repo.findByPackage(it)!!.state })
    }
}
