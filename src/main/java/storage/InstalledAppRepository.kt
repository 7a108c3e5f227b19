/*
 * Wraps an InstalledAppDao, forwarding its four calls unchanged, and adds a sync step plus two
 * write helpers. syncInstalledApps chooses between a fresh InstalledAppScanner scan and the stored
 * rows, depending on usage-stats access and on what the table holds. saveApp and markRemoved first
 * look up the stored row for the package, pass it to copyFrom on the new object if found, and then
 * upsert a one-element array.
 */
package storage

import android.content.Context
import app.continuations.InstalledAppScanner
import app.install.InstallState
import com.brinetia.timetracking.model.models.install.InstalledApp
import usage.UsageAccess

class InstalledAppRepository(
    private val installedAppDao: InstalledAppDao
) : InstalledAppDao {
    override suspend fun upsertAll(apps: Array<InstalledApp>) {
        installedAppDao.upsertAll(apps)
    }

    override suspend fun findByPackage(packageName: String): InstalledApp? {
        return installedAppDao.findByPackage(packageName)
    }

    override suspend fun findByPackageAndState(packageName: String, state: InstallState): InstalledApp? {
        return installedAppDao.findByPackageAndState(packageName, state)
    }

    override suspend fun getAllApps(): List<InstalledApp> {
        return installedAppDao.getAllApps()
    }

    suspend fun syncInstalledApps(context: Context): List<InstalledApp> {
        val empty = emptyList<InstalledApp>()
        // Without usage-stats access the scan result is returned as is and nothing is written to
        // the database; a null scan gives an empty list.
        if (!UsageAccess.hasUsageStatsAccess(context)) {
            // Fallback for no usage-stats permission
            return InstalledAppScanner.fetchInstalledApps(context) ?: empty
        }

        val published = installedAppDao.getAllApps()
        // Only a table holding exactly one row for this app's own package counts as the default:
        // rows [own app] lead to a rescan, while rows [own app, other app] are returned as stored.
        if (published.isNotEmpty()) {
            // check if non-default list of apps is in the database somehow
            if (published.size != 1 || published[0].packageName != context.packageName) {
                // if so, do not fetch anything, simply return database's installedApps list
                return installedAppDao.getAllApps()
            }
        }

        // else: fetch list of installed apps via standard procedure
        val installedApps = InstalledAppScanner.fetchInstalledApps(context)
        // If the scan returns null, whatever the table holds is returned instead, which may be
        // empty or just the app's own row.
        return if (installedApps != null) {
            // store the newly fetched apps in the database
            installedAppDao.upsertAll(installedApps.toTypedArray())
            installedApps
        } else {
            installedAppDao.getAllApps()
        }
    }


    suspend fun saveApp(app: InstalledApp) {
        // The stored row is passed to copyFrom on the incoming app before the upsert writes that
        // app.
        val existing = installedAppDao.findByPackage(app.packageName)
        if (existing != null) {
            app.copyFrom(existing)
        }
        installedAppDao.upsertAll(arrayOf(app))
    }

    suspend fun markRemoved(packageName: String) {
        // The new row starts in the REMOVED state and goes through the same copyFrom and upsert
        // steps as saveApp.
        val app = InstalledApp(packageName, InstallState.REMOVED)
        val existing = installedAppDao.findByPackage(packageName)
        if (existing != null) {
            app.copyFrom(existing)
        }
        installedAppDao.upsertAll(arrayOf(app))
    }
}
