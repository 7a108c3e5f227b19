/*
 * Builds a filtered list of apps on the device, either through a stored repository kept in step
 * with package-change sequence numbers and usage stats, or by reading the package manager
 * directly. getInstalledApps picks the path; the stored path runs handleChangedPackages, then
 * syncLastTimeUsed, then the repository sync, in that order. The direct path reads package info,
 * falls back to the shell listing on failure, and may add usage-stats packages as UNKNOWN. Both
 * paths then drop REMOVED apps, optionally UNKNOWN ones, and system-looking package names.
 * handleChangedPackages depends on the last stored sequence number, which reportChangedPackages
 * seeds.
 */
package app.continuations

import android.Manifest
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.install.InstallState
import com.brinetia.timetracking.model.models.install.ChangedPackages
import com.brinetia.timetracking.model.models.install.InstalledApp
import storage.DaoFactory
import storage.RepositoryFactory
import usage.UsageAccess
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object InstalledAppScanner {

    /**
     * Stores only the sequence number of all changes since boot, so later calls can ask for
     * changes after it; nothing is stored when the platform returns null.
     */
    suspend fun reportChangedPackages(context: Context) {
        val changedPackages = context.packageManager.getChangedPackages(0)
            ?: return

        DaoFactory.createDao(context).insert(
            ChangedPackages(id = changedPackages.sequenceNumber)
        )
    }
    suspend fun getInstalledApps(
        context: Context?, isMissionDaily: Boolean = false, getAllApps: Boolean = true
    ): List<InstalledApp>? {

        val ctx = context ?: return null
        // The check passes only above Q, so on Q and below both the stored path and the
        // usage-stats merge are skipped.
        val hasQueryAllPermission = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
            ctx, Manifest.permission.QUERY_ALL_PACKAGES
        ) == PackageManager.PERMISSION_GRANTED

        val installedApps: List<InstalledApp> = if (isMissionDaily && hasQueryAllPermission) {
            handleChangedPackages(ctx)
            // Changed packages must be saved as UNKNOWN first so that syncLastTimeUsed can promote
            // them before the repository sync.
            syncLastTimeUsed(ctx)

            val repo = RepositoryFactory.createRepository(ctx)
            repo.syncInstalledApps(ctx)

        } else {
            val result = mutableListOf<InstalledApp>()
            val pm = ctx.packageManager

            // Shell fallback: each line is cut after its first colon, e.g. "package:com.example.x"
            // gives "com.example.x"; a line without a colon is used whole, since indexOf gives -1
            // and +1 gives 0. An error on any line stops the loop but keeps the packages gathered
            // so far.
            val packages = try {
                pm.getInstalledPackages(PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                // Fall back to the package list printed by the shell
                val fallbackPackages = mutableListOf<PackageInfo>()
                var reader: BufferedReader? = null
                try {
                    val process = Runtime.getRuntime().exec("pm list packages")
                    reader = BufferedReader(InputStreamReader(process.inputStream))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        val pkg = line!!.substring(line!!.indexOf(':') + 1)
                        fallbackPackages.add(
                            pm.getPackageInfo(pkg, PackageManager.GET_META_DATA),
                        )
                    }
                    process.waitFor()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    try {
                        reader?.close()
                    } catch (closeEx: IOException) {
                        closeEx.printStackTrace()
                    }
                }
                fallbackPackages
            }

            for (pInfo in packages) {
                val app = InstalledApp(
                    packageName = pInfo.packageName,
                    state = InstallState.INSTALLED,
                )
                // The install time stands in as the initial last-used time.
                app.lastUsedAt = pInfo.firstInstallTime
                result.add(app)
            }

            // Usage stats from time 0 add any package not already listed, marked UNKNOWN; the
            // membership check scans the whole result each time.
            if (hasQueryAllPermission && UsageAccess.hasUsageStatsAccess(ctx)) {
                val usm = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val stats = usm.queryAndAggregateUsageStats(0, System.currentTimeMillis())

                for (usageStats in stats.values) {
                    if (result.none { it.packageName == usageStats.packageName }) {
                        result.add(
                            InstalledApp(
                                packageName = usageStats.packageName,
                                state = InstallState.UNKNOWN
                            )
                        )
                    }
                }
            }

            result

        }

        // Returns null for an empty raw list, but the filters below can still yield an empty list.
        if (installedApps.isEmpty()) return null
        var filteredApps = installedApps.filter { app ->
            app.state != InstallState.REMOVED
        }

        if (!getAllApps) {
            filteredApps = filteredApps.filter{ app ->
                app.state != InstallState.UNKNOWN
            }
        }
        val systemPackages = listOf(
            "android",
            "org.chromium.webview_shell",
        )
        val systemPrefixes = listOf(
            "com.android",
            "com.google",
            "com.samsung",
            "com.lge",
            "com.huawei",
            "com.sec.android",
            "com.qualcomm",
            "auto_generated_rro_product__"
        )
        // Prefixes are matched with contains, so a prefix anywhere in the name excludes the app,
        // e.g. "org.example.com.google.tool".
        return filteredApps.filter { app ->
            app.packageName !in systemPackages && systemPrefixes.none { prefix -> app.packageName.contains(prefix)}
        }
    }



    suspend fun handleChangedPackages(context: Context) {
        // getChangedPackages exists only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val changedPackagesDao = DaoFactory.createDao(context)

        val lastChanged = changedPackagesDao.getLatest()
        // On the first run the sequence number is seeded and no apps are saved.
        if (lastChanged == null) {
            reportChangedPackages(context)
            return
        }

        // Null means no changes since the stored sequence number, so nothing is recorded.
        val newChanged = context.packageManager
            .getChangedPackages(lastChanged.id)
            ?: return

        DaoFactory.createDao(context).insert(
            ChangedPackages(
                id = newChanged.sequenceNumber,
                changedPackages = newChanged.packageNames,
            )
        )
        val repo = RepositoryFactory.createRepository(context)
        // Each changed package is saved as UNKNOWN, whether it was added or removed; usage later
        // decides whether it becomes INSTALLED.
        for (pid in newChanged.packageNames) {
            repo.saveApp(
                InstalledApp(
                    packageName = pid,
                    state = InstallState.UNKNOWN,
                )
            )
        }
    }

    suspend fun syncLastTimeUsed(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return
        // Without usage access no app can be promoted, so the sync is skipped.
        if (!UsageAccess.hasUsageStatsAccess(context)) return

        val repo = RepositoryFactory.createRepository(context)

        val unknownApps = repo.syncInstalledApps(context)
            .filter { it.state == InstallState.UNKNOWN }

        if (unknownApps.isEmpty()) return

        // The earliest installedAt bounds the query window, e.g. values 1000 and 5000 give a query
        // from 1000 to now.
        val minStartTime = unknownApps.minOf { it.installedAt }
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val stats = usm.queryAndAggregateUsageStats(minStartTime, System.currentTimeMillis())

        // An app of unknown state that was used after it was recorded counts as installed
        for (usageStats in stats.values) {
            val app = repo.findByPackageAndState(usageStats.packageName, InstallState.UNKNOWN)
            if (app == null) continue
            // Only use after the recorded time promotes the app; otherwise it stays UNKNOWN.
            if (usageStats.lastTimeUsed > app.installedAt) {
                repo.saveApp(
                    InstalledApp(
                        packageName = app.packageName,
                        state = InstallState.INSTALLED,
                    )
                )
            }
        }
    }

    suspend fun fetchInstalledApps(context: Context): List<InstalledApp>? {
        // Always takes the direct path and keeps UNKNOWN apps.
        return getInstalledApps(context, false, true)
    }
}
