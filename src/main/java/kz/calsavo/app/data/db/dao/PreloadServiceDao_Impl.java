/*
 * Caches payment services by category in the preloaded_service table and reads them back, over a
 * Room database handle supplied by the caller. Writes use one insertion adapter and one reusable
 * delete statement, both built once in the constructor and bound on each call. Reads build a fresh
 * query, walk its cursor and turn each row into a PreloadedServiceEntity through one shared row
 * mapper. Each write runs in its own transaction, and every method first asserts that the thread
 * is not inside a suspending transaction, so all calls here block and should run off the main
 * thread.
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
 * The implementation Room generates for PreloadServiceDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (services_preloads is preloaded_service, category_id is serviceCategoryId). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreloadServiceDao_Impl extends PreloadServiceDao {
  // Database handle behind every transaction, cursor and statement pool used here; the adapter and
  // the delete statement are both bound to it.
  private final RoomDatabase __db;
  // Converts Date values to nullable longs for the createdAt column and back again. The insert
  // binder and the row mapper share this one instance, so stored and read values go through the
  // same conversion.
  private final DateConverter __dateConverter = new DateConverter();
  private final EntityInsertionAdapter<PreloadedServiceEntity> __insertionAdapterOfPreloadedServiceEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId1;

  public PreloadServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiles one INSERT OR REPLACE and reuses it for each entity. A row that conflicts with a
    // stored one, such as one with the same key, replaces it instead of failing the batch, so
    // inserting a category's services again overwrites them.
    this.__insertionAdapterOfPreloadedServiceEntity = new EntityInsertionAdapter<PreloadedServiceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `preloaded_service` (`id`, `serviceCategoryId`, `defaultGatewayId`, `name`, `label`, `sid`, `canBeScheduled`, `canCreateTemplate`, `enabled`, `hidden`, `logo`, `isExpress`, `isComplex`, `isNeedCheckBeforePrepare`, `position`, `createdAt`, `transferToFBankType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the createQuery column list one to one, 1 to 17. Adding or
      // moving a column means changing the list and these indices together.
      @Override
      public void bind(SupportSQLiteStatement stmt, PreloadedServiceEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getServiceCategoryId());
        // Only defaultGatewayId, position, createdAt and transferToFBankType have a bindNull
        // branch; every other value is bound as the getter returns it.
        final String _tmp_defaultGatewayId = value.getDefaultGatewayId();
        if (_tmp_defaultGatewayId == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_defaultGatewayId); }
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getLabel());
        stmt.bindString(6, value.getSid());
        // Booleans are stored as 1 or 0. The row mapper reads them back with != 0, so any non-zero
        // value in these columns reads as true.
        stmt.bindLong(7, (value.getCanBeScheduled() ? 1 : 0));
        stmt.bindLong(8, (value.getCanCreateTemplate() ? 1 : 0));
        stmt.bindLong(9, (value.getEnabled() ? 1 : 0));
        stmt.bindLong(10, (value.getHidden() ? 1 : 0));
        stmt.bindString(11, value.getLogo());
        stmt.bindLong(12, (value.isExpress() ? 1 : 0));
        stmt.bindLong(13, (value.isComplex() ? 1 : 0));
        stmt.bindLong(14, (value.isNeedCheckBeforePrepare() ? 1 : 0));
        final Integer _tmp_position = value.getPosition();
        if (_tmp_position == null) { stmt.bindNull(15); } else { stmt.bindLong(15, _tmp_position); }
        // createdAt goes through the converter first. A null long leaves the column NULL, and the
        // row mapper later passes null to longToDate for that row.
        final Long _tmp_createdAt = __dateConverter.dateToLong(value.getCreatedAt());
        if (_tmp_createdAt == null) { stmt.bindNull(16); } else { stmt.bindLong(16, _tmp_createdAt); }
        final String _tmp_transferToFBankType = value.getTransferToFBankType();
        if (_tmp_transferToFBankType == null) { stmt.bindNull(17); } else { stmt.bindString(17, _tmp_transferToFBankType); }
      }
    };
    // One compiled DELETE keyed on serviceCategoryId. It is acquired before each use and released
    // after it so the same compiled statement serves later calls.
    this.__preparedStmtOfDeleteByCategoryId1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM preloaded_service WHERE serviceCategoryId = ?";
      }
    };
  }

  // Inserts the whole list in one transaction. If any row fails, endTransaction runs without a
  // success mark and none of the rows are kept; an empty list commits nothing.
  @Override
  public void insert(final List<PreloadedServiceEntity> services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreloadedServiceEntity.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every cached service of one category, or an empty list when none match. There is no
  // ORDER BY, so rows come in whatever order SQLite reads them.
  @Override
  public List<PreloadedServiceEntity> get(final String categoryId) {
    final String _sql = "SELECT * FROM preloaded_service WHERE serviceCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, and serviceCategoryId = NULL is never true in SQL, so a null
    // argument gives an empty list rather than an error.
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count only sizes the list; rows are then mapped one at a time until
      // moveToNext returns false.
      final List<PreloadedServiceEntity> _result = new ArrayList<PreloadedServiceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_PreloadedServiceEntity(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when the row
      // mapper throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes all services of one category in its own transaction. A null categoryId binds NULL and
  // deletes nothing.
  @Override
  public void deleteByCategoryId(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId1.acquire();
    if (categoryId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, categoryId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to its pool only after the transaction has ended, whether it
      // committed or rolled back.
      __preparedStmtOfDeleteByCategoryId1.release(_stmt);
    }
  }

  // Tells whether any service is cached for the category. EXISTS always yields one row holding 0
  // or 1. Example: two stored rows for "c1" give 1, so isCategoryExist("c1") is true.
  @Override
  public boolean isCategoryExist(final String categoryId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM preloaded_service WHERE serviceCategoryId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch only covers a cursor with no rows and answers false.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row to an entity. Each column is found by name, so the order of
  // SELECT * does not matter, but a missing column throws.
  private PreloadedServiceEntity __entityCursorConverter_PreloadedServiceEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_serviceCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceCategoryId");
    final String _tmp_serviceCategoryId = cursor.getString(_i_serviceCategoryId);
    final int _i_defaultGatewayId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultGatewayId");
    // Nullable columns are checked with isNull first so that NULL becomes null; position is read
    // as an Integer for the same reason, so a NULL position does not turn into 0.
    final String _tmp_defaultGatewayId = cursor.isNull(_i_defaultGatewayId) ? null : cursor.getString(_i_defaultGatewayId);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
    final String _tmp_label = cursor.getString(_i_label);
    final int _i_sid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
    final String _tmp_sid = cursor.getString(_i_sid);
    final int _i_canBeScheduled = CursorUtil.getColumnIndexOrThrow(cursor, "canBeScheduled");
    final boolean _tmp_canBeScheduled = cursor.getInt(_i_canBeScheduled) != 0;
    final int _i_canCreateTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "canCreateTemplate");
    final boolean _tmp_canCreateTemplate = cursor.getInt(_i_canCreateTemplate) != 0;
    final int _i_enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
    final boolean _tmp_enabled = cursor.getInt(_i_enabled) != 0;
    final int _i_hidden = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
    final boolean _tmp_hidden = cursor.getInt(_i_hidden) != 0;
    final int _i_logo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
    final String _tmp_logo = cursor.getString(_i_logo);
    final int _i_isExpress = CursorUtil.getColumnIndexOrThrow(cursor, "isExpress");
    final boolean _tmp_isExpress = cursor.getInt(_i_isExpress) != 0;
    final int _i_isComplex = CursorUtil.getColumnIndexOrThrow(cursor, "isComplex");
    final boolean _tmp_isComplex = cursor.getInt(_i_isComplex) != 0;
    final int _i_isNeedCheckBeforePrepare = CursorUtil.getColumnIndexOrThrow(cursor, "isNeedCheckBeforePrepare");
    final boolean _tmp_isNeedCheckBeforePrepare = cursor.getInt(_i_isNeedCheckBeforePrepare) != 0;
    final int _i_position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
    final Integer _tmp_position = cursor.isNull(_i_position) ? null : cursor.getInt(_i_position);
    final int _i_createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final Date _tmp_createdAt = __dateConverter.longToDate(cursor.isNull(_i_createdAt) ? null : cursor.getLong(_i_createdAt));
    final int _i_transferToFBankType = CursorUtil.getColumnIndexOrThrow(cursor, "transferToFBankType");
    final String _tmp_transferToFBankType = cursor.isNull(_i_transferToFBankType) ? null : cursor.getString(_i_transferToFBankType);
    // Arguments must follow the entity constructor's parameter order, which here matches the
    // insert statement's column order.
    return new PreloadedServiceEntity(_tmp_id, _tmp_serviceCategoryId, _tmp_defaultGatewayId, _tmp_name, _tmp_label, _tmp_sid, _tmp_canBeScheduled, _tmp_canCreateTemplate, _tmp_enabled, _tmp_hidden, _tmp_logo, _tmp_isExpress, _tmp_isComplex, _tmp_isNeedCheckBeforePrepare, _tmp_position, _tmp_createdAt, _tmp_transferToFBankType);
  }

  // Room asks each DAO which converters the database builder must supply. This class creates its
  // own DateConverter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
