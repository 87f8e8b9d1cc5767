/*
 * Bottom sheet that lets the user choose courier or pickup delivery and reports the choice to its
 * parent fragment. The parent is picked up as listener on attach if it implements the nested
 * interface, and the listener is cleared when the view is destroyed. The two radio cards are kept
 * mutually exclusive by their listeners. The header's end label forwards whichever card is
 * checked, and its start icon dismisses the sheet.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.databinding.LayoutDeliveryTypeBottomDialogBinding
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType

class DeliveryTypeBottomDialog : BottomSheetDialogFragment() {
    /**
     * The binding is built from requireView(), so it can only be used after onCreateView has
     * returned a view.
     */
    private val viewBinding: LayoutDeliveryTypeBottomDialogBinding by viewBindingFragmentWithCallbacks(
        this,
        { fragment -> LayoutDeliveryTypeBottomDialogBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var listener: DeliveryTypeBottomSheetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null when the parent fragment is missing or does not implement the
        // interface. In that case the selection calls below do nothing.
        listener = parentFragment as? DeliveryTypeBottomSheetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_delivery_type_bottom_dialog, container, true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            bottomHeader.apply {
                setStartIconClick { dismiss() }
                setEndLabelClick {
                    // The courier card is tested first. If neither card is checked, the label
                    // click has no effect and the sheet stays open.
                    when {
                        courierMethod.isRadioButtonChecked() ->
                            listener?.onCourierMethodSelected()
                        pickUpMethod.isRadioButtonChecked() ->
                            listener?.onPickUpMethodSelected()
                    }
                }
            }
            courierMethod.init(
                CardData(
                    type = CardType.RADIO_MINIMAL,
                    titleLeft = getString(R.string.sign_up_onboarding_delivery_courier_free)
                )
            )
            pickUpMethod.init(
                CardData(
                    type = CardType.RADIO_MINIMAL,
                    titleLeft = getString(R.string.sign_up_onboarding_delivery_pickup)
                )
            )

            // Checking one card unchecks the other. Unchecking a card does not check the other
            // one, so both can end up unchecked.
            courierMethod.setRadioButtonListener { _, checked ->
                if (checked) pickUpMethod.setRadioButtonCheckedValue(false)
            }
            pickUpMethod.setRadioButtonListener { _, checked ->
                if (checked) courierMethod.setRadioButtonCheckedValue(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone, no selection reaches the parent.
        listener = null
    }

    /**
     * Applies the app's own bottom-sheet style to the dialog this fragment creates.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        fun newInstance(): DeliveryTypeBottomDialog {
            return DeliveryTypeBottomDialog()
        }
    }

    /**
     * Implemented by the parent fragment; exactly one method is called per confirmed choice.
     */
    interface DeliveryTypeBottomSheetListener {
        fun onCourierMethodSelected()
        fun onPickUpMethodSelected()
    }
}
