/*
 * Lists the two update modes, IMMEDIATE and FLEXIBLE, as plain constants.
 */
package kz.calsavo.app.entity.registry

enum class AppUpdateStatus {
    IMMEDIATE, FLEXIBLE
}
