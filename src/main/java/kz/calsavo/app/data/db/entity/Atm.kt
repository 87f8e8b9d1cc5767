/*
 * Room entity for one ATM row in the atms table, keyed by the uid column, that maps the overridden
 * ServicePoint fields to columns. last_update and distance are the columns that ServicePointsDao
 * filters and sorts on.
 */
package kz.calsavo.app.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.servicepoints.ServicePointType

/**
 * updateDate defaults to the moment the object is built, so a fresh ATM survives a
 * deleteServicePoints cutoff taken earlier. distance starts null, which keeps the row out of
 * radius queries until it is set. Schedule and the currency list can be stored only through Room
 * type converters.
 */
@Entity(tableName = "atms")
data class Atm(
        @PrimaryKey
        @ColumnInfo(name = "uid")
        override val id: String,
        @ColumnInfo(name = "name")
        override val name: String,
        @ColumnInfo(name = "address")
        override val address: String?,
        @ColumnInfo(name = "latitude")
        override val latitude: Double,
        @ColumnInfo(name = "longitude")
        override val longitude: Double,
        @ColumnInfo(name = "schedule")
        override val schedule: Schedule,
        @ColumnInfo(name = "city_id")
        override val cityId: String,
        @ColumnInfo(name = "atm_type")
        override val pointType: ServicePointType,
        @ColumnInfo(name = "last_update")
        override var updateDate: Date = Date(),
        @ColumnInfo(name = "distance")
        override var distance: Double? = null,
        @ColumnInfo(name = "currencies")
        val currencyRefs: List<Currency>,
        @ColumnInfo(name = "isOnlyCompany")
        val isOnlyCompany: Boolean,
        @ColumnInfo(name = "is_cash_in")
        val isCashIn: Boolean,
) : ServicePoint()
