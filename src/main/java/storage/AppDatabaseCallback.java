/*
 * Room open-helper delegate for schema version 1 with two tables, installed_app and
 * changed_packages. Room calls createAllTables for a new file, onValidateSchema to compare the
 * on-disk schema with the expected one, and dropAllTables for a destructive migration. onCreate,
 * onOpen and dropAllTables pass each event on to the RoomDatabase.Callback list held by the
 * database, and onOpen also stores the connection in the database and sets up its invalidation
 * tracker.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brinetia.timetracking.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * Owner of the callback list and of the connection set in onOpen.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseCallback(AppDatabase_Impl database) {
        // Schema version this delegate describes.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _connection) {
        _connection.execSQL("CREATE TABLE IF NOT EXISTS `installed_app` (`pid` TEXT NOT NULL, `state` TEXT NOT NULL, `last_state_update` INTEGER NOT NULL, `when_installed` INTEGER NOT NULL, `day_one` INTEGER NOT NULL, `day_seven` INTEGER NOT NULL, `day_thirty` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `launch_count` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, PRIMARY KEY(`pid`))");
        // Keyed by request_time, so two rows with the same request time cannot coexist.
        _connection.execSQL("CREATE TABLE IF NOT EXISTS `changed_packages` (`sequence_number` INTEGER NOT NULL, `changed_packages` TEXT NOT NULL, `request_time` INTEGER NOT NULL, PRIMARY KEY(`request_time`))");
        // Room's master table keeps a single identity hash row at id 42; INSERT OR REPLACE
        // overwrites it rather than adding a second row, and Room compares the stored hash on open
        // to detect a schema mismatch.
        _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cb52c50808e4284382f253895f61702')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `installed_app`");
        connection.execSQL("DROP TABLE IF EXISTS `changed_packages`");
        if (AppDatabase_Impl.getCallbacks(this.database) != null) {
            int i = 0;

            // The size is read once before the loop, so callbacks added while it runs are not
            // visited.
            for(int size = AppDatabase_Impl.getCallbacks(this.database).size(); i < size; ++i) {
                RoomDatabase.Callback callback = AppDatabase_Impl.getCallbacks(this.database).get(i);
                callback.onDestructiveMigration(connection);
            }
        }

    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null list means no callbacks were registered, and the event is not forwarded.
        if (AppDatabase_Impl.getCallbacks(database) != null) {
            int iterator = 0;
            int size = AppDatabase_Impl.getCallbacks(database).size();

            while (iterator < size) {
                AppDatabase_Impl.getCallbacks(database).get(iterator).onCreate(db);
                ++iterator;
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Both steps run before any user callback, so callbacks see the connection already stored
        // and the tracker set up.
        AppDatabase_Impl.setDatabase(database, db);
        AppDatabase_Impl.initInvalidationTracker(database, db);
        if (AppDatabase_Impl.getCallbacks(database) != null) {
            int iterator = 0;
            int size = AppDatabase_Impl.getCallbacks(database).size();

            while (iterator < size) {
                AppDatabase_Impl.getCallbacks(database).get(iterator)
                        .onOpen(db);
                ++iterator;
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase connection) {
        // Removes Room's FTS sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase connection) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected layout of installed_app: each Column gives name, SQL type, not-null flag and
        // primary key position, where pid is 1 and every other column 0 because it is not part of
        // the key.
        HashMap columnsInstalledApp = new HashMap(10);
        columnsInstalledApp.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, 1));
        columnsInstalledApp.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        columnsInstalledApp.put("last_state_update", new TableInfo.Column("last_state_update", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("when_installed", new TableInfo.Column("when_installed", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("day_one", new TableInfo.Column("day_one", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("day_seven", new TableInfo.Column("day_seven", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("day_thirty", new TableInfo.Column("day_thirty", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("launch_count", new TableInfo.Column("launch_count", "INTEGER", true, 0, null, 1));
        columnsInstalledApp.put("last_used", new TableInfo.Column("last_used", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysInstalledApp = new HashSet(0);
        HashSet indicesInstalledApp = new HashSet(0);
        TableInfo _infoInstalledApp = new TableInfo("installed_app", columnsInstalledApp, foreignKeysInstalledApp, indicesInstalledApp);
        TableInfo existingInstalledApp = TableInfo.read(db, "installed_app");
        // TableInfo.equals compares the expected description with the one read from the file; the
        // first table that differs returns an invalid result whose message shows both, and
        // changed_packages is checked only once installed_app matches.
        if (!_infoInstalledApp.equals(existingInstalledApp)) {
            return new RoomOpenHelper.ValidationResult(false, "installed_app(com.brinetia.timetracking.model.models.install.InstalledApp).\n Expected:\n" + _infoInstalledApp + "\n Found:\n" + existingInstalledApp);
        } else {
            HashMap _columnsChangedPackages = new HashMap(3);
            _columnsChangedPackages.put("sequence_number", new TableInfo.Column("sequence_number", "INTEGER", true, 0, null, 1));
            _columnsChangedPackages.put("changed_packages", new TableInfo.Column("changed_packages", "TEXT", true, 0, null, 1));
            // Position 1 marks request_time as the only primary key column, matching the CREATE
            // statement.
            _columnsChangedPackages.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 1, null, 1));
            HashSet _foreignKeysChangedPackages = new HashSet(0);
            HashSet _indicesChangedPackages = new HashSet(0);
            TableInfo _infoChangedPackages = new TableInfo("changed_packages", _columnsChangedPackages, _foreignKeysChangedPackages, _indicesChangedPackages);
            TableInfo _existingChangedPackages = TableInfo.read(db, "changed_packages");
            if (!_infoChangedPackages.equals(_existingChangedPackages)) {
                return new RoomOpenHelper.ValidationResult(false, "changed_packages(com.brinetia.timetracking.model.models.install.ChangedPackages).\n Expected:\n" + _infoChangedPackages + "\n Found:\n" + _existingChangedPackages);
            } else {
                // Both tables matched, so the result is valid with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
