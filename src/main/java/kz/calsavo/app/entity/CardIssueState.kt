/*
 * Lists the issue states of a card, by whether and how its plastic is provided.
 */
package kz.calsavo.app.entity

enum class CardIssueState {
    WITHOUT_PLASTIC, DELIVERING_BY_COURIER, WITH_PLASTIC, PLASTIC_UNAVAILABLE
}
