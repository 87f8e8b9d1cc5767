/*
 * Maps four service point enums, ServicePointType, ClientType, ScheduleDayType and BranchStatus,
 * to their constant names and back. Each reader returns null for a name that matches no constant
 * instead of throwing, so stored values that no longer match read back as null.
 */
package kz.calsavo.app.data.db.converter

import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ClientType
import kz.calsavo.app.entity.servicepoints.ScheduleDayType
import kz.calsavo.app.entity.servicepoints.ServicePointType

class ServicePointsConverter {

    /**
     * Writes the constant name, so renaming a constant changes what is written and which stored
     * strings later resolve.
     */
    fun servicePointTypeToString(servicePointType: ServicePointType): String {
        return servicePointType.name
    }

    /**
     * valueOf is case-sensitive: only the exact constant name resolves, any other text yields
     * null.
     */
    fun stringToServicePointType(servicePointTypeName: String): ServicePointType? {
        return try {
            ServicePointType.valueOf(servicePointTypeName)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    fun clientTypeToString(clientType: ClientType): String {
        return clientType.name
    }

    fun stringToClientTypeName(clientTypeName: String): ClientType? {
        return try {
            ClientType.valueOf(clientTypeName)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    fun scheduleDayTypeToString(scheduleDayType: ScheduleDayType): String {
        return scheduleDayType.name
    }

    fun stringToScheduleDayType(scheduleDayTypeName: String): ScheduleDayType? {
        return try {
            ScheduleDayType.valueOf(scheduleDayTypeName)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    fun branchStatusToString(branchStatus: BranchStatus): String {
        return branchStatus.name
    }

    fun stringToBranchStatus(branchStatusName: String): BranchStatus? {
        return try {
            BranchStatus.valueOf(branchStatusName)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }
}
