/*
 * Shows a demo list of every card layout on a grey background, with a switch that flips all cards
 * between the default and the disabled status. The switch writes its checked state into a LiveData
 * flag. An observer bound to the view lifecycle reacts to each value by building a fresh adapter
 * with one card per type. The binding must be inflated in onCreateView before onViewCreated wires
 * up the switch and the observer.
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

/**
 * The toggle flag lives on the fragment instance, so it outlives a recreation of the view, such as
 * returning from the back stack, but not a recreation of the fragment itself.
 */
class GrayCardsExampleFragment : Fragment() {

    /**
     * Assigned in onCreateView and replaced each time the view is recreated; reading it before the
     * first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCardsExampleBinding
    /**
     * Starts false, so the first list is built with DEFAULT status; it changes only when the
     * switch listener writes a new checked value.
     */
    private val isInDisableMode = MutableLiveData(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCardsExampleBinding.inflate(inflater, container, false)
        // The returned root becomes the fragment's view and is the view passed to onViewCreated.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Neither call depends on the other's result; both only need binding, which onCreateView
        // has already set.
        switchInit()
        updateCardListInfo()
    }

    /**
     * Only records the switch state; the list reacts to it through the observer registered in
     * updateCardListInfo.
     */
    private fun switchInit() {
        // Fires only when the checked state changes, not at registration. Assigning value here is
        // allowed because the listener runs on the main thread, which LiveData.setValue requires.
        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            isInDisableMode.value = isChecked
        }
    }

    /**
     * Sets up the list once and registers an observer; the list content itself is produced inside
     * the observer each time the flag emits.
     */
    private fun updateCardListInfo() {
        // Set once, outside the observer, so every rebuilt adapter reuses the same vertical
        // LinearLayoutManager.
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the callback never touches a binding that belongs to a destroyed view. The current
        // value, false at first, is delivered once the view lifecycle becomes active, which draws
        // the initial list.
        isInDisableMode.observe(viewLifecycleOwner) { isChecked ->
            val status = if (isChecked) CardStatus.DISABLED else CardStatus.DEFAULT
            // Every card gets the same grey background; only the enable status differs between
            // rebuilds.
            val background = BackgroundColor.GREY
            // A new adapter is built on each emission rather than updating the old one, so all 24
            // cards are recreated. For example, checking the switch emits true, status becomes
            // DISABLED, and each of the 24 items is created with enableStatus = DISABLED. Only the
            // status types receive status = "Status" and only the counter types receive counter =
            // "0"; the other types omit those arguments and get whatever CardData assigns when
            // they are left out.
            binding.rv.adapter = CardAdapter(
                list = listOf(
                    CardData(
                        type = CardType.TWO_LINES_CHECKBOX,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_RADIO,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_ICON,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_ICON_ARROW_RIGHT,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_STATUS,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        status = "Status"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_COUNTER,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        counter = "0"
                    ),
                    CardData(
                        type = CardType.TWO_LINES_SWITCH,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_CHECKBOX,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_RADIO,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_ICON,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_SWITCH,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_STATUS_LEFT,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        status = "Status"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_STATUS_BOTTOM,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        status = "Status"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_RIGHT_SIDE_COUNTER,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        counter = "0"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_SIDE_CHECKBOX,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_SIDE_RADIO,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_SIDE_ICON,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_SIDE_STATUS,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        status = "Status"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_COUNTER,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description",
                        counter = "0"
                    ),
                    CardData(
                        type = CardType.ONE_LINE_BOTH_SIDE_SWITCH,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.PAYMENT_CARD,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.NOTIFICATION,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.SELECTOR,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                    CardData(
                        type = CardType.RADIO_MINIMAL,
                        enableStatus = status,
                        backgroundColor = background,
                        titleLeft = "Title",
                        descriptionLeft = "Description",
                        titleRight = "Title",
                        descriptionRight = "Description"
                    ),
                )
            )
        }
    }
}
