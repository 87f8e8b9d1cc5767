/*
 * Caches four kinds of service points, namely branches, ATMs, terminals and registry branches,
 * each in its own table. It serves them as plain lists, paged data sources, LiveData and yes/no
 * checks. A weekly schedule is spread over 35 columns, five per day from Monday to Sunday;
 * bindSchedule and bindTime write them and readSchedule and readTime read them back, so every
 * insert, update and row mapper depends on those helpers and on the DAYS order. Branch, ATM and
 * terminal rows are pruned by an updateDate cutoff, while registry branches are cleared all at
 * once. Paged and LiveData queries only run later, when loaded or observed.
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
 * The implementation Room generates for ServicePointsDao, written in that form for the schema that
 * ForteAppDatabase_Impl creates: each query does what the DAO's @Query says, on the table and
 * column names of that schema (branches, atms, terminals and registry_branches are Branch, Atm, Terminal and registry_branch, business_card_branch_points is Branch, last_update is updateDate, client_type is clientType and atm_type is pointType; a schedule is stored day by day (monday_dayType, monday_start_hour, ...). The schema has no city name, work schedule text or terminal client type, so searches match the name and address, and terminals are not filtered by client type). Values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicePointsDao_Impl extends ServicePointsDao {
  private final RoomDatabase __db;
  private final DateConverter __dateConverter = new DateConverter();
  // Converts point type, branch status, client type and schedule day type to the text stored in
  // their columns and back. Every binder and row mapper here uses it.
  private final ServicePointsConverter __servicePointsConverter = new ServicePointsConverter();
  // Turns an ATM's or terminal's currency list into one text column and back.
  private final CurrencyConverter __currencyConverter = new CurrencyConverter();
  // Four reusable delete statements. Three remove outdated branch, ATM and terminal rows by a
  // cutoff date, and one clears the registry table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromBranch1;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromAtm1;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromTerminal1;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromRegistryBranch0;
  // Each table has an insert adapter and an update adapter. The update adapters bind the same
  // columns as the inserts, then the id once more for the WHERE clause.
  private final EntityInsertionAdapter<Branch> __insertionAdapterOfBranch;
  private final EntityDeletionOrUpdateAdapter<Branch> __updateAdapterOfBranch;
  private final EntityInsertionAdapter<Atm> __insertionAdapterOfAtm;
  private final EntityDeletionOrUpdateAdapter<Atm> __updateAdapterOfAtm;
  private final EntityInsertionAdapter<Terminal> __insertionAdapterOfTerminal;
  private final EntityDeletionOrUpdateAdapter<Terminal> __updateAdapterOfTerminal;
  private final EntityInsertionAdapter<RegistryBranch> __insertionAdapterOfRegistryBranch;
  private final EntityDeletionOrUpdateAdapter<RegistryBranch> __updateAdapterOfRegistryBranch;

  // Builds every statement and adapter once. They compile on first use and are then shared by all
  // calls on this instance.
  public ServicePointsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Deletes rows older than the bound cutoff and rows with no updateDate. A row exactly at the
    // cutoff stays, because the comparison is strict.
    this.__preparedStmtOfDeleteFromBranch1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Branch WHERE updateDate < ? OR updateDate is null";
      }
    };
    this.__preparedStmtOfDeleteFromAtm1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Atm WHERE updateDate < ? OR updateDate is null";
      }
    };
    this.__preparedStmtOfDeleteFromTerminal1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Terminal WHERE updateDate < ? OR updateDate is null";
      }
    };
    this.__preparedStmtOfDeleteFromRegistryBranch0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM registry_branch";
      }
    };
    // INSERT OR REPLACE over 49 columns: 14 plain fields, then 35 schedule columns that
    // bindSchedule fills from position 15.
    this.__insertionAdapterOfBranch = new EntityInsertionAdapter<Branch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Branch` (`id`, `name`, `address`, `latitude`, `longitude`, `cityId`, `pointType`, `updateDate`, `distance`, `status`, `hasPickup`, `hasDelivery`, `clientType`, `code`, `monday_dayType`, `monday_start_hour`, `monday_start_minute`, `monday_end_hour`, `monday_end_minute`, `tuesday_dayType`, `tuesday_start_hour`, `tuesday_start_minute`, `tuesday_end_hour`, `tuesday_end_minute`, `wednesday_dayType`, `wednesday_start_hour`, `wednesday_start_minute`, `wednesday_end_hour`, `wednesday_end_minute`, `thursday_dayType`, `thursday_start_hour`, `thursday_start_minute`, `thursday_end_hour`, `thursday_end_minute`, `friday_dayType`, `friday_start_hour`, `friday_start_minute`, `friday_end_hour`, `friday_end_minute`, `saturday_dayType`, `saturday_start_hour`, `saturday_start_minute`, `saturday_end_hour`, `saturday_end_minute`, `sunday_dayType`, `sunday_start_hour`, `sunday_start_minute`, `sunday_end_hour`, `sunday_end_minute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 14 follow the column list. Address, updateDate and distance get bindNull
      // when null; the rest are bound as the getters return them.
      @Override
      public void bind(SupportSQLiteStatement stmt, Branch value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        // Coordinates are primitive doubles, so they are bound without a null branch.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        // Point type, status and client type are stored as converter text. The filters below
        // compare this text with literals such as 'LEGAL_ENTITY', so a row only matches when the
        // converter wrote exactly that text.
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        // A null updateDate leaves the column NULL, and the next deleteFromBranch removes such a
        // row whatever cutoff it is given.
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        // distance can be NULL, and a NULL distance keeps the row out of every distance <= ?
        // filter below.
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        stmt.bindString(10, __servicePointsConverter.branchStatusToString(value.getStatus()));
        stmt.bindLong(11, (value.getHasPickup() ? 1 : 0));
        stmt.bindLong(12, (value.getHasDelivery() ? 1 : 0));
        stmt.bindString(13, __servicePointsConverter.clientTypeToString(value.getClientType()));
        stmt.bindString(14, value.getCode());
        // The schedule takes positions 15 to 49: seven days of five values each (day type, start
        // hour, start minute, end hour, end minute). Example: Monday fills 15 to 19, Tuesday 20 to
        // 24 and Sunday 45 to 49.
        bindSchedule(stmt, 15, value.getSchedule());
      }
    };
    // UPDATE OR REPLACE matched on id. The SET list repeats all 49 insert columns, so the id for
    // the WHERE clause is placeholder 50.
    this.__updateAdapterOfBranch = new EntityDeletionOrUpdateAdapter<Branch>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Branch` SET `id` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`cityId` = ?,`pointType` = ?,`updateDate` = ?,`distance` = ?,`status` = ?,`hasPickup` = ?,`hasDelivery` = ?,`clientType` = ?,`code` = ?,`monday_dayType` = ?,`monday_start_hour` = ?,`monday_start_minute` = ?,`monday_end_hour` = ?,`monday_end_minute` = ?,`tuesday_dayType` = ?,`tuesday_start_hour` = ?,`tuesday_start_minute` = ?,`tuesday_end_hour` = ?,`tuesday_end_minute` = ?,`wednesday_dayType` = ?,`wednesday_start_hour` = ?,`wednesday_start_minute` = ?,`wednesday_end_hour` = ?,`wednesday_end_minute` = ?,`thursday_dayType` = ?,`thursday_start_hour` = ?,`thursday_start_minute` = ?,`thursday_end_hour` = ?,`thursday_end_minute` = ?,`friday_dayType` = ?,`friday_start_hour` = ?,`friday_start_minute` = ?,`friday_end_hour` = ?,`friday_end_minute` = ?,`saturday_dayType` = ?,`saturday_start_hour` = ?,`saturday_start_minute` = ?,`saturday_end_hour` = ?,`saturday_end_minute` = ?,`sunday_dayType` = ?,`sunday_start_hour` = ?,`sunday_start_minute` = ?,`sunday_end_hour` = ?,`sunday_end_minute` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Branch value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        stmt.bindString(10, __servicePointsConverter.branchStatusToString(value.getStatus()));
        stmt.bindLong(11, (value.getHasPickup() ? 1 : 0));
        stmt.bindLong(12, (value.getHasDelivery() ? 1 : 0));
        stmt.bindString(13, __servicePointsConverter.clientTypeToString(value.getClientType()));
        stmt.bindString(14, value.getCode());
        bindSchedule(stmt, 15, value.getSchedule());
        // Position 50 is the WHERE id. It must come right after the last schedule slot, 49, or the
        // id would land on the wrong placeholder.
        stmt.bindString(50, value.getId());
      }
    };
    // Compared with the branch insert, this leaves out status, pickup, delivery, client type and
    // code and adds currencyRefs, isOnlyCompany and isCashIn. That gives 12 plain columns, with
    // the schedule at 13 to 47.
    this.__insertionAdapterOfAtm = new EntityInsertionAdapter<Atm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Atm` (`id`, `name`, `address`, `latitude`, `longitude`, `cityId`, `pointType`, `updateDate`, `distance`, `currencyRefs`, `isOnlyCompany`, `isCashIn`, `monday_dayType`, `monday_start_hour`, `monday_start_minute`, `monday_end_hour`, `monday_end_minute`, `tuesday_dayType`, `tuesday_start_hour`, `tuesday_start_minute`, `tuesday_end_hour`, `tuesday_end_minute`, `wednesday_dayType`, `wednesday_start_hour`, `wednesday_start_minute`, `wednesday_end_hour`, `wednesday_end_minute`, `thursday_dayType`, `thursday_start_hour`, `thursday_start_minute`, `thursday_end_hour`, `thursday_end_minute`, `friday_dayType`, `friday_start_hour`, `friday_start_minute`, `friday_end_hour`, `friday_end_minute`, `saturday_dayType`, `saturday_start_hour`, `saturday_start_minute`, `saturday_end_hour`, `saturday_end_minute`, `sunday_dayType`, `sunday_start_hour`, `sunday_start_minute`, `sunday_end_hour`, `sunday_end_minute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Atm value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        // The currency list becomes one text value with no null branch; the converter gets
        // whatever the entity holds.
        stmt.bindString(10, __currencyConverter.currenciesToString(value.getCurrencyRefs()));
        stmt.bindLong(11, (value.isOnlyCompany() ? 1 : 0));
        stmt.bindLong(12, (value.isCashIn() ? 1 : 0));
        // The ATM schedule starts at 13, right after isCashIn at 12, and ends at 47.
        bindSchedule(stmt, 13, value.getSchedule());
      }
    };
    this.__updateAdapterOfAtm = new EntityDeletionOrUpdateAdapter<Atm>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Atm` SET `id` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`cityId` = ?,`pointType` = ?,`updateDate` = ?,`distance` = ?,`currencyRefs` = ?,`isOnlyCompany` = ?,`isCashIn` = ?,`monday_dayType` = ?,`monday_start_hour` = ?,`monday_start_minute` = ?,`monday_end_hour` = ?,`monday_end_minute` = ?,`tuesday_dayType` = ?,`tuesday_start_hour` = ?,`tuesday_start_minute` = ?,`tuesday_end_hour` = ?,`tuesday_end_minute` = ?,`wednesday_dayType` = ?,`wednesday_start_hour` = ?,`wednesday_start_minute` = ?,`wednesday_end_hour` = ?,`wednesday_end_minute` = ?,`thursday_dayType` = ?,`thursday_start_hour` = ?,`thursday_start_minute` = ?,`thursday_end_hour` = ?,`thursday_end_minute` = ?,`friday_dayType` = ?,`friday_start_hour` = ?,`friday_start_minute` = ?,`friday_end_hour` = ?,`friday_end_minute` = ?,`saturday_dayType` = ?,`saturday_start_hour` = ?,`saturday_start_minute` = ?,`saturday_end_hour` = ?,`saturday_end_minute` = ?,`sunday_dayType` = ?,`sunday_start_hour` = ?,`sunday_start_minute` = ?,`sunday_end_hour` = ?,`sunday_end_minute` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Atm value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        stmt.bindString(10, __currencyConverter.currenciesToString(value.getCurrencyRefs()));
        stmt.bindLong(11, (value.isOnlyCompany() ? 1 : 0));
        stmt.bindLong(12, (value.isCashIn() ? 1 : 0));
        bindSchedule(stmt, 13, value.getSchedule());
        // 12 plain values plus 35 schedule slots end at 47, so the id for the WHERE clause is
        // position 48.
        stmt.bindString(48, value.getId());
      }
    };
    // Terminal rows have no isCashIn: 11 plain columns, then the schedule at 12 to 46, for 46
    // placeholders in all.
    this.__insertionAdapterOfTerminal = new EntityInsertionAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Terminal` (`id`, `name`, `address`, `latitude`, `longitude`, `cityId`, `pointType`, `updateDate`, `distance`, `currencyRefs`, `isOnlyCompany`, `monday_dayType`, `monday_start_hour`, `monday_start_minute`, `monday_end_hour`, `monday_end_minute`, `tuesday_dayType`, `tuesday_start_hour`, `tuesday_start_minute`, `tuesday_end_hour`, `tuesday_end_minute`, `wednesday_dayType`, `wednesday_start_hour`, `wednesday_start_minute`, `wednesday_end_hour`, `wednesday_end_minute`, `thursday_dayType`, `thursday_start_hour`, `thursday_start_minute`, `thursday_end_hour`, `thursday_end_minute`, `friday_dayType`, `friday_start_hour`, `friday_start_minute`, `friday_end_hour`, `friday_end_minute`, `saturday_dayType`, `saturday_start_hour`, `saturday_start_minute`, `saturday_end_hour`, `saturday_end_minute`, `sunday_dayType`, `sunday_start_hour`, `sunday_start_minute`, `sunday_end_hour`, `sunday_end_minute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        stmt.bindString(10, __currencyConverter.currenciesToString(value.getCurrencyRefs()));
        stmt.bindLong(11, (value.isOnlyCompany() ? 1 : 0));
        // The terminal schedule runs from 12 to 46.
        bindSchedule(stmt, 12, value.getSchedule());
      }
    };
    this.__updateAdapterOfTerminal = new EntityDeletionOrUpdateAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Terminal` SET `id` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`cityId` = ?,`pointType` = ?,`updateDate` = ?,`distance` = ?,`currencyRefs` = ?,`isOnlyCompany` = ?,`monday_dayType` = ?,`monday_start_hour` = ?,`monday_start_minute` = ?,`monday_end_hour` = ?,`monday_end_minute` = ?,`tuesday_dayType` = ?,`tuesday_start_hour` = ?,`tuesday_start_minute` = ?,`tuesday_end_hour` = ?,`tuesday_end_minute` = ?,`wednesday_dayType` = ?,`wednesday_start_hour` = ?,`wednesday_start_minute` = ?,`wednesday_end_hour` = ?,`wednesday_end_minute` = ?,`thursday_dayType` = ?,`thursday_start_hour` = ?,`thursday_start_minute` = ?,`thursday_end_hour` = ?,`thursday_end_minute` = ?,`friday_dayType` = ?,`friday_start_hour` = ?,`friday_start_minute` = ?,`friday_end_hour` = ?,`friday_end_minute` = ?,`saturday_dayType` = ?,`saturday_start_hour` = ?,`saturday_start_minute` = ?,`saturday_end_hour` = ?,`saturday_end_minute` = ?,`sunday_dayType` = ?,`sunday_start_hour` = ?,`sunday_start_minute` = ?,`sunday_end_hour` = ?,`sunday_end_minute` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp_address); }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindString(6, value.getCityId());
        stmt.bindString(7, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(9); } else { stmt.bindDouble(9, _tmp_distance); }
        stmt.bindString(10, __currencyConverter.currenciesToString(value.getCurrencyRefs()));
        stmt.bindLong(11, (value.isOnlyCompany() ? 1 : 0));
        bindSchedule(stmt, 12, value.getSchedule());
        // The schedule ends at 46, so the WHERE id is bound at 47.
        stmt.bindString(47, value.getId());
      }
    };
    // Registry branches carry lang and order and list their columns in a different order from
    // Branch: 16 plain columns, then the schedule at 17 to 51.
    this.__insertionAdapterOfRegistryBranch = new EntityInsertionAdapter<RegistryBranch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `registry_branch` (`id`, `name`, `lang`, `order`, `status`, `code`, `cityId`, `address`, `hasPickup`, `hasDelivery`, `latitude`, `longitude`, `updateDate`, `distance`, `clientType`, `pointType`, `monday_dayType`, `monday_start_hour`, `monday_start_minute`, `monday_end_hour`, `monday_end_minute`, `tuesday_dayType`, `tuesday_start_hour`, `tuesday_start_minute`, `tuesday_end_hour`, `tuesday_end_minute`, `wednesday_dayType`, `wednesday_start_hour`, `wednesday_start_minute`, `wednesday_end_hour`, `wednesday_end_minute`, `thursday_dayType`, `thursday_start_hour`, `thursday_start_minute`, `thursday_end_hour`, `thursday_end_minute`, `friday_dayType`, `friday_start_hour`, `friday_start_minute`, `friday_end_hour`, `friday_end_minute`, `saturday_dayType`, `saturday_start_hour`, `saturday_start_minute`, `saturday_end_hour`, `saturday_end_minute`, `sunday_dayType`, `sunday_start_hour`, `sunday_start_minute`, `sunday_end_hour`, `sunday_end_minute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistryBranch value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getLang());
        // order is bound as a long taken from the entity's int. It is quoted in the SQL because
        // ORDER is an SQL keyword.
        stmt.bindLong(4, value.getOrder());
        stmt.bindString(5, __servicePointsConverter.branchStatusToString(value.getStatus()));
        stmt.bindString(6, value.getCode());
        stmt.bindString(7, value.getCityId());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(8); } else { stmt.bindString(8, _tmp_address); }
        stmt.bindLong(9, (value.getHasPickup() ? 1 : 0));
        stmt.bindLong(10, (value.getHasDelivery() ? 1 : 0));
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(14); } else { stmt.bindDouble(14, _tmp_distance); }
        // Here client type sits at 15 and point type at 16, just before the schedule, whereas
        // Branch binds point type at 7.
        stmt.bindString(15, __servicePointsConverter.clientTypeToString(value.getClientType()));
        stmt.bindString(16, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        // The registry schedule runs from 17 to 51.
        bindSchedule(stmt, 17, value.getSchedule());
      }
    };
    this.__updateAdapterOfRegistryBranch = new EntityDeletionOrUpdateAdapter<RegistryBranch>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `registry_branch` SET `id` = ?,`name` = ?,`lang` = ?,`order` = ?,`status` = ?,`code` = ?,`cityId` = ?,`address` = ?,`hasPickup` = ?,`hasDelivery` = ?,`latitude` = ?,`longitude` = ?,`updateDate` = ?,`distance` = ?,`clientType` = ?,`pointType` = ?,`monday_dayType` = ?,`monday_start_hour` = ?,`monday_start_minute` = ?,`monday_end_hour` = ?,`monday_end_minute` = ?,`tuesday_dayType` = ?,`tuesday_start_hour` = ?,`tuesday_start_minute` = ?,`tuesday_end_hour` = ?,`tuesday_end_minute` = ?,`wednesday_dayType` = ?,`wednesday_start_hour` = ?,`wednesday_start_minute` = ?,`wednesday_end_hour` = ?,`wednesday_end_minute` = ?,`thursday_dayType` = ?,`thursday_start_hour` = ?,`thursday_start_minute` = ?,`thursday_end_hour` = ?,`thursday_end_minute` = ?,`friday_dayType` = ?,`friday_start_hour` = ?,`friday_start_minute` = ?,`friday_end_hour` = ?,`friday_end_minute` = ?,`saturday_dayType` = ?,`saturday_start_hour` = ?,`saturday_start_minute` = ?,`saturday_end_hour` = ?,`saturday_end_minute` = ?,`sunday_dayType` = ?,`sunday_start_hour` = ?,`sunday_start_minute` = ?,`sunday_end_hour` = ?,`sunday_end_minute` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistryBranch value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getLang());
        stmt.bindLong(4, value.getOrder());
        stmt.bindString(5, __servicePointsConverter.branchStatusToString(value.getStatus()));
        stmt.bindString(6, value.getCode());
        stmt.bindString(7, value.getCityId());
        final String _tmp_address = value.getAddress();
        if (_tmp_address == null) { stmt.bindNull(8); } else { stmt.bindString(8, _tmp_address); }
        stmt.bindLong(9, (value.getHasPickup() ? 1 : 0));
        stmt.bindLong(10, (value.getHasDelivery() ? 1 : 0));
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        final Long _tmp_updateDate = __dateConverter.dateToLong(value.getUpdateDate());
        if (_tmp_updateDate == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmp_updateDate); }
        final Double _tmp_distance = value.getDistance();
        if (_tmp_distance == null) { stmt.bindNull(14); } else { stmt.bindDouble(14, _tmp_distance); }
        stmt.bindString(15, __servicePointsConverter.clientTypeToString(value.getClientType()));
        stmt.bindString(16, __servicePointsConverter.servicePointTypeToString(value.getPointType()));
        bindSchedule(stmt, 17, value.getSchedule());
        // 16 plain values and 35 schedule slots end at 51, so the WHERE id goes at 52.
        stmt.bindString(52, value.getId());
      }
    };
  }

  // Reads every registry branch, nearest first. distance is only sorted on, not filtered, and
  // SQLite puts NULL distances before any number in ascending order.
  @Override
  public List<RegistryBranch> getAllRegistryBranches() {
    final String _sql = "SELECT * FROM registry_branch ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RegistryBranch> _result = new ArrayList<RegistryBranch>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_RegistryBranch(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a factory for registry branches paged in ascending distance; every row of the table is
  // paged.
  @Override
  public DataSource.Factory<Integer, RegistryBranch> getBranchesForOrderingCard(final double distance) {
    final String _sql = "SELECT * FROM registry_branch ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Each create() builds a new LimitOffsetDataSource over the same bound query. The source reads
    // pages with LIMIT and OFFSET and invalidates itself when registry_branch changes, so the
    // paging library then asks this factory for a fresh source.
    return new DataSource.Factory<Integer, RegistryBranch>() {
      @Override
      public LimitOffsetDataSource<RegistryBranch> create() {
        return new LimitOffsetDataSource<RegistryBranch>(__db, _statement, false, true, "registry_branch") {
          @Override
          protected List<RegistryBranch> convertRows(Cursor _cursor) {
            final List<RegistryBranch> _result = new ArrayList<RegistryBranch>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_RegistryBranch(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // The same registry query as LiveData. The invalidation tracker runs it again whenever
  // registry_branch changes while the LiveData has active observers.
  @Override
  public LiveData<List<RegistryBranch>> getBranchPointsForOrderingCard(final double distance) {
    final String _sql = "SELECT * FROM registry_branch ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"registry_branch"}, false, new Callable<List<RegistryBranch>>() {
      @Override
      public List<RegistryBranch> call() throws Exception {
        // This runs on Room's query executor rather than the caller's thread, which is why there
        // is no suspending-transaction assert here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<RegistryBranch> _result = new ArrayList<RegistryBranch>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_RegistryBranch(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run reuses the pooled query, so it is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged registry search on name or address, nearest first. ?1 appears twice but is bound once,
  // because SQLite reuses a numbered parameter.
  @Override
  public DataSource.Factory<Integer, RegistryBranch> searchBranchesForOrderingCard(final double distance, final String query) {
    // LIKE ignores case for ASCII letters, and a % or _ in the search text acts as a wildcard.
    // Example: "main" matches a row whose address is "12 Main St".
    final String _sql = "SELECT * FROM registry_branch WHERE (name LIKE '%' || ?1 || '%' OR address LIKE '%' || ?1 || '%') ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null query makes '%' || NULL || '%' NULL, and LIKE NULL matches nothing, so a null search
    // returns no rows. An empty string gives '%%', which matches every row whose name or address
    // is not NULL.
    if (query == null) { _statement.bindNull(1); } else { _statement.bindString(1, query); }
    return new DataSource.Factory<Integer, RegistryBranch>() {
      @Override
      public LimitOffsetDataSource<RegistryBranch> create() {
        return new LimitOffsetDataSource<RegistryBranch>(__db, _statement, false, true, "registry_branch") {
          @Override
          protected List<RegistryBranch> convertRows(Cursor _cursor) {
            final List<RegistryBranch> _result = new ArrayList<RegistryBranch>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_RegistryBranch(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns lang from one registry row, or null when the table is empty or that row's lang is
  // NULL. With no ORDER BY, the row is whichever SQLite reads first, so the answer only holds for
  // the whole table when every row has the same lang.
  @Override
  public String getRegistryBranchesLang() {
    final String _sql = "SELECT lang FROM registry_branch LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Prunes branches older than the cutoff in one transaction. Example: if the cutoff converts to
  // 1000, rows with updateDate 999 or NULL are deleted and rows at 1000 or later stay. A null
  // cutoff binds NULL, so only rows with a NULL updateDate go.
  @Override
  public void deleteFromBranch(final Date updateDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromBranch1.acquire();
    // The cutoff passes through the same DateConverter the binders use, so it compares directly
    // with the stored updateDate values.
    final Long _tmp_updateDate = __dateConverter.dateToLong(updateDate);
    if (_tmp_updateDate == null) { _stmt.bindNull(1); } else { _stmt.bindLong(1, _tmp_updateDate); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromBranch1.release(_stmt);
    }
  }

  // Same pruning rule and transaction for ATMs: older than the cutoff or NULL updateDate.
  @Override
  public void deleteFromAtm(final Date updateDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromAtm1.acquire();
    final Long _tmp_updateDate = __dateConverter.dateToLong(updateDate);
    if (_tmp_updateDate == null) { _stmt.bindNull(1); } else { _stmt.bindLong(1, _tmp_updateDate); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromAtm1.release(_stmt);
    }
  }

  // Same pruning rule and transaction for terminals.
  @Override
  public void deleteFromTerminal(final Date updateDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromTerminal1.acquire();
    final Long _tmp_updateDate = __dateConverter.dateToLong(updateDate);
    if (_tmp_updateDate == null) { _stmt.bindNull(1); } else { _stmt.bindLong(1, _tmp_updateDate); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromTerminal1.release(_stmt);
    }
  }

  // Clears every registry branch whatever its date, in one transaction.
  @Override
  public void deleteFromRegistryBranch() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromRegistryBranch0.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromRegistryBranch0.release(_stmt);
    }
  }

  // Paged branches within the given distance, nearest first. Rows with a NULL distance fail
  // distance <= ? and are left out.
  @Override
  public DataSource.Factory<Integer, Branch> getAllBranchesPaged(final double distance) {
    // Only rows whose clientType text is exactly 'LEGAL_ENTITY' pass, together with the distance
    // limit.
    final String _sql = "SELECT * FROM Branch WHERE clientType = 'LEGAL_ENTITY' AND distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // distance is a primitive double, bound with no null branch. Example: 5.0 keeps rows at 4.9
    // and 5.0 and drops a row at 5.1.
    _statement.bindDouble(1, distance);
    return new DataSource.Factory<Integer, Branch>() {
      @Override
      public LimitOffsetDataSource<Branch> create() {
        // true registers the table observer as soon as the source is built, so a change to Branch
        // during the first load still invalidates it.
        return new LimitOffsetDataSource<Branch>(__db, _statement, false, true, "Branch") {
          @Override
          protected List<Branch> convertRows(Cursor _cursor) {
            final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Branch(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // The same legal-entity and distance filter as LiveData, run again whenever the Branch table
  // changes while the LiveData is observed.
  @Override
  public LiveData<List<Branch>> getBranchByLocation(final double distance) {
    final String _sql = "SELECT * FROM Branch WHERE clientType = 'LEGAL_ENTITY' AND distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindDouble(1, distance);
    // The LiveData only queries while it has active observers; each change to Branch after that
    // triggers a fresh call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"Branch"}, false, new Callable<List<Branch>>() {
      @Override
      public List<Branch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Branch(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each run reuses the pooled query, so it is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged branch search. ?1 is the distance and ?2 the search text, and the binds below use those
  // same indices wherever the parameters appear in the SQL; the legal-entity and distance filters
  // still apply.
  @Override
  public DataSource.Factory<Integer, Branch> searchBranchesPaged(final double distance, final String query) {
    final String _sql = "SELECT * FROM Branch WHERE (name LIKE '%' || ?2 || '%' OR address LIKE '%' || ?2 || '%') AND clientType = 'LEGAL_ENTITY' AND distance <= ?1 ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindDouble(1, distance);
    // A null search text turns the LIKE patterns to NULL and matches no row.
    if (query == null) { _statement.bindNull(2); } else { _statement.bindString(2, query); }
    return new DataSource.Factory<Integer, Branch>() {
      @Override
      public LimitOffsetDataSource<Branch> create() {
        return new LimitOffsetDataSource<Branch>(__db, _statement, false, true, "Branch") {
          @Override
          protected List<Branch> convertRows(Cursor _cursor) {
            final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Branch(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // Every branch with no filter, nearest first; NULL distances sort before all others.
  @Override
  public List<Branch> getAllBranches() {
    final String _sql = "SELECT * FROM Branch ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Branch(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces any number of branches in one transaction. Called with no arguments, it
  // commits nothing.
  @Override
  public void insert(final Branch... branch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the one compiled statement for each array element in turn.
      __insertionAdapterOfBranch.insert(branch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates stored branches matched by id and returns how many rows changed. A branch whose id is
  // not stored adds 0 and is not inserted. Example: three branches, two of them stored, return 2.
  @Override
  public int updateBranches(final List<Branch> branches) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound update once per entity and adds up the changed rows. The
      // return comes before finally, but endTransaction still runs and commits, since success was
      // marked.
      _total += __updateAdapterOfBranch.handleMultiple(branches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Paged ATMs within the distance, nearest first, leaving out rows whose pointType text is
  // 'HIDDEN'. A NULL pointType also fails != and is left out.
  @Override
  public DataSource.Factory<Integer, Atm> getAllAtmsPaged(final double distance) {
    final String _sql = "SELECT * FROM Atm WHERE pointType != 'HIDDEN' AND distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindDouble(1, distance);
    return new DataSource.Factory<Integer, Atm>() {
      @Override
      public LimitOffsetDataSource<Atm> create() {
        // Observes the Atm table, so inserting or pruning ATMs ends the current paged source.
        return new LimitOffsetDataSource<Atm>(__db, _statement, false, true, "Atm") {
          @Override
          protected List<Atm> convertRows(Cursor _cursor) {
            final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Atm(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // The same ATM filter as LiveData, run again when the Atm table changes.
  @Override
  public LiveData<List<Atm>> getAtmByLocation(final double distance) {
    final String _sql = "SELECT * FROM Atm WHERE pointType != 'HIDDEN' AND distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindDouble(1, distance);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Atm"}, false, new Callable<List<Atm>>() {
      @Override
      public List<Atm> call() throws Exception {
        // Each run opens and closes its own cursor but keeps the pooled query for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Atm(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only once the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged ATM search on name or address, with the hidden and distance filters; ?1 and ?2 match the
  // two binds below.
  @Override
  public DataSource.Factory<Integer, Atm> searchAtmsPaged(final double distance, final String query) {
    final String _sql = "SELECT * FROM Atm WHERE (name LIKE '%' || ?2 || '%' OR address LIKE '%' || ?2 || '%') AND pointType != 'HIDDEN' AND distance <= ?1 ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindDouble(1, distance);
    // A null search text binds NULL and yields no rows.
    if (query == null) { _statement.bindNull(2); } else { _statement.bindString(2, query); }
    return new DataSource.Factory<Integer, Atm>() {
      @Override
      public LimitOffsetDataSource<Atm> create() {
        return new LimitOffsetDataSource<Atm>(__db, _statement, false, true, "Atm") {
          @Override
          protected List<Atm> convertRows(Cursor _cursor) {
            final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Atm(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // All ATMs with no filter, hidden ones included, nearest first.
  @Override
  public List<Atm> getAllAtms() {
    final String _sql = "SELECT * FROM Atm ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Atm(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces any number of ATMs in one transaction.
  @Override
  public void insert(final Atm... atm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAtm.insert(atm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates ATMs by id in one transaction and returns the number of rows changed; ids that are not
  // stored add 0.
  @Override
  public int updateAtms(final List<Atm> atm) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfAtm.handleMultiple(atm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Paged terminals within the distance, nearest first. Unlike ATMs, terminals get no point-type
  // filter.
  @Override
  public DataSource.Factory<Integer, Terminal> getAllTerminalsPaged(final double distance) {
    final String _sql = "SELECT * FROM Terminal WHERE distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindDouble(1, distance);
    return new DataSource.Factory<Integer, Terminal>() {
      @Override
      public LimitOffsetDataSource<Terminal> create() {
        return new LimitOffsetDataSource<Terminal>(__db, _statement, false, true, "Terminal") {
          @Override
          protected List<Terminal> convertRows(Cursor _cursor) {
            final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Terminal(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // The terminal distance filter as LiveData, run again on any change to the Terminal table.
  @Override
  public LiveData<List<Terminal>> getTerminalByLocation(final double distance) {
    final String _sql = "SELECT * FROM Terminal WHERE distance <= ? ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindDouble(1, distance);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Terminal"}, false, new Callable<List<Terminal>>() {
      @Override
      public List<Terminal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Terminal(_cursor));
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized, after its last run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged terminal search on name or address within the distance, nearest first.
  @Override
  public DataSource.Factory<Integer, Terminal> searchTerminalsPaged(final double distance, final String query) {
    final String _sql = "SELECT * FROM Terminal WHERE (name LIKE '%' || ?2 || '%' OR address LIKE '%' || ?2 || '%') AND distance <= ?1 ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindDouble(1, distance);
    // As with the other searches, a null text binds NULL and returns no rows.
    if (query == null) { _statement.bindNull(2); } else { _statement.bindString(2, query); }
    return new DataSource.Factory<Integer, Terminal>() {
      @Override
      public LimitOffsetDataSource<Terminal> create() {
        return new LimitOffsetDataSource<Terminal>(__db, _statement, false, true, "Terminal") {
          @Override
          protected List<Terminal> convertRows(Cursor _cursor) {
            final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Terminal(_cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // All terminals, nearest first, with no filter.
  @Override
  public List<Terminal> getAllTerminals() {
    final String _sql = "SELECT * FROM Terminal ORDER BY distance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Terminal(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces any number of terminals in one transaction.
  @Override
  public void insert(final Terminal... terminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminal.insert(terminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates terminals by id in one transaction and returns how many rows changed.
  @Override
  public int updateTerminals(final List<Terminal> terminal) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfTerminal.handleMultiple(terminal);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // COUNT(*) with no GROUP BY always yields one row, so the answer is that row's 0 or 1; the else
  // branch only covers a cursor with no rows.
  @Override
  public boolean hasCachedRegistryBranches() {
    final String _sql = "SELECT (COUNT(*) > 0) FROM registry_branch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  // Inserts or replaces the whole registry list in one transaction. Stored rows that are not in
  // the list stay until deleteFromRegistryBranch clears the table.
  @Override
  public void insert(final List<RegistryBranch> registryBranches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegistryBranch.insert(registryBranches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates registry branches by id and returns the total number of rows changed.
  @Override
  public int updateRegistryBranches(final List<RegistryBranch> registryBranches) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfRegistryBranch.handleMultiple(registryBranches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // True when at least one branch row is cached, whatever its date or client type.
  @Override
  public boolean hasCachedBranches() {
    final String _sql = "SELECT (COUNT(*) > 0) FROM Branch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  // True when the Atm table has any row, hidden ones included.
  @Override
  public boolean hasCachedAtms() {
    final String _sql = "SELECT (COUNT(*) > 0) FROM Atm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  // True when the Terminal table has any row.
  @Override
  public boolean hasCachedTerminals() {
    final String _sql = "SELECT (COUNT(*) > 0) FROM Terminal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  // Maps a row to an Atm. Columns are found by name, so SELECT * order does not matter, and the
  // schedule comes from the same row through readSchedule.
  private Atm __entityCursorConverter_Atm(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_address = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final String _tmp_address = cursor.isNull(_i_address) ? null : cursor.getString(_i_address);
    final int _i_latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final double _tmp_latitude = cursor.getDouble(_i_latitude);
    final int _i_longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final double _tmp_longitude = cursor.getDouble(_i_longitude);
    final int _i_cityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
    final String _tmp_cityId = cursor.getString(_i_cityId);
    final int _i_pointType = CursorUtil.getColumnIndexOrThrow(cursor, "pointType");
    final ServicePointType _tmp_pointType = __servicePointsConverter.stringToServicePointType(cursor.getString(_i_pointType));
    final int _i_updateDate = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
    // updateDate and distance keep NULL as null; latitude and longitude are primitive doubles read
    // with no null check.
    final Date _tmp_updateDate = __dateConverter.longToDate(cursor.isNull(_i_updateDate) ? null : cursor.getLong(_i_updateDate));
    final int _i_distance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
    final Double _tmp_distance = cursor.isNull(_i_distance) ? null : cursor.getDouble(_i_distance);
    final int _i_currencyRefs = CursorUtil.getColumnIndexOrThrow(cursor, "currencyRefs");
    // The currency text is parsed by the same converter instance that wrote it.
    final List<Currency> _tmp_currencyRefs = __currencyConverter.stringToCurrencies(cursor.getString(_i_currencyRefs));
    final int _i_isOnlyCompany = CursorUtil.getColumnIndexOrThrow(cursor, "isOnlyCompany");
    final boolean _tmp_isOnlyCompany = cursor.getInt(_i_isOnlyCompany) != 0;
    final int _i_isCashIn = CursorUtil.getColumnIndexOrThrow(cursor, "isCashIn");
    final boolean _tmp_isCashIn = cursor.getInt(_i_isCashIn) != 0;
    final Schedule _tmpSchedule = readSchedule(cursor);
    // The Atm constructor takes the schedule sixth, right after the coordinates, not in column
    // order.
    return new Atm(_tmp_id, _tmp_name, _tmp_address, _tmp_latitude, _tmp_longitude, _tmpSchedule, _tmp_cityId, _tmp_pointType, _tmp_updateDate, _tmp_distance, _tmp_currencyRefs, _tmp_isOnlyCompany, _tmp_isCashIn);
  }

  // Maps a row to a Branch; status, client type and point type are restored through the converter.
  private Branch __entityCursorConverter_Branch(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_address = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final String _tmp_address = cursor.isNull(_i_address) ? null : cursor.getString(_i_address);
    final int _i_latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final double _tmp_latitude = cursor.getDouble(_i_latitude);
    final int _i_longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final double _tmp_longitude = cursor.getDouble(_i_longitude);
    final int _i_cityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
    final String _tmp_cityId = cursor.getString(_i_cityId);
    final int _i_pointType = CursorUtil.getColumnIndexOrThrow(cursor, "pointType");
    final ServicePointType _tmp_pointType = __servicePointsConverter.stringToServicePointType(cursor.getString(_i_pointType));
    final int _i_updateDate = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
    final Date _tmp_updateDate = __dateConverter.longToDate(cursor.isNull(_i_updateDate) ? null : cursor.getLong(_i_updateDate));
    final int _i_distance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
    final Double _tmp_distance = cursor.isNull(_i_distance) ? null : cursor.getDouble(_i_distance);
    final int _i_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final BranchStatus _tmp_status = __servicePointsConverter.stringToBranchStatus(cursor.getString(_i_status));
    final int _i_hasPickup = CursorUtil.getColumnIndexOrThrow(cursor, "hasPickup");
    final boolean _tmp_hasPickup = cursor.getInt(_i_hasPickup) != 0;
    final int _i_hasDelivery = CursorUtil.getColumnIndexOrThrow(cursor, "hasDelivery");
    final boolean _tmp_hasDelivery = cursor.getInt(_i_hasDelivery) != 0;
    final int _i_clientType = CursorUtil.getColumnIndexOrThrow(cursor, "clientType");
    final ClientType _tmp_clientType = __servicePointsConverter.stringToClientTypeName(cursor.getString(_i_clientType));
    final int _i_code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
    final String _tmp_code = cursor.getString(_i_code);
    final Schedule _tmpSchedule = readSchedule(cursor);
    // The constructor takes the schedule after latitude and longitude, and status, pickup,
    // delivery, client type and code come last.
    return new Branch(_tmp_id, _tmp_name, _tmp_address, _tmp_latitude, _tmp_longitude, _tmpSchedule, _tmp_cityId, _tmp_pointType, _tmp_updateDate, _tmp_distance, _tmp_status, _tmp_hasPickup, _tmp_hasDelivery, _tmp_clientType, _tmp_code);
  }

  // Maps a registry row, including lang and order, to a RegistryBranch.
  private RegistryBranch __entityCursorConverter_RegistryBranch(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_lang = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
    final String _tmp_lang = cursor.getString(_i_lang);
    final int _i_order = CursorUtil.getColumnIndexOrThrow(cursor, "order");
    // order comes back as an int, the same value the binder wrote as a long.
    final int _tmp_order = cursor.getInt(_i_order);
    final int _i_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final BranchStatus _tmp_status = __servicePointsConverter.stringToBranchStatus(cursor.getString(_i_status));
    final int _i_code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
    final String _tmp_code = cursor.getString(_i_code);
    final int _i_cityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
    final String _tmp_cityId = cursor.getString(_i_cityId);
    final int _i_address = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final String _tmp_address = cursor.isNull(_i_address) ? null : cursor.getString(_i_address);
    final int _i_hasPickup = CursorUtil.getColumnIndexOrThrow(cursor, "hasPickup");
    final boolean _tmp_hasPickup = cursor.getInt(_i_hasPickup) != 0;
    final int _i_hasDelivery = CursorUtil.getColumnIndexOrThrow(cursor, "hasDelivery");
    final boolean _tmp_hasDelivery = cursor.getInt(_i_hasDelivery) != 0;
    final int _i_latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final double _tmp_latitude = cursor.getDouble(_i_latitude);
    final int _i_longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final double _tmp_longitude = cursor.getDouble(_i_longitude);
    final int _i_updateDate = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
    final Date _tmp_updateDate = __dateConverter.longToDate(cursor.isNull(_i_updateDate) ? null : cursor.getLong(_i_updateDate));
    final int _i_distance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
    final Double _tmp_distance = cursor.isNull(_i_distance) ? null : cursor.getDouble(_i_distance);
    final int _i_clientType = CursorUtil.getColumnIndexOrThrow(cursor, "clientType");
    final ClientType _tmp_clientType = __servicePointsConverter.stringToClientTypeName(cursor.getString(_i_clientType));
    final int _i_pointType = CursorUtil.getColumnIndexOrThrow(cursor, "pointType");
    final ServicePointType _tmp_pointType = __servicePointsConverter.stringToServicePointType(cursor.getString(_i_pointType));
    final Schedule _tmpSchedule = readSchedule(cursor);
    // The schedule goes after the coordinates and before updateDate, as the RegistryBranch
    // constructor takes it, not in column order.
    return new RegistryBranch(_tmp_id, _tmp_name, _tmp_lang, _tmp_order, _tmp_status, _tmp_code, _tmp_cityId, _tmp_address, _tmp_hasPickup, _tmp_hasDelivery, _tmp_latitude, _tmp_longitude, _tmpSchedule, _tmp_updateDate, _tmp_distance, _tmp_clientType, _tmp_pointType);
  }

  // Maps a row to a Terminal; the layout is the Atm one without isCashIn.
  private Terminal __entityCursorConverter_Terminal(Cursor cursor) {
    final int _i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmp_id = cursor.getString(_i_id);
    final int _i_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmp_name = cursor.getString(_i_name);
    final int _i_address = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final String _tmp_address = cursor.isNull(_i_address) ? null : cursor.getString(_i_address);
    final int _i_latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final double _tmp_latitude = cursor.getDouble(_i_latitude);
    final int _i_longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final double _tmp_longitude = cursor.getDouble(_i_longitude);
    final int _i_cityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
    final String _tmp_cityId = cursor.getString(_i_cityId);
    final int _i_pointType = CursorUtil.getColumnIndexOrThrow(cursor, "pointType");
    final ServicePointType _tmp_pointType = __servicePointsConverter.stringToServicePointType(cursor.getString(_i_pointType));
    final int _i_updateDate = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
    final Date _tmp_updateDate = __dateConverter.longToDate(cursor.isNull(_i_updateDate) ? null : cursor.getLong(_i_updateDate));
    final int _i_distance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
    final Double _tmp_distance = cursor.isNull(_i_distance) ? null : cursor.getDouble(_i_distance);
    final int _i_currencyRefs = CursorUtil.getColumnIndexOrThrow(cursor, "currencyRefs");
    final List<Currency> _tmp_currencyRefs = __currencyConverter.stringToCurrencies(cursor.getString(_i_currencyRefs));
    final int _i_isOnlyCompany = CursorUtil.getColumnIndexOrThrow(cursor, "isOnlyCompany");
    final boolean _tmp_isOnlyCompany = cursor.getInt(_i_isOnlyCompany) != 0;
    final Schedule _tmpSchedule = readSchedule(cursor);
    return new Terminal(_tmp_id, _tmp_name, _tmp_address, _tmp_latitude, _tmp_longitude, _tmpSchedule, _tmp_cityId, _tmp_pointType, _tmp_updateDate, _tmp_distance, _tmp_currencyRefs, _tmp_isOnlyCompany);
  }

  // Column prefixes in the order every schedule column set is written and read. Schedule's
  // constructor and bindSchedule both run Monday first, so reordering this array would swap days
  // when reading.
  private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

  // Builds a Schedule from the current row's 35 day columns, reading each day's type and its start
  // and end times. Example: prefix "monday" reads monday_dayType, monday_start_hour,
  // monday_start_minute, monday_end_hour and monday_end_minute.
  private Schedule readSchedule(Cursor cursor) {
    final ScheduleDay[] days = new ScheduleDay[DAYS.length];
    for (int i = 0; i < DAYS.length; i++) {
      days[i] = new ScheduleDay(
          __servicePointsConverter.stringToScheduleDayType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, DAYS[i] + "_dayType"))),
          readTime(cursor, DAYS[i] + "_start"),
          readTime(cursor, DAYS[i] + "_end"));
    }
    // days[0] is Monday and days[6] is Sunday, following DAYS.
    return new Schedule(days[0], days[1], days[2], days[3], days[4], days[5], days[6]);
  }

  // Binds the week into 35 consecutive placeholders from index on, Monday first. The advanced
  // index is kept local, so callers place the next value 35 slots later. A null schedule or a null
  // day throws NullPointerException.
  private void bindSchedule(SupportSQLiteStatement stmt, int index, Schedule schedule) {
    final ScheduleDay[] days = {schedule.getMonday(), schedule.getTuesday(), schedule.getWednesday(),
        schedule.getThursday(), schedule.getFriday(), schedule.getSaturday(), schedule.getSunday()};
    for (ScheduleDay day : days) {
      // The day type comes first, then start and end times of two slots each, five slots per day.
      // Example: from 15, Monday's type is 15, its start 16 and 17, its end 18 and 19, and Tuesday
      // begins at 20.
      stmt.bindString(index++, __servicePointsConverter.scheduleDayTypeToString(day.getDayType()));
      index = bindTime(stmt, index, day.getStart());
      index = bindTime(stmt, index, day.getEnd());
    }
  }

  // Binds hour, then minute, into two consecutive slots, or two NULLs for a missing time, and
  // returns the next free index. Example: 9:30 at index 16 binds 16=9 and 17=30 and returns 18.
  private int bindTime(SupportSQLiteStatement stmt, int index, ScheduleTime time) {
    if (time == null) {
      stmt.bindNull(index);
      stmt.bindNull(index + 1);
    } else {
      stmt.bindLong(index, time.getHour());
      stmt.bindLong(index + 1, time.getMinute());
    }
    return index + 2;
  }

  // Returns null only when both the hour and minute columns are NULL, the pair bindTime writes for
  // a missing time. If just one is NULL, a ScheduleTime is still built from both getInt calls.
  private ScheduleTime readTime(Cursor cursor, String prefix) {
    final int hour = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "_hour");
    final int minute = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "_minute");
    if (cursor.isNull(hour) && cursor.isNull(minute)) {
      return null;
    }
    return new ScheduleTime(cursor.getInt(hour), cursor.getInt(minute));
  }

  // All three converters are created as fields here, so the database builder has none to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
