/*
 * Bottom sheet that shows the lounge agreement text. Once its view exists, it observes the
 * agreements LiveData of the view model shared with the host, then asks that view model to load
 * the agreement. Each emitted Resource toggles a loader dialog, and a Success renders its HTML
 * string into the content view. An Error only hides the loader and leaves the sheet unchanged.
 */
package kz.calsavo.app.ui.main.lounge

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.LayoutPremierLoungeAgreementDialogBinding
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Premier lounge bottom sheet fragment.
 *
 * @constructor Create empty Premier lounge bottom sheet fragment
 */
class PremierLoungeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it is only valid between view creation and
     * destruction.
     */
    private val binding by viewBindingFragment(LayoutPremierLoungeAgreementDialogBinding::bind)
    /**
     * getSharedViewModel gives the instance scoped to the host activity, so state is shared with
     * other screens of that activity.
     */
    private val viewModel: PremierLoungeViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getSharedViewModel()
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val forteLoaderDialog: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.layout_premier_lounge_agreement_dialog, container, true)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it detaches with the view, and every new view
     * triggers loadAgreement again.
     */
    private fun observeViewModel() {
        viewModel.agreements.observe(
            viewLifecycleOwner
        ) { agreementsRes -> observeAgreement(agreementsRes) }
        viewModel.loadAgreement()
    }

    private fun observeAgreement(agreementsRes: Resource<String>) {
        // Only Loading shows the dialog; Success, Error and any other state hide it.
        forteLoaderDialog.showOrHide(agreementsRes is Resource.Loading)
        when (agreementsRes) {
            is Resource.Error -> {
            }
            is Resource.Success -> showContent(agreementsRes.data)
            else -> {}
        }
    }

    private fun showContent(content: String) {
        // Parses the string as HTML so its markup shows as styled text.
        binding.tvContent.text = Html.fromHtml(content)
    }

    /**
     * Applies the bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
