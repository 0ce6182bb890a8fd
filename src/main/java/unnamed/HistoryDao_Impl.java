/*
 * Three statement adapters, built once in the constructor against the same RoomDatabase, hold the
 * SQL for insert, delete and update and bind a HistoryData into it. Each DAO method wraps its
 * adapter call in a transaction. getAll instead runs a pooled query and maps each cursor row back
 * to a HistoryData, in the order the query returns them.
 */
package unnamed;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvinix.function.beans.HistoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HistoryDao over the HistoryData table that ObviNixDataBase_Impl creates. Each write runs in its
 * own transaction; an id of 0 on insert lets SQLite assign the next one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryData> __insertionAdapterOfHistoryData;

  private final EntityDeletionOrUpdateAdapter<HistoryData> __deletionAdapterOfHistoryData;

  private final EntityDeletionOrUpdateAdapter<HistoryData> __updateAdapterOfHistoryData;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryData = new EntityInsertionAdapter<HistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns the id, while an id of 7 is
        // stored as 7. OR ABORT makes an insert that clashes with an existing id throw and undo
        // only that statement.
        return "INSERT OR ABORT INTO `HistoryData` (`id`,`templateData`,`showList`,`mp4filePath`,`tumbfilePath`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryData entity) {
        bindHistoryData(statement, entity);
      }
    };
    this.__deletionAdapterOfHistoryData = new EntityDeletionOrUpdateAdapter<HistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `HistoryData` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryData entity) {
        // Only the id is bound, so the row is matched on id alone and the other fields of the
        // argument play no part.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHistoryData = new EntityDeletionOrUpdateAdapter<HistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `HistoryData` SET `id` = ?,`templateData` = ?,`showList` = ?,`mp4filePath` = ?,`tumbfilePath` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryData entity) {
        bindHistoryData(statement, entity);
        // The seventh argument is the WHERE id, taken from the same entity. If no row has that id,
        // nothing changes and no error is raised.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  // The six columns in table order, at arguments 1 to 6.
  private static void bindHistoryData(final SupportSQLiteStatement statement, final HistoryData entity) {
    statement.bindLong(1, entity.getId());
    bindText(statement, 2, entity.getTemplateData());
    bindText(statement, 3, entity.getShowList());
    bindText(statement, 4, entity.getMp4filePath());
    bindText(statement, 5, entity.getTumbfilePath());
    statement.bindLong(6, entity.getUpdated_at());
  }

  // A null string must go through bindNull, because bindString does not accept null.
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final HistoryData historyData) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only once setTransactionSuccessful has run. If insert throws,
      // endTransaction in finally rolls it back.
      __insertionAdapterOfHistoryData.insert(historyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoryData historyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryData.handle(historyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HistoryData historyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistoryData.handle(historyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryData> getAll() {
    final String _sql = "SELECT * FROM HistoryData ORDER BY updated_at DESC";
    // The query takes no arguments. The statement comes from Room's shared pool and goes back to
    // it through release below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once, before any row is read, and a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateData = CursorUtil.getColumnIndexOrThrow(_cursor, "templateData");
      final int _cursorIndexOfShowList = CursorUtil.getColumnIndexOrThrow(_cursor, "showList");
      final int _cursorIndexOfMp4filePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4filePath");
      final int _cursorIndexOfTumbfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tumbfilePath");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized to the row count, and an empty table gives an empty list, not null.
      final List<HistoryData> _result = new ArrayList<HistoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Text columns stored as NULL come back as null fields, while id and updated_at are read
        // as numbers.
        _result.add(new HistoryData(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfTemplateData) ? null : _cursor.getString(_cursorIndexOfTemplateData),
            _cursor.isNull(_cursorIndexOfShowList) ? null : _cursor.getString(_cursorIndexOfShowList),
            _cursor.isNull(_cursorIndexOfMp4filePath) ? null : _cursor.getString(_cursorIndexOfMp4filePath),
            _cursor.isNull(_cursorIndexOfTumbfilePath) ? null : _cursor.getString(_cursorIndexOfTumbfilePath),
            _cursor.getLong(_cursorIndexOfUpdatedAt)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column binds as text or as an integer.
    return Collections.emptyList();
  }
}
