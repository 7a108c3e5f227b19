/*
 * Room database implementation for the installed_app and changed_packages tables. createOpenHelper
 * hands schema creation and open work to AppDatabaseCallback, and that delegate reaches back into
 * this object through the static accessors for callbacks, the database field and the invalidation
 * tracker. The invalidation tracker watches both tables so observers are told when either changes.
 * Each DAO is built the first time it is requested and then reused. No type converters,
 * auto-migration specs or auto-migrations are declared.
 */
package com.brinetia.timetracking.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.AppDatabaseCallback;
import storage.ChangedPackagesDao;
import storage.ChangedPackagesDaoImpl;
import storage.InstalledAppDao;
import storage.InstalledAppDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * This stays null until installedAppDao() first runs. It is volatile so the unlocked read in
     * that method sees a fully constructed object.
     */
    public volatile InstalledAppDaoImpl installedAppDao;

    public volatile ChangedPackagesDaoImpl changedPackagesDao;

    // Room's protected members, for the open-helper delegate (AppDatabaseCallback) in another package.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AppDatabase_Impl database) {
        // This returns Room's own list, not a copy, so the delegate sees any callbacks registered
        // in the builder.
        return database.mCallbacks;
    }

    /**
     * The delegate must call this before the database is used, because Room's query and
     * transaction helpers read mDatabase.
     */
    public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void initInvalidationTracker(AppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper compares these two hash strings with the identity stored in the database
        // file to decide whether the schema matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabaseCallback(this), "1cb52c50808e4284382f253895f61702", "c7a357790fcb3a0141caede440f64800");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "installed_app","changed_packages");
    }

    @Override
    public final void clearAllTables() {
        // Deleting and vacuuming do blocking disk work, so this fails fast if it is called on the
        // main thread.
        this.assertNotMainThread();
        final SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            _db.execSQL("DELETE FROM `installed_app`");
            _db.execSQL("DELETE FROM `changed_packages`");
            this.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed even if a DELETE
            // throws.
            this.endTransaction();
            // This checkpoint writes WAL contents back into the main file before VACUUM shrinks
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when an outer transaction
            // opened by the caller is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs a type converter, so each maps to an empty list.
        _typeConvertersMap.put(InstalledAppDao.class, Collections.emptyList());
        _typeConvertersMap.put(ChangedPackagesDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A schema with a single version has no auto-migrations, so this list is empty.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final InstalledAppDao installedAppDao() {
        if (installedAppDao != null) {
            return installedAppDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // building their own DAO.
            synchronized(this) {
                if(installedAppDao == null) {
                    installedAppDao = new InstalledAppDaoImpl(this);
                }
                return installedAppDao;
            }
        }
    }

    @Override
    public final ChangedPackagesDao changedPackagesDao() {
        if (changedPackagesDao != null) {
            return changedPackagesDao;
        } else {
            synchronized(this) {
                if(changedPackagesDao == null) {
                    // This uses the same lazy, locked pattern as installedAppDao(), and both share
                    // the lock on this instance.
                    changedPackagesDao = new ChangedPackagesDaoImpl(this);
                }
                return changedPackagesDao;
            }
        }
    }
}
