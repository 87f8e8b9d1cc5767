/*
 * Process-wide cache of the latest messaging token; null until one arrives.
 */
package kz.calsavo.app.core.push

object FortePushToken {
    var pushToken: String? = null
}
