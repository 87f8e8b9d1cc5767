/*
 * Describes the app's local Room database schema at version 9, with eleven tables, and hands out
 * one shared DAO instance per DAO type. RoomOpenHelper drives the database's lifecycle through the
 * anonymous delegate built in createOpenHelper. A new file gets every table, index and the
 * room_master_table row from createAllTables. Before and after migrations, onPreMigrate and
 * onValidateSchema run, and a destructive reset calls dropAllTables. onOpen stores the open handle
 * in mDatabase and starts the invalidation tracker. The table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so any table added or renamed must change in all five places.
 */
package kz.calsavo.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kz.calsavo.app.data.db.dao.CategoryServiceViewDao;
import kz.calsavo.app.data.db.dao.CategoryServiceViewDao_Impl;
import kz.calsavo.app.data.db.dao.NotificationCategoryDao;
import kz.calsavo.app.data.db.dao.NotificationCategoryDao_Impl;
import kz.calsavo.app.data.db.dao.NotificationMessageDao;
import kz.calsavo.app.data.db.dao.NotificationMessageDao_Impl;
import kz.calsavo.app.data.db.dao.PaymentTemplateDao;
import kz.calsavo.app.data.db.dao.PaymentTemplateDao_Impl;
import kz.calsavo.app.data.db.dao.PreloadServiceDao;
import kz.calsavo.app.data.db.dao.PreloadServiceDao_Impl;
import kz.calsavo.app.data.db.dao.ProductsDao;
import kz.calsavo.app.data.db.dao.ProductsDao_Impl;
import kz.calsavo.app.data.db.dao.ServiceCategoryDao;
import kz.calsavo.app.data.db.dao.ServiceCategoryDao_Impl;
import kz.calsavo.app.data.db.dao.ServicePointsDao;
import kz.calsavo.app.data.db.dao.ServicePointsDao_Impl;

/**
 * Concrete subclass of ForteAppDatabase that RoomDatabase instantiates. Apart from the open helper
 * and tracker factories, its state is the eight volatile DAO references below. Each reference
 * starts null and is filled at most once by its getter. After that, every caller of that getter
 * receives the same object, tied to this database instance.
 */
public final class ForteAppDatabase_Impl extends ForteAppDatabase {
  /**
   * Cached ServicePointsDao_Impl, created on first call to servicePointsDao(). It is volatile so
   * that a thread reading it without the lock sees either null or a fully built object, never a
   * half-constructed one. The getter's unlocked fast path depends on this.
   */
  private volatile ServicePointsDao _servicePointsDao;

  /**
   * Cached NotificationCategoryDao_Impl. It follows the same once-only, double-checked pattern as
   * the other DAO fields and is filled by notificationCategoryDao().
   */
  private volatile NotificationCategoryDao _notificationCategoryDao;

  /**
   * Cached NotificationMessageDao_Impl. Its getter is named notificationMessagesDao (plural),
   * which differs from the field and type names, so search by type when tracing callers.
   */
  private volatile NotificationMessageDao _notificationMessageDao;

  /**
   * Cached ServiceCategoryDao_Impl, filled lazily by serviceCategoryDao(). It stays null until
   * that getter is first called.
   */
  private volatile ServiceCategoryDao _serviceCategoryDao;

  /**
   * Cached CategoryServiceViewDao_Impl. Despite the name, it works on the ordinary
   * category_service_view table; createInvalidationTracker registers no database views.
   */
  private volatile CategoryServiceViewDao _categoryServiceViewDao;

  /**
   * Cached PreloadServiceDao_Impl. Its getter is preloadedServiceDao, and the table it is tied to
   * in this schema is preloaded_service.
   */
  private volatile PreloadServiceDao _preloadServiceDao;

  /**
   * Cached PaymentTemplateDao_Impl, created under the database's monitor lock the first time
   * paymentTemplateDao() runs.
   */
  private volatile PaymentTemplateDao _paymentTemplateDao;

  /**
   * Cached ProductsDao_Impl, filled by productsDao(). Like the other seven fields, it is never
   * reset to null once set.
   */
  private volatile ProductsDao _productsDao;

