/*
 * Maps the DTO to the first AshyqStatus whose status equals it, throwing NoSuchElementException if
 * none matches.
 */
@file:JvmName("AshyqStatusDtoKt")

package kz.calsavo.app.data.remote.model.ashyq

import kz.calsavo.app.domain.ashyq.AshyqStatus

fun AshyqStatusDto.toDomain(): AshyqStatus{
    return AshyqStatus.values().first { it.status == status }
}
