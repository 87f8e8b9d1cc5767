/*
 * Sends three code-word events (opening by deep link, opening from the profile menu, and the
 * result of a change) to two optional trackers, each tagged with the same encrypted IIN. The IIN
 * is read from ProfileStorage and encrypted once into iinEnc when the object is built. Every
 * public method checks iinEnc first. Firebase receives it under user_iin and AppsFlyer under
 * af_customer_user_id, while event names and the other keys are the same for both. A null tracker
 * is skipped without a log line.
 */
package kz.calsavo.app.core.analytics

import android.util.Base64
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.storage.ProfileStorage
import timber.log.Timber

class CodeWordAnalytics(
    private val firebaseTracker: AnalyticsTracker?,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer,
) {

    /**
     * Encrypted once, when the object is built, so a later change to ProfileStorage.iin is not
     * seen. Null when no IIN is stored or it cannot be encrypted, and then every event below is
     * dropped with a log line.
     */
    private val iinEnc = ProfileStorage.iin?.let { runCatching { it.encrypted() }.getOrNull() }

    fun onEnterByDeepLink() {
        iinEnc ?: run {
            Timber.e("CodeWordAnalytics no IIN")
            return
        }

        firebaseTracker?.logEvent(CODE_WORD_DL_OPEN, mapOf(IIN_FB to iinEnc))
        appsFlyerTracker?.logEvent(CODE_WORD_DL_OPEN, mapOf(IIN_AF to iinEnc))
    }

    fun onEnterByProfileMenu() {
        iinEnc ?: run {
            Timber.e("CodeWordAnalytics no IIN")
            return
        }

        firebaseTracker?.logEvent(CODE_WORD_PROFILE_OPEN, mapOf(IIN_FB to iinEnc))
        appsFlyerTracker?.logEvent(CODE_WORD_PROFILE_OPEN, mapOf(IIN_AF to iinEnc))
    }

    fun onChangeCodeWord(success: Boolean, fromDl: Boolean) {
        iinEnc ?: run {
            Timber.e("CodeWordAnalytics no IIN")
            return
        }

        // fromDl true sends source "dl" and false sends "profile", and the same value goes to both
        // trackers.
        val source = if (fromDl) SOURCE_DL else SOURCE_PPROF

        // In both maps the event name doubles as the key of the success flag, so success = false
        // gives code_word_change_state -> false inside the code_word_change_state event.
        firebaseTracker?.logEvent(
            CODE_WORD_CHANGE_STATE,
            mapOf(
                IIN_FB to iinEnc,
                CODE_WORD_CHANGE_STATE to success,
                SOURCE to source,
            ),
        )
        appsFlyerTracker?.logEvent(
            CODE_WORD_CHANGE_STATE,
            mapOf(
                IIN_AF to iinEnc,
                CODE_WORD_CHANGE_STATE to success,
                SOURCE to source,
            ),
        )
    }

    // Logs and rethrows when encryption fails
    private fun String.encrypted(): String = try {
        // Only encodeToByteArray (UTF-8) and encrypt run inside the try, and an exception rethrown
        // here ends in the runCatching at iinEnc, which leaves iinEnc null. Base64.DEFAULT wraps
        // lines, so the resulting string carries line terminators.
        encodeToByteArray()
            .let(cryptographer::encrypt)
    } catch (e: Exception) {
        Timber.e(e)
        throw e
    }
        .let { Base64.encode(it, Base64.DEFAULT) }
        .decodeToString()

    companion object {
        private const val CODE_WORD_DL_OPEN = "code_word_dl_open"
        private const val CODE_WORD_PROFILE_OPEN = "code_word_profile_open"
        private const val CODE_WORD_CHANGE_STATE = "code_word_change_state"
        private const val IIN_AF = "af_customer_user_id"
        private const val IIN_FB = "user_iin"
        private const val SOURCE = "source"
        private const val SOURCE_PPROF = "profile"
        private const val SOURCE_DL = "dl"
    }
}
