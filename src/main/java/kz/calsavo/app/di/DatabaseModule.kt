/*
 * Registers a Koin module that builds one Room database and exposes its DAOs as separate
 * singletons. Koin singles are created on first request, and each DAO single resolves the same
 * database instance, so all DAOs share one file and connection pool.
 */
package kz.calsavo.app.di

import androidx.room.Room
import androidx.room.RoomDatabase
import kz.calsavo.app.data.db.ForteAppDatabase
import kz.calsavo.app.data.db.migration.MIGRATION_1_2_ADD_BRANCH_CODE
import kz.calsavo.app.data.db.migration.MIGRATION_2_3
import kz.calsavo.app.data.db.migration.MIGRATION_3_4
import kz.calsavo.app.data.db.migration.MIGRATION_4_5
import kz.calsavo.app.data.db.migration.MIGRATION_5_6
import kz.calsavo.app.data.db.migration.MIGRATION_6_7
import kz.calsavo.app.data.db.migration.MIGRATION_7_8
import kz.calsavo.app.data.db.migration.MIGRATION_8_9
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    // Сначала создаём базу
    single {
        // Write-ahead logging lets reads run while a write is in progress. The migrations step the
        // schema from version 1 to 9; no destructive fallback is set, so a version without a
        // migration path fails on open.
        Room.databaseBuilder(
            androidContext(),
            ForteAppDatabase::class.java,
            "forte_app_store_release.db"
        )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .addMigrations(
                MIGRATION_1_2_ADD_BRANCH_CODE,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9
            )
            .build()
    }

    // DAO получаем из базы
    single { get<ForteAppDatabase>().servicePointsDao() }
    single { get<ForteAppDatabase>().notificationCategoryDao() }
    single { get<ForteAppDatabase>().notificationMessagesDao() }
    single { get<ForteAppDatabase>().serviceCategoryDao() }
    single { get<ForteAppDatabase>().preloadedServiceDao() }
    single { get<ForteAppDatabase>().categoryServiceViewDao() }
    single { get<ForteAppDatabase>().paymentTemplateDao() }
    // A new DAO needs a matching accessor on ForteAppDatabase.
    single { get<ForteAppDatabase>().productsDao() }
}
