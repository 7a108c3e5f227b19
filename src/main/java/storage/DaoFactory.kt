/*
 * Gets the ChangedPackagesDao from the database that AppDatabase.provider returns for the context.
 */
package storage

import android.content.Context
import com.brinetia.timetracking.database.AppDatabase

object DaoFactory {
    @JvmStatic
    fun createDao(context: Context): ChangedPackagesDao =
        AppDatabase.provider.getDatabase(context).changedPackagesDao()
}
