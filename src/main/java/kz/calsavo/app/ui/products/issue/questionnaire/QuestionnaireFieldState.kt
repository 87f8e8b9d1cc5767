/*
 * Pairs a field value with an optional error text; a field is in error exactly when that text is
 * non-null, and empty() gives a null value with no error.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import kz.calsavo.app.core.utils.TextResource

data class QuestionnaireFieldState<T>(
    val value: T,
    val error: TextResource? = null
) {
    val isError: Boolean
        get() = error != null

    companion object {
        fun <T> empty() = QuestionnaireFieldState<T?>(null)
    }
}
