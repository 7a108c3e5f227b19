/*
 * Builds a new InstalledAppRepository on each call, around the InstalledAppDao of the database
 * from AppDatabase.provider.
 */
package storage

import android.content.Context
import com.brinetia.timetracking.database.AppDatabase

object RepositoryFactory {
    @JvmStatic
    fun createRepository(context: Context): InstalledAppRepository {
        val database = AppDatabase.provider.getDatabase(context)
        val installedAppDao = database.installedAppDao()
        return InstalledAppRepository(installedAppDao)
    }
}
