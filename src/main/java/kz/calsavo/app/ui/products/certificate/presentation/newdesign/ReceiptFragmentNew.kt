/*
 * Displays a PDF file stored on the device, picks the toolbar title from the document type, and
 * offers sharing through the system chooser. Callers put the file name, back behaviour and type
 * into the arguments with bundle(), and the lazy properties read them once when onViewCreated
 * first touches them. The viewer and share() both resolve the file through getFileByType, so they
 * always act on the same file. Back either finishes the activity or pops the navigation stack.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController

import java.io.File

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.databinding.FragmentReceiptAltyBinding

import timber.log.Timber

private const val SPACING_BETWEEN_PAGES_DP = 4

/**
 * Экран отображения PDF-документов: выписок, чеков и справок.
 */
class ReceiptFragmentNew : BaseFragment(R.layout.fragment_receipt_alty) {

    /**
     * Arguments must come from bundle(): a missing key gives null, and the cast to a non-null type
     * then throws.
     */
    private val pdfName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PDF) as String }
    private val shouldCloseActivity: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_SHOULD_CLOSE_ACTIVITY) as Boolean }
    private val docType: PdfDocType by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DOC_TYPE) as PdfDocType }

    private val binding by viewBinding(FragmentReceiptAltyBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() = with(binding) {
        // CERTIFICATE and LOAN_CERTIFICATE fall to else and get the certificate title; for
        // example, bundle("a.pdf") defaults to RECEIPT and shows the cheque title.
        toolbar.title = when (docType) {
            PdfDocType.STATEMENT -> getString(R.string.discharge)
            PdfDocType.RECEIPT -> getString(R.string.cheque)
            PdfDocType.CLOSE_ACCOUNT_STATEMENT -> getString(R.string.close_account_statement)
            else -> getString(R.string.certificate)
        }
        val file = getFileByType()
        pdfView
            .fromFile(file)
            .spacing(SPACING_BETWEEN_PAGES_DP)
            .load()

        // Only close-account statements swap the share button for a toolbar menu item.
        if (docType == PdfDocType.CLOSE_ACCOUNT_STATEMENT) initCloseAccountViews()
    }

    /**
     * Statements, close-account statements and certificates share one lookup, while receipts and
     * loan certificates each use their own.
     */
    private fun getFileByType(): File? {
        return when (docType) {
            PdfDocType.STATEMENT,
            PdfDocType.CLOSE_ACCOUNT_STATEMENT,
            PdfDocType.CERTIFICATE -> FileUtils.getStatementFile(context, pdfName)

            PdfDocType.RECEIPT -> FileUtils.getReceiptFile(context, pdfName)

            PdfDocType.LOAN_CERTIFICATE -> FileUtils.getLoanCertificateFile(context, pdfName)
        }
    }

    private fun initListeners() = with(binding) {
        toolbar.setNavigationOnClickListener { handleBackPress() }
        shareReceipt.setSafeOnClickListener { share() }
    }

    private fun initCloseAccountViews() = with(binding) {
        toolbar.inflateMenu(R.menu.receipt_new_menu)
        // Returning true consumes every menu click, including items other than share.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_share) share()
            return@setOnMenuItemClickListener true
        }
        shareReceipt.showOrHide(false)
    }

    private fun share() {
        // A failure while resolving the file is logged and ends sharing silently, with no message
        // to the user.
        val file = try {
            getFileByType()
        } catch (t: Throwable) {
            Timber.e(t, "Fail on getFileByType")
            return
        }
        // A null or missing file makes the tap do nothing.
        if (file != null && file.exists()) {
            try {
                // The authority must equal the one the FileProvider is registered under, or
                // getUriForFile throws, and the catch below only logs it.
                val contentUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    file
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "application/pdf"
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                startActivity(Intent.createChooser(shareIntent, "Share file"))
            } catch (t: Throwable) {
                Timber.e(t, "Fail in share doc")
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // When shouldCloseActivity is true, the whole activity finishes instead of returning to
        // the previous destination.
        if (shouldCloseActivity) activity?.finish()
        else findNavController().popBackStack()
    }

    companion object {
        private const val ARG_PDF = "arg_pdf"
        private const val ARG_SHOULD_CLOSE_ACTIVITY = "arg_should_close_activity"
        private const val ARG_DOC_TYPE = "arg_doc_type"

        /**
         * Создаёт [Bundle] для открытия [ReceiptFragmentNew].
         *
         * @param pdf имя PDF-файла в файловом хранилище
         * @param shouldCloseActivity закрыть Activity при возврате
         * @param docType тип документа ([PdfDocType])
         */
        fun bundle(
            pdf: String,
            shouldCloseActivity: Boolean = false,
            docType: PdfDocType = PdfDocType.RECEIPT,
        ): Bundle = Bundle().apply {
            // These keys must match the ones the lazy properties read; docType travels as
            // Serializable and is cast back to PdfDocType.
            putString(ARG_PDF, pdf)
            putBoolean(ARG_SHOULD_CLOSE_ACTIVITY, shouldCloseActivity)
            putSerializable(ARG_DOC_TYPE, docType)
        }
    }
}
