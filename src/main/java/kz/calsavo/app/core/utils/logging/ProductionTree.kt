/*
 * Forwards Timber logs to Firebase Crashlytics: warnings and errors that carry a throwable become
 * recorded non-fatal exceptions, and everything else becomes a text log entry.
 */
package kz.calsavo.app.core.utils.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Log tree that sends logs to Firebase Crashlytics.
 */
internal class ProductionTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            if (priority == Log.ERROR || priority == Log.WARN) {
                if (message.isBlank()) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(t)
                } else {
                    // A non-blank message is kept by wrapping t as the cause of a new Throwable.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable(message, t))
                }
            } else {
                FirebaseCrashlytics.getInstance()
                    .log("$tag: Exception with `null` Throwable. Message $message")
            }
        } else {
            // At any priority, a call without a throwable only adds a text log entry.
            FirebaseCrashlytics.getInstance()
                .log("$tag: Exception with `null` Throwable. Message $message")
        }
    }
}
