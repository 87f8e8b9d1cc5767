/*
 * Stores the services of each category in category_service_view, and reads, checks for or deletes
 * them by serviceCategoryId, all through blocking calls. The constructor compiles an insert
 * adapter and a shared delete statement once. insert and deleteByCategoryId wrap their work in a
 * transaction. get and isCategoryExist run a pooled query and map rows through the private cursor
 * converter. Every call first asserts it is not running inside a suspending transaction, and every
 * statement or cursor it takes is released in a finally block.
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
 * The implementation Room generates for CategoryServiceViewDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (category_services is category_service_view, category_id is serviceCategoryId). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryServiceViewDao_Impl extends CategoryServiceViewDao {
  // Database handle shared by every call; it supplies the statements, pooled queries and
  // transactions used below.
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  // Compiled once here and reused for each insert, binding one entity per row.
  private final EntityInsertionAdapter<CategoryServiceViewEntity> __insertionAdapterOfCategoryServiceViewEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId1;

  public CategoryServiceViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryServiceViewEntity = new EntityInsertionAdapter<CategoryServiceViewEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one on a unique constraint replace it
        // instead of failing the batch, so saving the same services again refreshes them.
        return "INSERT OR REPLACE INTO `category_service_view` (`id`, `serviceCategoryId`, `name`, `logo`, `isNew`, `bin`) VALUES (?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the column order above. serviceCategoryId and bin may be null
      // and are stored as SQL NULL. id, name and logo are bound with no null check, so the entity
      // must carry values for them.
      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryServiceViewEntity value) {
        stmt.bindString(1, value.getId());
        final String _tmp_serviceCategoryId = value.getServiceCategoryId();
        if (_tmp_serviceCategoryId == null) { stmt.bindNull(2); } else { stmt.bindString(2, _tmp_serviceCategoryId); }
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getLogo());
        // isNew is stored as 1 or 0.
        stmt.bindLong(5, (value.isNew() ? 1 : 0));
        final String _tmp_bin = value.getBin();
        if (_tmp_bin == null) { stmt.bindNull(6); } else { stmt.bindString(6, _tmp_bin); }
      }
    };
    // One compiled delete shared across calls; acquire hands it out and release returns it.
    this.__preparedStmtOfDeleteByCategoryId1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM category_service_view WHERE serviceCategoryId = ?";
      }
    };
  }

  // Puts all rows in one transaction. If any insert throws, setTransactionSuccessful is skipped
  // and endTransaction rolls back, so either the whole list is stored or none of it. An empty list
  // commits with no change.
  @Override
  public void insert(final List<CategoryServiceViewEntity> services) {
    // Throws when this blocking call runs on a coroutine inherited from a suspending transaction
    // while this thread is outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryServiceViewEntity.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row with the given category, in no set order, or an empty list when none match.
  // A null id is bound as NULL, and since NULL = NULL is not true in SQL it matches no row, so the
  // result is empty.
  @Override
  public List<CategoryServiceViewEntity> get(final String categoryId) {
    final String _sql = "SELECT * FROM category_service_view WHERE serviceCategoryId = ?";
    // Takes a pooled query with one bind slot; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list does not grow while it fills.
      final List<CategoryServiceViewEntity> _result = new ArrayList<CategoryServiceViewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CategoryServiceViewEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every service of one category inside a transaction. A category with no rows, or a null
  // id, deletes nothing and still commits.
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
      // Released after endTransaction, so the shared statement is free for the next caller even
      // when the delete throws.
      __preparedStmtOfDeleteByCategoryId1.release(_stmt);
    }
  }

  // EXISTS always yields one row: 1 when at least one service has this category and 0 otherwise.
  // For example, an unknown id gives 0 and so false.
  @Override
  public boolean isCategoryExist(final String categoryId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM category_service_view WHERE serviceCategoryId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryId == null) { _statement.bindNull(1); } else { _statement.bindString(1, categoryId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        // Fallback for a cursor with no row, answering false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one entity from the current cursor row, looking up each column by name.
  // getColumnIndexOrThrow throws if a column is missing, which SELECT * on this table does not
  // cause. Nullable columns are checked with isNull before reading, and isNew reads true for any
  // nonzero stored value.
  private CategoryServiceViewEntity __entityCursorConverter_CategoryServiceViewEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_serviceCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceCategoryId");
    final String _tmp_serviceCategoryId = cursor.isNull(_i_serviceCategoryId) ? null : cursor.getString(_i_serviceCategoryId);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_logo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
    final String _tmp_logo = cursor.getString(_i_logo);
    final int _i_isNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
    final boolean _tmp_isNew = cursor.getInt(_i_isNew) != 0;
    final int _i_bin = CursorUtil.getColumnIndexOrThrow(cursor, "bin");
    final String _tmp_bin = cursor.isNull(_i_bin) ? null : cursor.getString(_i_bin);
    return new CategoryServiceViewEntity(_tmp_id, _tmp_serviceCategoryId, _tmp_name, _tmp_logo, _tmp_isNew, _tmp_bin);
  }

  // Returns an empty list, so no converter instances have to be handed in from outside for this
  // DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
