/*
 * A questionnaire state carrying only an integer progress value, with no range enforced.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

data class WaitingForDecisionState(val progress: Int) : QuestionnaireState()
