/*
 * Renders a catalogue of list-row variants in a RecyclerView and lets a switch redraw every row as
 * enabled or disabled. The switch writes into a LiveData flag owned by the fragment. An observer
 * tied to the view lifecycle turns that flag into a CardStatus, builds the full ListData list and
 * hands it to a new ListAdapter. The layout manager and divider are installed once per view,
 * before the observer. onCreateView must run first, since both setup methods read the lateinit
 * binding.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.databinding.FragmentListsExampleBinding

/**
 * Has no constructor parameters, so the framework can recreate it by reflection, as the Fragment
 * contract requires.
 */
class DefaulListsExampleFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by switchInit and updateCardListInfo; reading it before
     * onCreateView throws UninitializedPropertyAccessException, and each new inflation replaces
     * it.
     */
    private lateinit var binding: FragmentListsExampleBinding

    /**
     * Starts at false, so the first list is drawn with CardStatus.DEFAULT. It belongs to the
     * fragment rather than the view, so after the view is recreated the new observer receives the
     * last stored value as soon as the view lifecycle reaches STARTED.
     */
    private val isInDisableMode = MutableLiveData<Boolean>(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; container is used here only for layout params.
        binding = FragmentListsExampleBinding.inflate(inflater, container, false)

        // Returning a non-null root is what gives the fragment a view, and with it a
        // viewLifecycleOwner.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls use the binding, and updateCardListInfo also needs viewLifecycleOwner, which
        // exists only after onCreateView has returned a view, so they run here.
        switchInit()
        updateCardListInfo()
    }

    /**
     * Sets no checked state of its own; the switch and the flag are linked only through this
     * listener, in one direction, from the switch to the flag.
     */
    private fun switchInit() {
        // The listener runs on the main thread, where LiveData.setValue is allowed, and an active
        // observer gets the new value synchronously. LiveData does not skip equal values, so
        // setting the same value again still notifies the observer.
        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            isInDisableMode.value = isChecked
        }
    }

    private fun updateCardListInfo() {
        // LinearLayoutManager defaults to vertical and not reversed, so rows run top to bottom in
        // the order of listDate.
        binding.rv.layoutManager = LinearLayoutManager(activity)

        // R.drawable resolves through the R class of this package, as no R is imported;
        // DataTableActivity uses the same divider_data_table drawable.
        val dividerItemDecoration = DividerItemDecorator(requireContext(), R.drawable.divider_data_table, 16f)
        // Added outside the observer: addItemDecoration appends, so adding it on each emission
        // would stack one more divider per toggle.
        binding.rv.addItemDecoration(dividerItemDecoration)

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so a
        // recreated view gets a fresh observer rather than a second one. The lambda parameter
        // shadows the field, so inside the block isInDisableMode is the Boolean value, not the
        // LiveData. Example: switching on emits true, status becomes DISABLED and all 28 rows are
        // rebuilt with it; switching off emits false and rebuilds them with DEFAULT.
        isInDisableMode.observe(viewLifecycleOwner) {isInDisableMode ->
            val status = if (isInDisableMode) CardStatus.DISABLED else CardStatus.DEFAULT
            // The same for every row and in both modes; only enableStatus follows the switch.
            val backgroundColor = BackgroundColor.DEFAULT

            // List order is display order, 28 rows in all. The last four TWO_LINES rows repeat
            // earlier types. The second SELECTOR row omits
            // descriptionLeft. status is set only on status types and counter only on counter
            // types, with counter passed as the string "0". Any field not passed takes its
            // ListData default.
            val listDate: List<ListData> = listOf(
                ListData(
                    type = ListType.TWO_LINES_CHECKBOX,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description"
                ),
                ListData(
                    type = ListType.TWO_LINES_RADIO,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description"
                ),
                ListData(
                    type = ListType.TWO_LINES_ICON,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description"
                ),
                ListData(
                    type = ListType.TWO_LINES_ICON_ARROW_RIGHT,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description"
                ),
                ListData(
                    type = ListType.TWO_LINES_STATUS,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                ListData(
                    type = ListType.TWO_LINES_COUNTER,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                ListData(
                    type = ListType.TWO_LINES_SWITCH,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_CHECKBOX,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_RADIO,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_ICON,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_SWITCH,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_STATUS_LEFT,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_STATUS_BOTTOM,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                ListData(
                    type = ListType.ONE_LINE_RIGHT_SIDE_COUNTER,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_SIDE_CHECKBOX,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_SIDE_RADIO,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_SIDE_ICON,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_SIDE_STATUS,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    status = "Status"
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_COUNTER,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                    counter = "0"
                ),
                ListData(
                    type = ListType.ONE_LINE_BOTH_SIDE_SWITCH,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.PAYMENT_CARD,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.NOTIFICATION,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.TWO_LINES_CHECKBOX,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                ),
                ListData(
                    type = ListType.TWO_LINES_RADIO,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                ),
                ListData(
                    type = ListType.TWO_LINES_ICON,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                ),
                ListData(
                    type = ListType.TWO_LINES_ICON_ARROW_RIGHT,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                    titleRight = "Title",
                    descriptionRight = "Description",
                ),
                ListData(
                    type = ListType.SELECTOR,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                    descriptionLeft = "Description",
                ),
                ListData(
                    type = ListType.SELECTOR,
                    enableStatus = status,
                    backgroundColor = backgroundColor,
                    titleLeft = "Title",
                ),
            )

            // A new ListAdapter is built on every emission and set on the RecyclerView. The
            // RecyclerView then recycles the old adapter's views and binds every row again;
            // nothing here diffs the old list against the new one.
            binding.rv.adapter = ListAdapter(listDate)
        }
    }
}
