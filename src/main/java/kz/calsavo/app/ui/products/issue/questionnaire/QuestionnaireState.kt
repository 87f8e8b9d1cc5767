/*
 * Closed root of the questionnaire states, so a when over them can be exhaustive.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

sealed class QuestionnaireState
