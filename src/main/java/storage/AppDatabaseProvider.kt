package storage

import android.content.Context
import androidx.room.Room
import app.database.DatabaseProviderBase
import com.brinetia.timetracking.database.AppDatabase

class AppDatabaseProvider : DatabaseProviderBase() {
    fun getDatabase(context: Context): AppDatabase {
        // The shared instance is read outside the lock, so two callers can both see null and each
        // build a database; the later setInstance wins.
        var db = AppDatabase.getInstance()
        if (db == null) {
            synchronized(this) {
                db = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "timetracking-app-database"
                )
                    .fallbackToDestructiveMigration()
                    .enableMultiInstanceInvalidation()
                    .build()
                AppDatabase.setInstance(db)
            }
        }
        return db!!
    }
}
