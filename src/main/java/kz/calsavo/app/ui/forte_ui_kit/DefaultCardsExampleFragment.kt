/*
 * Shows an example screen listing every card layout variant, with a switch that flips all cards
 * between the default and the disabled look. The switch listener only writes a Boolean into a
 * LiveData. An observer tied to the view lifecycle reacts by building a fresh list of 24 CardData
 * entries and installing a new CardAdapter on the RecyclerView. The binding must exist before the
 * helpers run, so onCreateView inflates it and onViewCreated then wires the switch and the list.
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

class DefaultCardsExampleFragment : Fragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every helper that touches views must run from onViewCreated or later.
     */
    private lateinit var binding: FragmentCardsExampleBinding
    /**
     * Holds the disabled flag for the whole list and starts as false, so the first list shown uses
     * CardStatus.DEFAULT. Only the switch listener writes it. Because it is a fragment field, it
     * keeps its value while the fragment instance lives, even if the view is destroyed and
     * recreated.
     */
    private val isInDisableMode = MutableLiveData(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching it here as well would give the view two parents.
        binding = FragmentCardsExampleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two calls do not depend on each other's order: the listener only fires on later
        // check changes, and the observer reads whatever value the LiveData holds when it becomes
        // active.
        switchInit()
        updateCardListInfo()
    }

    /**
     * Connects the switch to isInDisableMode only; the list is redrawn by the observer, not here.
     */
    private fun switchInit() {
        // The listener runs on the main thread, which LiveData's value setter requires. Each check
        // change therefore triggers one rebuild of the list.
        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            isInDisableMode.value = isChecked
        }
    }

    /**
     * Despite the name, this runs once per view: it sets the layout manager a single time and
     * registers the observer that rebuilds the list on every later value.
     */
    private fun updateCardListInfo() {
        // activity is non-null here because onViewCreated only runs while the fragment is
        // attached; LinearLayoutManager lays rows out vertically by default.
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view registers exactly one fresh observer instead of stacking them on the fragment.
        // LiveData hands the current value to the observer once the view is started, which is how
        // the initial list appears without touching the switch. Every entry takes the same status
        // from the flag: switch on, value true, all 24 cards get CardStatus.DISABLED. All cards
        // share the same placeholder texts. Only the four status variants also get a status
        // string, and only the three counter variants get counter "0".
        isInDisableMode.observe(viewLifecycleOwner) { isDisabled ->
            val data = listOf(
                CardData(
                    CardType.TWO_LINES_CHECKBOX,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.TWO_LINES_RADIO,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.TWO_LINES_ICON,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.TWO_LINES_ICON_ARROW_RIGHT,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.TWO_LINES_STATUS,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                CardData(
                    CardType.TWO_LINES_COUNTER,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                CardData(
                    CardType.TWO_LINES_SWITCH,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_CHECKBOX,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_RADIO,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_ICON,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_SWITCH,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_STATUS_LEFT,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_STATUS_BOTTOM,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                CardData(
                    CardType.ONE_LINE_RIGHT_SIDE_COUNTER,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_SIDE_CHECKBOX,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_SIDE_RADIO,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_SIDE_ICON,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_SIDE_STATUS,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_COUNTER,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                CardData(
                    CardType.ONE_LINE_BOTH_SIDE_SWITCH,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.PAYMENT_CARD,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.NOTIFICATION,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.SELECTOR,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                CardData(
                    CardType.RADIO_MINIMAL,
                    if (isDisabled) CardStatus.DISABLED else CardStatus.DEFAULT,
                    BackgroundColor.DEFAULT,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                )
            )
            // A new adapter is built on every emission instead of updating the old one, so all 24
            // rows are bound again each time the switch changes.
            binding.rv.adapter = CardAdapter(data)
        }
    }

}
