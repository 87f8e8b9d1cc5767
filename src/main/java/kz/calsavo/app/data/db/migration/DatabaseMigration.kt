/*
 * Upgrades the Room database schema one version at a time, from 1 to 9, with each Migration object
 * holding the SQL for a single step. Room picks migrations by their start and end versions and
 * chains them, so a device on version 3 runs 3→4 through 8→9 in order. Each step may rely on the
 * schema left by the one before it. After the last step runs, Room checks the resulting tables
 * against its entities, so column names, types, nullability and indices must match exactly.
 */
package kz.calsavo.app.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2_ADD_BRANCH_CODE: Migration = object: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite only accepts a NOT NULL added column when it has a non-null default, so every
        // existing branch row gets an empty string code.
        database.execSQL("ALTER TABLE branch ADD COLUMN code TEXT DEFAULT '' NOT NULL")
    }
}

val MIGRATION_2_3: Migration = object: Migration(2, 3){
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS means a rerun on a database that already has the table does not fail. The
        // six columns must match what Room generates for the entity.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_category_table_name` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isTurnOn` INTEGER NOT NULL, `isConfigurable` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Column order matters for the composite index: it can serve lookups that filter on
        // isTurnOn first, then isConfigurable, then unReadCount.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_category_table_name_isTurnOn_isConfigurable_unReadCount` ON `notification_category_table_name` (`isTurnOn`, `isConfigurable`, `unReadCount`)")
        // imageUrl is the only nullable column; timestamps and updateCount are stored as INTEGER
        // and booleans as 0/1 integers.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_message_table` (`notificationId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `imageUrl` TEXT, `isDelivered` INTEGER NOT NULL, `isSmsEnabled` INTEGER NOT NULL, `phone` TEXT NOT NULL, `placeholder` TEXT NOT NULL, `priority` TEXT NOT NULL, `pushText` TEXT NOT NULL, `smsText` TEXT NOT NULL, `source` TEXT NOT NULL, `status` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, `updateCount` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_message_table_createdOn` ON `notification_message_table` (`createdOn`)")
    }
}

val MIGRATION_3_4: Migration = object: Migration(3, 4){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each weekday is flattened into five columns. dayType is always required, while start and
        // end hour and minute are nullable, so a day can have a type but no hours. The column name
        // order is backtick-quoted because it is an SQL keyword.
        database.execSQL("CREATE TABLE IF NOT EXISTS `registry_branch` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `order` INTEGER NOT NULL, `status` TEXT NOT NULL, `code` TEXT NOT NULL, `cityId` TEXT NOT NULL, `address` TEXT, `hasPickup` INTEGER NOT NULL, `hasDelivery` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `updateDate` INTEGER NOT NULL, `distance` REAL, `clientType` TEXT NOT NULL, `pointType` TEXT NOT NULL, `monday_dayType` TEXT NOT NULL, `monday_start_hour` INTEGER, `monday_start_minute` INTEGER, `monday_end_hour` INTEGER, `monday_end_minute` INTEGER, `tuesday_dayType` TEXT NOT NULL, `tuesday_start_hour` INTEGER, `tuesday_start_minute` INTEGER, `tuesday_end_hour` INTEGER, `tuesday_end_minute` INTEGER, `wednesday_dayType` TEXT NOT NULL, `wednesday_start_hour` INTEGER, `wednesday_start_minute` INTEGER, `wednesday_end_hour` INTEGER, `wednesday_end_minute` INTEGER, `thursday_dayType` TEXT NOT NULL, `thursday_start_hour` INTEGER, `thursday_start_minute` INTEGER, `thursday_end_hour` INTEGER, `thursday_end_minute` INTEGER, `friday_dayType` TEXT NOT NULL, `friday_start_hour` INTEGER, `friday_start_minute` INTEGER, `friday_end_hour` INTEGER, `friday_end_minute` INTEGER, `saturday_dayType` TEXT NOT NULL, `saturday_start_hour` INTEGER, `saturday_start_minute` INTEGER, `saturday_end_hour` INTEGER, `saturday_end_minute` INTEGER, `sunday_dayType` TEXT NOT NULL, `sunday_start_hour` INTEGER, `sunday_start_minute` INTEGER, `sunday_end_hour` INTEGER, `sunday_end_minute` INTEGER, PRIMARY KEY(`id`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_registry_branch_name_address_distance` ON `registry_branch` (`name`, `address`, `distance`)")
    }
}

val MIGRATION_4_5: Migration = object: Migration(4, 5){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both tables are created empty, and no foreign key links
        // preloaded_service.serviceCategoryId to service_category.id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `service_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sid` TEXT NOT NULL, `logo` TEXT NOT NULL, `position` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `autoOpenServiceId` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `preloaded_service` (`id` TEXT NOT NULL, `serviceCategoryId` TEXT NOT NULL, `defaultGatewayId` TEXT, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `sid` TEXT NOT NULL, `canBeScheduled` INTEGER NOT NULL, `canCreateTemplate` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `logo` TEXT NOT NULL, `isExpress` INTEGER NOT NULL, `isComplex` INTEGER NOT NULL, `isNeedCheckBeforePrepare` INTEGER NOT NULL, `position` INTEGER, `createdAt` INTEGER NOT NULL, `transferToFBankType` TEXT, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_5_6: Migration = object: Migration(5, 6){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Changes no schema; this step only empties both tables so that version 6 starts with no
        // stored categories or services.
        database.execSQL("delete from service_category")
        database.execSQL("delete from preloaded_service")
    }
}

val MIGRATION_6_7: Migration = object: Migration(6, 7){
    override fun migrate(database: SupportSQLiteDatabase) {
        // amount is REAL, and inputs and serviceWithDetails are required TEXT columns, so any
        // structured value must be stored as a string.
        database.execSQL("CREATE TABLE IF NOT EXISTS `payment_template` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `account` TEXT, `inputs` TEXT NOT NULL, `serviceWithDetails` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_7_8: Migration = object: Migration(7, 8){
    override fun migrate(database: SupportSQLiteDatabase) {
        // cards and accounts are each a single required TEXT column per id row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `products_table` (`id` TEXT NOT NULL, `cards` TEXT NOT NULL, `accounts` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_8_9: Migration = object: Migration(8, 9){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping and recreating the table replaces its whole column set, but every stored
        // category row is lost; preloaded_service is not touched.
        database.execSQL("drop table service_category")
        database.execSQL("CREATE TABLE IF NOT EXISTS `service_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `actionId` TEXT NOT NULL, `actionType` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // serviceCategoryId and bin may be null here, unlike in preloaded_service, and isNew is a
        // 0/1 integer.
        database.execSQL("CREATE TABLE IF NOT EXISTS `category_service_view` (`id` TEXT NOT NULL, `serviceCategoryId` TEXT, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `bin` TEXT, PRIMARY KEY(`id`))")
    }
}
