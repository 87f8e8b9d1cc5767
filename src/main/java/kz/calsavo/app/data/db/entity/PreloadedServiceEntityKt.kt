/*
 * Copies preloaded services field by field between the Room entity and the domain PreloadedService
 * in both directions. A list overload maps whole query results. Every column is carried across
 * unchanged, but the domain side has one extra trailing parameter with no column, so it is set to
 * a constant on read and lost on write.
 */
@file:JvmName("PreloadedServiceEntityKt")

package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.PreloadedService

/**
 * The final argument is passed by position as false. That domain parameter has no column, so every
 * service read from the database gets false whatever value was saved.
 */
fun PreloadedServiceEntity.toDomain(): PreloadedService {
    return PreloadedService(
        id = this.id,
        serviceCategoryId = this.serviceCategoryId,
        defaultGatewayId = this.defaultGatewayId,
        name = this.name,
        label = this.label,
        sid = this.sid,
        canBeScheduled = this.canBeScheduled,
        canCreateTemplate = this.canCreateTemplate,
        enabled = this.enabled,
        hidden = this.hidden,
        logo = this.logo,
        isExpress = this.isExpress,
        isComplex = this.isComplex,
        isNeedCheckBeforePrepare = this.isNeedCheckBeforePrepare,
        position = this.position,
        createdAt = this.createdAt,
        transferToFBankType = this.transferToFBankType,
        false
    )
}

/**
 * The domain value's trailing false parameter is not copied, so it does not survive a save and
 * reload.
 */
fun PreloadedService.toRoom(): PreloadedServiceEntity {
    return PreloadedServiceEntity(
        id = this.id,
        serviceCategoryId = this.serviceCategoryId,
        defaultGatewayId = this.defaultGatewayId,
        name = this.name,
        label = this.label,
        sid = this.sid,
        canBeScheduled = this.canBeScheduled,
        canCreateTemplate = this.canCreateTemplate,
        enabled = this.enabled,
        hidden = this.hidden,
        logo = this.logo,
        isExpress = this.isExpress,
        isComplex = this.isComplex,
        isNeedCheckBeforePrepare = this.isNeedCheckBeforePrepare,
        position = this.position,
        createdAt = this.createdAt,
        transferToFBankType = this.transferToFBankType
    )
}

/**
 * Maps each row in order, and an empty list gives an empty list.
 */
fun List<PreloadedServiceEntity>.toDomain(): List<PreloadedService> = map(PreloadedServiceEntity::toDomain)
