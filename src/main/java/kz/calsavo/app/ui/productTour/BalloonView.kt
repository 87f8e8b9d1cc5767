/*
 * Wraps a tour-step balloon shown below an anchor view, with a step label, a message and continue
 * and cancel buttons taken from its inflated layout. Callers set the texts and click callbacks,
 * can mark the last step, and then call show.
 */
package kz.calsavo.app.ui.productTour

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener

class BalloonView(private val context: Context) {

  /**
   * Outside touches and overlay clicks don't dismiss it, so it closes through its buttons or its
   * lifecycle owner.
   */
  val balloon: Balloon = Balloon.Builder(context)
      .setLayout(R.layout.view_tour_step)
      .setCornerRadius(16f)
      .setMargin(16)
      .setBackgroundColor(context.getColorCompat(R.color.kit_color_alert_dialog_surface))
      .setArrowSize(12)
      .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
      .setDismissWhenTouchOutside(false)
      .setIsVisibleOverlay(true)
      .setOverlayColorResource(R.color.kit_color_alert_dialog_dim)
      .setOverlayShape(BalloonOverlayRoundRect(12f, 12f))
      .setDismissWhenOverlayClicked(false)
      .run {
        // The balloon is dismissed with the screen that owns the context.
        setLifecycleOwner(context as? LifecycleOwner)
        build()
      }

  /**
   * Each view is looked up once from the content view, and later calls use safe calls, so a
   * missing view is skipped.
   */
  private val textStep = balloon.getContentView().findViewById<TextView>(R.id.text_step)
  private val textMessage = balloon.getContentView().findViewById<TextView>(R.id.text_description)
  private val buttonContinue = balloon.getContentView().findViewById<Button>(R.id.button_next)
  private val buttonCancel = balloon.getContentView().findViewById<Button>(R.id.button_cancel)

  init {
    // These default handlers let both buttons close the balloon even when no callback is set.
    buttonContinue?.setSafeOnClickListener {
      balloon.dismiss()
    }

    buttonCancel?.setSafeOnClickListener {
      balloon.dismiss()
    }
  }

  fun show(alignedView: View) {
    balloon.showAlignBottom(alignedView)
  }

  fun setStep(step: Int) {
    // Formats the number into the step_number string resource.
    textStep?.text = context.getString(R.string.step_number, step)
  }

  fun setMessage(@StringRes messageRes: Int) {
    textMessage?.setText(messageRes)
  }

  fun onNextClick(onNext: () -> Unit) {
    buttonContinue?.setSafeOnClickListener {
      // The callback runs before the balloon is dismissed.
      onNext()
      balloon.dismiss()
    }
  }

  fun onCancelCLick(onCancel: () -> Unit) {
    buttonCancel?.setSafeOnClickListener {
      onCancel()
      balloon.dismiss()
    }
  }

  fun setLastStep() {
    // The final step offers only the finish button.
    buttonCancel?.hide()
    buttonContinue?.setText(R.string.finish_training)
  }
}
