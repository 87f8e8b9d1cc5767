/*
 * Shows a full-screen dialog where the user picks pickup or courier delivery for a card and
 * reports the choice to the parent fragment. newInstance puts the card into the arguments, and
 * onAttach takes the parent fragment as the listener if it implements DeliveryTypeListener.
 * onViewCreated sets up two radio rows that uncheck each other, and checking either one enables
 * the Next button. Next passes the card to the matching listener method and dismisses the dialog.
 */
package kz.calsavo.app.ui.main.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.FragmentChoosePickupMethodBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.ui.forte_ui_kit.ListData
import kz.calsavo.app.ui.forte_ui_kit.ListType

class ChoosePickUpMethodFragment: FullScreenDialogFragment() {
    private val binding by viewBindingFragment(FragmentChoosePickupMethodBinding::bind)
    /**
     * The unchecked cast throws if the arguments hold no card, so create this fragment through
     * newInstance; the value is only read when Next is clicked.
     */
    private val card by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(CARD_BUNDLE) as CardEntity
    }
    var listener: DeliveryTypeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = FragmentChoosePickupMethodBinding.inflate(inflater).root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent fragment does not implement the interface, the listener stays null, and
        // Next then only dismisses the dialog without reporting the choice.
        listener = parentFragment as? DeliveryTypeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        with(binding) {
            pickUpMethod.init(ListData(
                type = ListType.ONE_LINE_BOTH_SIDE_RADIO,
                imageId = R.drawable.ic_pick_up_method,
                titleLeft = getString(R.string.sign_up_onboarding_delivery_pickup)
            ))
            courierMethod.init(ListData(
                type = ListType.ONE_LINE_BOTH_SIDE_RADIO,
                imageId = R.drawable.ic_courier_method,
                titleLeft = getString(R.string.sign_up_onboarding_delivery_courier_free_2_lines)
            ))
            // Only one delivery method can be checked at a time
            courierMethod.setRadioButtonListener { _, isChecked ->
                if (isChecked) {
                    pickUpMethod.setRadioButtonCheckedValue(false)
                    btnNext.isEnabled = true
                }
            }
            pickUpMethod.setRadioButtonListener { _, isChecked ->
                if (isChecked) {
                    courierMethod.setRadioButtonCheckedValue(false)
                    btnNext.isEnabled = true
                }
            }
            toolbarLayout.setNavigationOnClickListener { dismiss() }
            btnNext.setSafeOnClickListener {
                // Courier is checked first; if neither row is checked, the click does nothing and
                // the dialog stays open.
                when {
                    courierMethod.isRadioButtonChecked() -> {
                        listener?.onCourierMethodSelected(card)
                        dismiss()
                    }
                    pickUpMethod.isRadioButtonChecked() -> {
                        listener?.onPickUpMethodSelected(card)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared along with the view so the parent fragment is no longer held; it is set again
        // only in onAttach.
        listener = null
    }

    override fun onBack() {
        super.onBack()
        dismiss()
    }

    /**
     * Implemented by the parent fragment to get the chosen method together with the card it
     * applies to.
     */
    interface DeliveryTypeListener {
        fun onPickUpMethodSelected(card: CardEntity)
        fun onCourierMethodSelected(card: CardEntity)
    }

    companion object {
        private const val CARD_BUNDLE = "CARD_BUNDLE"

        /**
         * The card is stored under CARD_BUNDLE; bundleOf throws for values a Bundle cannot hold,
         * so CardEntity must be a storable type.
         */
        fun newInstance(card: CardEntity) = ChoosePickUpMethodFragment().apply {
            arguments = bundleOf(CARD_BUNDLE to card)
        }
    }
}
