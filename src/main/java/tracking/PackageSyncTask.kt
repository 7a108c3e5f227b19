/*
 * Runs the changed-package handling first, then marks the given package as removed in the
 * repository, always in that order.
 */
package tracking

import android.content.Context
import app.continuations.InstalledAppScanner
import storage.RepositoryFactory

class PackageSyncTask(
    private val context: Context,
    private val packageName: String
) {

    suspend fun run() {
        InstalledAppScanner.handleChangedPackages(context)
        RepositoryFactory.createRepository(context).markRemoved(packageName)
    }
}
