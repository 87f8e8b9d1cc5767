/*
 * Tracks how far a product's closing has gone.
 */
package kz.calsavo.app.entity

enum class ClosingState {
    NOT_CLOSING, CLOSING, CLOSED
}
