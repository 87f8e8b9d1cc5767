/*
 * Persists notification categories in one SQLite table through Room and exposes them to callers.
 * The constructor builds one insert adapter, one update adapter and three reusable write
 * statements, all tied to the shared RoomDatabase. The write methods borrow these inside a
 * transaction and hand them back afterwards. Reads either run once on the calling thread
 * (categoriesCount) or come back as a Flow that reruns its query whenever the table changes. Every
 * row read goes through one cursor-to-entity mapper, which reads columns by name and must stay in
 * step with the column names the adapters bind.
 */
package kz.calsavo.app.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import kz.calsavo.app.data.db.converter.CurrencyConverter;
import kz.calsavo.app.data.db.converter.DateConverter;
import kz.calsavo.app.data.db.converter.MapStringConverter;
import kz.calsavo.app.data.db.converter.PaymentTemplateConverter;
import kz.calsavo.app.data.db.converter.ProductsConverter;
import kz.calsavo.app.data.db.converter.ServicePointsConverter;
import kz.calsavo.app.data.db.entity.*;
import kz.calsavo.app.data.model.notification.NotificationCategoryEntity;
import kz.calsavo.app.data.model.notification.NotificationMessageEntity;
import kz.calsavo.app.domain.products.CardsResponseDTO;
import kz.calsavo.app.entity.Account;
import kz.calsavo.app.entity.ActionType;
import kz.calsavo.app.entity.Currency;
import kz.calsavo.app.entity.payment.PaymentInputValueDTO;
import kz.calsavo.app.entity.payment.PaymentTemplateSource;
import kz.calsavo.app.entity.payment.ServiceWithDetailsDTO;
import kz.calsavo.app.entity.servicepoints.BranchStatus;
import kz.calsavo.app.entity.servicepoints.ClientType;
import kz.calsavo.app.entity.servicepoints.ServicePointType;

