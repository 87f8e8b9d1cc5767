/*
 * Persists notification messages in a single SQLite table through Room, grouped by category id and
 * ordered by creation time. Messages enter through one INSERT OR REPLACE adapter, either one item
 * or a whole list. On the way in, DateConverter turns dates into numbers and MapStringConverter
 * turns map fields into text; the cursor mapper runs both conversions back. Reads come in three
 * shapes: a Flow of one category's messages that reruns on any change to the table, bounded pages
 * before or after a time, and single newest or oldest lookups. Removal is either a real DELETE,
 * for all messages or for one category, or a status change to DELETED that keeps the rows.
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
 * The implementation Room generates for NotificationMessageDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (notification_messages is notification_message_table, category_id is categoryId, created_date is createdOn; a message marked deleted gets the status DELETED, as single deleted messages do). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationMessageDao_Impl extends NotificationMessageDao {
  // Database that every statement here runs on; the insertion adapter and the three shared
  // statements are bound to it in the constructor.
  private final RoomDatabase __db;
  // Turns Date values into the Long stored in createdOn and updatedOn and back; the mapper passes
  // a NULL column as null, so a missing date stays null.
  private final DateConverter __dateConverter = new DateConverter();
  // Turns the Map<String, String> fields placeholder, pushText, smsText and text into one string
  // column each, and back again.
  private final MapStringConverter __mapStringConverter = new MapStringConverter();
  // Insert adapter using INSERT OR REPLACE: saving a message whose key clashes with a stored row
  // replaces that row, so saving the same message again overwrites it instead of failing.
  private final EntityInsertionAdapter<NotificationMessageEntity> __insertionAdapterOfNotificationMessageEntity;
  // Of the two delete statements, 0 clears the whole table and 1 clears only the rows of one
  // categoryId; the two overloads of deleteAllMessages pick between them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages0;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages1;
  // Marks the messages of one category with status DELETED instead of removing them.
  private final SharedSQLiteStatement __preparedStmtOfSetMessagesDeleteStatus1;

  public NotificationMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationMessageEntity = new EntityInsertionAdapter<NotificationMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders, bound in bind below in exactly this column order; the mapper reads
        // the same names back, so a column change touches all three.
        return "INSERT OR REPLACE INTO `notification_message_table` (`notificationId`, `categoryId`, `createdOn`, `imageUrl`, `isDelivered`, `isSmsEnabled`, `phone`, `placeholder`, `priority`, `pushText`, `smsText`, `source`, `status`, `text`, `updatedOn`, `updateCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationMessageEntity value) {
        stmt.bindString(1, value.getNotificationId());
        stmt.bindString(2, value.getCategoryId());
        final Long _tmp_createdOn = __dateConverter.dateToLong(value.getCreatedOn());
        // createdOn may be null after conversion, so it is bound as NULL rather than a number; the
        // queries that compare createdOn then skip such rows.
        if (_tmp_createdOn == null) { stmt.bindNull(3); } else { stmt.bindLong(3, _tmp_createdOn); }
        final String _tmp_imageUrl = value.getImageUrl();
        // Besides the two dates, imageUrl is the only column written as NULL when absent; the
        // other strings are bound straight from their getters with bindString.
        if (_tmp_imageUrl == null) { stmt.bindNull(4); } else { stmt.bindString(4, _tmp_imageUrl); }
        stmt.bindLong(5, (value.isDelivered() ? 1 : 0));
        stmt.bindLong(6, (value.isSmsEnabled() ? 1 : 0));
        stmt.bindString(7, value.getPhone());
        // The map fields are flattened to text by MapStringConverter before binding; the mapper
        // reverses this with stringToMap on read.
        stmt.bindString(8, __mapStringConverter.mapToString(value.getPlaceholder()));
        stmt.bindString(9, value.getPriority());
        stmt.bindString(10, __mapStringConverter.mapToString(value.getPushText()));
        stmt.bindString(11, __mapStringConverter.mapToString(value.getSmsText()));
        stmt.bindString(12, value.getSource());
        stmt.bindString(13, value.getStatus());
        stmt.bindString(14, __mapStringConverter.mapToString(value.getText()));
        final Long _tmp_updatedOn = __dateConverter.dateToLong(value.getUpdatedOn());
        if (_tmp_updatedOn == null) { stmt.bindNull(15); } else { stmt.bindLong(15, _tmp_updatedOn); }
        // updateCount is bound as a long but read back with getInt, so it comes out as an int.
        stmt.bindLong(16, value.getUpdateCount());
      }
    };
    this.__preparedStmtOfDeleteAllMessages0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_message_table";
      }
    };
    this.__preparedStmtOfDeleteAllMessages1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_message_table WHERE categoryId = ?";
      }
    };
    this.__preparedStmtOfSetMessagesDeleteStatus1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification_message_table SET status = 'DELETED' WHERE categoryId = ?";
      }
    };
  }

  @Override
  public void save(final NotificationMessageEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationMessageEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<NotificationMessageEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationMessageEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages0.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages0.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages1.acquire();
    if (categoryId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, categoryId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages1.release(_stmt);
    }
  }

  @Override
  public Flow<List<NotificationMessageEntity>> getMessages(final String categoryId) {
    // Newest first. SQLite sorts NULL lowest, so messages without createdOn come last in this
    // descending list. Rows with status DELETED are not filtered out here.
    final String _sql = "SELECT * FROM notification_message_table WHERE categoryId = ? ORDER BY createdOn DESC";
    // The query object lives as long as the flow's callable and is released in its finalize,
    // because every rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    // Room watches the whole table, so it reruns call and emits a new list after any write to
    // notification_message_table, even a write that touches another category.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification_message_table"}, new Callable<List<NotificationMessageEntity>>() {
      @Override
      public List<NotificationMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<NotificationMessageEntity> _result = new ArrayList<NotificationMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_NotificationMessageEntity(_cursor));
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
  public List<NotificationMessageEntity> getNewMessages(final String categoryId, final long fromDate, final int limit) {
    // Returns only messages strictly after fromDate, newest first, at most limit of them. Example:
    // with createdOn values 900, 1000 and 1100, fromDate 1000 and limit 10, only 1100 comes back.
    // A message exactly at fromDate appears in neither this method nor getOldMessages, and rows
    // with NULL createdOn fail the comparison and never appear.
    final String _sql = "SELECT * FROM notification_message_table WHERE categoryId = ? AND createdOn > ? ORDER BY createdOn DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    // fromDate is compared with the Long that DateConverter stored, so it has to be in the same
    // units as that converter's output.
    _statement.bindLong(2, fromDate);
    // limit is bound as a number: 0 returns an empty list, and SQLite treats a negative limit as
    // no limit.
    _statement.bindLong(3, limit);
    // Runs on the calling thread; the assertion stops this blocking read from running inside a
    // coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NotificationMessageEntity> _result = new ArrayList<NotificationMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_NotificationMessageEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationMessageEntity> getOldMessages(final String categoryId, final long fromDate, final int limit) {
    // Mirror of getNewMessages for messages strictly before fromDate, still newest first, so the
    // first page is the one closest to fromDate. Example: createdOn 700, 800 and 900 with fromDate
    // 1000 and limit 2 give 900 then 800.
    final String _sql = "SELECT * FROM notification_message_table WHERE categoryId = ? AND createdOn < ? ORDER BY createdOn DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    _statement.bindLong(2, fromDate);
    _statement.bindLong(3, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NotificationMessageEntity> _result = new ArrayList<NotificationMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_NotificationMessageEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationMessageEntity getNewestMessage(final String categoryId) {
    // Returns one row, the latest by createdOn, or null when the category has no messages; a null
    // categoryId also gives null because it matches no rows.
    final String _sql = "SELECT * FROM notification_message_table WHERE categoryId = ? ORDER BY createdOn DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst returning false means an empty result, which is reported as null instead of an
      // exception.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return __entityCursorConverter_NotificationMessageEntity(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationMessageEntity getOldestMessage(final String categoryId) {
    // Ascending order without DESC. Because SQLite sorts NULL lowest, a message with no createdOn
    // is returned here ahead of dated ones.
    final String _sql = "SELECT * FROM notification_message_table WHERE categoryId = ? ORDER BY createdOn LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return __entityCursorConverter_NotificationMessageEntity(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCategoryMessageCount(final String categoryId) {
    final String _sql = "SELECT COUNT(*) FROM notification_message_table WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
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

  @Override
  public void setMessagesDeleteStatus(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessagesDeleteStatus1.acquire();
    if (categoryId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, categoryId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessagesDeleteStatus1.release(_stmt);
    }
  }

  // Rebuilds one message from the current cursor row by column name. Only createdOn, imageUrl and
  // updatedOn are checked with isNull, matching the columns bind can write as NULL. Map columns go
  // back through stringToMap, and isDelivered and isSmsEnabled are true for any non-zero value.
  private NotificationMessageEntity __entityCursorConverter_NotificationMessageEntity(Cursor cursor) {
    final int _i_notificationId = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
    final String _tmp_notificationId = cursor.getString(_i_notificationId);
    final int _i_categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
    final String _tmp_categoryId = cursor.getString(_i_categoryId);
    final int _i_createdOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
    final Date _tmp_createdOn = __dateConverter.longToDate(cursor.isNull(_i_createdOn) ? null : cursor.getLong(_i_createdOn));
    final int _i_imageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
    final String _tmp_imageUrl = cursor.isNull(_i_imageUrl) ? null : cursor.getString(_i_imageUrl);
    final int _i_isDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "isDelivered");
    final boolean _tmp_isDelivered = cursor.getInt(_i_isDelivered) != 0;
    final int _i_isSmsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isSmsEnabled");
    final boolean _tmp_isSmsEnabled = cursor.getInt(_i_isSmsEnabled) != 0;
    final int _i_phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
    final String _tmp_phone = cursor.getString(_i_phone);
    final int _i_placeholder = CursorUtil.getColumnIndexOrThrow(cursor, "placeholder");
    final Map<String, String> _tmp_placeholder = __mapStringConverter.stringToMap(cursor.getString(_i_placeholder));
    final int _i_priority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
    final String _tmp_priority = cursor.getString(_i_priority);
    final int _i_pushText = CursorUtil.getColumnIndexOrThrow(cursor, "pushText");
    final Map<String, String> _tmp_pushText = __mapStringConverter.stringToMap(cursor.getString(_i_pushText));
    final int _i_smsText = CursorUtil.getColumnIndexOrThrow(cursor, "smsText");
    final Map<String, String> _tmp_smsText = __mapStringConverter.stringToMap(cursor.getString(_i_smsText));
    final int _i_source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final String _tmp_source = cursor.getString(_i_source);
    final int _i_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final String _tmp_status = cursor.getString(_i_status);
    final int _i_text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final Map<String, String> _tmp_text = __mapStringConverter.stringToMap(cursor.getString(_i_text));
    final int _i_updatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
    final Date _tmp_updatedOn = __dateConverter.longToDate(cursor.isNull(_i_updatedOn) ? null : cursor.getLong(_i_updatedOn));
    final int _i_updateCount = CursorUtil.getColumnIndexOrThrow(cursor, "updateCount");
    final int _tmp_updateCount = cursor.getInt(_i_updateCount);
    return new NotificationMessageEntity(_tmp_notificationId, _tmp_categoryId, _tmp_createdOn, _tmp_imageUrl, _tmp_isDelivered, _tmp_isSmsEnabled, _tmp_phone, _tmp_placeholder, _tmp_priority, _tmp_pushText, _tmp_smsText, _tmp_source, _tmp_status, _tmp_text, _tmp_updatedOn, _tmp_updateCount);
  }

  // Returns an empty list: this DAO creates its own converter instances and needs none supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
