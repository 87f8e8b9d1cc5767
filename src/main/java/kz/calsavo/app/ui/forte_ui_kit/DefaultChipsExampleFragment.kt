/*
 * Shows an example screen listing chip variants. It reuses the card example layout's switch and
 * RecyclerView, and the switch toggles every chip between default and disabled status. The
 * listener stores the checked state in a LiveData. An observer bound to the view lifecycle
 * rebuilds four ChipData entries and installs a new ChipsAdapter on every change, starting from
 * the non-disabled state.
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

class DefaultChipsExampleFragment : Fragment() {
    private lateinit var binding: FragmentCardsExampleBinding
    private val isInDisableMode = MutableLiveData(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardsExampleBinding.inflate(inflater, container, false)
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
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // The four entries cover the icon combinations: text only, a trailing icon, a leading
        // icon, and both icons. All share the same text, so only the icons and the status differ
        // between rows.
        isInDisableMode.observe(viewLifecycleOwner) { isDisabled ->
            val data = listOf(
                ChipData(
                    if (isDisabled) ChipStatus.DISABLED else ChipStatus.DEFAULT,
                    ChipBackgroundColor.DEFAULT,
                    text = "Title long"
                ),
                ChipData(
                    if (isDisabled) ChipStatus.DISABLED else ChipStatus.DEFAULT,
                    ChipBackgroundColor.DEFAULT,
                    text = "Title long",
                    trailingIcon = R.drawable.ic_arrow_down_outline
                ),
                ChipData(
                    if (isDisabled) ChipStatus.DISABLED else ChipStatus.DEFAULT,
                    ChipBackgroundColor.DEFAULT,
                    text = "Title long",
                    leadingIcon = R.drawable.ic_arrow_down_outline
                ),
                ChipData(
                    if (isDisabled) ChipStatus.DISABLED else ChipStatus.DEFAULT,
                    ChipBackgroundColor.DEFAULT,
                    text = "Title long",
                    leadingIcon = R.drawable.ic_finance_wallet_outline,
                    trailingIcon = R.drawable.ic_arrow_down_outline
                )
            )
            // Replaced whole on each emission, so a toggle binds all four chips again with the new
            // status.
            binding.rv.adapter = ChipsAdapter(data)
        }
    }

}
