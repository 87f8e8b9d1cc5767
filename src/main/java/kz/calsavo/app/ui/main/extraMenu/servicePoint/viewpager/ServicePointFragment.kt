/*
 * Shows one page of service points (branches, ATMs or terminals) in a RecyclerView. The page kind
 * travels in the fragment arguments: instance() puts it in, onCreate reads it back, and
 * onViewCreated builds a typed adapter and subscribes it to the matching LiveData of the shared
 * view model. Taps on a row go to the host through the ServicePointListener that onAttach takes
 * from the context.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.databinding.FragmentAtmAndBranchesBinding
import kz.calsavo.app.ui.main.extraMenu.servicePoint.ServicePointsViewModel

class ServicePointFragment : Fragment(R.layout.fragment_atm_and_branches) {

    companion object {
        private const val ARG_SERVICE_POINT_PAGE = "arg_service_point_page"

        /**
         * Use this factory rather than the constructor, so that the page kind is kept in the
         * arguments bundle when the fragment is recreated.
         */
        fun instance(servicePointPage: ServicePointPage): Fragment =
            ServicePointFragment().apply {
                arguments = bundleOf(ARG_SERVICE_POINT_PAGE to servicePointPage)
            }
    }

    private var listener: ServicePointListener? = null
    private val binding by viewBindingFragment(FragmentAtmAndBranchesBinding::bind)

    // Shared with the hosting activity's other pages
    private val viewModel: ServicePointsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel()
    }

    private var servicePointPage: ServicePointPage? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ServicePointListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = context as ServicePointListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value stays null when no arguments were set. In that case initViewModel observes
        // nothing, and the list stays empty.
        servicePointPage = arguments?.getParcelable(ARG_SERVICE_POINT_PAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        initViewModel()
    }

    private fun initViewModel() {
        // Each branch fixes the entity type for both the adapter and its LiveData. Observing with
        // viewLifecycleOwner ends the subscription when the view is destroyed, and the next
        // onViewCreated starts a new one.
        when (servicePointPage) {
            ServicePointPage.BRANCH -> {
                val adapter = createAdapter<Branch>()

                // A null emission returns early, so the list already shown stays in place.
                viewModel.branchLiveData()
                    .observe(viewLifecycleOwner, { adapter.submitList(it ?: return@observe) })
            }
            ServicePointPage.ATM -> {
                val adapter = createAdapter<Atm>()

                viewModel.atmLiveData().observe(viewLifecycleOwner, { adapter.submitList(it ?: return@observe) })
            }
            ServicePointPage.TERMINAL -> {
                val adapter = createAdapter<Terminal>()

                viewModel.terminalLiveData()
                    .observe(viewLifecycleOwner, { adapter.submitList(it ?: return@observe) })
            }
            else -> { /* do nothing */
            }
        }
    }

    /**
     * Each call builds a new adapter and sets it on the recycler view, so it must run only after
     * the view exists. The ?. call drops a tap if no listener is set.
     */
    private fun <T : ServicePoint> createAdapter(): ServicePointAdapter<T> {
        val servicePointAdapterCreator = ServicePointAdapterCreator()
        val adapter = servicePointAdapterCreator.create<T> { servicePoint ->
            listener?.onServicePointSelected(servicePoint)
        }

        binding.recyclerView.adapter = adapter
        return adapter
    }
}