  /**
   * Builds the SupportSQLiteOpenHelper that RoomDatabase uses for every connection. It wraps a
   * RoomOpenHelper callback, carrying the schema delegate and two hash strings, in a configuration
   * that has the database's context and name. The helper itself comes from the factory in the
   * supplied DatabaseConfiguration, so the SQLite backend can be swapped through that
   * configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 9 is the schema version handed to RoomOpenHelper. It compares this with the
    // version stored in the file to decide between creating, migrating or just opening. After any
    // schema change, this number, the table statements and the validation maps below must all
    // change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs on an empty file and builds the full schema in one pass. Each statement uses IF NOT
      // EXISTS, so a table or index that already exists is left untouched rather than causing an
      // error. Tables come first, each followed by its index, because an index can only be created
      // on a table that already exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Terminal rows are keyed by a text id. Eleven descriptive columns come first, then five
        // columns per weekday: a non-null dayType plus nullable start and end hour and minute.
        // That gives 11 + 7 × 5 = 46 columns, matching the 46-entry map in onValidateSchema. Every
        // column name here must match its map entry exactly, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Terminal` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` TEXT NOT NULL, `pointType` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, `distance` REAL, `currencyRefs` TEXT NOT NULL, `isOnlyCompany` INTEGER NOT NULL, `monday_dayType` TEXT NOT NULL, `monday_start_hour` INTEGER, `monday_start_minute` INTEGER, `monday_end_hour` INTEGER, `monday_end_minute` INTEGER, `tuesday_dayType` TEXT NOT NULL, `tuesday_start_hour` INTEGER, `tuesday_start_minute` INTEGER, `tuesday_end_hour` INTEGER, `tuesday_end_minute` INTEGER, `wednesday_dayType` TEXT NOT NULL, `wednesday_start_hour` INTEGER, `wednesday_start_minute` INTEGER, `wednesday_end_hour` INTEGER, `wednesday_end_minute` INTEGER, `thursday_dayType` TEXT NOT NULL, `thursday_start_hour` INTEGER, `thursday_start_minute` INTEGER, `thursday_end_hour` INTEGER, `thursday_end_minute` INTEGER, `friday_dayType` TEXT NOT NULL, `friday_start_hour` INTEGER, `friday_start_minute` INTEGER, `friday_end_hour` INTEGER, `friday_end_minute` INTEGER, `saturday_dayType` TEXT NOT NULL, `saturday_start_hour` INTEGER, `saturday_start_minute` INTEGER, `saturday_end_hour` INTEGER, `saturday_end_minute` INTEGER, `sunday_dayType` TEXT NOT NULL, `sunday_start_hour` INTEGER, `sunday_start_minute` INTEGER, `sunday_end_hour` INTEGER, `sunday_end_minute` INTEGER, PRIMARY KEY(`id`))");
        // Non-unique composite index on name, address and distance. Because address and distance
        // are nullable, rows with NULL in those columns are still indexed. In SQLite they sort
        // before non-null values in this ascending index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Terminal_name_address_distance` ON `Terminal` (`name`, `address`, `distance`)");
        // Atm has the same layout as Terminal plus one extra non-null isCashIn column after
        // isOnlyCompany. That gives 12 + 35 = 47 columns, matching the 47-entry validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Atm` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` TEXT NOT NULL, `pointType` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, `distance` REAL, `currencyRefs` TEXT NOT NULL, `isOnlyCompany` INTEGER NOT NULL, `isCashIn` INTEGER NOT NULL, `monday_dayType` TEXT NOT NULL, `monday_start_hour` INTEGER, `monday_start_minute` INTEGER, `monday_end_hour` INTEGER, `monday_end_minute` INTEGER, `tuesday_dayType` TEXT NOT NULL, `tuesday_start_hour` INTEGER, `tuesday_start_minute` INTEGER, `tuesday_end_hour` INTEGER, `tuesday_end_minute` INTEGER, `wednesday_dayType` TEXT NOT NULL, `wednesday_start_hour` INTEGER, `wednesday_start_minute` INTEGER, `wednesday_end_hour` INTEGER, `wednesday_end_minute` INTEGER, `thursday_dayType` TEXT NOT NULL, `thursday_start_hour` INTEGER, `thursday_start_minute` INTEGER, `thursday_end_hour` INTEGER, `thursday_end_minute` INTEGER, `friday_dayType` TEXT NOT NULL, `friday_start_hour` INTEGER, `friday_start_minute` INTEGER, `friday_end_hour` INTEGER, `friday_end_minute` INTEGER, `saturday_dayType` TEXT NOT NULL, `saturday_start_hour` INTEGER, `saturday_start_minute` INTEGER, `saturday_end_hour` INTEGER, `saturday_end_minute` INTEGER, `sunday_dayType` TEXT NOT NULL, `sunday_start_hour` INTEGER, `sunday_start_minute` INTEGER, `sunday_end_hour` INTEGER, `sunday_end_minute` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Atm_name_address_distance` ON `Atm` (`name`, `address`, `distance`)");
        // Branch drops currencyRefs and isOnlyCompany. It adds status, hasPickup, hasDelivery,
        // clientType and code, giving 14 leading columns plus the 35 weekday columns, 49 in total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Branch` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` TEXT NOT NULL, `pointType` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, `distance` REAL, `status` TEXT NOT NULL, `hasPickup` INTEGER NOT NULL, `hasDelivery` INTEGER NOT NULL, `clientType` TEXT NOT NULL, `code` TEXT NOT NULL, `monday_dayType` TEXT NOT NULL, `monday_start_hour` INTEGER, `monday_start_minute` INTEGER, `monday_end_hour` INTEGER, `monday_end_minute` INTEGER, `tuesday_dayType` TEXT NOT NULL, `tuesday_start_hour` INTEGER, `tuesday_start_minute` INTEGER, `tuesday_end_hour` INTEGER, `tuesday_end_minute` INTEGER, `wednesday_dayType` TEXT NOT NULL, `wednesday_start_hour` INTEGER, `wednesday_start_minute` INTEGER, `wednesday_end_hour` INTEGER, `wednesday_end_minute` INTEGER, `thursday_dayType` TEXT NOT NULL, `thursday_start_hour` INTEGER, `thursday_start_minute` INTEGER, `thursday_end_hour` INTEGER, `thursday_end_minute` INTEGER, `friday_dayType` TEXT NOT NULL, `friday_start_hour` INTEGER, `friday_start_minute` INTEGER, `friday_end_hour` INTEGER, `friday_end_minute` INTEGER, `saturday_dayType` TEXT NOT NULL, `saturday_start_hour` INTEGER, `saturday_start_minute` INTEGER, `saturday_end_hour` INTEGER, `saturday_end_minute` INTEGER, `sunday_dayType` TEXT NOT NULL, `sunday_start_hour` INTEGER, `sunday_start_minute` INTEGER, `sunday_end_hour` INTEGER, `sunday_end_minute` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Branch_name_address_distance` ON `Branch` (`name`, `address`, `distance`)");
        // registry_branch stores the branch fields in a different column order and adds lang and
        // order. The order column is backticked because ORDER is an SQL keyword, and any raw query
        // naming it also needs the quotes. That gives 16 + 35 = 51 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registry_branch` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `order` INTEGER NOT NULL, `status` TEXT NOT NULL, `code` TEXT NOT NULL, `cityId` TEXT NOT NULL, `address` TEXT, `hasPickup` INTEGER NOT NULL, `hasDelivery` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `updateDate` INTEGER NOT NULL, `distance` REAL, `clientType` TEXT NOT NULL, `pointType` TEXT NOT NULL, `monday_dayType` TEXT NOT NULL, `monday_start_hour` INTEGER, `monday_start_minute` INTEGER, `monday_end_hour` INTEGER, `monday_end_minute` INTEGER, `tuesday_dayType` TEXT NOT NULL, `tuesday_start_hour` INTEGER, `tuesday_start_minute` INTEGER, `tuesday_end_hour` INTEGER, `tuesday_end_minute` INTEGER, `wednesday_dayType` TEXT NOT NULL, `wednesday_start_hour` INTEGER, `wednesday_start_minute` INTEGER, `wednesday_end_hour` INTEGER, `wednesday_end_minute` INTEGER, `thursday_dayType` TEXT NOT NULL, `thursday_start_hour` INTEGER, `thursday_start_minute` INTEGER, `thursday_end_hour` INTEGER, `thursday_end_minute` INTEGER, `friday_dayType` TEXT NOT NULL, `friday_start_hour` INTEGER, `friday_start_minute` INTEGER, `friday_end_hour` INTEGER, `friday_end_minute` INTEGER, `saturday_dayType` TEXT NOT NULL, `saturday_start_hour` INTEGER, `saturday_start_minute` INTEGER, `saturday_end_hour` INTEGER, `saturday_end_minute` INTEGER, `sunday_dayType` TEXT NOT NULL, `sunday_start_hour` INTEGER, `sunday_start_minute` INTEGER, `sunday_end_hour` INTEGER, `sunday_end_minute` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_registry_branch_name_address_distance` ON `registry_branch` (`name`, `address`, `distance`)");
        // Notification categories are keyed by id, with title, iconUrl, two INTEGER flags and an
        // unread counter, all NOT NULL. The table name ends in _table_name and is used exactly as
        // written everywhere else in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_category_table_name` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isTurnOn` INTEGER NOT NULL, `isConfigurable` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite index over the two flags and unReadCount, in that column order. A lookup can
        // use it only when it filters on isTurnOn, or on a leading prefix of these three columns.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_category_table_name_isTurnOn_isConfigurable_unReadCount` ON `notification_category_table_name` (`isTurnOn`, `isConfigurable`, `unReadCount`)");
        // Notification messages are keyed by notificationId rather than id. Of the sixteen
        // columns, only imageUrl may be NULL. categoryId is a plain TEXT column with no foreign
        // key to the category table, so deleting a category leaves its messages in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_message_table` (`notificationId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `imageUrl` TEXT, `isDelivered` INTEGER NOT NULL, `isSmsEnabled` INTEGER NOT NULL, `phone` TEXT NOT NULL, `placeholder` TEXT NOT NULL, `priority` TEXT NOT NULL, `pushText` TEXT NOT NULL, `smsText` TEXT NOT NULL, `source` TEXT NOT NULL, `status` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, `updateCount` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
        // Single-column index on createdOn. It supports queries that sort or filter messages by
        // that value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_message_table_createdOn` ON `notification_message_table` (`createdOn`)");
        // service_category has five required TEXT columns and no index beyond its primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `actionId` TEXT NOT NULL, `actionType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // category_service_view allows NULL in serviceCategoryId and bin. preloaded_service, by
        // contrast, declares its serviceCategoryId NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_service_view` (`id` TEXT NOT NULL, `serviceCategoryId` TEXT, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `bin` TEXT, PRIMARY KEY(`id`))");
        // preloaded_service has seventeen columns. The nullable ones are defaultGatewayId,
        // position and transferToFBankType; the rest are NOT NULL. There is no secondary index, so
        // lookups other than by id scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preloaded_service` (`id` TEXT NOT NULL, `serviceCategoryId` TEXT NOT NULL, `defaultGatewayId` TEXT, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `sid` TEXT NOT NULL, `canBeScheduled` INTEGER NOT NULL, `canCreateTemplate` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `logo` TEXT NOT NULL, `isExpress` INTEGER NOT NULL, `isComplex` INTEGER NOT NULL, `isNeedCheckBeforePrepare` INTEGER NOT NULL, `position` INTEGER, `createdAt` INTEGER NOT NULL, `transferToFBankType` TEXT, PRIMARY KEY(`id`))");
        // payment_template stores amount as REAL and its inputs and serviceWithDetails as TEXT,
        // with only account nullable. How those text columns are encoded is decided by the DAO's
        // type converters, not by this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_template` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `account` TEXT, `inputs` TEXT NOT NULL, `serviceWithDetails` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // products_table has just three required TEXT columns: id, cards and accounts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products_table` (`id` TEXT NOT NULL, `cards` TEXT NOT NULL, `accounts` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. It is created here with the app tables, but dropAllTables
        // and clearAllTables both leave it alone, so the stored identity survives a destructive
        // reset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity row under the fixed key 42. INSERT OR REPLACE means running this
        // again overwrites that one row instead of adding a second. The quoted value equals the
        // first hash passed to RoomOpenHelper at the end of the delegate, and RoomOpenHelper
        // compares the two when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6d286b1b7b8c2010986700764c1f525')");
      }

      // Drops the eleven app tables, which also removes their indexes, without touching
      // room_master_table. It then notifies each registered callback of the destructive migration
      // on the same connection. Tables are dropped before listeners are told, so a callback that
      // inspects the schema sees it empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Terminal`");
        _db.execSQL("DROP TABLE IF EXISTS `Atm`");
        _db.execSQL("DROP TABLE IF EXISTS `Branch`");
        _db.execSQL("DROP TABLE IF EXISTS `registry_branch`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_category_table_name`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `service_category`");
        _db.execSQL("DROP TABLE IF EXISTS `category_service_view`");
        _db.execSQL("DROP TABLE IF EXISTS `preloaded_service`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_template`");
        _db.execSQL("DROP TABLE IF EXISTS `products_table`");
        // mCallbacks is inherited from RoomDatabase and stays null when no callbacks were
        // registered. The null check skips notification in that case. Iterating by index over a
        // size read once means callbacks added during the loop are not visited.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once the tables for a brand-new file exist. It only forwards onCreate to the
      // registered callbacks, in registration order, so a callback can seed data into the finished
      // schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration. mDatabase must be set before
      // internalInitInvalidationTracker, because the tracker works on that connection. User
      // callbacks run last, so they see a database that is already being tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step runs, this removes Room's FTS content sync triggers, so
      // migrations that alter tables are not blocked by them. None of the tables created in this
      // class is an FTS table, and the shadow table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the installed schema with the expected one table by table, in a fixed order, and
      // returns at the first mismatch. A broken Terminal table therefore hides any problem in
      // later tables until it is repaired. The failure text names the table and its entity class
      // and prints the expected and found descriptions, which is usually enough to see which
      // column or index differs.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 46, the same number the CREATE TABLE
        // for Terminal produces.
        final HashMap<String, TableInfo.Column> _columnsTerminal = new HashMap<String, TableInfo.Column>(46);
        // TableInfo.Column takes name, SQL type, a not-null flag, the position in the primary key,
        // the default value and the origin. Position 1 marks id as the first and only key column.
        // Every other column uses 0, meaning it is outside the key, and no column declares a
        // default.
        _columnsTerminal.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag marks address as nullable, matching its lack of NOT NULL in the CREATE
        // TABLE. Flipping either side alone makes equals fail for this table.
        _columnsTerminal.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("cityId", new TableInfo.Column("cityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("pointType", new TableInfo.Column("pointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // distance is nullable REAL here and in the table statement. The index includes it even
        // though some rows may have no value.
        _columnsTerminal.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("currencyRefs", new TableInfo.Column("currencyRefs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("isOnlyCompany", new TableInfo.Column("isOnlyCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("monday_dayType", new TableInfo.Column("monday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each weekday contributes one required dayType and four nullable hour and minute columns.
        // A day can therefore carry a type with no opening or closing time stored.
        _columnsTerminal.put("monday_start_hour", new TableInfo.Column("monday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("monday_start_minute", new TableInfo.Column("monday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("monday_end_hour", new TableInfo.Column("monday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("monday_end_minute", new TableInfo.Column("monday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("tuesday_dayType", new TableInfo.Column("tuesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("tuesday_start_hour", new TableInfo.Column("tuesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("tuesday_start_minute", new TableInfo.Column("tuesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("tuesday_end_hour", new TableInfo.Column("tuesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("tuesday_end_minute", new TableInfo.Column("tuesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("wednesday_dayType", new TableInfo.Column("wednesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("wednesday_start_hour", new TableInfo.Column("wednesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("wednesday_start_minute", new TableInfo.Column("wednesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("wednesday_end_hour", new TableInfo.Column("wednesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("wednesday_end_minute", new TableInfo.Column("wednesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("thursday_dayType", new TableInfo.Column("thursday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("thursday_start_hour", new TableInfo.Column("thursday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("thursday_start_minute", new TableInfo.Column("thursday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("thursday_end_hour", new TableInfo.Column("thursday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("thursday_end_minute", new TableInfo.Column("thursday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("friday_dayType", new TableInfo.Column("friday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("friday_start_hour", new TableInfo.Column("friday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("friday_start_minute", new TableInfo.Column("friday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("friday_end_hour", new TableInfo.Column("friday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("friday_end_minute", new TableInfo.Column("friday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("saturday_dayType", new TableInfo.Column("saturday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("saturday_start_hour", new TableInfo.Column("saturday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("saturday_start_minute", new TableInfo.Column("saturday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("saturday_end_hour", new TableInfo.Column("saturday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("saturday_end_minute", new TableInfo.Column("saturday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("sunday_dayType", new TableInfo.Column("sunday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("sunday_start_hour", new TableInfo.Column("sunday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("sunday_start_minute", new TableInfo.Column("sunday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("sunday_end_hour", new TableInfo.Column("sunday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminal.put("sunday_end_minute", new TableInfo.Column("sunday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Zero foreign keys are expected. An existing file whose Terminal table declares any
        // foreign key would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminal = new HashSet<TableInfo.Index>(1);
        // The expected index must match the CREATE INDEX exactly: its name, false for not unique,
        // columns in the order name, address, distance, and all ascending. Reordering the columns
        // here or in the SQL breaks validation.
        _indicesTerminal.add(new TableInfo.Index("index_Terminal_name_address_distance", false, Arrays.asList("name","address","distance"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoTerminal = new TableInfo("Terminal", _columnsTerminal, _foreignKeysTerminal, _indicesTerminal);
        // Reads the live table's columns, foreign keys and indexes from the open connection, so
        // the comparison reflects what migrations actually produced.
        final TableInfo _existingTerminal = TableInfo.read(_db, "Terminal");
        // TableInfo.equals compares the table name, column set, foreign keys and indexes. Any
        // single difference, such as a missing column or a changed nullability, makes this table
        // invalid.
        if (!_infoTerminal.equals(_existingTerminal)) {
          // A false result carries a readable message, built by concatenating both TableInfo
          // descriptions. For example, if a migration forgot isOnlyCompany, the Found part lists
          // 45 columns while Expected lists 46.
          return new RoomOpenHelper.ValidationResult(false, "Terminal(kz.calsavo.app.data.db.entity.Terminal).\n"
                  + " Expected:\n" + _infoTerminal + "\n"
                  + " Found:\n" + _existingTerminal);
        }
        // The Atm check repeats the Terminal pattern with capacity 47. The extra entry is
        // isCashIn.
        final HashMap<String, TableInfo.Column> _columnsAtm = new HashMap<String, TableInfo.Column>(47);
        _columnsAtm.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("cityId", new TableInfo.Column("cityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("pointType", new TableInfo.Column("pointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("currencyRefs", new TableInfo.Column("currencyRefs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("isOnlyCompany", new TableInfo.Column("isOnlyCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isCashIn is required. A migration from an older Atm layout that lacked it must add the
        // column with a value for existing rows, or this check fails.
        _columnsAtm.put("isCashIn", new TableInfo.Column("isCashIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("monday_dayType", new TableInfo.Column("monday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("monday_start_hour", new TableInfo.Column("monday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("monday_start_minute", new TableInfo.Column("monday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("monday_end_hour", new TableInfo.Column("monday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("monday_end_minute", new TableInfo.Column("monday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("tuesday_dayType", new TableInfo.Column("tuesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("tuesday_start_hour", new TableInfo.Column("tuesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("tuesday_start_minute", new TableInfo.Column("tuesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("tuesday_end_hour", new TableInfo.Column("tuesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("tuesday_end_minute", new TableInfo.Column("tuesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("wednesday_dayType", new TableInfo.Column("wednesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("wednesday_start_hour", new TableInfo.Column("wednesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("wednesday_start_minute", new TableInfo.Column("wednesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("wednesday_end_hour", new TableInfo.Column("wednesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("wednesday_end_minute", new TableInfo.Column("wednesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("thursday_dayType", new TableInfo.Column("thursday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("thursday_start_hour", new TableInfo.Column("thursday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("thursday_start_minute", new TableInfo.Column("thursday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("thursday_end_hour", new TableInfo.Column("thursday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("thursday_end_minute", new TableInfo.Column("thursday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("friday_dayType", new TableInfo.Column("friday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("friday_start_hour", new TableInfo.Column("friday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("friday_start_minute", new TableInfo.Column("friday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("friday_end_hour", new TableInfo.Column("friday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("friday_end_minute", new TableInfo.Column("friday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("saturday_dayType", new TableInfo.Column("saturday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("saturday_start_hour", new TableInfo.Column("saturday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("saturday_start_minute", new TableInfo.Column("saturday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("saturday_end_hour", new TableInfo.Column("saturday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("saturday_end_minute", new TableInfo.Column("saturday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("sunday_dayType", new TableInfo.Column("sunday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("sunday_start_hour", new TableInfo.Column("sunday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("sunday_start_minute", new TableInfo.Column("sunday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("sunday_end_hour", new TableInfo.Column("sunday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("sunday_end_minute", new TableInfo.Column("sunday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAtm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAtm = new HashSet<TableInfo.Index>(1);
        _indicesAtm.add(new TableInfo.Index("index_Atm_name_address_distance", false, Arrays.asList("name","address","distance"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoAtm = new TableInfo("Atm", _columnsAtm, _foreignKeysAtm, _indicesAtm);
        // Atm is read only after Terminal has passed. An invalid Terminal table leaves Atm
        // unchecked.
        final TableInfo _existingAtm = TableInfo.read(_db, "Atm");
        if (!_infoAtm.equals(_existingAtm)) {
          return new RoomOpenHelper.ValidationResult(false, "Atm(kz.calsavo.app.data.db.entity.Atm).\n"
                  + " Expected:\n" + _infoAtm + "\n"
                  + " Found:\n" + _existingAtm);
        }
        // Branch expects 49 columns, including the required status, clientType and code text
        // columns, with the same single non-unique index shape as the other point tables.
        final HashMap<String, TableInfo.Column> _columnsBranch = new HashMap<String, TableInfo.Column>(49);
        _columnsBranch.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("cityId", new TableInfo.Column("cityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("pointType", new TableInfo.Column("pointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("hasPickup", new TableInfo.Column("hasPickup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("hasDelivery", new TableInfo.Column("hasDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("clientType", new TableInfo.Column("clientType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("monday_dayType", new TableInfo.Column("monday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("monday_start_hour", new TableInfo.Column("monday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("monday_start_minute", new TableInfo.Column("monday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("monday_end_hour", new TableInfo.Column("monday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("monday_end_minute", new TableInfo.Column("monday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesday_dayType", new TableInfo.Column("tuesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesday_start_hour", new TableInfo.Column("tuesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesday_start_minute", new TableInfo.Column("tuesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesday_end_hour", new TableInfo.Column("tuesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesday_end_minute", new TableInfo.Column("tuesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesday_dayType", new TableInfo.Column("wednesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesday_start_hour", new TableInfo.Column("wednesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesday_start_minute", new TableInfo.Column("wednesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesday_end_hour", new TableInfo.Column("wednesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesday_end_minute", new TableInfo.Column("wednesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursday_dayType", new TableInfo.Column("thursday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursday_start_hour", new TableInfo.Column("thursday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursday_start_minute", new TableInfo.Column("thursday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursday_end_hour", new TableInfo.Column("thursday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursday_end_minute", new TableInfo.Column("thursday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("friday_dayType", new TableInfo.Column("friday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("friday_start_hour", new TableInfo.Column("friday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("friday_start_minute", new TableInfo.Column("friday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("friday_end_hour", new TableInfo.Column("friday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("friday_end_minute", new TableInfo.Column("friday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturday_dayType", new TableInfo.Column("saturday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturday_start_hour", new TableInfo.Column("saturday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturday_start_minute", new TableInfo.Column("saturday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturday_end_hour", new TableInfo.Column("saturday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturday_end_minute", new TableInfo.Column("saturday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sunday_dayType", new TableInfo.Column("sunday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sunday_start_hour", new TableInfo.Column("sunday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sunday_start_minute", new TableInfo.Column("sunday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sunday_end_hour", new TableInfo.Column("sunday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sunday_end_minute", new TableInfo.Column("sunday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBranch = new HashSet<TableInfo.Index>(1);
        _indicesBranch.add(new TableInfo.Index("index_Branch_name_address_distance", false, Arrays.asList("name","address","distance"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoBranch = new TableInfo("Branch", _columnsBranch, _foreignKeysBranch, _indicesBranch);
        // Branch is compared only after Terminal and Atm both matched.
        final TableInfo _existingBranch = TableInfo.read(_db, "Branch");
        if (!_infoBranch.equals(_existingBranch)) {
          return new RoomOpenHelper.ValidationResult(false, "Branch(kz.calsavo.app.data.db.entity.Branch).\n"
                  + " Expected:\n" + _infoBranch + "\n"
                  + " Found:\n" + _existingBranch);
        }
        // registry_branch expects 51 columns. A map has no order, so the different column order
        // from Branch in the CREATE statement does not matter to the comparison.
        final HashMap<String, TableInfo.Column> _columnsRegistryBranch = new HashMap<String, TableInfo.Column>(51);
        _columnsRegistryBranch.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare name order. Only the SQL text needs backticks around the
        // keyword.
        _columnsRegistryBranch.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("cityId", new TableInfo.Column("cityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("hasPickup", new TableInfo.Column("hasPickup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("hasDelivery", new TableInfo.Column("hasDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("clientType", new TableInfo.Column("clientType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("pointType", new TableInfo.Column("pointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("monday_dayType", new TableInfo.Column("monday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("monday_start_hour", new TableInfo.Column("monday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("monday_start_minute", new TableInfo.Column("monday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("monday_end_hour", new TableInfo.Column("monday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("monday_end_minute", new TableInfo.Column("monday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("tuesday_dayType", new TableInfo.Column("tuesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("tuesday_start_hour", new TableInfo.Column("tuesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("tuesday_start_minute", new TableInfo.Column("tuesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("tuesday_end_hour", new TableInfo.Column("tuesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("tuesday_end_minute", new TableInfo.Column("tuesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("wednesday_dayType", new TableInfo.Column("wednesday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("wednesday_start_hour", new TableInfo.Column("wednesday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("wednesday_start_minute", new TableInfo.Column("wednesday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("wednesday_end_hour", new TableInfo.Column("wednesday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("wednesday_end_minute", new TableInfo.Column("wednesday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("thursday_dayType", new TableInfo.Column("thursday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("thursday_start_hour", new TableInfo.Column("thursday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("thursday_start_minute", new TableInfo.Column("thursday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("thursday_end_hour", new TableInfo.Column("thursday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("thursday_end_minute", new TableInfo.Column("thursday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("friday_dayType", new TableInfo.Column("friday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("friday_start_hour", new TableInfo.Column("friday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("friday_start_minute", new TableInfo.Column("friday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("friday_end_hour", new TableInfo.Column("friday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("friday_end_minute", new TableInfo.Column("friday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("saturday_dayType", new TableInfo.Column("saturday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("saturday_start_hour", new TableInfo.Column("saturday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("saturday_start_minute", new TableInfo.Column("saturday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("saturday_end_hour", new TableInfo.Column("saturday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("saturday_end_minute", new TableInfo.Column("saturday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("sunday_dayType", new TableInfo.Column("sunday_dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("sunday_start_hour", new TableInfo.Column("sunday_start_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("sunday_start_minute", new TableInfo.Column("sunday_start_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("sunday_end_hour", new TableInfo.Column("sunday_end_hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistryBranch.put("sunday_end_minute", new TableInfo.Column("sunday_end_minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistryBranch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistryBranch = new HashSet<TableInfo.Index>(1);
        _indicesRegistryBranch.add(new TableInfo.Index("index_registry_branch_name_address_distance", false, Arrays.asList("name","address","distance"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoRegistryBranch = new TableInfo("registry_branch", _columnsRegistryBranch, _foreignKeysRegistryBranch, _indicesRegistryBranch);
        final TableInfo _existingRegistryBranch = TableInfo.read(_db, "registry_branch");
        if (!_infoRegistryBranch.equals(_existingRegistryBranch)) {
          return new RoomOpenHelper.ValidationResult(false, "registry_branch(kz.calsavo.app.data.db.entity.RegistryBranch).\n"
                  + " Expected:\n" + _infoRegistryBranch + "\n"
                  + " Found:\n" + _existingRegistryBranch);
        }
        // The notification category check expects six columns and the three-column flag index, in
        // the order isTurnOn, isConfigurable, unReadCount.
        final HashMap<String, TableInfo.Column> _columnsNotificationCategoryTableName = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationCategoryTableName.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategoryTableName.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategoryTableName.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategoryTableName.put("isTurnOn", new TableInfo.Column("isTurnOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategoryTableName.put("isConfigurable", new TableInfo.Column("isConfigurable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategoryTableName.put("unReadCount", new TableInfo.Column("unReadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationCategoryTableName = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationCategoryTableName = new HashSet<TableInfo.Index>(1);
        // The index name here is built from the table name plus all three columns and must equal
        // the name used in createAllTables character for character.
        _indicesNotificationCategoryTableName.add(new TableInfo.Index("index_notification_category_table_name_isTurnOn_isConfigurable_unReadCount", false, Arrays.asList("isTurnOn","isConfigurable","unReadCount"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoNotificationCategoryTableName = new TableInfo("notification_category_table_name", _columnsNotificationCategoryTableName, _foreignKeysNotificationCategoryTableName, _indicesNotificationCategoryTableName);
        final TableInfo _existingNotificationCategoryTableName = TableInfo.read(_db, "notification_category_table_name");
        if (!_infoNotificationCategoryTableName.equals(_existingNotificationCategoryTableName)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_category_table_name(kz.calsavo.app.data.model.notification.NotificationCategoryEntity).\n"
                  + " Expected:\n" + _infoNotificationCategoryTableName + "\n"
                  + " Found:\n" + _existingNotificationCategoryTableName);
        }
        // The message check expects sixteen columns keyed by notificationId at key position 1,
        // with imageUrl as the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsNotificationMessageTable = new HashMap<String, TableInfo.Column>(16);
        _columnsNotificationMessageTable.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("isDelivered", new TableInfo.Column("isDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("isSmsEnabled", new TableInfo.Column("isSmsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("placeholder", new TableInfo.Column("placeholder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("pushText", new TableInfo.Column("pushText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("smsText", new TableInfo.Column("smsText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessageTable.put("updateCount", new TableInfo.Column("updateCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationMessageTable = new HashSet<TableInfo.Index>(1);
        // One ascending index on createdOn alone, matching the single-column CREATE INDEX.
        _indicesNotificationMessageTable.add(new TableInfo.Index("index_notification_message_table_createdOn", false, Arrays.asList("createdOn"), Arrays.asList("ASC")));
        final TableInfo _infoNotificationMessageTable = new TableInfo("notification_message_table", _columnsNotificationMessageTable, _foreignKeysNotificationMessageTable, _indicesNotificationMessageTable);
        final TableInfo _existingNotificationMessageTable = TableInfo.read(_db, "notification_message_table");
        if (!_infoNotificationMessageTable.equals(_existingNotificationMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_message_table(kz.calsavo.app.data.model.notification.NotificationMessageEntity).\n"
                  + " Expected:\n" + _infoNotificationMessageTable + "\n"
                  + " Found:\n" + _existingNotificationMessageTable);
        }
        // service_category expects five required columns.
        final HashMap<String, TableInfo.Column> _columnsServiceCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsServiceCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceCategory = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is empty, so adding an index to this table in SQL also requires adding it
        // here.
        final HashSet<TableInfo.Index> _indicesServiceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceCategory = new TableInfo("service_category", _columnsServiceCategory, _foreignKeysServiceCategory, _indicesServiceCategory);
        final TableInfo _existingServiceCategory = TableInfo.read(_db, "service_category");
        if (!_infoServiceCategory.equals(_existingServiceCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "service_category(kz.calsavo.app.data.db.entity.ServiceCategoryEntity).\n"
                  + " Expected:\n" + _infoServiceCategory + "\n"
                  + " Found:\n" + _existingServiceCategory);
        }
        // category_service_view expects six columns. Both serviceCategoryId and bin carry the
        // false not-null flag.
        final HashMap<String, TableInfo.Column> _columnsCategoryServiceView = new HashMap<String, TableInfo.Column>(6);
        _columnsCategoryServiceView.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryServiceView.put("serviceCategoryId", new TableInfo.Column("serviceCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryServiceView.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryServiceView.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryServiceView.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryServiceView.put("bin", new TableInfo.Column("bin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryServiceView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryServiceView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryServiceView = new TableInfo("category_service_view", _columnsCategoryServiceView, _foreignKeysCategoryServiceView, _indicesCategoryServiceView);
        final TableInfo _existingCategoryServiceView = TableInfo.read(_db, "category_service_view");
        if (!_infoCategoryServiceView.equals(_existingCategoryServiceView)) {
          return new RoomOpenHelper.ValidationResult(false, "category_service_view(kz.calsavo.app.data.db.entity.CategoryServiceViewEntity).\n"
                  + " Expected:\n" + _infoCategoryServiceView + "\n"
                  + " Found:\n" + _existingCategoryServiceView);
        }
        // preloaded_service expects seventeen columns, the largest schema outside the four point
        // tables.
        final HashMap<String, TableInfo.Column> _columnsPreloadedService = new HashMap<String, TableInfo.Column>(17);
        _columnsPreloadedService.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("serviceCategoryId", new TableInfo.Column("serviceCategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("defaultGatewayId", new TableInfo.Column("defaultGatewayId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("canBeScheduled", new TableInfo.Column("canBeScheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("canCreateTemplate", new TableInfo.Column("canCreateTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("isExpress", new TableInfo.Column("isExpress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("isComplex", new TableInfo.Column("isComplex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("isNeedCheckBeforePrepare", new TableInfo.Column("isNeedCheckBeforePrepare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // position is nullable INTEGER while createdAt is required. Rows may exist with no
        // position stored.
        _columnsPreloadedService.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreloadedService.put("transferToFBankType", new TableInfo.Column("transferToFBankType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreloadedService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreloadedService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreloadedService = new TableInfo("preloaded_service", _columnsPreloadedService, _foreignKeysPreloadedService, _indicesPreloadedService);
        final TableInfo _existingPreloadedService = TableInfo.read(_db, "preloaded_service");
        if (!_infoPreloadedService.equals(_existingPreloadedService)) {
          return new RoomOpenHelper.ValidationResult(false, "preloaded_service(kz.calsavo.app.data.db.entity.PreloadedServiceEntity).\n"
                  + " Expected:\n" + _infoPreloadedService + "\n"
                  + " Found:\n" + _existingPreloadedService);
        }
        // payment_template expects eight columns, with account as the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPaymentTemplate = new HashMap<String, TableInfo.Column>(8);
        _columnsPaymentTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // amount is validated as REAL with no default. Changing its type in the entity changes the
        // expected type string here.
        _columnsPaymentTemplate.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("inputs", new TableInfo.Column("inputs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTemplate.put("serviceWithDetails", new TableInfo.Column("serviceWithDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTemplate = new TableInfo("payment_template", _columnsPaymentTemplate, _foreignKeysPaymentTemplate, _indicesPaymentTemplate);
        final TableInfo _existingPaymentTemplate = TableInfo.read(_db, "payment_template");
        if (!_infoPaymentTemplate.equals(_existingPaymentTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_template(kz.calsavo.app.data.db.entity.PaymentTemplateEntity).\n"
                  + " Expected:\n" + _infoPaymentTemplate + "\n"
                  + " Found:\n" + _existingPaymentTemplate);
        }
        // products_table is the smallest table: id as key plus two required text columns.
        final HashMap<String, TableInfo.Column> _columnsProductsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsProductsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsTable.put("cards", new TableInfo.Column("cards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsTable.put("accounts", new TableInfo.Column("accounts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductsTable = new TableInfo("products_table", _columnsProductsTable, _foreignKeysProductsTable, _indicesProductsTable);
        final TableInfo _existingProductsTable = TableInfo.read(_db, "products_table");
        if (!_infoProductsTable.equals(_existingProductsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "products_table(kz.calsavo.app.data.db.entity.ProductsEntity).\n"
                  + " Expected:\n" + _infoProductsTable + "\n"
                  + " Found:\n" + _existingProductsTable);
        }
        // Reached only when all eleven tables match. A null message with true signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "a6d286b1b7b8c2010986700764c1f525", "2c04c4dbff2abf8fd8f719f8a8c774ff");
    // The helper is configured with the database context, its file name and the RoomOpenHelper
    // built above as the callback. Schema creation, upgrades and validation therefore all go
    // through that one callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Which SQLite implementation is used depends entirely on
    // configuration.sqliteOpenHelperFactory. Nothing here opens the file yet; it is opened when a
    // readable or writable database is first requested from the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that lets observers learn when rows in these tables change. Both maps are
   * empty, so no FTS shadow tables or database views are mapped onto their base tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All eleven table names are listed. A table left out here would still work for queries, but
    // observers of it would never be told of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Terminal","Atm","Branch","registry_branch","notification_category_table_name","notification_message_table","service_category","category_service_view","preloaded_service","payment_template","products_table");
  }

  /**
   * Empties every app table in one transaction, keeping the schema and the room_master_table
   * identity. It then flushes the write-ahead log and compacts the file when it is safe to do so.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Opening the writable database here may trigger creation or migration if this is the first
    // access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through RoomDatabase rather than on _db directly keeps Room's
      // invalidation tracking in step with the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Terminal`");
      _db.execSQL("DELETE FROM `Atm`");
      _db.execSQL("DELETE FROM `Branch`");
      _db.execSQL("DELETE FROM `registry_branch`");
      _db.execSQL("DELETE FROM `notification_category_table_name`");
      _db.execSQL("DELETE FROM `notification_message_table`");
      _db.execSQL("DELETE FROM `service_category`");
      _db.execSQL("DELETE FROM `category_service_view`");
      _db.execSQL("DELETE FROM `preloaded_service`");
      _db.execSQL("DELETE FROM `payment_template`");
      _db.execSQL("DELETE FROM `products_table`");
      // Marks the transaction for commit only after all eleven deletes succeed. If any delete
      // throws, this is skipped and endTransaction rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back depending on whether
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // Checkpoint the WAL and reclaim the freed space unless still inside an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables was called within a
      // caller's outer transaction, the file is left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, as reported by
   * each _Impl class. RoomDatabase uses this to match converter instances supplied to the builder.
   * All eight DAOs are listed, so a new DAO needs an entry here too.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServicePointsDao.class, ServicePointsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationCategoryDao.class, NotificationCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationMessageDao.class, NotificationMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceCategoryDao.class, ServiceCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryServiceViewDao.class, CategoryServiceViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreloadServiceDao.class, PreloadServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTemplateDao.class, PaymentTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsDao.class, ProductsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are required, so the set is empty and Room expects none to be
   * supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty fixed-size list. Any schema upgrade must come from migrations added on the
   * database builder, or from a destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached DAO quickly once it exists.
   * Otherwise the database's monitor is taken and the field is checked again, so two threads
   * racing on first use still end up sharing one ServicePointsDao_Impl.
   */
  @Override
  public ServicePointsDao servicePointsDao() {
    // Fast path that takes no lock. It is only correct because the field is volatile.
    if (_servicePointsDao != null) {
      return _servicePointsDao;
    } else {
      // Locks on this database object, the same monitor used by the other seven DAO getters.
      // First-time creation of different DAOs is therefore serialised.
      synchronized(this) {
        // Second check inside the lock. Without it, a thread that waited for the lock would
        // overwrite the instance another thread had just created.
        if(_servicePointsDao == null) {
          // The DAO receives this database and runs its queries through it.
          _servicePointsDao = new ServicePointsDao_Impl(this);
        }
        return _servicePointsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, producing the shared NotificationCategoryDao_Impl.
   */
  @Override
  public NotificationCategoryDao notificationCategoryDao() {
    if (_notificationCategoryDao != null) {
      return _notificationCategoryDao;
    } else {
      synchronized(this) {
        if(_notificationCategoryDao == null) {
          _notificationCategoryDao = new NotificationCategoryDao_Impl(this);
        }
        return _notificationCategoryDao;
      }
    }
  }

  /**
   * Lazily creates and caches the NotificationMessageDao_Impl. Every later call returns that same
   * object.
   */
  @Override
  public NotificationMessageDao notificationMessagesDao() {
    if (_notificationMessageDao != null) {
      return _notificationMessageDao;
    } else {
      synchronized(this) {
        if(_notificationMessageDao == null) {
          _notificationMessageDao = new NotificationMessageDao_Impl(this);
        }
        return _notificationMessageDao;
      }
    }
  }

  /**
   * Lazily creates the shared ServiceCategoryDao_Impl under the database lock on first use.
   */
  @Override
  public ServiceCategoryDao serviceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new ServiceCategoryDao_Impl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  /**
   * Returns the single CategoryServiceViewDao_Impl for this database, creating it on the first
   * call only.
   */
  @Override
  public CategoryServiceViewDao categoryServiceViewDao() {
    if (_categoryServiceViewDao != null) {
      return _categoryServiceViewDao;
    } else {
      synchronized(this) {
        if(_categoryServiceViewDao == null) {
          _categoryServiceViewDao = new CategoryServiceViewDao_Impl(this);
        }
        return _categoryServiceViewDao;
      }
    }
  }

  /**
   * Lazily builds the PreloadServiceDao_Impl and stores it in _preloadServiceDao for all later
   * calls.
   */
  @Override
  public PreloadServiceDao preloadedServiceDao() {
    if (_preloadServiceDao != null) {
      return _preloadServiceDao;
    } else {
      synchronized(this) {
        if(_preloadServiceDao == null) {
          _preloadServiceDao = new PreloadServiceDao_Impl(this);
        }
        return _preloadServiceDao;
      }
    }
  }

  /**
   * Creates the PaymentTemplateDao_Impl once, with the same unlocked check followed by a locked
   * recheck.
   */
  @Override
  public PaymentTemplateDao paymentTemplateDao() {
    if (_paymentTemplateDao != null) {
      return _paymentTemplateDao;
    } else {
      synchronized(this) {
        if(_paymentTemplateDao == null) {
          _paymentTemplateDao = new PaymentTemplateDao_Impl(this);
        }
        return _paymentTemplateDao;
      }
    }
  }

  /**
   * Last of the eight DAO getters. It caches one ProductsDao_Impl per database instance, just as
   * the others do for their types.
   */
  @Override
  public ProductsDao productsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }
}
