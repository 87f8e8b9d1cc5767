/*
 * Starts screens, checks permissions, shows toasts and dialogs, opens PDFs, the Play Store and
 * messenger apps, reads picked contacts, and turns errors into user-facing text. The navigation
 * helpers all launch MainActivity. They pass extras under shared keys such as
 * "main_current_navigation" and "_subNavInitialTab", so MainActivity must read those same keys,
 * and each helper sends its own tab numbers. Failures when launching outside apps are caught and
 * reported through the string-resource showToast, and unexpected errors are also logged with
 * Timber. openPDF by name builds a path and hands off to openPDF by File, while
 * navigateToMessenger checks isAppInstalled first and falls back to navigateToInstallApp.
 */
package kz.calsavo.app.core.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.exceptions.CompositeException

import java.io.File

import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.entity.CommunicationChannel
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.MainActivity

import timber.log.Timber

/**
 * The block runs on the Intent before launch, so callers can add extras or flags.
 */
internal fun Context.startActivity(activity: Class<out FragmentActivity>, block: Intent.() -> Unit = {}) {
    startActivity(Intent(this, activity).apply(block))
}

internal fun Context.checkPermission(permission: String): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // Below API 23 permissions are granted at install time, so no runtime check is made.
        true
    }

internal fun Context.showToast(message: String?, isLongDuration: Boolean = true) {
    Toast
        .makeText(
            this,
            message,
            if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )
        .show()
}

internal fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * ContextCompat.getDrawable may return null, which is turned into an exception naming the id in
 * hex, e.g. 2131230720 becomes "#0x7f080000".
 */
@Throws(Resources.NotFoundException::class)
internal fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable =
    ContextCompat.getDrawable(this, id)
        ?: throw Resources.NotFoundException("Unable to find resource ID #0x${Integer.toHexString(id)}")

@PublishedApi
internal fun Context.showToast(@StringRes stringResId: Int, isLongDuration: Boolean = true) {
    Toast.makeText(
        this,
        stringResId,
        if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    ).show()
}

internal fun Context.openPDF(pdfName: String, folderName: String? = null) {
    // If getExternalFilesDir returns null, the function returns without any message. Example:
    // folderName null and pdfName "a.pdf" give <downloads>/Fortebank/Statements/a.pdf.
    val file = File(
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return,
        if (folderName != null) "/Fortebank/$folderName/$pdfName" else "/Fortebank/Statements/$pdfName"
    )

    openPDF(file)
}

internal fun Context.openPDF(pdfFile: File) {
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW)
        val pdfUri =
            FileProvider.getUriForFile(this, "${applicationContext?.packageName!!}.fileprovider", pdfFile)
        intent.setDataAndType(pdfUri, "application/pdf")
        // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the viewer out
        // of the back stack.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY

        startActivity(intent)
    }
        .onFailure {
            // ActivityNotFoundException means no installed app handles application/pdf.
            when (it) {
                is ActivityNotFoundException -> showToast(R.string.no_pdf_viewer)
                else -> {
                    showToast(R.string.something_went_wrong)
                    Timber.e(it, "Fail to openPDF")
                }
            }
        }
}

/**
 * Reads the first row and returns ("", "") when the cursor is null or when the name or number is
 * null. A leading '8' is stripped, e.g. "87011234567" becomes "7011234567".
 */
internal fun Context.getContactNameAndPhoneNumber(contactUri: Uri): Pair<String, String> {
    val contactCursor = contentResolver?.query(contactUri, null, null, null, null)
    try {
        contactCursor?.moveToFirst()

        val phoneIndex = contactCursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)
            ?: return "" to ""
        val nameIndex =
            contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

        val contactName = contactCursor.getString(nameIndex)
        val rawPhoneNumber = contactCursor.getString(phoneIndex)
        val phoneNumber =
            if (rawPhoneNumber?.startsWith('8') == true) rawPhoneNumber.removePrefix("8") else rawPhoneNumber

        if (phoneNumber == null || contactName == null) return "" to ""

        return contactName to phoneNumber
    } finally {
        // Closing in finally releases the cursor even when a read throws.
        contactCursor?.close()
    }
}

/**
 * Both the query and the read are wrapped in runCatching, so any failure, a null cursor or an
 * empty result yields "".
 */
internal fun Context.getPhoneNumber(contactUri: Uri): String {
    val contactCursor =
        runCatching { this.contentResolver?.query(contactUri, null, null, null, null) }.getOrNull()
            ?: return ""

    return runCatching {
        @Suppress("NestedBlockDepth")
        contactCursor.use {
            // This return leaves the function from inside the inline use block, and use still
            // closes the cursor.
            if (!it.moveToFirst()) return ""

            val phoneIndex =
                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)
            it.getString(phoneIndex)?.parsePhoneNumber()
        }
    }.getOrNull().orEmpty()
}

/**
 * For NetworkException the errorCode picks a localized string. Code -1 goes on to map known server
 * codes, then falls back to the server message, then to an empty string. Any other code gets the
 * generic message.
 */
