/*
 * Shows a read-only list of label and value pairs that the caller supplies. Callers must build the
 * fragment's arguments with bundle(), which wraps the list in a private Serializable holder. On
 * view creation the fragment reads the holder lazily, submits its list to a composite adapter that
 * combines the pair row with dividers, and attaches a vertical layout manager. The toolbar's
 * navigation button and the back press both pop the back stack.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.Serializable

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentDisplayInfoBinding

class AgreementInfoFragment : BaseFragment(R.layout.fragment_display_info) {
  
  companion object {
    private const val ARG_AGREEMENT_INFO = "arg_agreement_info"
    
    fun bundle(agreementInfo: List<Pair<String, String>>): Bundle {
      // The list travels inside a Serializable data class, so every pair and its strings must stay
      // serializable.
      return bundleOf(ARG_AGREEMENT_INFO to AgreementInfo(agreementInfo))
    }
  }

  private val binding: FragmentDisplayInfoBinding by viewBindingFragment(FragmentDisplayInfoBinding::bind)
  
  private val agreementInfo: AgreementInfo by lazy(LazyThreadSafetyMode.NONE) {
    // The cast throws if the arguments are missing or were not built with bundle(). NONE skips
    // locking, so only the main thread may read this.
    arguments?.get(ARG_AGREEMENT_INFO) as AgreementInfo
  }

  /**
   * The adapter is a field of the fragment and not of the view, so the same instance is reused
   * when the view is recreated.
   */
  private val adapter = CompositeAdapter<Any>(
    AgreementInfoAdapter(),
    DividerItemDelegate()
  )
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
    
    adapter.submitList(agreementInfo.item)

    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
  }
  
  override fun handleBackPress() {
    super.handleBackPress()
    // super runs first, and then the fragment leaves by popping the back stack.
    findNavController().popBackStack()
  }
  
  private data class AgreementInfo(val item: List<Pair<String, String>>): Serializable
}
