/*
 * One entry per phone, holding its smart push id and an AnthillApiError.
 */
package kz.calsavo.app.data.remote.model.split_bill

import kz.calsavo.app.api.AnthillApiError

data class ResultNotify(
    val phone: String,
    val smartPushId: String,
    val error: AnthillApiError
)