internal fun Context.getErrorMessage(throwable: Throwable): String =
    if (throwable is NetworkException) {
        when (throwable.errorCode) {
            -7 -> getString(R.string.auth_error_refresh_token_not_passed)
            -6 -> getString(R.string.request_failed)
            -5 -> getString(R.string.connection_failed)
            -4 -> getString(
                R.string.timeout_exceeded
            )

            -3 -> getString(R.string.host_not_found)
            -2 -> getString(R.string.no_internet_connection)
            // API error: map known server codes to localized messages
            -1 -> when (throwable.anthillApiError?.code) {
                "ANTHILL.40455511" -> getString(R.string.messages_not_found)
                "ANTHILL.40009249" -> getString(R.string.payment_limit_exceed)
                "ANTHILL.40030301" -> getString(R.string.transfer_limit_exceed)
                "ANTHILL.40106066" -> getString(R.string.incorrect_code)
                "ANTHILL.40306065" -> getString(R.string.user_is_blocked)
                "ANTHILL.40106099" -> getString(R.string.incorrect_answer_for_secret_question)
                "ANTHILL.40106053" -> getString(R.string.incorrect_password)
                else -> throwable.anthillApiError?.message ?: with(StringUtils) { String.empty() }
            }

            else -> getString(R.string.something_went_wrong)
        }
    } else {
        // Kotlin's toString on a null message returns the text "null".
        throwable.message.toString()
    }

// -2 is the "no internet connection" network error code
internal fun Context.isInternetException(throwable: Throwable): Boolean =
    if (throwable is NetworkException && throwable.errorCode == -2) {
        true
    } else if (throwable is CompositeException) {
        throwable.exceptions.any {
            it is NetworkException && it.errorCode == -2
        }
    } else {
        false
    }

/**
 * NameNotFoundException is taken to mean the package is not installed.
 */
internal fun Context.isAppInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_ACTIVITIES
    )
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

internal fun Context.navigateToInstallApp(packageName: String) {
    val url = Uri.parse("https://play.google.com/store/apps/details")
        .buildUpon()
        .appendQueryParameter("id", packageName)
        .build()
    val intent = Intent(Intent.ACTION_VIEW).setData(url)
        .setPackage("com.android.vending")

    // resolveActivity returns null when no Play Store app can handle the intent, so nothing
    // happens instead of an ActivityNotFoundException.
    intent.resolveActivity(packageManager)?.let {
        startActivity(intent)
    }
}

internal fun Context.openTransfers(destinationTab: Int) {
    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity through onNewIntent, clearing the
    // activities above it. The destinationTab value is passed through unchanged.
    val transferIntent = Intent(this, MainActivity::class.java)
        .putExtra("main_current_navigation", 2)
        .putExtra("need_to_refresh_tab", true)
        .putExtra("_subNavInitialTab", destinationTab)
        .putExtra("need_update_product", false)
        .setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )

    startActivity(transferIntent)
}

internal fun Context.openPayments(
    isHistoryTabInitial: Boolean,
    needToRefreshTab: Boolean = false,
    needUpdateProduct: Boolean = false,
    backToCreate: Boolean = false
) {
    // Order gives precedence: if both isHistoryTabInitial and backToCreate are true, 13 is chosen.
    val subNavInitialTab = when {
        isHistoryTabInitial -> {
            13
        }

        backToCreate -> {
            11
        }

        else -> {
            12
        }
    }

    // NEW_TASK lets this start from a non-activity Context, and NO_HISTORY keeps this MainActivity
    // entry out of the history once the user leaves it.
    startActivity(
        Intent(this, MainActivity::class.java)
            .putExtras(
                bundleOf(
                    "main_current_navigation" to 1,
                    "_subNavInitialTab" to subNavInitialTab,
                    "need_to_refresh_tab" to needToRefreshTab,
                    "need_update_product" to needUpdateProduct,
                )
            )
            .setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
    )
}

/**
 * bundleOf accepts the null defaults, so product and deep-link values may be absent.
 * need_call_deeplink is always true here.
 */
internal fun Context.openMainPageWithProductDeepLink(
    product: Product? = null,
    deepLinkAction: String? = null,
    deepLinkQuery: String? = null
) {
    startActivity(
        Intent(this, MainActivity::class.java)
            .putExtras(
                bundleOf(
                    "main_current_navigation" to 0,
                    "arg_product" to product,
                    "products_action" to 0,
                    "need_call_deeplink" to true,
                    "deep_link_action" to deepLinkAction,
                    "deep_link_query" to deepLinkQuery,
                )
            )
            .setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
    )
}

/**
 * Same as openMainPageWithProductDeepLink but without product extras, and it adds NEW_TASK.
 */
internal fun Context.openMainPageDeepLink(
    deepLinkAction: String? = null,
    deepLinkQuery: String? = null
) {
    startActivity(
        Intent(this, MainActivity::class.java)
            .putExtras(
                bundleOf(
                    "main_current_navigation" to 0,
                    "need_call_deeplink" to true,
                    "deep_link_action" to deepLinkAction,
                    "deep_link_query" to deepLinkQuery,
                )
            )
            .setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
    )
}

/**
 * The OK button only dismisses. onDismiss runs on any dismissal, including back press or a touch
 * outside the dialog.
 */
internal fun Context.showContactRationaleDialog(onDismiss: () -> Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.contact_permission_required))
        .setMessage(getString(R.string.need_contact_permission_for_action_new))
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}

internal fun Context.navigateToMessenger(channel: CommunicationChannel) {
    // If the app is not installed, the user is sent to the Play Store. If it is installed but
    // nothing matches chatUri, the app_not_installed toast is shown.
    if (isAppInstalled(channel.packageName)) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = channel.packageName
            intent.data = channel.chatUri
            startActivity(intent)
        }.onFailure {
            when (it) {
                is ActivityNotFoundException -> showToast(R.string.app_not_installed)
                else -> {
                    showToast(R.string.something_went_wrong)
                    Timber.e(it, "Fail navigateToMessenger")
                }
            }
        }
    } else {
        navigateToInstallApp(channel.packageName)
    }
}
