/*
 * Holds one preloaded service per row of the Room table preloaded_service, keyed by its non-null
 * string id; the functions in PreloadedServiceEntityKt convert rows to and from the domain
 * PreloadedService.
 */
package kz.calsavo.app.data.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Only defaultGatewayId, position and transferToFBankType are nullable and may be left out,
 * defaulting to null. Room needs a type converter to store createdAt as a Date.
 */
@Entity(tableName = "preloaded_service")
data class PreloadedServiceEntity(
    @PrimaryKey @NonNull val id: String,
    val serviceCategoryId: String,
    val defaultGatewayId: String? = null,
    val name: String,
    val label: String,
    val sid: String,
    val canBeScheduled: Boolean,
    val canCreateTemplate: Boolean,
    val enabled: Boolean,
    val hidden: Boolean,
    val logo: String,
    val isExpress: Boolean,
    val isComplex: Boolean,
    val isNeedCheckBeforePrepare: Boolean,
    val position: Int? = null,
    val createdAt: Date,
    val transferToFBankType: String? = null,
)
