/*
 * Renders one configurable list row: a FrameLayout that inflates a layout holding every possible
 * child (texts, image, checkbox, radio, switch, arrows, status, counter, deposit and payment
 * blocks) and shows only some of them for each ListData. Callers pass ListData to init, which runs
 * initChipData to apply colors, enabled state, image and texts, then switches on the row type to
 * show one set of children and hide another. For SELECTOR rows a row click flips a MutableLiveData
 * flag whose observer recolors the texts, gated by isSelectorAvailable from initChipData. The
 * other public methods read or set the controls' state.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemListBinding

class CustomList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Selection state for SELECTOR rows. It starts as false rather than null, which the click
     * handler in selectorViewInit relies on when it negates the value with !!. Nothing in this
     * class resets it, so a selection made before a later init call carries over.
     */
    private val isSelectorSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Written by initChipData from enableStatus (true for DEFAULT, false for DISABLED) and read by
     * the SELECTOR branch of init. Because init calls initChipData first, the flag reflects the
     * ListData being applied. Any other enableStatus value leaves it at its previous value,
     * starting from true.
     */
    private var isSelectorAvailable = true

    /**
     * Holds the inflated layout; it is assigned once in the init block and every method reaches
     * the children through ?. on it, so each method does nothing, or returns false, while it is
     * null.
     */
    private var _binding: ItemListBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToParent set to true the inflated layout is added as a child of this
        // FrameLayout right away, so the row has content before init(ListData) is ever called.
        _binding = ItemListBinding.inflate(inflater, this, true)
    }

    /**
     * Configures the row for one ListData and may be called again to reuse the row. Only views
     * named in the chosen branch's lists change visibility; any other child keeps whatever
     * visibility the layout or an earlier call left it with. For example, a row first set to
     * ONE_LINE_RIGHT_SIDE_COUNTER and then to ONE_LINE_RIGHT_SIDE_SWITCH keeps counterText
     * visible, because the switch branch does not list it.
     */
    fun init(listData: ListData) {
        // Runs before the visibility switch so texts, colors, the default image and
        // isSelectorAvailable are already set; the INFO and NOTIFICATION branches depend on this
        // order to overwrite the image afterwards.
        initChipData(listData)
        _binding?.let { binding ->
            when (listData.type) {
                // Two-line row with left and right titles, both descriptions, a leading image and
                // a checkbox as the control.
                ListType.TWO_LINES_CHECKBOX -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.checkbox,
                            binding.description,
                            binding.descriptionRight
                        )
                    )
                    // In every branch hideViews runs after showViews, so a view named in both
                    // lists ends up GONE.
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.status,
                            binding.radioButton,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.counterText,
                            binding.selectorImage,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.status,
                            binding.statusBottom
                        )
                    )
                }

                // Same two-line arrangement as the checkbox case, with the radio button as the
                // control and the checkbox hidden.
                ListType.TWO_LINES_RADIO -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.status,
                            binding.arrowRight,
                            binding.selectorImage,
                            binding.arrowDown,
                            binding.counterText,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.status,
                            binding.statusBottom
                        )
                    )
                }
                // Two-line row whose trailing element is the downward arrow; arrowRight is hidden
                // so only one arrow shows.
                ListType.TWO_LINES_ICON -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.arrowDown,
                            binding.description,
                            binding.descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.status,
                            binding.arrowRight,
                            binding.selectorImage,
                            binding.counterText,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.status,
                            binding.statusBottom
                        )
                    )
                }
                // Mirror of TWO_LINES_ICON using the right arrow; arrowDown is hidden in its
                // place.
                ListType.TWO_LINES_ICON_ARROW_RIGHT -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.arrowRight,
                            binding.description,
                            binding.descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.status,
                            binding.arrowDown,
                            binding.selectorImage,
                            binding.counterText,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.status,
                            binding.statusBottom
                        )
                    )
                }
                // Two-line row that shows the status text beside the titles. statusBottom is not
                // in either list, so its visibility stays as it was before this call.
                ListType.TWO_LINES_STATUS -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.status,
                            binding.description,
                            binding.descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.selectorImage,
                            binding.counterText,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton
                        )
                    )
                }
                // Two-line row with the counter badge; its background tint and enabled look come
                // from the enableStatus handling in initChipData.
                ListType.TWO_LINES_COUNTER -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.counterText,
                            binding.description,
                            binding.descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.status,
                            binding.statusBottom,
                            binding.selectorImage
                        )
                    )
                }
                // Two-line row ending in the switch; read its state with isSwitchChecked.
                ListType.TWO_LINES_SWITCH -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.description,
                            binding.descriptionRight,
                            binding.switchView
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.status,
                            binding.radioButton,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.counterText,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.status,
                            binding.statusBottom,
                            binding.checkbox,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line rows: description and descriptionRight are not shown by these
                // branches, so only the titles in the two text layouts and the trailing control
                // remain. This one adds the checkbox.
                ListType.ONE_LINE_RIGHT_SIDE_CHECKBOX -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.checkbox

                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.status,
                            binding.statusBottom,
                            binding.counterText,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line row with the radio button; its checked state is read and set through
                // the radio methods further down.
                ListType.ONE_LINE_RIGHT_SIDE_RADIO -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.radioButton
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.arrowDown,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.statusBottom,
                            binding.paymentTextLayout,
                            binding.descriptionRight,
                            binding.checkbox,
                            binding.status,
                            binding.statusBottom,
                            binding.counterText,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line row with the downward arrow as its trailing element.
                ListType.ONE_LINE_RIGHT_SIDE_ICON -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.arrowDown
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.statusBottom,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.counterText,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line row showing the status text, with statusBottom hidden.
                ListType.ONE_LINE_RIGHT_SIDE_STATUS_LEFT -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.status
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.statusBottom,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.counterText,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line row showing the status text below, with the inline status hidden;
                // both views carry the same text from initChipData.
                ListType.ONE_LINE_RIGHT_SIDE_STATUS_BOTTOM -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.statusBottom
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.counterText,
                            binding.status,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.selectorImage
                        )
                    )
                }
                // Single-line row with the counter badge; arrowDown is hidden together with
                // arrowRight.
                ListType.ONE_LINE_RIGHT_SIDE_COUNTER -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.counterText
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.selectorImage,
                            binding.arrowDown
                        )
                    )
                }
                // Single-line row with the switch. counterText, statusBottom and arrowDown appear
                // in neither list, so they keep their previous visibility.
                ListType.ONE_LINE_RIGHT_SIDE_SWITCH -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.switchView,
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.selectorImage,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight
                        )
                    )
                }
                // Single-line row showing only the image and the two title layouts, with no
                // trailing control.
                ListType.ONE_LINE_BOTH_SIDE -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.selectorImage,
                            binding.checkbox
                        )
                    )
                }
                // Deposit row: it fills its own image, background circle and texts, shows
                // depositLayout and hides the regular image.
                ListType.ONE_LINE_BOTH_SIDE_DEPOSIT -> {
                    // imageId and imageTint go to imageDeposit here; initChipData has already put
                    // imageId into the regular image, which this branch then hides.
                    listData.imageId?.let { binding.imageDeposit.setImageResource(it) }

                    // imageTint is a color resource id resolved to a ColorStateList; when it is
                    // null the deposit image keeps its existing tint.
                    listData.imageTint?.let {
                        binding.imageDeposit.imageTintList =
                            ContextCompat.getColorStateList(context, it)
                    }

                    // Only GREY, BLUE and MAGENTA change the tint of the background circle; a null
                    // value or any other constant leaves the tint from the layout or an earlier
                    // call.
                    listData.depositBackgroundColor?.let { depositBackgroundColor ->
                        when (depositBackgroundColor) {
                            DepositBackgroundColor.GREY -> {
                                binding.imageDepositBackground.imageTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.grey_300
                                        )
                                    )
                            }

                            DepositBackgroundColor.BLUE -> {
                                binding.imageDepositBackground.imageTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.blue_500
                                        )
                                    )
                            }

                            DepositBackgroundColor.MAGENTA -> {
                                binding.imageDepositBackground.imageTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.magenta_400
                                        )
                                    )
                            }

                            else -> Unit
                        }
                    }
                    // The titles are also written to title and titleRight by initChipData; these
                    // calls copy them into the deposit block's own text views.
                    listData.titleLeft?.let { binding.depositTitle.setText(it) }

                    listData.titleRight?.let { binding.depositDescription.setText(it) }

                    // depositLayout is shown only by this branch, and no branch in this method
                    // hides it.
                    showViews(listOf(binding.depositLayout))

                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.selectorImage,
                            binding.checkbox,
                            binding.image
                        )
                    )
                }
                // Checkbox variant of ONE_LINE_BOTH_SIDE; the checkbox is shown and the other
                // controls are hidden.
                ListType.ONE_LINE_BOTH_SIDE_CHECKBOX -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.checkbox
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.selectorImage,

                            )
                    )
                }
                // Radio variant of ONE_LINE_BOTH_SIDE, hiding the checkbox and switch so the radio
                // button is the only control.
                ListType.ONE_LINE_BOTH_SIDE_RADIO -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.radioButton
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.checkbox,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.descriptionRight,
                            binding.description,
                            binding.selectorImage
                        )
                    )
                }
                // Arrow variant of ONE_LINE_BOTH_SIDE, using arrowDown and hiding arrowRight and
                // the counter.
                ListType.ONE_LINE_BOTH_SIDE_ICON -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.arrowDown
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.selectorImage,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.counterText
                        )
                    )
                }
                // Status variant of ONE_LINE_BOTH_SIDE with the inline status shown; statusBottom
                // is not listed and keeps its previous visibility.
                ListType.ONE_LINE_BOTH_SIDE_STATUS -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.status
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.arrowDown,
                            binding.checkbox,
                            binding.selectorImage
                        )
                    )
                }
                // Counter variant of ONE_LINE_BOTH_SIDE, hiding both status views and both arrows.
                ListType.ONE_LINE_BOTH_COUNTER -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.counterText
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.status,
                            binding.statusBottom,
                            binding.checkbox,
                            binding.selectorImage,
                            binding.arrowDown
                        )
                    )
                }
                // Switch variant of ONE_LINE_BOTH_SIDE; the checkbox is not in either list.
                ListType.ONE_LINE_BOTH_SIDE_SWITCH -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.switchView
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.status,
                            binding.statusBottom,
                            binding.counterText,
                            binding.arrowDown,
                            binding.selectorImage
                        )
                    )
                }
                // Info row: uses the info text layout, which received titleLeft, titleRight and
                // both descriptions in initChipData, instead of the regular layouts.
                ListType.INFO -> {
                    // Overwrites the image chosen in initChipData, so listData.imageId has no
                    // visible effect for INFO rows.
                    binding.image.setImageResource(R.drawable.info)

                    showViews(
                        listOf(
                            binding.image,
                            binding.infoTextLayout,
                            binding.regularTextLayoutInfo,
                            binding.arrowRight

                        )
                    )
                    hideViews(
                        listOf(
                            binding.switchView,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.checkbox,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.counterText,
                            binding.arrowDown,
                            binding.selectorImage
                        )
                    )
                }

                // Payment row: titlePayment and descriptionPayment carry titleLeft and
                // descriptionLeft from initChipData. counterText is in both lists and, since
                // hiding runs second, ends up GONE.
                ListType.PAYMENT_CARD -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.paymentTextLayout,
                            binding.counterText,
                            binding.titlePayment,
                            binding.descriptionPayment,
                            binding.arrowRight

                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.arrowDown,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.description,
                            binding.checkbox,
                            binding.regularTextLayout,
                            binding.regularTextLayoutRight,
                            binding.counterText,
                            binding.status,
                            binding.selectorImage
                        )
                    )
                }
                // Notification row: image plus the regular left text layout only.
                ListType.NOTIFICATION -> {
                    // Replaces the image set in initChipData with a fixed drawable, so imageId is
                    // ignored for this type as well.
                    binding.image.setImageResource(R.drawable.notification_icon)

                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,

                            )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.regularTextLayoutInfo,
                            binding.selectorImage,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight,
                            binding.arrowDown,
                            binding.status,
                            binding.statusBottom,
                            binding.counterText,
                            binding.regularTextLayoutRight
                        )
                    )

                }
                // Selector row: image, left texts and the selector mark. When selectorViewInit
                // runs and the lifecycle is at least started, observing the LiveData delivers its
                // current value at once, so with the initial false the mark is hidden again until
                // the row is selected.
                ListType.SELECTOR -> {
                    showViews(
                        listOf(
                            binding.image,
                            binding.regularTextLayout,
                            binding.selectorImage
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.regularTextLayoutRight,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.checkbox,
                            binding.arrowDown,
                            binding.arrowRight,
                            binding.paymentTextLayout,
                            binding.radioButton,
                            binding.descriptionRight
                        )
                    )
                    // Disabled rows skip the wiring, so this call adds no click listener; a
                    // listener installed by an earlier init call on the same row stays in place.
                    if (isSelectorAvailable) selectorViewInit()
                }
                // Minimal radio row with neither image nor right-hand texts; only the left text
                // layout and the radio button are shown.
                ListType.RADIO_MINIMAL -> {
                    showViews(
                        listOf(
                            binding.regularTextLayout,
                            binding.radioButton
                        )
                    )
                    hideViews(
                        listOf(
                            binding.infoTextLayout,
                            binding.arrowRight,
                            binding.status,
                            binding.checkbox,
                            binding.image,
                            binding.switchView,
                            binding.regularTextLayoutInfo,
                            binding.paymentTextLayout,
                            binding.descriptionRight,
                            binding.description,
                            binding.regularTextLayoutRight,
                            binding.selectorImage
                        )
                    )
                }
                else -> Unit
            }
            // Applied after the type branch so it overrides it: showImage false hides the regular
            // and both deposit images, while null or true leaves the branch's result unchanged and
            // does not show them again.
            listData.showImage?.let {
                if (!it) {
                    hideViews(
                        listOf(
                            binding.image,
                            binding.imageDeposit,
                            binding.imageDepositBackground
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the selector flag, false until the row is first clicked; the nullable type comes
     * from LiveData.value, although the flag starts non-null.
     */
    fun isSelectorActive(): Boolean? {
        return isSelectorSelected.value
    }

    /**
     * The result is the checkbox's checked state at the moment of the call, or false when there is
     * no binding. The call also sets a checked-change listener on the checkbox, which replaces any
     * listener set there before.
     */
    fun isCheckboxChecked(): Boolean {
        var checkBoxStatus = _binding?.checkbox?.isChecked
        _binding?.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            checkBoxStatus = isChecked
        }
        return checkBoxStatus ?: false
    }

    /**
     * The result is switchView's checked state at the moment of the call, or false when there is
     * no binding.
     */
    fun isSwitchChecked(): Boolean {
        var switchStatus = _binding?.switchView?.isChecked
        _binding?.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            switchStatus = isChecked
        }
        return switchStatus ?: false
    }

    /**
     * Replaces any earlier listener on the radio button; CompoundButton calls it whenever the
     * checked state changes, including changes made through setRadioButtonCheckedValue.
     */
    fun setRadioButtonListener(listener: CompoundButton.OnCheckedChangeListener) {
        _binding?.radioButton?.setOnCheckedChangeListener(listener)
    }

    /**
     * Setting the same value as the current one changes nothing and does not invoke the listener;
     * a different value invokes it.
     */
    fun setRadioButtonCheckedValue(isChecked: Boolean) {
        _binding?.radioButton?.isChecked = isChecked
    }

    /**
     * Reads the radio button directly, so it reflects both user taps and
     * setRadioButtonCheckedValue; false when there is no binding.
     */
    fun isRadioButtonChecked(): Boolean = _binding?.radioButton?.isChecked ?: false


    /**
     * Wires selection for SELECTOR rows: a click anywhere on the row flips isSelectorSelected, and
     * an observer bound to the hosting LifecycleOwner restyles the row from the new value. Calling
     * it again replaces the row's click listener and re-registers the observer instead of adding a
     * second one.
     */
    private fun selectorViewInit() {
        setOnClickListener {
            // The !! holds because the flag starts as false and is only ever set to a negated
            // non-null value. Example: false becomes true on the first click and false again on
            // the second.
            isSelectorSelected.value = isSelectorSelected.value!!.not()
        }
        _binding?.let { binding ->
            isSelectorSelected.removeObservers(getLifecycleOwner(context))
            // The observer only receives values while the owner is at least started and is removed
            // automatically when the owner is destroyed.
            isSelectorSelected.observe(getLifecycleOwner(context)) {
                if (it) {
                    // The state list is queried for its activated-state color, falling back to its
                    // default color when no entry matches that state.
                    val colors =
                        ResourcesCompat.getColorStateList(resources, R.color.card_stroke_color, null)!!
                    val color = colors.getColorForState(
                        intArrayOf(android.R.attr.state_activated),
                        colors.defaultColor
                    )
                    // The selected color replaces whatever initChipData set on title and
                    // description, including a titleLeftColor override.
                    binding.title.setTextColor(color)
                    binding.description.setTextColor(color)
                    binding.selectorImage.show()
                } else {
                    // Deselecting restores the fixed cards_title and cards_description colors, not
                    // the colors chosen from backgroundColor in initChipData.
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.cards_title))
                    binding.description.setTextColor(ContextCompat.getColor(context, R.color.cards_description))
                    binding.selectorImage.hide()
                }
            }
        }
    }

    /**
     * Applies everything that does not depend on the row type: colors from backgroundColor, the
     * enabled look from enableStatus, the image and every text. Each text goes to all of its view
     * variants (regular, info, payment, status) so that whichever layout the type branch shows
     * already holds the data.
     */
    private fun initChipData(listData: ListData) {
        _binding?.let { binding ->
            val componentsToBeChanged = listOf(
                binding.image,
                binding.regularTextLayout,
                binding.regularTextLayoutRight,
                binding.checkbox,
                binding.description,
                binding.descriptionRight,
                binding.infoTextLayout,
                binding.status,
                binding.radioButton,
                binding.arrowRight,
                binding.arrowDown,
                binding.counterText,
                binding.switchView,
                binding.regularTextLayoutInfo,
                binding.paymentTextLayout,
                binding.status,
                binding.statusBottom,
                binding.selectorImage
            )
            // Only the PINK case tints these; for the other backgrounds the arrows and paymentIcon
            // keep their existing tint, including a white tint left by an earlier PINK call.
            val arrowComponents = listOf(
                binding.arrowDown,
                binding.arrowRight,
                binding.paymentIcon
            )
            // A null backgroundColor or any unlisted value changes no colors, so the row keeps its
            // background and text colors from the layout or a previous call.
            when (listData.backgroundColor) {
                BackgroundColor.DEFAULT -> {
                    setViewsColors(
                        R.color.default_card_background,
                        R.color.default_card_title,
                        R.color.default_card_description
                    )
                }
                BackgroundColor.GREY -> {
                    setViewsColors(R.color.card_grey, R.color.black_color, R.color.grey_600)
                }
                // Example: PINK gives a card_pink background with white titles and descriptions,
                // and whitens the arrows and payment icon so they stay visible on it.
                BackgroundColor.PINK -> {
                    setViewsColors(R.color.card_pink, R.color.white_color, R.color.white_color)
                    arrowComponents.forEach {
                        it.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context.applicationContext, R.color.white_color)
                        )
                    }
                }
                else -> Unit
            }

            // DEFAULT and DISABLED each set the selector gate, the alpha of the main children, the
            // counter tint and the enabled state of the three controls; any other value leaves all
            // four as they were.
            when (listData.enableStatus) {
                CardStatus.DEFAULT -> {
                    isSelectorAvailable = true
                    componentsToBeChanged.forEach {
                        // Alpha is set on the children, not on the row, so the background color
                        // keeps full opacity in both states.
                        it.alpha = 1f
                    }
                    // The counter badge uses the counter_red tint when enabled and grey_100 when
                    // disabled.
                    binding.counterText.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context.applicationContext,
                                R.color.counter_red
                            )
                        )
                    // Enabling or disabling the switch, checkbox and radio button decides whether
                    // taps can change their checked state; the row's own click listener is not
                    // touched here.
                    listOf(binding.switchView, binding.checkbox, binding.radioButton).forEach {
                        it.isEnabled = true
                    }
                }
                CardStatus.DISABLED -> {
                    isSelectorAvailable = false
                    componentsToBeChanged.forEach {
                        // Example: DISABLED draws each listed child at 60 percent opacity, against
                        // 100 percent for DEFAULT.
                        it.alpha = 0.6f
                    }
                    binding.counterText.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context.applicationContext,
                                R.color.grey_100
                            )
                        )
                    listOf(binding.switchView, binding.checkbox, binding.radioButton).forEach {
                        it.isEnabled = false
                    }
                }
                else -> Unit
            }

            // With no imageId the image falls back to circle_image; INFO and NOTIFICATION replace
            // it afterwards in init.
            binding.image.setImageResource(listData.imageId ?: R.drawable.circle_image)
            // A null titleLeft clears the title, because TextView shows null text as empty.
            binding.title.text = listData.titleLeft
            // Runs after setViewsColors, so a titleLeftColor overrides the background-based title
            // color for title only; the other title views keep it.
            listData.titleLeftColor?.let {
                binding.title.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        it
                    )
                )
            }

            // The same titleLeft and titleRight values feed the info and payment variants so those
            // layouts need no separate fields.
            binding.titleInfo.text = listData.titleLeft
            binding.titlePayment.text = listData.titleLeft
            binding.titleRight.text = listData.titleRight
            binding.titleInfoRight.text = listData.titleRight

            // descriptionLeft and descriptionRight are fanned out the same way to the regular,
            // info and payment description views.
            binding.description.text = listData.descriptionLeft
            binding.descriptionInfo.text = listData.descriptionLeft
            binding.descriptionPayment.text = listData.descriptionLeft
            binding.descriptionRight.text = listData.descriptionRight
            binding.descriptionInfoRight.text = listData.descriptionRight
            // status feeds both the inline and the bottom status views; the type branch decides
            // which of them is visible.
            binding.status.text = listData.status
            binding.statusBottom.text = listData.status
            // counter is shown as plain text in the badge whose tint comes from the enableStatus
            // handling above.
            binding.counterText.text = listData.counter
        }
    }

    /**
     * Takes color resource ids, not color values; each is resolved through ContextCompat.getColor
     * before use, so passing a raw ARGB value fails resource lookup.
     */
    private fun setViewsColors(
        cardBackgroundColor: Int,
        titleColor: Int,
        descriptionColor: Int,
    ) {
        // The text view lists cover every title and description variant, so the colors apply
        // whichever layout the type branch later shows.
        _binding?.let { binding ->
            val titles: List<AppCompatTextView> = listOf(
                binding.title,
                binding.titlePayment,
                binding.titleInfo,
                binding.titleInfoRight,
                binding.titleRight
            )
            val descriptions: List<AppCompatTextView> = listOf(
                binding.description,
                binding.descriptionRight,
                binding.descriptionPayment,
                binding.descriptionInfo,
                binding.descriptionInfoRight
            )

            // Colors the whole FrameLayout, replacing any background drawable it had with a plain
            // color.
            setBackgroundColor(ContextCompat.getColor(context, cardBackgroundColor))

            titles.forEach {
                it.setTextColor(ContextCompat.getColor(context, titleColor))
            }
            descriptions.forEach {
                it.setTextColor(ContextCompat.getColor(context, descriptionColor))
            }
        }
    }

    private fun showViews(components: List<View>) {
        // VISIBLE makes the view draw and take part in layout again.
        components.forEach { it.visibility = View.VISIBLE }
    }

    private fun hideViews(components: List<View>) {
        // GONE, unlike INVISIBLE, also removes the view from layout, so a hidden view leaves no
        // empty gap in the row.
        components.forEach { it.visibility = View.GONE }
    }

    // Falls back to the wrapped base context when the view's context is a wrapper
    private fun getLifecycleOwner(context: Context): LifecycleOwner {
        // The cast is tried on the context itself first. Only one level of wrapping is unwrapped:
        // if the context is not a ContextWrapper, or its base is not a LifecycleOwner either, the
        // ClassCastException from the catch block reaches the caller, which is init for a SELECTOR
        // row.
        return try {
            context as LifecycleOwner
        } catch (er: ClassCastException) {
            (context as ContextWrapper).baseContext as LifecycleOwner
        }
    }

}
