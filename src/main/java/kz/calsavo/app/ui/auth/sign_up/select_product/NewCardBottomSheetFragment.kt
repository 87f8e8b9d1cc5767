/*
 * Shows a bottom sheet with a fixed header and message about a new card, plus an OK button that
 * closes it. The layout is inflated in onCreateView, and the binding delegate binds it from the
 * fragment's view. Because of that, binding can only be used from onViewCreated onward.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.LayoutSignUpSelectProductDialogBinding

class NewCardBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Binds through requireView(), so touching binding before onCreateView has returned a view
     * throws IllegalStateException.
     */
    private val binding: LayoutSignUpSelectProductDialogBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LayoutSignUpSelectProductDialogBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_sign_up_select_product_dialog, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvHeader.setText(R.string.new_card_bottom_header)
            tvContent.setText(R.string.new_card_bottom_content)
            btnOk.setSafeOnClickListener { dismiss() }
        }
    }

    /**
     * Supplies the app's bottom sheet style to the dialog this fragment builds.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
