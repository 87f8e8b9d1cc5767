/*
 * Request payload that wraps one cres string for a transfer step.
 */
package kz.calsavo.app.data.remote.model.transfers

data class PutCresParams(
    val cres: String
)
