/*
 * Stores and reads records of changed packages in the changed_packages table through Room. Each
 * write goes through one EntityInsertionAdapter that turns the package list into a JSON string,
 * and getLatest turns it back with the same StringListJson object, so the write and read sides
 * must agree on that format. insert hands its single row to insertAll, so single and batch writes
 * share one transaction path. Every method is a suspend call that Room runs through
 * CoroutinesRoom.execute on the shared database.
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

import app.json.StringListJson;

import com.brinetia.timetracking.model.models.install.ChangedPackages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Room's generated DAO for changed_packages, kept by hand; the package list is stored as JSON.
public final class ChangedPackagesDaoImpl implements ChangedPackagesDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every write. Its statement replaces any row that clashes
     * on a key instead of failing.
     */
    private final EntityInsertionAdapter<ChangedPackages> __insertionAdapterOfChangedPackages;

    public ChangedPackagesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChangedPackages = new EntityInsertionAdapter<ChangedPackages>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `changed_packages` (`sequence_number`,`changed_packages`,`request_time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChangedPackages entity) {
                // Bind positions follow the column order in createQuery: the id goes to
                // sequence_number, the JSON list to changed_packages and the timestamp to
                // request_time.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, StringListJson.INSTANCE.toJsonString(entity.getChangedPackages()));
                statement.bindLong(3, entity.getTimestamp());
            }
        };
    }

    @Override
    public Object insert(final ChangedPackages changedPackages, final Continuation<? super Unit> $completion) {
        // Wrapping the single row in an array lets it commit through the same transaction as a
        // batch.
        return insertAll(new ChangedPackages[] {changedPackages}, $completion);
    }

    @Override
    public Object insertAll(final ChangedPackages[] changedPackages, final Continuation<? super Unit> $completion) {
        // runInTransaction commits the whole array together, so if any row throws, none of the
        // rows stay written.
        return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> {
            __insertionAdapterOfChangedPackages.insert(changedPackages);
            return Unit.INSTANCE;
        }), $completion);
    }

    @Override
    public Object getLatest(final Continuation<? super ChangedPackages> $completion) {
        // The newest row is picked by request_time. If two rows share that time, the query does
        // not fix which one comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM changed_packages ORDER BY request_time DESC LIMIT 1", 0);
        return CoroutinesRoom.execute(__db, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // On an empty table moveToFirst is false, so the result is null. If a column is
                // missing, getColumnIndexOrThrow throws instead.
                return _cursor.moveToFirst() ? new ChangedPackages(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number")),
                        StringListJson.INSTANCE.parseStringList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "changed_packages"))),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "request_time"))) : null;
            } finally {
                // Runs on success and on failure, closing the cursor and handing the query back to
                // Room's pool.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
