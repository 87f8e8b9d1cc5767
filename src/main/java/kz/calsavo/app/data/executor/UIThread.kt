package kz.calsavo.app.data.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import kz.calsavo.app.core.executor.PostExecutionThread

/**
 * MainThread (UI Thread) implementation based on a [Scheduler]
 * which will execute actions on the Android UI thread
 */
class UIThread : PostExecutionThread {
    /**
     * Work scheduled here runs on the Android main looper, so it can touch views.
     */
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
