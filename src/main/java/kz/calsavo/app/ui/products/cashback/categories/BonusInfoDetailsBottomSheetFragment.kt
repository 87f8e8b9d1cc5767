/*
 * Shows bonus information in a bottom sheet dialog whose text can contain clickable links, and
 * which the user closes with either of two buttons. When attached, it finds a listener on the host
 * activity or parent fragment and fails fast if neither has one, so every later dismissal can
 * report back. After the layout is inflated, onViewCreated first configures the sheet's height and
 * expansion state, then wires the buttons. Every route to dismissal passes through onDismiss,
 * which notifies the listener.
 */
package kz.calsavo.app.ui.products.cashback.categories

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.BottomSheetFragmentBonusInfoDetailsBinding

class BonusInfoDetailsBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * View Binding
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetFragmentBonusInfoDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Listener
     */
    private lateinit var listener: BonusInfoDetailsListener

    /**
     * Behavior
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    /**
     * On Attach (Context)
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment, so the activity wins if both
        // implement the interface; attaching to neither throws, which guarantees the lateinit
        // listener is set before onDismiss can use it.
        listener = when {
            context is BonusInfoDetailsListener -> context
            parentFragment is BonusInfoDetailsListener -> {
                parentFragment as BonusInfoDetailsListener
            }
            else -> {
                throw IllegalArgumentException(
                    "Caller must implement ${BonusInfoDetailsListener::class.java.simpleName}"
                )
            }
        }
    }

    /**
     * Every dialog this fragment creates uses this style instead of the default bottom sheet
     * theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * On Create View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.bottom_sheet_fragment_bonus_info_details,
        container,
        false
    )

    /**
     * On View Created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContentView()
        initListeners()
    }

    /**
     * Notifies the listener when the BottomSheet is dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both buttons reach this point through dismissAllowingStateLoss, so the listener is told
        // once per dismissal regardless of how the sheet was closed.
        listener.onDismissBonusDetails()
    }

    /**
     * BottomSheet Content View
     */
    fun setContentView() {
        // This runs from onViewCreated, when the dialog already exists; the cast throws if the
        // Material container found under design_bottom_sheet is not a FrameLayout.
        val bottomSheet = requireDialog().findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        behavior = BottomSheetBehavior.from(bottomSheet)
        // With a ratio of 0.8, the half-expanded sheet opens covering 80% of the parent's height,
        // for example 1600 px of a 2000 px screen.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.halfExpandedRatio = 0.8F
        // If the content view's parent is not a ViewGroup, the method returns and the height is
        // left as the layout defines it.
        val containerLayout = requireView().parent as? ViewGroup ?: return
        containerLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Init Listeners
     */
    private fun initListeners() {
        binding.icClose.setSafeOnClickListener {
            // The state-loss variant does not throw if the click arrives after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
        binding.btnAccept.setSafeOnClickListener {
            dismissAllowingStateLoss()
        }
        // Without this movement method, link spans in the additional text would render but not
        // respond to taps.
        binding.tvContentAdditional.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        /**
         * Takes no arguments, so everything the sheet shows comes from its layout.
         */
        fun newInstance(): BonusInfoDetailsBottomSheetFragment {
            return BonusInfoDetailsBottomSheetFragment()
        }
    }

    interface BonusInfoDetailsListener {
        fun onDismissBonusDetails()
    }
}
