/*
 * Shows a bottom-sheet dialog whose close button reports a CLOSE result back to whoever opened it.
 * The caller creates it with getInstance(requestKey), which stores the key in the arguments
 * bundle. On click, the sheet posts a result under that same key and dismisses itself. The caller
 * listens on that key and checks the received bundle with isResultClose, because Args, ResArgs and
 * ResType are private to the companion.
 */
package kz.calsavo.app.ui.main.home.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.databinding.FragmentSmartPushMoreBinding

class SmartPushMoreBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBindingFragment(FragmentSmartPushMoreBinding::bind)

    /**
     * Read lazily, on the first click. It is null if the fragment was not built through
     * getInstance, and then a click neither sends a result nor dismisses.
     */
    private val args by lazy {
        arguments?.getParcelable<Args>(KEY_ARGS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_smart_push_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButtonACTV.setOnClickListener {
            args?.also {
                setResultClose(this, it.requestKey)
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetTransparentDialogTheme

    companion object {
        private const val KEY_ARGS = "KEY_ARGS"
        private const val KEY_RES_ARGS = "KEY_RES_ARGS"

        private enum class ResType {
            CLOSE
        }

        @Parcelize
        private data class Args(
            val requestKey: String,
        ) : Parcelable

        @Parcelize
        private data class ResArgs(
            val type: ResType,
        ) : Parcelable

        /**
         * Posts a bundle holding only ResArgs(CLOSE) under the caller's key, then closes the
         * sheet.
         */
        private fun setResultClose(fragment: DialogFragment, requestKey: String) {
            fragment.setFragmentResult(
                requestKey,
                bundleOf(
                    KEY_RES_ARGS to ResArgs(type = ResType.CLOSE),
                )
            )
            fragment.dismiss()
        }

        fun getInstance(requestKey: String): SmartPushMoreBottomSheetFragment {
            return SmartPushMoreBottomSheetFragment().apply {
                arguments = bundleOf(
                    KEY_ARGS to Args(requestKey = requestKey)
                )
            }
        }

        /**
         * Returns false for a null bundle, for a bundle without KEY_RES_ARGS, or for any other
         * result type.
         */
        fun isResultClose(data: Bundle?): Boolean {
            return data?.getParcelable<ResArgs>(KEY_RES_ARGS)?.type == ResType.CLOSE
        }
    }
}
