/*
 * Detects the device vendor and, for Vendor.XIAOMI, reads a UI version code from the system
 * build.prop file.
 */
package kz.calsavo.app.core.utils

import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties
import timber.log.Timber

object VendorUtils {

    @SuppressLint("PrivateApi")
    fun getVendor(): Vendor = if (Build.MANUFACTURER == Vendor.XIAOMI().name) getXiaomiVendorDetails() else Vendor.OTHER

    private fun getXiaomiVendorDetails(): Vendor {
        return try {
            val properties = Properties()
            val file = File(Environment.getRootDirectory(), "build.prop")
            FileInputStream(file).use { properties.load(it) }
            // A missing or non-numeric value gives version -1. An IOException while reading is
            // logged and also gives -1.
            val value = properties.getProperty("ro.miui.ui.version.code", null)
            Vendor.XIAOMI(value?.toIntOrNull() ?: -1)
        } catch (e: IOException) {
            Timber.e(e)
            Vendor.XIAOMI()
        }
    }
}
