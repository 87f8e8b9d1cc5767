/*
 * Gson response body with one optional SecretQuestion, left null when the JSON omits it.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase

import com.google.gson.annotations.SerializedName

import kz.calsavo.app.entity.SecretQuestion

data class SecretQuestionResponse(
    @SerializedName("secretQuestion")
    val secretQuestion: SecretQuestion? = null
)
