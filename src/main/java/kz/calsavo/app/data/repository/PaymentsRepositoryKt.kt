/*
 * Declares a private zero amount constant, visible only within this file.
 */
package kz.calsavo.app.data.repository

private const val ZERO_AMOUNT = 0.0
