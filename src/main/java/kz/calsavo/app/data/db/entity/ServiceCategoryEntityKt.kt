/*
 * Converts between ServiceCategoryEntity and ServiceCategory by passing the same five fields by
 * position. Both constructors must keep that parameter order.
 */
@file:JvmName("ServiceCategoryEntityKt")

package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.ServiceCategory

fun ServiceCategoryEntity.toDomain() = ServiceCategory(
        id, name, logo, actionId, actionType
)

fun List<ServiceCategoryEntity>.toDomain() = map { it.toDomain() }

fun ServiceCategory.toRoom() = ServiceCategoryEntity(
        id, name, logo, actionId, actionType
)
