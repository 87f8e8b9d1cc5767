/*
 * A questionnaire state holding error title, message and action label texts plus an action
 * callback.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import kz.calsavo.app.core.utils.TextResource

data class ErrorState(
    val title: TextResource,
    val message: TextResource,
    val actionText: TextResource,
    val action: () -> Unit
) : QuestionnaireState()
