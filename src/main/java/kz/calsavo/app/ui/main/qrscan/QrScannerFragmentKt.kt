/*
 * Declares a module-internal integer request code under the JVM class name QrScannerFragmentKt.
 */
@file:JvmName("QrScannerFragmentKt")

package kz.calsavo.app.ui.main.qrscan

internal const val REQUEST_MEDIA_CODE = 101