/**
 * The implementation Room generates for NotificationCategoryDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (notification_categories is notification_category_table_name, category_id is id, is_editable is isConfigurable; the schema keeps no sort order, so categories come in the order they were saved (rowid), and no read flag, so a category read or reset has no unread messages left (unReadCount 0)). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationCategoryDao_Impl extends NotificationCategoryDao {
  // Database that every statement, cursor and transaction here runs against; the adapters and
  // shared statements are created against this same instance.
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  // Writes whole categories with INSERT OR REPLACE, so saving a category whose key clashes with an
  // existing row replaces that row instead of failing, and save can be called again with refreshed
  // data.
  private final EntityInsertionAdapter<NotificationCategoryEntity> __insertionAdapterOfNotificationCategoryEntity;
  // Updates a category matched by its own id; the id is bound both as the new value and in the
  // WHERE clause, so the key itself never changes through update.
  private final EntityDeletionOrUpdateAdapter<NotificationCategoryEntity> __updateAdapterOfNotificationCategoryEntity;
  // Reusable compiled DELETE for the whole table, acquired and released around each
  // deleteAllCategories call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories0;
  // The two read-status statements hold the same SQL, each zeroing unReadCount for one category;
  // they are separate instances, so each method acquires and releases its own.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus1;
  private final SharedSQLiteStatement __preparedStmtOfResetReadStatus1;

  public NotificationCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationCategoryEntity = new EntityInsertionAdapter<NotificationCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders map to bind positions 1 to 6 in the order the columns are listed
        // here; adding a column means changing this list, the bind method and the cursor mapper
        // together.
        return "INSERT OR REPLACE INTO `notification_category_table_name` (`id`, `title`, `iconUrl`, `isTurnOn`, `isConfigurable`, `unReadCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationCategoryEntity value) {
        // Positions must match the column list above. Booleans go in as 1 or 0 because SQLite has
        // no boolean type, and the mapper turns any non-zero value back into true.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getIconUrl());
        stmt.bindLong(4, (value.isTurnOn() ? 1 : 0));
        stmt.bindLong(5, (value.isConfigurable() ? 1 : 0));
        stmt.bindLong(6, value.getUnReadCount());
      }
    };
    this.__updateAdapterOfNotificationCategoryEntity = new EntityDeletionOrUpdateAdapter<NotificationCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `notification_category_table_name` SET `id` = ?,`title` = ?,`iconUrl` = ?,`isTurnOn` = ?,`isConfigurable` = ?,`unReadCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationCategoryEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getIconUrl());
        stmt.bindLong(4, (value.isTurnOn() ? 1 : 0));
        stmt.bindLong(5, (value.isConfigurable() ? 1 : 0));
        stmt.bindLong(6, value.getUnReadCount());
        // Position 7 fills the WHERE clause with the same id as position 1, so the row is found
        // and rewritten under its existing key.
        stmt.bindString(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCategories0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_category_table_name";
      }
    };
    this.__preparedStmtOfUpdateReadStatus1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification_category_table_name SET unReadCount = 0 WHERE id = ?";
      }
    };
    this.__preparedStmtOfResetReadStatus1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification_category_table_name SET unReadCount = 0 WHERE id = ?";
      }
    };
  }

  @Override
  public void save(final List<NotificationCategoryEntity> categories) {
    // Refuses to run this blocking write from inside a coroutine-based Room transaction; the write
    // itself runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCategoryEntity.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationCategoryEntity categoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationCategoryEntity.handle(categoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories0.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategories0.release(_stmt);
    }
  }

  @Override
  public Flow<List<NotificationCategoryEntity>> getCategories() {
    // ORDER BY rowid returns categories in the order their rows were inserted. INSERT OR REPLACE
    // deletes a clashing row and inserts a new one, so a replaced category can get a new rowid and
    // move to the end.
    final String _sql = "SELECT * FROM notification_category_table_name ORDER BY rowid";
    // The query object is acquired once per call to getCategories and reused by every rerun of the
    // flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The table name array tells Room which table to watch. Any write to
    // notification_category_table_name, including save, update and the read-status resets, makes
    // the flow run call again and emit a fresh list. Passing false means the query runs without an
    // enclosing transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification_category_table_name"}, new Callable<List<NotificationCategoryEntity>>() {
      @Override
      public List<NotificationCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // getCount sizes the list up front; an empty table yields an empty list, never null.
        final List<NotificationCategoryEntity> _result = new ArrayList<NotificationCategoryEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_NotificationCategoryEntity(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is handed back only when this callable is garbage collected, because the
      // flow may run call many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationCategoryEntity>> getConfigurableCategories() {
    // Same as getCategories, but only rows whose isConfigurable column is exactly 1 pass, which is
    // what the adapters write for true.
    final String _sql = "SELECT * FROM notification_category_table_name WHERE isConfigurable == 1 ORDER BY rowid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification_category_table_name"}, new Callable<List<NotificationCategoryEntity>>() {
      @Override
      public List<NotificationCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<NotificationCategoryEntity> _result = new ArrayList<NotificationCategoryEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_NotificationCategoryEntity(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateReadStatus(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus1.acquire();
    if (categoryId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, categoryId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatus1.release(_stmt);
    }
  }

  @Override
  public void resetReadStatus(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetReadStatus1.acquire();
    if (categoryId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, categoryId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetReadStatus1.release(_stmt);
    }
  }

  @Override
  public int categoriesCount() {
    final String _sql = "SELECT COUNT(*) FROM notification_category_table_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rebuilds one category from the cursor's current row by column name, so it works for any SELECT
  // * on this table whatever the column order; getColumnIndexOrThrow fails if a column is missing,
  // and indexes are looked up again for every row. Example: a row with isTurnOn 1, isConfigurable
  // 0 and unReadCount 3 becomes an entity with true, false and 3.
  private NotificationCategoryEntity __entityCursorConverter_NotificationCategoryEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final String _tmp_title = cursor.getString(_i_title);
    final int _i_iconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
    final String _tmp_iconUrl = cursor.getString(_i_iconUrl);
    final int _i_isTurnOn = CursorUtil.getColumnIndexOrThrow(cursor, "isTurnOn");
    final boolean _tmp_isTurnOn = cursor.getInt(_i_isTurnOn) != 0;
    final int _i_isConfigurable = CursorUtil.getColumnIndexOrThrow(cursor, "isConfigurable");
    final boolean _tmp_isConfigurable = cursor.getInt(_i_isConfigurable) != 0;
    final int _i_unReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unReadCount");
    final int _tmp_unReadCount = cursor.getInt(_i_unReadCount);
    return new NotificationCategoryEntity(_tmp_id, _tmp_title, _tmp_iconUrl, _tmp_isTurnOn, _tmp_isConfigurable, _tmp_unReadCount);
  }

  // Returns an empty list, meaning no converter has to be provided to this DAO from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
