/*
 * Counts down in 1000 ms ticks by reposting one Runnable on a Handler, passing the ticks left to
 * onTick and calling onFinish after the last one. pause drops pending posts, resume or start
 * repost, and finish or reset return to EMPTY with the counter zeroed.
 */
package kz.calsavo.app.ui.otp.helper

import android.os.Handler

class CodeTimer {

  private var listener: Listener? = null
  private var timerState = TimerState.EMPTY
  private var tickTime: Long = 1000 /* milliseconds*/
  private var totalTicks = 0
  private var currentTick = 0
  private var handler: Handler? = Handler()

  interface Listener {
    fun onTick(timeElapsed: Int)
    fun onFinish()
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  fun start(time: Long) {
    // Only a timer in the EMPTY state takes a new length, so calling start after pause continues
    // the old countdown; 3000 ms gives 3 ticks.
    if (timerState == TimerState.EMPTY) totalTicks = (time / tickTime).toInt()
    if (timerState != TimerState.RUNNING) {
      timerState = TimerState.RUNNING
      runDrawingTask()
    }
  }

  private fun runDrawingTask() {
    handler?.post(
        object : Runnable {
          override fun run() {
            // The value passed is the count of ticks left: start(3000) reports 3, 2, 1, 0 over
            // four runs, and then finish runs.
            listener?.onTick(totalTicks - currentTick)
            currentTick++
            if (currentTick <= totalTicks) {
              handler?.postDelayed(this, tickTime)
            } else {
              finish()
            }
          }
        }
    )
  }

  fun reset() {
    pause()
    timerState = TimerState.EMPTY
    currentTick = 0
  }

  fun resume() {
    if (timerState == TimerState.PAUSED) {
      timerState = TimerState.RUNNING
      runDrawingTask()
    }
  }

  fun finish() {
    timerState = TimerState.EMPTY
    currentTick= 0
    listener?.onFinish()
  }

  fun pause() {
    if (timerState != TimerState.PAUSED) {
      timerState = TimerState.PAUSED
      handler?.removeCallbacksAndMessages(null)
    }
  }

  enum class TimerState { RUNNING, PAUSED, EMPTY }
}
