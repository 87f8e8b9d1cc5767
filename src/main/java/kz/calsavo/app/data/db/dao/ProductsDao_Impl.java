/*
 * Keeps a cached snapshot of the user's cards and accounts as ProductsEntity rows in
 * products_table, keyed by id. On write, ProductsConverter turns the card response and the account
 * list into one text column each, and on read it parses them back, so a row has three columns
 * however many products it holds. Inserts and the full wipe each run in their own transaction on
 * the calling thread, after asserting that no suspending transaction is open.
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
 * The implementation Room generates for ProductsDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (products is products_table). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductsDao_Impl extends ProductsDao {
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  // Turns the cards and accounts into text and back. Its write methods and read methods must stay
  // in step, because rows written by one are parsed by the other.
  private final ProductsConverter __productsConverter = new ProductsConverter();
  private final EntityInsertionAdapter<ProductsEntity> __insertionAdapterOfProductsEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll0;

  public ProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets a later snapshot with the same id overwrite the stored one instead of
    // failing on the duplicate.
    this.__insertionAdapterOfProductsEntity = new EntityInsertionAdapter<ProductsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `products_table` (`id`, `cards`, `accounts`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductsEntity value) {
        stmt.bindString(1, value.getId());
        // Both collections are bound as strings with no null branch, so the column holds exactly
        // what the converter returns.
        stmt.bindString(2, __productsConverter.cardsResponseDTOToJson(value.getCards()));
        stmt.bindString(3, __productsConverter.accountsToJson(value.getAccounts()));
      }
    };
    this.__preparedStmtOfDeleteAll0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM products_table";
      }
    };
  }

  // Inserts or replaces one snapshot in a single transaction. An exception from the adapter or a
  // converter skips the success mark and rolls the write back.
  @Override
  public void insert(final ProductsEntity products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductsEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the snapshot for one id, or null when no row matches. A null id binds NULL, which
  // matches no row, so it also returns null.
  @Override
  public ProductsEntity getAll(final String id) {
    final String _sql = "SELECT * FROM products_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _statement.bindNull(1); } else { _statement.bindString(1, id); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is mapped; any further rows in the cursor are ignored.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return __entityCursorConverter_ProductsEntity(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every snapshot whatever its id, in its own transaction, and returns the pooled
  // statement once the transaction has ended.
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

  // Finds each column by name and rebuilds the entity. The two text columns are parsed back into
  // the card response and the account list.
  private ProductsEntity __entityCursorConverter_ProductsEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_cards = CursorUtil.getColumnIndexOrThrow(cursor, "cards");
    // The stored text goes straight to the converter with no isNull check.
    final CardsResponseDTO _tmp_cards = __productsConverter.jsonToCardsResponseDTO(cursor.getString(_i_cards));
    final int _i_accounts = CursorUtil.getColumnIndexOrThrow(cursor, "accounts");
    final List<Account> _tmp_accounts = __productsConverter.jsonToAccounts(cursor.getString(_i_accounts));
    return new ProductsEntity(_tmp_id, _tmp_cards, _tmp_accounts);
  }

  // The converters are created as fields of this class, so the database builder has none to
  // supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
