package storage

import android.content.Context
import androidx.room.Room
import app.database.DatabaseProviderBase
import com.brinetia.timetracking.database.AppDatabase

class AppDatabaseProvider : DatabaseProviderBase() {
    fun getDatabase(context: Context): AppDatabase {
        // The shared instance is read again inside the lock, so two callers that both saw null
        // build one database between them.
        var db = AppDatabase.getInstance()
        if (db == null) {
            synchronized(this) {
                db = AppDatabase.getInstance() ?: Room.databaseBuilder(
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
