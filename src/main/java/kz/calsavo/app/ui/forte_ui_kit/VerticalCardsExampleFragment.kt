/*
 * Shows a two-column grid of four sample vertical cards whose status follows a switch.
 * onCreateView inflates the binding. onViewCreated sets the colours, wires the switch to
 * isInDisableMode and then starts observing it. Each value the LiveData delivers rebuilds all four
 * cards with one shared status and installs a new adapter, so every card flips between DEFAULT and
 * DISABLED together.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import kz.calsavo.app.databinding.FragmentCardsExampleBinding

class VerticalCardsExampleFragment : Fragment() {
    private lateinit var binding: FragmentCardsExampleBinding
    /**
     * Starts as false, so the first delivery shows the cards in DEFAULT before the switch is
     * touched.
     */
    private val isInDisableMode = MutableLiveData(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardsExampleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // magenta_background comes from this package's R, while white comes from kz.calsavo.app.R.
        binding.mainLayout.setBackgroundColor(resources.getColor(R.color.magenta_background))
        binding.switchText.setTextColor(resources.getColor(kz.calsavo.app.R.color.white))

        switchInit()
        updateCardListInfo()
    }

    private fun switchInit() {
        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            isInDisableMode.value = isChecked
        }
    }

    private fun updateCardListInfo() {
        binding.rv.layoutManager = GridLayoutManager(activity, 2)
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again for
        // a new view. For example, checking the switch sets true, and all four cards become
        // DISABLED.
        isInDisableMode.observe(viewLifecycleOwner) {
            val cardStatus = if (it) VerticalCardStatus.DISABLED else VerticalCardStatus.DEFAULT
            val cardInfoList = listOf(
                VerticalCardData(VerticalCardType.FOLDER_TWO_LINES, cardStatus, "Title", "2 lines"),
                VerticalCardData(VerticalCardType.FOLDER_WITH_DESCRIPTION, cardStatus, "Title", "second title"),
                VerticalCardData(VerticalCardType.FAVOURITE_TWO_LINES, cardStatus, "Title", "second line"),
                VerticalCardData(VerticalCardType.FAVOURITE_WITH_DESCRIPTION, cardStatus, "Title", "second title")
            )
            // Each change replaces the adapter rather than updating the old one.
            binding.rv.adapter = VCardAdapter(cardInfoList)
        }
    }
}
