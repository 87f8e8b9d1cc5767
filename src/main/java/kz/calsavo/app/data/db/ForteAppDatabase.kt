/*
 * Declares the app's Room database as an abstract RoomDatabase subclass exposing eight DAO
 * accessors, covering service categories and their view, preloaded services, notification messages
 * and categories, payment templates, products and service points.
 */
package kz.calsavo.app.data.db

import androidx.room.RoomDatabase
import kz.calsavo.app.data.db.dao.CategoryServiceViewDao
import kz.calsavo.app.data.db.dao.NotificationCategoryDao
import kz.calsavo.app.data.db.dao.NotificationMessageDao
import kz.calsavo.app.data.db.dao.PaymentTemplateDao
import kz.calsavo.app.data.db.dao.PreloadServiceDao
import kz.calsavo.app.data.db.dao.ProductsDao
import kz.calsavo.app.data.db.dao.ServiceCategoryDao
import kz.calsavo.app.data.db.dao.ServicePointsDao

/**
 * Callers get each DAO through these abstract accessors, whose concrete implementations come from
 * the subclass Room builds.
 */
abstract class ForteAppDatabase : RoomDatabase() {
    abstract fun categoryServiceViewDao(): CategoryServiceViewDao
    abstract fun preloadedServiceDao() : PreloadServiceDao
    abstract fun serviceCategoryDao() : ServiceCategoryDao
    abstract fun notificationMessagesDao() : NotificationMessageDao
    abstract fun notificationCategoryDao() : NotificationCategoryDao
    abstract fun paymentTemplateDao() : PaymentTemplateDao
    abstract fun productsDao() : ProductsDao
    abstract fun servicePointsDao() : ServicePointsDao
}
