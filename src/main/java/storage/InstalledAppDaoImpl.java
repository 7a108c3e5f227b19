/*
 * Reads and writes InstalledApp rows in the installed_app table for Room. One upsert adapter
 * writes whole rows. The two lookups by package name bind their arguments and pass the statement
 * to InstalledAppQuery to run, while getAllApps maps every row itself. The install state crosses
 * the database as its name: installStateToString writes it and stringToInstallState reads it back.
 * Column names do not match the fields they hold (installedAt lives in last_state_update, version
 * in last_used), so the bind order here and the setters in getAllApps must change together.
 */
package storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.install.InstallState;

import com.brinetia.timetracking.model.models.install.InstalledApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Room's generated DAO, kept by hand: the same columns, and the same column-to-field mapping as
// InstalledAppQuery.
public final class InstalledAppDaoImpl implements InstalledAppDao {
    /**
     * Public, unlike the adapter, and handed to InstalledAppQuery together with each lookup
     * statement.
     */
    public final RoomDatabase __db;
    private final EntityInsertionAdapter<InstalledApp> __upsertAdapterOfInstalledApp;

    public InstalledAppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__upsertAdapterOfInstalledApp = new EntityInsertionAdapter<InstalledApp>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes upsertAll overwrite a row that clashes on a key rather
                // than fail.
                return "INSERT OR REPLACE INTO `installed_app` (`pid`,`state`,`last_state_update`,`when_installed`,`day_one`,`day_seven`,`day_thirty`,`timestamp`,`launch_count`,`last_used`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InstalledApp entity) {
                // Each position matches the column list above. getAllApps reads with the same
                // column-to-field pairing, so for example a value written as usageMillis into
                // day_one comes back as usageMillis.
                statement.bindString(1, entity.getPackageName());
                statement.bindString(2, installStateToString(entity.getState()));
                statement.bindLong(3, entity.getInstalledAt());
                statement.bindLong(4, entity.getLastUsedAt());
                statement.bindLong(5, entity.getUsageMillis());
                statement.bindLong(6, entity.getPendingMillis());
                statement.bindLong(7, entity.getSyncedMillis());
                statement.bindLong(8, entity.getLastSeenAt());
                // flags is bound as a long here but read back with getInt.
                statement.bindLong(9, entity.getFlags());
                statement.bindLong(10, entity.getVersion());
            }
        };
    }

    @Override
    public Object upsertAll(final InstalledApp[] apps, final Continuation<? super Unit> $completion) {
        // All apps of one call commit together, so a failing row rolls back the whole array.
        return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> {
            __upsertAdapterOfInstalledApp.insert(apps);
            return Unit.INSTANCE;
        }), $completion);
    }

    @Override
    public Object findByPackage(final String packageName, final Continuation<? super InstalledApp> $completion) {
        // LIMIT 1 returns at most one row, even if several rows share the package name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM installed_app WHERE pid = ? LIMIT 1", 1);
        _statement.bindString(1, packageName);
        return CoroutinesRoom.execute(__db, false, new InstalledAppQuery(this, _statement), $completion);
    }

    @Override
    public Object findByPackageAndState(final String packageName, final InstallState state, final Continuation<? super InstalledApp> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM installed_app WHERE pid = ? AND state = ? LIMIT 1", 2);
        _statement.bindString(1, packageName);
        // The state is compared by its stored name, so a row in any other state does not match and
        // the lookup yields null.
        _statement.bindString(2, installStateToString(state));
        return CoroutinesRoom.execute(__db, false, new InstalledAppQuery(this, _statement), $completion);
    }

    @Override
    public Object getAllApps(final Continuation<? super List<InstalledApp>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM installed_app", 0);
        return CoroutinesRoom.execute(__db, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // The list is sized from the row count. An empty table returns an empty list, not
                // null.
                final List<InstalledApp> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Package name and state go through the constructor. The remaining fields are
                    // set afterwards through setters.
                    final InstalledApp _item = new InstalledApp(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pid")),
                            stringToInstallState(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "state"))));
                    _item.setInstalledAt(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_state_update")));
                    _item.setLastUsedAt(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "when_installed")));
                    _item.setUsageMillis(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "day_one")));
                    _item.setPendingMillis(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "day_seven")));
                    _item.setSyncedMillis(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "day_thirty")));
                    _item.setLastSeenAt(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
                    _item.setFlags(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "launch_count")));
                    _item.setVersion(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_used")));
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Released in finally, so the cursor and the pooled query are freed even when a
                // row fails to map.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Switches on the enum's ordinal through the lookup table. A constant with no case here throws
     * IllegalArgumentException, so a new InstallState value needs a name here before it can be
     * stored.
     */
    private static String installStateToString(InstallState value) {
        switch (InstallStateSwitchMap.$SwitchMap$app$install$InstallState[value.ordinal()]) {
            case 1: return "INSTALLED";
            case 2: return "UNKNOWN";
            case 3: return "REMOVED";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Enum.valueOf reverses installStateToString by name. A stored name with no matching constant
     * throws IllegalArgumentException.
     */
    public static InstallState stringToInstallState(String value) {
        return InstallState.valueOf(value);
    }
}
