/*
 * Room database holding the installed_app and changed_packages tables, with converted columns
 * going through StringListJson. The companion keeps a shared provider and an instance slot. It
 * reads and writes them through static accessors, so Java callers can reach them without the
 * Companion qualifier.
 */
package com.brinetia.timetracking.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brinetia.timetracking.model.models.install.ChangedPackages
import com.brinetia.timetracking.model.models.install.InstalledApp
import app.json.StringListJson
import storage.AppDatabaseProvider
import storage.ChangedPackagesDao
import storage.InstalledAppDao

@Database(
    entities = [
        InstalledApp::class,
        ChangedPackages::class
    ],
    version = 1
)
@TypeConverters(StringListJson::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun installedAppDao(): InstalledAppDao
    abstract fun changedPackagesDao(): ChangedPackagesDao

    companion object {
        /**
         * Shared provider; it is also the lock object for code that creates the single database
         * instance.
         */
        @JvmField
        val provider = AppDatabaseProvider()

        /**
         * Volatile, so a value set on one thread is seen by readers on other threads. It stays
         * null until setInstance is called.
         */
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(): AppDatabase? {
            return instance
        }

        @JvmStatic
        fun setInstance(database: AppDatabase?) {
            instance = database
        }
    }
}
