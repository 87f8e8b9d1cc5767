/*
 * Runs a guided tour for adding a card to Google Pay. startTour opens an intro dialog whose
 * buttons start the tour, pass the add action to the listener, or just close it. The tour chains
 * balloon steps, each anchored to one of the views given to setTourViews, so setTourViews must be
 * called before the tour begins. isPinSet decides whether the PIN step is included, and
 * currentStep numbers the steps across the chain.
 */
package kz.calsavo.app.ui.productTour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ViewAlertDialogBinding

class GpayProductTour(
    private val context: Context,
    private val listener: GpayTourClickListener,
) {

    private lateinit var swipeToRightStepView: View
    private lateinit var pinCodeStepView: View
    private lateinit var gpayStepView: View

    /**
     * Holds the value passed to startTour so that the step callbacks, which run later, can read
     * it.
     */
    private var isPinSet = true

    fun setTourViews(
        swipeToRightView: View,
        pinCodeView: View,
        gpayView: View,
    ) {
        this.swipeToRightStepView = swipeToRightView
        this.pinCodeStepView = pinCodeView
        this.gpayStepView = gpayView
    }

    /**
     * Each step increments this before showing its balloon, so steps are numbered 1, 2 with a PIN
     * set and 1, 2, 3 without. It is reset to 0 only by the last step's next click.
     */
    private var currentStep = 0
    var showTour = false

    fun startTour(
        isPinSet: Boolean,
    ) {
        this.isPinSet = isPinSet

        // The dialog is created before the binding so that the button lambdas can dismiss it.
        val alertDialog = MaterialAlertDialogBuilder(context).create()

        val bindingDialog = ViewAlertDialogBinding.inflate(LayoutInflater.from(context)).also {
            it.textTitle.setText(R.string.gpay_add_card)
            it.textMessage.setText(R.string.gpay_new_opportunities)
            it.buttonContinue.setText(R.string.begin_training)
            it.buttonContinue.setSafeOnClickListener {
                alertDialog.dismiss()
                swipeToRightStep()
            }
            it.buttonAddGpay.show()
            it.buttonAddGpay.setSafeOnClickListener {
                alertDialog.dismiss()
                listener.onAddGpayClick(isPinSet)
            }
            it.buttonCancel.setText(R.string.skip)
            it.buttonCancel.setSafeOnClickListener {
                alertDialog.dismiss()
            }
        }

        alertDialog.setView(bindingDialog.root)
        alertDialog.show()
    }

    private fun swipeToRightStep() {
        currentStep++
        context.initBalloon {
            setStep(currentStep)
            setMessage(R.string.swipe_left_to_bind_card)
            onNextClick {
                listener.onSwipePage()
                // With isPinSet false, the PIN view is shown and the Google Pay view hidden before
                // the PIN balloon is anchored to it. With true, the reverse happens and the PIN
                // step is skipped.
                changeViewsVisibility(!isPinSet)
                if (!isPinSet) {
                    setPinStep()
                } else {
                    addToGpayStep()
                }
            }
            show(swipeToRightStepView)
        }
    }

    private fun setPinStep() {
        currentStep++
        context.initBalloon {
            setStep(currentStep)
            setMessage(R.string.gpay_add_pin)
            onNextClick {
                // This makes the Google Pay view visible before the final balloon anchors to it.
                changeViewsVisibility(false)
                addToGpayStep()
            }
            show(pinCodeStepView)
        }
    }

    private fun addToGpayStep() {
        currentStep++
        context.initBalloon {
            setStep(currentStep)
            setMessage(R.string.press_button_gpay)
            onNextClick {
                changeViewsVisibility(!isPinSet)
                // The reset makes the next tour start numbering at 1 again.
                currentStep = 0
            }
            setLastStep()
            show(gpayStepView)
        }
    }

    // Shows either the PIN code view or the Google Pay view, never both
    private fun changeViewsVisibility(showPin: Boolean) {
        pinCodeStepView.showOrHide(showPin)
        gpayStepView.showOrHide(!showPin)
    }
}
