/*
 * Converts service point responses into database entities field by field. The branch, registry
 * branch, ATM and terminal mappers each convert their schedule through ScheduleResponse.map. That
 * function maps all seven weekdays with ScheduleDayResponse.map, which in turn converts the start
 * and end times with the nullable ScheduleTimeResponse.map.
 */
package kz.calsavo.app.entity.servicepoints

import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.Schedule
import kz.calsavo.app.data.db.entity.ScheduleDay
import kz.calsavo.app.data.db.entity.ScheduleTime
import kz.calsavo.app.data.db.entity.Terminal

/**
 * Unlike the registry branch mapper, this one copies pointType from the response.
 */
internal fun BranchResponse.map() = Branch(
    id = id,
    name = name,
    address = address,
    latitude = latitude,
    longitude = longitude,
    schedule = schedule.map(),
    cityId = cityId,
    pointType = pointType,
    status = status,
    hasPickup = hasPickup,
    hasDelivery = hasDelivery,
    clientType = clientType,
    code = code
)

/**
 * pointType is always BRANCH here and is not read from the response. The response's hasPickup
 * feeds the entity's hasPickup.
 */
internal fun RegistryBranchResponse.map() = RegistryBranch(
    id = id,
    name = name,
    lang = lang,
    order = order,
    code = code,
    status = status,
    cityId = cityId,
    address = address,
    hasPickup = hasPickup,
    hasDelivery = hasDelivery,
    latitude = latitude,
    longitude = longitude,
    schedule = schedule.map(),
    clientType = clientType,
    pointType = ServicePointType.BRANCH
)

/**
 * The ATM mapping differs from the terminal mapping only in that it also carries isCashIn.
 */
internal fun AtmResponse.map() = Atm(
    id = id,
    address = address,
    cityId = cityId,
    currencyRefs = currencyRefs,
    isOnlyCompany = isOnlyCompany,
    latitude = latitude,
    longitude = longitude,
    name = name,
    pointType = pointType,
    schedule = schedule.map(),
    isCashIn = isCashIn,
)

internal fun TerminalResponse.map() = Terminal(
    id = id,
    address = address,
    cityId = cityId,
    currencyRefs = currencyRefs,
    isOnlyCompany = isOnlyCompany,
    latitude = latitude,
    longitude = longitude,
    name = name,
    pointType = pointType,
    schedule = schedule.map()
)


internal fun ScheduleResponse.map() = Schedule(
    monday = monday.map(),
    tuesday = tuesday.map(),
    wednesday = wednesday.map(),
    thursday = thursday.map(),
    friday = friday.map(),
    saturday = saturday.map(),
    sunday = sunday.map()
)
/**
 * dayType is passed through unchanged; only the start and end times are converted.
 */
internal fun ScheduleDayResponse.map() = ScheduleDay(
    dayType = dayType,
    start = start.map(),
    end = end.map()
)
/**
 * The receiver is nullable, so a missing start or end time becomes a null ScheduleTime instead of
 * failing. A time that is present has its hour and minute copied unchanged.
 */
internal fun ScheduleTimeResponse?.map() = this?.let { time ->
    ScheduleTime(
        hour = time.hour,
        minute = time.minute
    )
}
