/*
 * Shows a demo list of three cards on a magenta background, with a switch that toggles all of them
 * between a disabled and a default status. The switch writes its checked value into a LiveData
 * flag. An observer bound to the view lifecycle turns each flag value into a fresh CardAdapter
 * whose items all share one status. onCreateView must run first, since every later step reads the
 * binding it assigns.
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

class MagentaCardsExampleFragment : Fragment() {

    private lateinit var binding: FragmentCardsExampleBinding
    /**
     * Starts at false, so the observer's first run gives every card CardStatus.DEFAULT before the
     * switch is touched; the field belongs to the fragment instance, not to its view.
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
        // The layout manager is set once, outside the observer, so each adapter swap reuses it.
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // Each emission replaces the whole adapter rather than updating items: true maps to
        // DISABLED and false to DEFAULT, and the three cards differ only in type (TWO_LINES_ICON,
        // INFO, NOTIFICATION). Observing with viewLifecycleOwner stops updates once the view is
        // destroyed.
        isInDisableMode.observe(viewLifecycleOwner) {
            val status = if (it) CardStatus.DISABLED else CardStatus.DEFAULT
            binding.rv.adapter = CardAdapter(
                listOf(
                    CardData(
                        type = CardType.TWO_LINES_ICON,
                        enableStatus = status,
                        backgroundColor = BackgroundColor.PINK,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.INFO,
                        enableStatus = status,
                        backgroundColor = BackgroundColor.PINK,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.NOTIFICATION,
                        enableStatus = status,
                        backgroundColor = BackgroundColor.PINK,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    )
                )
            )
        }
    }

}
