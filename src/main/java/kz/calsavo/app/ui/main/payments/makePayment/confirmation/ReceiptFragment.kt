/*
 * Shows a stored PDF (a receipt, certificate or protocol) in a PDF view, and lets the user share
 * it or leave the screen. Callers build the arguments with bundle(). The fragment reads them
 * lazily, so they are read only after arguments are attached. initViews and share() each pick the
 * file from the file type. Back navigation either finishes the host activity or pops the back
 * stack, depending on the stored flag.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.databinding.FragmentReceiptBinding
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.FileType

private const val SPACING_BETWEEN_PAGES_DP = 4

class ReceiptFragment : BaseFragment(R.layout.fragment_receipt) {

    /**
     * A missing argument makes these casts throw, because null cannot be cast to a non-null type.
     * bundle() always writes all three keys.
     */
    private val pdfName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PDF) as String }
    private val shouldCloseActivity by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_SHOULD_CLOSE_ACTIVITY) as Boolean }
    private val fileType by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_FILE_TYPE) as FileType }

    private val binding: FragmentReceiptBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentReceiptBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() = with(binding) {
        val file =
            when (fileType) {
                // RECEIPT keeps the layout's toolbar title. The other two types replace it with
                // their own string.
                FileType.RECEIPT -> FileUtils.getReceiptFile(context, pdfName)

                FileType.CERTIFICATE -> {
                    toolbarLayout.title = getString(R.string.certificate)
                    FileUtils.getStatementFile(context, pdfName)
                }

                FileType.PROTOCOL -> {
                    toolbarLayout.title = getString(R.string.protocol)
                    FileUtils.getProtocolFile(context, pdfName)
                }
            }

        // The chosen file is loaded with SPACING_BETWEEN_PAGES_DP (4) passed to spacing().
        pdfView.fromFile(file)
            .spacing(SPACING_BETWEEN_PAGES_DP)
            .load()
    }

    private fun initListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        toolbarLayout.setOnMenuItemClickListener {
            // Only the share action returns true. Any other item returns false, so the toolbar
            // treats it as unhandled.
            when (it.itemId) {
                R.id.action_share -> {
                    share()
                    true
                }

                else -> false
            }
        }
    }

    private fun share() {
        // Resolves the file the same way as initViews, so a new FileType needs a branch in both
        // when blocks.
        val file =
            when (fileType) {
                FileType.RECEIPT -> FileUtils.getReceiptFile(context, pdfName)
                FileType.CERTIFICATE -> FileUtils.getStatementFile(context, pdfName)
                FileType.PROTOCOL -> FileUtils.getProtocolFile(context, pdfName)
            }

        val intent = Intent(Intent.ACTION_SEND)
        // If the file is null or missing, nothing happens and the user sees no message.
        if (file != null && file.exists()) {
            // The authority is the package name plus ".fileprovider" and must match the app's
            // FileProvider. The content URI lets the receiving app read the PDF.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".fileprovider", file
            )

            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")

            startActivity(Intent.createChooser(intent, "Share file"))
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // super.handleBackPress() runs first. Then the flag decides whether to close the whole
        // activity or only this destination.
        if (shouldCloseActivity) {
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    companion object {
        private const val ARG_PDF = "arg_pdf"
        private const val ARG_SHOULD_CLOSE_ACTIVITY = "arg_should_close_activity"
        private const val ARG_FILE_TYPE = "arg_file_type"

        /**
         * The defaults give a receipt shown inside the navigation flow. fileType is stored as
         * Serializable, which matches the cast in the fileType property.
         */
        fun bundle(
            pdf: String,
            shouldCloseActivity: Boolean = false,
            fileType: FileType = FileType.RECEIPT
        ) = Bundle().apply {
            putString(ARG_PDF, pdf)
            putBoolean(ARG_SHOULD_CLOSE_ACTIVITY, shouldCloseActivity)
            putSerializable(ARG_FILE_TYPE, fileType)
        }
    }
}
