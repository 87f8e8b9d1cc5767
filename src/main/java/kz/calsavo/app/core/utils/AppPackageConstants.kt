package kz.calsavo.app.core.utils

/**
 * Constants for the package of the app we going to go into
 */
object AppPackageConstants {
    /**
     * Each value must equal the target app's package name exactly.
     */
    const val WHATSAPP = "com.whatsapp"
    const val TELEGRAM = "org.telegram.messenger"
    const val VIBER = "com.viber.voip"
    const val FACEBOOK = "com.facebook.orca"
}
