/*
 * Lists the only three values that BondToPlasticStatusDTO's status field can hold.
 */
package kz.calsavo.app.data.remote.model.activate

enum class BondToPlasticStatus {
    NEW,
    SUCCESS,
    FAILED
}
