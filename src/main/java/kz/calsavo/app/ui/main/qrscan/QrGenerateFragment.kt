/*
 * Shows a QR code for a card the user picks and lets them share it as a PNG. Two LiveData streams
 * from the shared view model drive the screen: the card list fills a selectable adapter, and
 * picking a card passes its id to the view model, whose QR success value is a file name loaded
 * from local storage into the image. That name is kept in currentPngFileName, which the action
 * button reads to build a share intent with a FileProvider URI. Error and empty states hide the
 * image and button and offer their own retry paths.
 */
package kz.calsavo.app.ui.main.qrscan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.loadFile
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentQrGenerateBinding
import kz.calsavo.app.ui.main.qrscan.adapter.CardItem
import kz.calsavo.app.ui.main.qrscan.adapter.CardItemAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import timber.log.Timber

class QrGenerateFragment : BaseFragment(R.layout.fragment_qr_generate) {

    private val binding by viewBindingFragment(FragmentQrGenerateBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Stays empty until a QR success delivers a non-empty name, and the action button does nothing
     * while it is empty. Later loading or error updates do not clear it, so the last name is kept.
     */
    var currentPngFileName: String = with(StringUtils) { String.empty() }
    /**
     * getSharedViewModel gives the instance scoped to the host activity, so other screens in that
     * activity see the same QR and card state.
     */
    private val viewModel: QrGenerateViewModel by lazy(NONE) { getSharedViewModel<QrGenerateViewModel>() }
    private val selectCardAdapter by lazy {
        CompositeAdapter<CardItem>(CardItemAdapterDelegate(::onProductSelected))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionBtn.setSafeOnClickListener {
            if (currentPngFileName.isNotEmpty()) shareQrCode(currentPngFileName)
        }
        initAdapter()
        observeViewModel()
    }

    private fun initAdapter() {
        binding.selectedCardRecycler.adapter = selectCardAdapter
    }

    private fun observeViewModel() = with(viewModel) {
        // Observing with viewLifecycleOwner ties both observers to the view, so they are removed
        // when the view is destroyed.
        getQrLiveData().observe(viewLifecycleOwner, ::handleQrCode)
        getCardsLiVeData().observe(viewLifecycleOwner, ::handleProductList)
    }

    private fun handleQrCode(resource: Resource<String>) {
        // Each update first resets the screen to a placeholder image with both overlays hidden, so
        // every state starts from the same base. The loader dialog is visible only for Loading.
        loader.showOrHide(resource is Resource.Loading)
        binding.qrImage.visibility = View.VISIBLE
        binding.qrImage.setImageResource(R.drawable.qr_loading)
        binding.errorState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        when (resource) {
            is Resource.Error -> showGenerateError()
            is Resource.Success -> {
                downloadQrCode(resource.data)
                binding.actionBtn.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun showGenerateError() {
        binding.actionBtn.visibility = View.GONE
        binding.qrImage.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.description.text = getText(R.string.generate_qr_code_error)
        binding.errorState.btnRetry.setSafeOnClickListener {
            binding.errorState.root.visibility = View.GONE
            // Retries with the first selected card. If no card is selected, indexing [0] throws,
            // and the catch only logs it, so the tap has no other effect.
            try {
                // Retry generation for the first selected card
                selectCardAdapter.currentList.filter { it.isSelected }[0]?.id?.let { id ->
                    viewModel.onProductSelected(id)
                }
            } catch (ex: Throwable) {
                Timber.e(ex, "showGenerateError Fail")
            }

        }
    }

    private fun showLoadProductError() {
        binding.actionBtn.visibility = View.GONE
        binding.qrImage.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.description.text = getText(R.string.something_went_wrong)
        // This retry reloads the card list, not the QR code.
        binding.errorState.btnRetry.setSafeOnClickListener {
            binding.errorState.root.visibility = View.GONE
            viewModel.fetchProducts()
        }
    }

    private fun showEmptyCardList() {
        binding.actionBtn.visibility = View.GONE
        binding.qrImage.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.description.text = getText(R.string.no_product_for_generate)
    }

    private fun handleProductList(resource: StatefulResource<out List<CardItem>>) {
        when (resource) {
            is StatefulResource.Data -> {
                binding.selectedCardRecycler.visibility = View.VISIBLE
                binding.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                val data = resource.data
                selectCardAdapter.submitList(data)
                // An empty list still clears the shimmer and shows the recycler, then overlays the
                // empty-state message.
                if (data.isEmpty()) showEmptyCardList()
            }
            is StatefulResource.Error -> {
                binding.selectedCardRecycler.visibility = View.GONE
                binding.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                showLoadProductError()
            }
            is StatefulResource.Initial, is StatefulResource.Loading -> {
                // Initial and Loading are treated alike: the list and action button are hidden
                // behind the shimmer placeholder.
                binding.selectedCardRecycler.visibility = View.GONE
                binding.actionBtn.visibility = View.GONE
                binding.shimmerCard.shimmerCardItem.showAndStartShimmer()
            }
        }
    }

    private fun onProductSelected(productId: String) {
        viewModel.onProductSelected(productId)
    }

    private fun downloadQrCode(fileName: String?) {
        // A null or empty name is ignored, which keeps the previous name and the placeholder
        // image.
        if (fileName.isNullOrEmpty()) return
        currentPngFileName = fileName
        // If no PNG file is returned, the placeholder stays, but the name is already stored, so
        // sharing can still be tried.
        FileUtils.getPngFile(requireContext(), currentPngFileName)?.let { pngFile ->
            binding.qrImage.loadFile(pngFile)
        }
    }

    private fun shareQrCode(fileName: String) {
        val shareIntent = Intent.createChooser(createSendIntent(fileName), null)
        // Starts the chooser only when some activity can resolve it, which avoids an exception
        // when none can.
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    private fun createSendIntent(fileName: String): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val uri = FileUtils.getPngFile(requireContext(), fileName)?.run {
            FileProvider.getUriForFile(
                requireContext(),
                "${requireActivity().packageName!!}.fileprovider",
                this
            )
        }
        // If the file lookup returned null, the stream extra is null.
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.type = "image/png"
        return sendIntent
    }

}
