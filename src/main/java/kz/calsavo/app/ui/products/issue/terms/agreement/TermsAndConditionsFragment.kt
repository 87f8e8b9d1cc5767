/*
 * Shows an agreement's HTML in a WebView and lets the user share it as a PDF. The HTML string
 * arrives in the arguments built by bundle(), is read lazily through htmlData, and is loaded once
 * the view exists. The share menu item prints the WebView's content into a PDF file in the cache
 * directory. Once that file is written, it is offered to other apps through a FileProvider URI in
 * a chooser.
 */
package kz.calsavo.app.ui.products.issue.terms.agreement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PdfPrintAdapter
import android.print.PrintAttributes
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import java.io.File
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentTermsAndConditionsBinding

class TermsAndConditionsFragment : BaseFragment(R.layout.fragment_terms_and_conditions) {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentTermsAndConditionsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Unsynchronized lazy read. It requires the arguments to hold ARG_HTML_DATA, as bundle() sets
     * it; otherwise the cast to a non-null String throws.
     */
    private val htmlData by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_HTML_DATA) as String
    }

    /**
     * Both init steps use binding, which binds requireView(), so they can only run once the view
     * has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViews()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun initViews() = with(binding) {
        // The base URL is null, so relative links and resources in the HTML have no base to
        // resolve against. This loaded content is what share() later prints.
        termsWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
        // Returning true marks only the share item as handled; every other item is left to other
        // handlers.
        toolbarLayout.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_share -> {
                    share()
                    true
                }
                else -> false
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().navigateUp()
    }

    /**
     * Prints at A4 with no margins, and PDF_WIDTH_AND_HEIGHT (600) goes into both the horizontal
     * and vertical dpi slots.
     */
    private fun share() {
        val printAttributes = PrintAttributes.Builder().apply {
            setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            setResolution(
                PrintAttributes.Resolution(
                    PDF_LABEL,
                    PDF_LABEL,
                    PDF_WIDTH_AND_HEIGHT,
                    PDF_WIDTH_AND_HEIGHT
                )
            )
            setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        }.build()

        val pdfPrintAdapter = PdfPrintAdapter(printAttributes)
        // This is the directory the print writes into. The callback below rebuilds the PDF path
        // inside it from the same AGREEMENT_TITLE, giving agreement/agreement.pdf.
        val destinationDir = object : File("${context?.cacheDir}/$AGREEMENT_TITLE") {}
        val documentAdapter =
            binding.termsWebView.createPrintDocumentAdapter(getString(R.string.app_name) + "_agreement")
        // The share starts only once the PDF is written; the print finishes asynchronously.
        pdfPrintAdapter.print(documentAdapter, destinationDir, "$AGREEMENT_TITLE.pdf") {
            val shareIntent = Intent(Intent.ACTION_SEND)
            var fileUri: Uri? = null

            // If the fragment has lost its context by the time the print completes, nothing is
            // shared.
            context?.apply {
                if (destinationDir.exists()) {
                    // A FileProvider only resolves this authority and path if they match a
                    // provider declared for the app.
                    fileUri = FileProvider.getUriForFile(this, packageName + ".fileprovider",
                        File(destinationDir.absoluteFile.toString() + "/${AGREEMENT_TITLE}.pdf"))
                    shareIntent.type = PDF_MIME_TYPE
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    this@TermsAndConditionsFragment.startActivity(
                        Intent.createChooser(shareIntent, this@TermsAndConditionsFragment.getString(R.string.agreement))
                    )
                }
            }
        }
    }

    companion object {
        private const val PDF_LABEL = "pdf"
        private const val PDF_WIDTH_AND_HEIGHT = 600

        private const val ARG_HTML_DATA = "arg_html_data"
        private const val PDF_FILE_NAME = "agreement.pdf"
        private const val PDF_MIME_TYPE = "application/pdf"
        private const val AGREEMENT_TITLE = "agreement"

        /**
         * Pairs with htmlData: this is the only key this class reads back from its arguments.
         */
        fun bundle(htmlData: String): Bundle = Bundle().apply {
            putString(ARG_HTML_DATA, htmlData)
        }
    }
}
