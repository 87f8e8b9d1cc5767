/*
 * Holds the flavor names that isDevQaBuild compares against BuildConfig.FLAVOR.
 */
package kz.calsavo.app.core.extension

object CommonExtensions {
    const val DEV = "dev"
    const val QA = "qa"
}
