/*
 * Defines CloseAccountType's two constants, CURRENT and DEPO.
 */
package kz.calsavo.app.domain.model

enum class CloseAccountType {
    CURRENT, DEPO
}
