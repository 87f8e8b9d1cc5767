/*
 * Shows a slider whose enabled state follows a switch: the switch listener writes a LiveData flag,
 * and an observer tied to the view lifecycle disables the slider while the flag is true. The
 * slider's magenta background option is also turned on each time the view is created.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.databinding.FragmentSlidersMagentaExampleBinding

class SlidersMagentaExampleFragment : Fragment() {

    private lateinit var binding: FragmentSlidersMagentaExampleBinding

    /**
     * Starts as false, so the slider is enabled until the switch is checked; as a fragment field
     * it outlives each view.
     */
    private val isInDisableMode = MutableLiveData(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSlidersMagentaExampleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        switchInit()
        updateCardListInfo()

        binding.installmentSliderView.setMagentaBackground(true)
    }

    private fun switchInit() {
        with(binding) {
            disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                isInDisableMode.value = isChecked
            }
        }
    }

    private fun updateCardListInfo() {
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so
        // observers do not pile up across views.
        isInDisableMode.observe(viewLifecycleOwner) { isDisabled ->
            binding.installmentSliderView.isEnabled = !isDisabled
        }
    }
}
