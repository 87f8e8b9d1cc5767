@file:JvmName("CategoryServiceViewEntityKt")

package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.CategoryServiceView

fun CategoryServiceViewEntity.toDomain(): CategoryServiceView = CategoryServiceView(
    id = id,
    name = name,
    logo = logo,
    isNew = isNew,
    bin = bin,
    serviceCategoryId = serviceCategoryId,
)

fun CategoryServiceView.toRoom(): CategoryServiceViewEntity = CategoryServiceViewEntity(
    id = id,
    name = name,
    logo = logo,
    isNew = isNew,
    bin = bin,
    serviceCategoryId = serviceCategoryId,
)

fun List<CategoryServiceViewEntity>.toDomain(): List<CategoryServiceView> = map { it.toDomain() }
