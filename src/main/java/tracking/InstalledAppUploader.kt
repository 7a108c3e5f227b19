/*
 * Saves the given package name to the repository as an InstalledApp marked INSTALLED, from a
 * suspend function so callers run it in a coroutine.
 */
package tracking

import android.content.Context
import app.install.InstallState
import com.brinetia.timetracking.model.models.install.InstalledApp
import storage.RepositoryFactory

class InstalledAppUploader(private val context: Context, private val packageName: String) {

    suspend fun upload() {
        RepositoryFactory.createRepository(context).saveApp(InstalledApp(packageName, InstallState.INSTALLED))
    }
}
