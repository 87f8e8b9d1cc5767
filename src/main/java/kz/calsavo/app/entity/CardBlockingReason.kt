/*
 * Lists why a card is blocked: blocked, lost or stolen.
 */
package kz.calsavo.app.entity

enum class CardBlockingReason {
    BLOCKED, LOST, STOLEN
}
