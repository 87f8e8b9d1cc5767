/*
 * Shows a demo list of four magenta chips, with a switch that toggles all of them between a
 * disabled and a default status. It reuses the cards-example layout binding for its background,
 * switch and RecyclerView. The switch's checked value goes into a LiveData flag, and an observer
 * tied to the view lifecycle rebuilds a ChipsAdapter from the flag each time it changes. The
 * binding assigned in onCreateView is read by every later step.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.databinding.FragmentCardsExampleBinding

class MagentaChipsExampleFragment : Fragment() {

    private lateinit var binding: FragmentCardsExampleBinding
    /**
     * Initial false yields ChipStatus.DEFAULT on the observer's first run.
     */
    private val isInDisableMode = MutableLiveData<Boolean>(false)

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
        binding.rv.layoutManager = LinearLayoutManager(activity)

        isInDisableMode.observe(viewLifecycleOwner) {
            // For example, checking the switch sets the flag to true, so all four chips get
            // DISABLED in a newly built adapter.
            val status = if (it) ChipStatus.DISABLED else ChipStatus.DEFAULT
            // The four chips differ only in icons: none, a trailing arrow_down, a leading
            // arrow_down, and a leading finance_wallet with a trailing arrow_down.
            binding.rv.adapter = ChipsAdapter(
                listOf(
                    ChipData(
                        enableStatus = status,
                        backgroundColor = ChipBackgroundColor.MAGENTA,
                        text = "Title long"
                    ),
                    ChipData(
                        enableStatus = status,
                        backgroundColor = ChipBackgroundColor.MAGENTA,
                        text = "Title long",
                        trailingIcon = R.drawable.ic_arrow_down_outline
                    ),
                    ChipData(
                        enableStatus = status,
                        backgroundColor = ChipBackgroundColor.MAGENTA,
                        text = "Title long",
                        leadingIcon = R.drawable.ic_arrow_down_outline
                    ),
                    ChipData(
                        enableStatus = status,
                        backgroundColor = ChipBackgroundColor.MAGENTA,
                        text = "Title long",
                        leadingIcon = R.drawable.ic_finance_wallet_outline,
                        trailingIcon = R.drawable.ic_arrow_down_outline
                    )
                )
            )
        }
    }
}
