/*
 * Runs one Room query on installed_app and turns the first row into an InstalledApp. The owning
 * DAO supplies the database and the state-string conversion, and the statement is released when
 * call() finishes, whether it returns or throws.
 */
package storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.install.InstallState;

import com.brinetia.timetracking.model.models.install.InstalledApp;

import java.util.concurrent.Callable;

public final class InstalledAppQuery implements Callable {
    /**
     * Released back to Room's pool at the end of call(), so an instance should be run only once.
     */
    public final RoomSQLiteQuery _statement;
    public final InstalledAppDaoImpl dao;

    // Reads the first matching installed_app row, or null when there is none.
    @Override
    public Object call() {
        // The cursor is not copied into memory (maybeCopy false) and takes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.__db, _statement, false, null);
        InstalledApp _result;
        try {
            // Each index is looked up by name and throws if the column is missing, so the query
            // must select all ten columns even though only the first row is read.
            int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfLastStatusChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_state_update");
            int _cursorIndexOfWhenInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "when_installed");
            int _cursorIndexOfDayOne = CursorUtil.getColumnIndexOrThrow(_cursor, "day_one");
            int _cursorIndexOfDaySeven = CursorUtil.getColumnIndexOrThrow(_cursor, "day_seven");
            int _cursorIndexOfDayThirty = CursorUtil.getColumnIndexOrThrow(_cursor, "day_thirty");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_count");
            int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
            // An empty result leaves moveToFirst false and yields null; further rows are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpPid;
                // pid is declared NOT NULL; a null here would fail InstalledApp's non-null
                // packageName check.
                if (_cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = _cursor.getString(_cursorIndexOfPackageId);
                }

                // state is read without a null check and turned into an InstallState by the DAO's
                // converter.
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                InstallState _tmpState = InstalledAppDaoImpl.stringToInstallState(_tmpStatus);
                _result = new InstalledApp(_tmpPid, _tmpState);
                // Each remaining column goes to one setter by its index, in the order read above;
                // launch_count is the only one read as an int.
                _result.setInstalledAt(_cursor.getLong(_cursorIndexOfLastStatusChange));
                _result.setLastUsedAt(_cursor.getLong(_cursorIndexOfWhenInstalled));
                _result.setUsageMillis(_cursor.getLong(_cursorIndexOfDayOne));
                _result.setPendingMillis(_cursor.getLong(_cursorIndexOfDaySeven));
                _result.setSyncedMillis(_cursor.getLong(_cursorIndexOfDayThirty));
                _result.setLastSeenAt(_cursor.getLong(_cursorIndexOfTimestamp));
                _result.setFlags(_cursor.getInt(_cursorIndexOfLaunchCount));
                _result.setVersion(_cursor.getLong(_cursorIndexOfLastUsed));
            } else {
                _result = null;
            }
        } catch (Throwable e) {
            _cursor.close();
            _statement.release();
            throw e;
        }

        _cursor.close();
        _statement.release();

        return _result;
    }

    public InstalledAppQuery(InstalledAppDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }
}
