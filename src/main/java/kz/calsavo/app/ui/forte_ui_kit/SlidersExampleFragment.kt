/*
 * Demonstrates an installment slider with a switch that enables or disables it. The switch stores
 * its checked state in a LiveData flag, and an observer bound to the view lifecycle copies the
 * flag onto the slider, so the slider changes only through the flag. The binding assigned in
 * onCreateView must exist before the listener and the observer are set up.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.databinding.FragmentSlidersExampleBinding

class SlidersExampleFragment : Fragment() {

    private lateinit var binding: FragmentSlidersExampleBinding
    private val isInDisableMode = MutableLiveData<Boolean>(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSlidersExampleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchInit()
        updateCardListInfo()
    }

    private fun switchInit() {
        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            isInDisableMode.value = isChecked
        }
    }

    private fun updateCardListInfo() {
        isInDisableMode.observe(viewLifecycleOwner) {
            // The slider's isEnabled takes the inverse of the switch's checked value. The initial false is
            // applied when the observer first runs.
            binding.installmentSliderView.isEnabled = !it
        }
    }

}
