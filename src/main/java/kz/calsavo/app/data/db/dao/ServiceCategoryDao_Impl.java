/*
 * Caches service categories in the service_category table, each with a name, a logo and an action
 * made of an id and an ActionType. A batch insert replaces categories by key, a full read returns
 * all of them and a full delete empties the table. Each of these is one blocking call, and the
 * writes each get their own transaction. ActionType is stored as its constant name and restored
 * with valueOf, so the stored text must keep matching a constant of that enum.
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
 * The implementation Room generates for ServiceCategoryDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (service_categories is service_category). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceCategoryDao_Impl extends ServiceCategoryDao {
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  private final EntityInsertionAdapter<ServiceCategoryEntity> __insertionAdapterOfServiceCategoryEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll0;

  public ServiceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Reusable INSERT OR REPLACE: inserting a category whose key is already stored replaces the
    // old row instead of failing.
    this.__insertionAdapterOfServiceCategoryEntity = new EntityInsertionAdapter<ServiceCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `service_category` (`id`, `name`, `logo`, `actionId`, `actionType`) VALUES (?,?,?,?,?)";
      }

      // Five placeholders, bound in the createQuery column order; none of them has a null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategoryEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getLogo());
        stmt.bindString(4, value.getActionId());
        // Stores the enum's constant name. A null action type throws NullPointerException here,
        // and because the insert runs in one transaction, the whole batch is rolled back.
        stmt.bindString(5, value.getActionType().name());
      }
    };
    this.__preparedStmtOfDeleteAll0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM service_category";
      }
    };
  }

  // Every category in the list goes in under one transaction, so a failure on any of them leaves
  // the table as it was; an empty list changes nothing.
  @Override
  public void insert(final List<ServiceCategoryEntity> services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceCategoryEntity.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored category with no filter and no ORDER BY, so callers get the order SQLite
  // reads rows in. An empty table gives an empty list.
  @Override
  public List<ServiceCategoryEntity> getAll() {
    final String _sql = "SELECT * FROM service_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ServiceCategoryEntity> _result = new ArrayList<ServiceCategoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ServiceCategoryEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empties the table in one transaction, then returns the statement to its pool after the
  // transaction has ended.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll0.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll0.release(_stmt);
    }
  }

  // Maps the current row by column name; the text columns are read as stored and the action type
  // is parsed from its text.
  private ServiceCategoryEntity __entityCursorConverter_ServiceCategoryEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_logo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
    final String _tmp_logo = cursor.getString(_i_logo);
    final int _i_actionId = CursorUtil.getColumnIndexOrThrow(cursor, "actionId");
    final String _tmp_actionId = cursor.getString(_i_actionId);
    final int _i_actionType = CursorUtil.getColumnIndexOrThrow(cursor, "actionType");
    // valueOf throws IllegalArgumentException when the stored text names no ActionType constant,
    // for example after a constant is renamed, and the exception escapes getAll.
    final ActionType _tmp_actionType = ActionType.valueOf(cursor.getString(_i_actionType));
    return new ServiceCategoryEntity(_tmp_id, _tmp_name, _tmp_logo, _tmp_actionId, _tmp_actionType);
  }

  // Room's list of converters that the builder must provide; this DAO needs none from it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
