/*
 * Declares a file-private constant, RATE_KZT, equal to 1.0.
 */
package kz.calsavo.app.ui.assignment.creation

private const val RATE_KZT = 1.0
