/*
 * Launches an auth flow at most once in each two-second window. It blocks repeat calls with a flag
 * and passes accepted requests through a BehaviorSubject. start sets the flag and emits; the chain
 * built in init runs the callback with the intent right away, and clears the flag only after the
 * delay.
 */
package kz.calsavo.app.ui.auth

import android.content.Intent
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

object AuthActivityStarter {

    /**
     * This value is in milliseconds despite its name, because delay uses TimeUnit.MILLISECONDS, so
     * 2000 means two seconds.
     */
    private const val DELAY_LAUNCH_SEC = 2000L

    private var isShowingAuth = false
    private val subject: BehaviorSubject<IntentResult> = BehaviorSubject.create()

    init {
        subject
            .doAfterNext(::handleResult)
            .delay(DELAY_LAUNCH_SEC, TimeUnit.MILLISECONDS)
            .subscribe(::onResultHandled, ::logError)
    }

    private fun handleResult(intentResult: IntentResult?) {
        intentResult?.apply { result.invoke(intent) }
    }

    private fun onResultHandled(intentResult: IntentResult?) {
        isShowingAuth = false
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun start(intent: Intent, result: (Intent) -> Unit) {
        // Calls made while the flag is set are dropped, not queued.
        if (!isShowingAuth) {
            isShowingAuth = true
            subject.onNext(IntentResult(intent, result))
        }
    }

    private class IntentResult(
        val intent: Intent,
        val result: (Intent) -> Unit
    )
}
