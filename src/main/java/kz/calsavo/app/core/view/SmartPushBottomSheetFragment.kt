/*
 * A bottom sheet that shows a SmartPush message's title, body and button text in the profile's
 * stored language. getInstance puts the message in the fragment arguments as a Parcelable, and
 * onViewCreated reads it back. A failed read is logged and leaves smartPush null. The confirm
 * button passes the message to the listener set through setOnResultClickListener, if there is one,
 * and then closes the sheet; the start icon only closes it.
 */
package kz.calsavo.app.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.databinding.SmartPushBottomSheetFragmentBinding
import kz.calsavo.app.entity.SmartPush

import timber.log.Timber

class SmartPushBottomSheetFragment : BottomSheetDialogFragment() {

    interface SmartPushBottomSheetListener {
        fun onResultBottomSheet(smartPush: SmartPush)
    }

    companion object {
        private const val ARG_SMART_PUSH = "ARG_SMART_PUSH"

        /**
         * The message goes into the arguments, but the listener is held only in a field, so it is
         * not carried with them.
         */
        fun getInstance(smartPush: SmartPush): SmartPushBottomSheetFragment {
            val fragment = SmartPushBottomSheetFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_SMART_PUSH, smartPush) }
            return fragment
        }
    }

    /**
     * onCreateView inflates its own binding only for the root view. This delegate binds to that
     * view through requireView, so it works only after the view exists.
     */
    private val binding: SmartPushBottomSheetFragmentBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> SmartPushBottomSheetFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var smartPush: SmartPush? = null
    private var listener: SmartPushBottomSheetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SmartPushBottomSheetFragmentBinding.inflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runCatching {
            arguments?.getParcelable<SmartPush>(ARG_SMART_PUSH)?.let { smartPush ->
                this@SmartPushBottomSheetFragment.smartPush = smartPush
            }
        }.onFailure { throwable ->
            Timber.e(throwable, "SmartPush parcel failed")
            smartPush = null
        }

        // Each localized field is looked up by this language key; a missing message gives null
        // text.
        val language = ProfileStorage.getLanguage()

        binding.bottomHeader.setTitle(smartPush?.title?.get(language))

        binding.body.text = smartPush?.text?.get(language)
        binding.btnConfirm.text = smartPush?.button?.get(language)

        binding.bottomHeader.setStartIconClick { dismiss() }

        binding.btnConfirm.setSafeOnClickListener {

            // Without a parsed message, the button only dismisses the sheet.
            if (smartPush != null) {
                listener?.onResultBottomSheet(smartPush!!)
            }

            dismiss()
        }
    }

    fun setOnResultClickListener(listener: SmartPushBottomSheetListener) {
        this.listener = listener
    }
}
