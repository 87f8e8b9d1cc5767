/*
 * Shows a card's spending limits and opens an editor for the limit the user taps. The launch place
 * read from the arguments picks one of two paths. From the main screen, the product is given, so
 * limits are requested at once. From a deep link, the default product is fetched first, and its
 * arrival starts the limits request. Both LiveData results toggle a loader and end in either a
 * list or an error. product and cardExternalId are set before any limits can load, and
 * onLimitClicked reuses them.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSettingsLimitsBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.limits.Limit
import kz.calsavo.app.ui.model.limit.LimitsLaunchPlace
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.EditLimitFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class LimitsFragment : BaseFragment(R.layout.fragment_settings_limits), LimitsClickListener {
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingsLimitsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel: LimitsViewModel by lifecycleScope.viewModel(this)

    private val productsAnalytics: ProductsAnalytics by inject()

    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Assigned in onCreate only when the argument is present, and read by getLimits from
     * onViewCreated, so the arguments must carry it.
     */
    private lateinit var limitsLaunchPlace: LimitsLaunchPlace

    /**
     * Set just before each limits request, so it is ready before a list exists to click; it is an
     * empty string when the product is not a CardEntity.
     */
    private lateinit var cardExternalId: String
    /**
     * Stays null until a product is known; onLimitClicked passes it as is to analytics and to the
     * edit bundle.
     */
    private var product: Product? = null

    companion object {
        private const val ARG_LIMITS_LAUNCH_PLACE = "arg_limits_launch_place"
        /**
         * Builds the arguments that onCreate reads back under the same key.
         */
        fun bundle(launchPlace: LimitsLaunchPlace): Bundle {
            return Bundle().apply {
                putParcelable(ARG_LIMITS_LAUNCH_PLACE, launchPlace)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            getParcelable<LimitsLaunchPlace>(ARG_LIMITS_LAUNCH_PLACE)?.let {
                limitsLaunchPlace = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        getLimits()
    }

    private fun observeViewModel() {
        viewModel.run {
            // onGetDefaultProduct in turn calls viewModel.getLimits, so on the deep link path both
            // observers fire, one after the other.
            limitsLiveData.observe(viewLifecycleOwner, ::handleLimits)
            productLiveData.observe(viewLifecycleOwner, ::onGetDefaultProduct)
        }
    }

    private fun getLimits() {
        when (val currentLaunchPlace = limitsLaunchPlace) {
            is LimitsLaunchPlace.FromMainScreen -> {
                product = currentLaunchPlace.product
                // If the product is not a CardEntity, the request still goes out, with an empty id
                // and isChildCard false.
                cardExternalId = (product as? CardEntity)?.cardExternalId.orEmpty()

                viewModel.getLimits(
                    cardExternalId = cardExternalId,
                    isChildCard = (product as? CardEntity)?.isChildCard() ?: false,
                )
            }
            is LimitsLaunchPlace.FromDeepLink -> {
                viewModel.getDefaultProduct()
            }
        }
    }

    private fun handleLimits(resource: Resource<List<Limit>>?) {
        // The loader is visible only while the resource is Loading; Success, Error and null all
        // hide it.
        loader.showOrHide(resource is Resource.Loading)

        // Loading and null need nothing more here, because the loader line above has already
        // handled them.
        when (resource) {
            is Resource.Success -> {
                showLimits(resource.data)
            }
            is Resource.Error -> {
                showError(resource.exception)
            }
        }
    }

    private fun onGetDefaultProduct(statefulResource: StatefulResource<Product?>?) {
        loader.showOrHide(statefulResource is StatefulResource.Loading)

        when (statefulResource) {
            is StatefulResource.Data -> {
                // A null product still leads to a request, with an empty cardExternalId and
                // isChildCard false.
                product = statefulResource.data
                cardExternalId = (product as? CardEntity)?.cardExternalId.orEmpty()

                viewModel.getLimits(
                    cardExternalId = cardExternalId,
                    isChildCard = (product as? CardEntity)?.isChildCard() ?: false,
                )
            }
            is StatefulResource.Error -> {
                showError(statefulResource.exception)
            }
        }
    }

    private fun showLimits(limits: List<Limit>) {
        // Each Success builds a new adapter and layout manager, so the shown list is replaced, not
        // updated.
        val adapter = LimitsAdapter(limits, this)
        binding.limitsRecycler.run {
            layoutManager = LinearLayoutManager(this@LimitsFragment.context)
            this.adapter = adapter
        }
    }

    override fun onLimitClicked(limit: Limit) {
        productsAnalytics.chooseLimit(product)
        val limitBundle = EditLimitFragment.bundle(cardExternalId, limit, product)
        // If navigation fails, for example because the action is not reachable from the current
        // destination, the error is logged and the screen is closed through handleBackPress.
        runCatching {
            findNavController().navigate(R.id.open_edit_limit_action, limitBundle)
        }.onFailure {
            Timber.e(it, "Fail navigate to EditLimitFragment ")
            handleBackPress()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop in this nav graph, and then the
        // whole activity is finished.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
