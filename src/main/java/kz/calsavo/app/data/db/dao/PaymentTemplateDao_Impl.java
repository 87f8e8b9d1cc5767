/*
 * Keeps saved payment templates in one SQLite table through Room. Callers can write templates one
 * at a time or as a list, read all of them once, or delete one or all. On the way in,
 * PaymentTemplateConverter and CurrencyConverter turn the nested values (source, inputs, service
 * details) and the currency into strings; the cursor mapper converts them back on the way out.
 * Each write runs in its own transaction, and the one read runs once on the calling thread, so
 * nothing here returns a Flow or reruns on change.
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
 * The implementation Room generates for PaymentTemplateDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (payment_templates is payment_template). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTemplateDao_Impl extends PaymentTemplateDao {
  // Database that runs the statements and transactions; the adapter and shared statements are
  // bound to it.
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  // Turns source, inputs and serviceWithDetails into strings for storage and parses them back in
  // the mapper; the same instance serves both directions.
  private final PaymentTemplateConverter __paymentTemplateConverter = new PaymentTemplateConverter();
  // Stores the currency as a string and restores the Currency from it in the mapper.
  private final CurrencyConverter __currencyConverter = new CurrencyConverter();
  // Insert adapter using INSERT OR REPLACE: a template whose key clashes with a stored one
  // overwrites it, so saving an edited template replaces the old row.
  private final EntityInsertionAdapter<PaymentTemplateEntity> __insertionAdapterOfPaymentTemplateEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll0;
  private final SharedSQLiteStatement __preparedStmtOfDelete1;

  public PaymentTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentTemplateEntity = new EntityInsertionAdapter<PaymentTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders, bound in this column order by bind below; the mapper reads the same
        // column names, so all three change together.
        return "INSERT OR REPLACE INTO `payment_template` (`id`, `name`, `source`, `amount`, `currency`, `account`, `inputs`, `serviceWithDetails`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentTemplateEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, __paymentTemplateConverter.paymentTemplateSourceToJson(value.getSource()));
        // amount is stored as a floating-point double, and the mapper reads it back with
        // getDouble.
        stmt.bindDouble(4, value.getAmount());
        stmt.bindString(5, __currencyConverter.currencyToString(value.getCurrency()));
        final String _tmp_account = value.getAccount();
        // account is the only column written as NULL when absent; the mapper checks isNull for it
        // and returns null.
        if (_tmp_account == null) { stmt.bindNull(6); } else { stmt.bindString(6, _tmp_account); }
        stmt.bindString(7, __paymentTemplateConverter.paymentInputsToJson(value.getInputs()));
        stmt.bindString(8, __paymentTemplateConverter.serviceWithDetailsToJson(value.getServiceWithDetails()));
      }
    };
    this.__preparedStmtOfDeleteAll0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM payment_template";
      }
    };
    this.__preparedStmtOfDelete1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM payment_template WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final PaymentTemplateEntity paymentTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentTemplateEntity.insert(paymentTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PaymentTemplateEntity> paymentTemplates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentTemplateEntity.insert(paymentTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaymentTemplateEntity> getAll() {
    // The query has no ORDER BY, so the templates come in whatever order SQLite returns and
    // callers must not rely on it.
    final String _sql = "SELECT * FROM payment_template";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread. An empty table gives an empty list, not null, and the
    // cursor and query are released in finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PaymentTemplateEntity> _result = new ArrayList<PaymentTemplateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_PaymentTemplateEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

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

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete1.acquire();
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete1.release(_stmt);
    }
  }

  // Rebuilds one template from the current cursor row by column name, running each stored string
  // back through the converter that wrote it: source, inputs and serviceWithDetails through
  // PaymentTemplateConverter, and currency through CurrencyConverter.
  private PaymentTemplateEntity __entityCursorConverter_PaymentTemplateEntity(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final PaymentTemplateSource _tmp_source = __paymentTemplateConverter.jsonToPaymentTemplateSource(cursor.getString(_i_source));
    final int _i_amount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
    final double _tmp_amount = cursor.getDouble(_i_amount);
    final int _i_currency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
    final Currency _tmp_currency = __currencyConverter.stringToCurrency(cursor.getString(_i_currency));
    final int _i_account = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final String _tmp_account = cursor.isNull(_i_account) ? null : cursor.getString(_i_account);
    final int _i_inputs = CursorUtil.getColumnIndexOrThrow(cursor, "inputs");
    final List<PaymentInputValueDTO> _tmp_inputs = __paymentTemplateConverter.jsonToPaymentInputs(cursor.getString(_i_inputs));
    final int _i_serviceWithDetails = CursorUtil.getColumnIndexOrThrow(cursor, "serviceWithDetails");
    final ServiceWithDetailsDTO _tmp_serviceWithDetails = __paymentTemplateConverter.jsonToServiceWithDetails(cursor.getString(_i_serviceWithDetails));
    return new PaymentTemplateEntity(_tmp_id, _tmp_name, _tmp_source, _tmp_amount, _tmp_currency, _tmp_account, _tmp_inputs, _tmp_serviceWithDetails);
  }

  // Returns an empty list: the converters are created in this class, so none need to be supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
