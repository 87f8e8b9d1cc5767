/*
 * Shows a PDF for one of two stages, picked by the isUserAgreementStage navigation argument, and
 * lets the user confirm it, cancel, or share it. In the agreement stage the terms are loaded with
 * getTerms, Confirm calls acceptTerms, and a successful result navigates to the assignment list.
 * Otherwise the order's first manager file is loaded, Confirm requests an OTP, success launches
 * OtpActivity, and a confirmed result opens the processing screen with the order. Both load paths
 * keep the received bytes in byteArrayPdf, which the share actions write to a cache file and send
 * through a FileProvider URI.
 */
package kz.calsavo.app.ui.assignment.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAssignmentConfirmationBinding
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AssignmentConfirmationFragment : BaseFragment(R.layout.fragment_assignment_confirmation) {

    companion object {
        private const val PDF_FILE_NAME = "agreement.pdf"
        private const val PDF_MIME_TYPE = "application/pdf"
    }

    private val viewModel: AssignmentConfirmationViewModel by viewModel()

    private val binding: FragmentAssignmentConfirmationBinding
            by viewBindingFragmentWithCallbacks({ fragment: Fragment ->
                FragmentAssignmentConfirmationBinding.bind(fragment.requireView())
            }, emptyVbCallback())

    private val args: AssignmentConfirmationFragmentArgs by navArgs()

    /**
     * Holds the last PDF bytes delivered by handleTerms or handleManagerFile. It stays null until
     * one of them succeeds, and both share methods write it to disk as is.
     */
    private var byteArrayPdf: ByteArray? = null

    /**
     * Lazy because requireContext only works once the fragment is attached. The dialog is created
     * on the first showOrHide call from any handler.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val tokenProvider: TokenProvider by inject()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the started state. A result with isOtpConfirmed false
     * leaves the user on this screen.
     */
    private val otpActivityResultLauncher =
        registerForActivityResult(OtpActivity.Contract()) { result ->
            if (result.isOtpConfirmed){
                navigateToTheNextScreen()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before fragmentType starts a request, so the Loading, Success and
        // Error states of that request reach the handlers below.
        observeViewModel()
        initViews()
        fragmentType()
    }

    private fun fragmentType() {
        // Both branches show pdfView and hide webView. Only the data source and the view model
        // call differ.
        if (args.isUserAgreementStage) {
            binding.pdfView.show()
            binding.webView.hide()
            viewModel.getTerms()
        } else {
            binding.pdfView.show()
            binding.webView.hide()
            // An order that is null or has no manager files yields an empty fileId, and that value
            // is still passed to the view model.
            val fileId = args.order?.managerFiles?.firstOrNull()?.id ?: ""
            viewModel.getAssignmentUserFile(fileId)
        }
    }

    private fun observeViewModel() {
        viewModel.otpLiveData.observe(viewLifecycleOwner, ::handleOtp)
        viewModel.termsLiveData.observe(viewLifecycleOwner, ::handleTerms)
        viewModel.termsAcceptationLiveData.observe(viewLifecycleOwner, ::handleAcceptedTerms)
        viewModel.managerFileLiveData.observe(viewLifecycleOwner, ::handleManagerFile)
    }

    private fun handleOtp(resource: Resource<Unit>) {
        // The loader shows only for Loading. Error, Success and any other state hide it before
        // they are handled, and each handler below repeats this pattern.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                successGenerateOtp()
            }
            else -> {
            }
        }
    }

    private fun handleTerms(resource: Resource<ByteArray>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                showContent(resource.data)
            }
            else -> {
            }
        }
    }

    private fun handleAcceptedTerms(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                // Reached only in the agreement stage, because acceptTerms is called from Confirm
                // only when isUserAgreementStage is true.
                findNavController().navigate(
                    AssignmentConfirmationFragmentDirections
                        .actionAssignmentConfirmationFragmentToAssignmentListFragment()
                )
            }
            else -> {
            }
        }
    }

    private fun handleManagerFile(resource: Resource<ByteArray>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
               // Stored so that sharePdf has bytes to write. Without this line, sharing in the
               // manager-file stage would find no data.
               byteArrayPdf = resource.data
                binding.pdfView.fromBytes(resource.data).load()
            }
            else -> {
            }
        }
    }


    private fun showContent(data: ByteArray) {
        byteArrayPdf = data
        binding.pdfView
            .fromBytes(data)
            .load()
    }

    private fun successGenerateOtp() {
        // Prefers the phone saved in ProfileStorage and falls back to the username from the token
        // provider when that phone is null.
        val phone = ProfileStorage.phone ?: tokenProvider.getUsername()
        // A null order gives an empty order id, the same fallback that generateOtp receives.
        val launcherData = OtpActivity.Params("OTP_CONFIRM", phone, args.order?.id?: "")
        otpActivityResultLauncher.launch(launcherData)
    }
    private fun navigateToTheNextScreen() {
        findNavController().navigate(
            AssignmentConfirmationFragmentDirections
                .actionAssignmentConfirmationFragmentToAssignmentProcessingFragment(args.order)
        )
    }

    private fun initViews() {
        initToolbarMenu()
        // The result of each Confirm action returns asynchronously through otpLiveData or
        // termsAcceptationLiveData, not from this listener.
        binding.buttonConfirm.setSafeOnClickListener {
            if(args.isUserAgreementStage){
                viewModel.acceptTerms()
            }else{
                viewModel.generateOtp(args.order?.id?: "")
            }
        }
        binding.buttonCancel.setSafeOnClickListener {
           // Cancel finishes the whole host activity, while the toolbar navigation icon only pops
           // this destination.
           activity?.finish()
        }
    }

    private fun initToolbarMenu() {
        setHasOptionsMenu(true)
        binding.toolbarLayout.apply {
            inflateMenu(R.menu.credit_contract_toolbar)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            title = getString(if (args.isUserAgreementStage) R.string.user_agreement else R.string.bid_confirmation)

            // Share dispatches by stage. Any exception thrown while sharing is logged with Timber,
            // and the item is still reported as handled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.share_menu_item -> {
                        try {
                            if (args.isUserAgreementStage) shareAgreement() else sharePdf()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }



    @Throws(IOException::class)
    private fun sharePdf(){
        // Both share methods build the same name, the app_name string followed by
        // "_agreement.pdf", in the cache directory. A second share therefore overwrites the file
        // left by the first.
        val pdfFileName = getString(R.string.app_name) + "_${PDF_FILE_NAME}"
        val file = File(context?.cacheDir, pdfFileName)
        // If the file already exists, createNewFile simply returns false. FileOutputStream then
        // truncates the file, so stale content is replaced.
        file.createNewFile()
        try {
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use { it.write(byteArrayPdf) }

            // The authority is the package name plus ".fileprovider". The receiving app reads the
            // file through this content URI rather than a file path.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".fileprovider",
                file
            )

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = PDF_MIME_TYPE
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(sharingIntent, "Отправить PDF через:"))

        } catch (e: IOException){
            e.printStackTrace()
        }

    }
    @Throws(IOException::class)
    private fun shareAgreement() {
        val pdfFileName = getString(R.string.app_name) + "_${PDF_FILE_NAME}"
        val file = File(context?.cacheDir, pdfFileName)
        file.createNewFile()

        val bytes = byteArrayPdf
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.use { it.write(bytes) }

        val shareIntent = Intent(Intent.ACTION_SEND)
        context?.let { context ->
            if (file.exists()) {
                val fileUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider", file
                )

                shareIntent.type = PDF_MIME_TYPE
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.agreement)))
            }
        }
    }

}
