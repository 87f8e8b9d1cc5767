/*
 * Renders one configurable card row whose layout, colours, texts and enabled state come from a
 * CardData value passed to init. init first runs initCardData, which fills every text and image
 * view, applies the enable status and background palette, and hands the multicard list to the
 * adapter. Then cardViewConfig sets shape and elevation, and then the card type decides which
 * child views are visible and which are gone. The SELECTOR type adds a click toggle whose state
 * lives in a LiveData, is observed against the hosting lifecycle owner and is drawn as a stroke.
 * Small getters and setters let callers read or drive the checkbox, switch and radio button after
 * init, and taps in the multicard list are forwarded to multicardSelectListener.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.card.MaterialCardView
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemCardBinding

/**
 * The JvmOverloads constructor lets the card be created from code or inflated from XML. The item
 * layout is inflated and attached in a field initializer below, so every child view exists as soon
 * as the constructor returns and before any init call.
 */
class CustomCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Callback for a tap on an entry of the embedded multicard list; the tapped entry's
     * MulticardData is passed through unchanged.
     */
    interface MulticardSelectListener {
        fun onMulticardSelected(multicardData: MulticardData)
    }

    /**
     * Read at the moment of each multicard tap rather than captured, so it can be set or replaced
     * before or after init. While it is null, taps are dropped.
     */
    var multicardSelectListener: MulticardSelectListener? = null

    /**
     * Inflated with attachToRoot true, so the item layout becomes this card's child. No code in
     * this class assigns null here, so binding always returns this inflated layout.
     */
    private var _binding: ItemCardBinding? = ItemCardBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: ItemCardBinding? get() = _binding

    /**
     * Selection state for the SELECTOR type. It starts at false, which is what lets the toggle in
     * selectorViewInit use a non-null assertion. Changes reach the stroke only through the
     * observer registered there.
     */
    private val isSelectorSelected = MutableLiveData(false)
    /**
     * Set by initCardData from the enable status before the type switch in init reads it. DEFAULT
     * makes it true and DISABLED makes it false. Any other status keeps the value from the
     * previous init, which is true on the first call.
     */
    private var isSelectorAvailable: Boolean = true

    /**
     * Created once per card and reused across init calls. Its tap lambda forwards each tapped
     * entry to whatever listener is set at that moment.
     */
    private val multicardAdapter: MulticardAdapter = MulticardAdapter {
        multicardSelectListener?.onMulticardSelected(it)
    }

    /**
     * Call order matters. initCardData applies texts, colours and alpha first; cardViewConfig then
     * resets the shape and sets elevation 20; only then does the type branch pick visibility. This
     * lets TWO_LINES_ICON_NO_ELEVATION override the elevation, and lets the final showImage check
     * override a branch that showed the image.
     */
    fun init(cardData: CardData) {
        initCardData(cardData)
        cardViewConfig()

        // In every branch showViews runs before hideViews, so a view named in both lists ends up
        // GONE. Views named in neither list keep whatever visibility the layout or an earlier init
        // left them with, which matters when one card is re-initialised with a different type.
        binding?.run {
            when (cardData.type) {
                // Two-line rows show the image, both title blocks and both descriptions, plus one
                // trailing element that differs per branch; in this branch it is the checkbox.
                CardType.TWO_LINES_CHECKBOX -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            checkbox,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            radioButton,
                            arrowRight,
                            arrowDown,
                            counterText,
                            selectorImage,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            status,
                            statusBottom
                        )
                    )
                }

                // Same two-line layout, with the radio button as the trailing control and the
                // checkbox hidden.
                CardType.TWO_LINES_RADIO -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            radioButton,
                            descriptionRight,
                            description
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            arrowRight,
                            selectorImage,
                            arrowDown,
                            counterText,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            status,
                            statusBottom
                        )
                    )
                }

                // Uses arrowDown as the trailing icon; TWO_LINES_ICON_ARROW_RIGHT below differs
                // only in showing arrowRight instead.
                CardType.TWO_LINES_ICON -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            arrowDown,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            arrowRight,
                            selectorImage,
                            counterText,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            status,
                            statusBottom
                        )
                    )
                }

                CardType.TWO_LINES_ICON_ARROW_RIGHT -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            arrowRight,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            arrowDown,
                            selectorImage,
                            counterText,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            status,
                            statusBottom
                        )
                    )
                }

                // The status text is the trailing element; initCardData has already put
                // cardData.status into it.
                CardType.TWO_LINES_STATUS -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            status,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            arrowDown,
                            selectorImage,
                            counterText,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton
                        )
                    )
                }

                // The counter badge is the trailing element; its tint was set by the enable-status
                // branch in initCardData.
                CardType.TWO_LINES_COUNTER -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            counterText,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            arrowDown,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            status,
                            statusBottom,
                            selectorImage
                        )
                    )
                }

                // The switch is the trailing control; it is enabled or disabled by the enable
                // status in initCardData.
                CardType.TWO_LINES_SWITCH -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            description,
                            descriptionRight,
                            switchView
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            radioButton,
                            arrowRight,
                            arrowDown,
                            counterText,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            status,
                            statusBottom,
                            checkbox,
                            selectorImage
                        )
                    )
                }

                // One-line RIGHT_SIDE variants show the image, both title blocks and one trailing
                // element. They hide descriptionRight but leave description untouched, whereas the
                // BOTH_SIDE variants further down hide both descriptions.
                CardType.ONE_LINE_RIGHT_SIDE_CHECKBOX -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            checkbox
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            arrowDown,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            status,
                            statusBottom,
                            counterText,
                            selectorImage
                        )
                    )
                }

                // Radio button as the trailing control; the checkbox is hidden.
                CardType.ONE_LINE_RIGHT_SIDE_RADIO -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            radioButton
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            arrowDown,
                            switchView,
                            regularTextLayoutInfo,
                            statusBottom,
                            paymentTextLayout,
                            descriptionRight,
                            checkbox,
                            status,
                            statusBottom,
                            counterText,
                            selectorImage
                        )
                    )
                }

                // arrowDown as the trailing icon, with status and statusBottom hidden.
                CardType.ONE_LINE_RIGHT_SIDE_ICON -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            arrowDown
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            statusBottom,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            counterText,
                            selectorImage
                        )
                    )
                }

                // Same visibility lists as ONE_LINE_RIGHT_SIDE_ICON; the extra lines at the end of
                // this branch change only how the left description is drawn.
                CardType.ONE_LINE_RIGHT_SIDE_DEPOSIT -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            arrowDown
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            statusBottom,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            counterText,
                            selectorImage
                        )
                    )
                    // Limits the left description to one line ending in an ellipsis, with its
                    // width capped at the value dpToPx returns for 150f and the context. No other
                    // branch resets these three settings, so a card re-initialised from this type
                    // to another keeps them.
                    description.setSingleLine(true)
                    description.ellipsize = TextUtils.TruncateAt.END
                    description.maxWidth = 150f.dpToPx(context)
                }

                // Status shown beside the titles; statusBottom is hidden so the status text
                // appears only once.
                CardType.ONE_LINE_RIGHT_SIDE_STATUS_LEFT -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            status
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            statusBottom,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            counterText,
                            selectorImage
                        )
                    )
                }

                // Status moved below: statusBottom is shown and status is hidden, and both hold
                // the same text.
                CardType.ONE_LINE_RIGHT_SIDE_STATUS_BOTTOM -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            statusBottom
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            counterText,
                            status,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            selectorImage
                        )
                    )
                }

                // Counter badge as the trailing element.
                CardType.ONE_LINE_RIGHT_SIDE_COUNTER -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            counterText
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            selectorImage,
                            arrowDown
                        )
                    )
                }

                // Switch as the trailing control.
                CardType.ONE_LINE_RIGHT_SIDE_SWITCH -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            switchView
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            regularTextLayoutInfo,
                            checkbox,
                            selectorImage,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight
                        )
                    )
                }

                // BOTH_SIDE variants hide description as well as descriptionRight, so only the
                // title lines of the two blocks carry text.
                CardType.ONE_LINE_BOTH_SIDE_CHECKBOX -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            checkbox
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            selectorImage
                        )
                    )
                }

                CardType.ONE_LINE_BOTH_SIDE_RADIO -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            radioButton
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            checkbox,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            descriptionRight,
                            description,
                            selectorImage
                        )
                    )
                }

                CardType.ONE_LINE_BOTH_SIDE_ICON -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            arrowDown
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            selectorImage,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            counterText
                        )
                    )
                }

                CardType.ONE_LINE_BOTH_SIDE_STATUS -> {
                    // Status as the trailing element, with the checkbox and arrowDown hidden.
                    showViews(listOf(image, regularTextLayout, regularTextLayoutRight, status))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            arrowDown,
                            checkbox,
                            selectorImage
                        )
                    )
                }

                // Counter badge as the trailing element; both status views are hidden.
                CardType.ONE_LINE_BOTH_COUNTER -> {
                    showViews(listOf(image, regularTextLayout, regularTextLayoutRight, counterText))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            status,
                            statusBottom,
                            checkbox,
                            selectorImage,
                            arrowDown
                        )
                    )
                }

                // Switch as the trailing control.
                CardType.ONE_LINE_BOTH_SIDE_SWITCH -> {
                    showViews(listOf(image, regularTextLayout, regularTextLayoutRight, switchView))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            status,
                            statusBottom,
                            counterText,
                            arrowDown,
                            selectorImage
                        )
                    )
                }

                // Replaces the image that initCardData chose with the info drawable. It swaps the
                // regular title blocks for the info blocks, which initCardData filled with the
                // same left and right titles and descriptions.
                CardType.INFO -> {
                    image.setImageResource(R.drawable.info)
                    showViews(listOf(image, infoTextLayout, regularTextLayoutInfo, arrowRight))
                    hideViews(
                        listOf(
                            switchView,
                            regularTextLayout,
                            regularTextLayoutRight,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            description,
                            counterText,
                            arrowDown,
                            selectorImage
                        )
                    )
                }

                // Uses the payment title and description views, which initCardData fills with the
                // same left title and left description as the regular views.
                CardType.PAYMENT_CARD -> {
                    showViews(
                        listOf(
                            image,
                            paymentTextLayout,
                            counterText,
                            titlePayment,
                            descriptionPayment,
                            arrowRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            switchView,
                            regularTextLayoutInfo,
                            arrowDown,
                            radioButton,
                            descriptionRight,
                            description,
                            checkbox,
                            regularTextLayout,
                            regularTextLayoutRight,
                            counterText,
                            status,
                            selectorImage
                        )
                    )
                }

                // Overrides the image with the notification drawable; only the image and the left
                // title block are made visible in this branch.
                CardType.NOTIFICATION -> {
                    image.setImageResource(R.drawable.notification_icon)
                    showViews(listOf(image, regularTextLayout))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            regularTextLayoutInfo,
                            selectorImage,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                            arrowDown,
                            status,
                            statusBottom,
                            counterText,
                            regularTextLayoutRight
                        )
                    )
                }

                // Selector card showing only the image, the left title block and the selector
                // image.
                CardType.SELECTOR -> {
                    showViews(listOf(image, regularTextLayout, selectorImage))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            regularTextLayoutRight,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            arrowDown,
                            arrowRight,
                            paymentTextLayout,
                            radioButton,
                            descriptionRight,
                        )
                    )
                    // The click toggle and stroke observer are wired only while
                    // isSelectorAvailable is true, which initCardData sets to false for a DISABLED
                    // status.
                    if (isSelectorAvailable) selectorViewInit()
                }

                // Text and radio button only. This is the only branch that hides the image.
                CardType.RADIO_MINIMAL -> {
                    showViews(listOf(regularTextLayout, radioButton))
                    hideViews(
                        listOf(
                            infoTextLayout,
                            arrowRight,
                            status,
                            checkbox,
                            image,
                            switchView,
                            regularTextLayoutInfo,
                            paymentTextLayout,
                            descriptionRight,
                            description,
                            regularTextLayoutRight,
                            selectorImage
                        )
                    )
                }

                // Same visible views as TWO_LINES_ICON except that arrowDown is hidden, so the row
                // has no trailing element.
                CardType.TWO_LINES_ICON_NO_ELEVATION -> {
                    showViews(
                        listOf(
                            image,
                            regularTextLayout,
                            regularTextLayoutRight,
                            description,
                            descriptionRight
                        )
                    )
                    hideViews(
                        listOf(
                            infoTextLayout,
                            status,
                            arrowRight,
                            selectorImage,
                            counterText,
                            switchView,
                            regularTextLayoutInfo,
                            checkbox,
                            paymentTextLayout,
                            radioButton,
                            status,
                            statusBottom,
                            arrowDown
                        )
                    )

                    // Runs after cardViewConfig has set elevation 20, so this type ends up as a
                    // flat card. The next init call sets 20 again through cardViewConfig.
                    cardElevation = 0f
                }

                else -> Unit
            }
            // Checked after the type branch, so an explicit false hides the image even when the
            // branch showed it. Any other value leaves the branch's choice in place.
            if (cardData.showImage == false) image.hide()
        }
    }

    /**
     * Hides arrowDown, arrowRight and paymentIcon through showOrHide. paymentIcon is in none of
     * init's visibility lists, so a later init does not bring it back.
     */
    fun hideIcons() = showIcons(false)

    private fun showIcons(show: Boolean) {
        binding?.run {
            listOf(arrowDown, arrowRight, paymentIcon).showOrHide(show)
        }
    }

    /**
     * Replaces the image's layout params with new LinearLayoutCompat params of the given width and
     * height. Margins, weight or gravity from the old params are not kept. Values pass straight
     * through, so they are pixels or LayoutParams constants such as MATCH_PARENT.
     */
    fun setImageSize(width: Int, height: Int) {
        binding?.image?.layoutParams = LinearLayoutCompat.LayoutParams(width, height)
    }

    /**
     * Typed as nullable because LiveData.value is nullable. The field starts at false and the
     * toggle only writes non-null values.
     */
    fun isSelectorActive(): Boolean? = isSelectorSelected.value

    /**
     * Returns the checkbox's checked state as read at call time, or false if it cannot be read.
     * The listener installed here replaces any checked-change listener already set on the
     * checkbox.
     */
    fun isCheckboxChecked(): Boolean {
        var checkBoxStatus: Boolean? = binding?.checkbox?.isChecked
        binding?.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            checkBoxStatus = isChecked
        }
        return checkBoxStatus ?: false
    }

    /**
     * Returns the switch's checked state as read at call time, or false if it cannot be read.
     */
    fun isSwitchChecked(): Boolean {
        var switchStatus: Boolean? = binding?.switchView?.isChecked
        binding?.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            switchStatus = isChecked
        }
        return switchStatus ?: false
    }

    /**
     * Replaces any existing radio listener. CompoundButton notifies its listener on state changes
     * made from code too, so setRadioButtonCheckedValue also triggers it when the value differs.
     */
    fun setRadioButtonListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding?.radioButton?.setOnCheckedChangeListener(listener)
    }

    fun setRadioButtonCheckedValue(isChecked: Boolean) {
        binding?.radioButton?.isChecked = isChecked
    }

    /**
     * Also returns false when the radio button cannot be reached.
     */
    fun isRadioButtonChecked(): Boolean {
        return binding?.radioButton?.isChecked ?: false
    }

    /**
     * A click on the card flips the LiveData value and the observer turns that value into a
     * stroke. The stroke therefore follows the state only while the lifecycle owner is at least
     * started.
     */
    private fun selectorViewInit() {
        setOnClickListener {
            // The non-null assertion holds because the field starts at false and only this line
            // writes to it.
            isSelectorSelected.value = !isSelectorSelected.value!!
        }

        // Removing earlier observers for this owner first stops repeated init calls from stacking
        // observers that would each run on every change.
        isSelectorSelected.removeObservers(getLifecycleOwner(context))
        // LiveData delivers the current value to a new observer once the owner is active, so the
        // stroke matches the state right after init.
        isSelectorSelected.observe(getLifecycleOwner(context)) {
            if (it) {
                // Takes the state_activated colour of card_stroke_color, falling back to the
                // list's default colour when no entry matches that state.
                val selectedColor: ColorStateList = ResourcesCompat.getColorStateList(
                    resources, R.color.card_stroke_color, null
                )!!
                val activatedColor: Int = selectedColor.getColorForState(
                    intArrayOf(android.R.attr.state_activated), selectedColor.defaultColor
                )
                // Width 4 is in pixels. Deselecting sets the width to 0 and leaves strokeColor as
                // it was.
                strokeColor = activatedColor
                strokeWidth = 4
            } else {
                strokeWidth = 0
            }
        }
    }

    /**
     * Calls the load extension with 40f and 40f as extra arguments, unlike initCardData, which
     * passes only the URL.
     */
    fun loadImage(imageUrl: String) {
        binding?.image?.load(imageUrl, 40f, 40f)
    }

    fun loadImage(imageResource: Int) {
        binding?.image?.setImageResource(imageResource)
    }

    /**
     * Besides the two plain descriptions, this hides descriptionInfo and the multicard list. No
     * type branch in init touches these, so they stay gone across later init calls.
     */
    fun hideDescription() {
        binding?.run {
            hideViews(listOf(description, descriptionRight, descriptionInfo, recyclerMulticard))
        }
    }

    /**
     * Fills all content whatever the card type, so views that the type branch later hides still
     * hold this card's data.
     */
    private fun initCardData(cardData: CardData) {
        binding?.run {
            // Views whose alpha follows the enable status. paymentIcon and recyclerMulticard are
            // not in this list, so their alpha is left as it is.
            val allViews = listOf(
                image,
                regularTextLayout,
                regularTextLayoutRight,
                checkbox,
                description,
                descriptionRight,
                infoTextLayout,
                status,
                radioButton,
                arrowRight,
                arrowDown,
                counterText,
                switchView,
                regularTextLayoutInfo,
                paymentTextLayout,
                status,
                statusBottom,
                selectorImage
            )
            // Icons given a white tint only for the PINK background.
            val icons = listOf(arrowDown, arrowRight, paymentIcon)
            // Only DEFAULT and DISABLED change anything here. Any other status leaves alpha, the
            // counter tint, control enablement and isSelectorAvailable as the previous init set
            // them.
            when (cardData.enableStatus) {
                CardStatus.DEFAULT -> {
                    isSelectorAvailable = true
                    allViews.forEach { view ->
                        view.alpha = 1f
                    }
                    // The counter badge is tinted with counter_red when enabled and grey_100 when
                    // disabled, each resolved through the application context.
                    counterText.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context.applicationContext, R.color.counter_red)
                    )
                    listOf(switchView, checkbox, radioButton).forEach {
                        it.isEnabled = true
                    }
                }

                // DISABLED fades the listed views to 60 percent opacity, greys the counter badge
                // and disables the switch, checkbox and radio button.
                CardStatus.DISABLED -> {
                    isSelectorAvailable = false
                    allViews.forEach { view ->
                        view.alpha = 0.6f
                    }
                    counterText.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context.applicationContext, R.color.grey_100)
                    )
                    listOf(switchView, checkbox, radioButton).forEach {
                        it.isEnabled = false
                    }
                }

                else -> Unit
            }
            // These hold colour resource ids, not colour values; setViewsColors resolves them.
            // Each branch assigns all three before use, and the else branch never reads them.
            val cardBackgroundColor: Int
            val titleColor: Int
            val subTitleColor: Int

            // Any other background value leaves card background, text colours and icon tints
            // unchanged. Only PINK sets icon tints, so the icons keep a white tint if the same
            // card later gets another palette.
            when (cardData.backgroundColor) {
                BackgroundColor.DEFAULT -> {
                    cardBackgroundColor = R.color.default_card_background
                    titleColor = R.color.default_card_title
                    subTitleColor = R.color.default_card_description
                    setViewsColors(cardBackgroundColor, titleColor, subTitleColor)
                }

                BackgroundColor.GREY -> {
                    cardBackgroundColor = R.color.card_grey
                    titleColor = R.color.black_color
                    subTitleColor = R.color.grey_600
                    setViewsColors(cardBackgroundColor, titleColor, subTitleColor)
                }

                BackgroundColor.PINK -> {
                    cardBackgroundColor = R.color.card_pink
                    titleColor = R.color.white_color
                    subTitleColor = R.color.white_color
                    setViewsColors(cardBackgroundColor, titleColor, subTitleColor)
                    icons.forEach { icon ->
                        icon.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context.applicationContext, R.color.white_color
                            )
                        )
                    }
                }

                else -> Unit
            }

            // imageId takes priority over the circle_image placeholder. A non-null imageUrl is
            // then loaded over either, and the type branch or showImage in init may change the
            // image again.
            image.setImageResource(cardData.imageId ?: R.drawable.circle_image)
            cardData.imageUrl?.let {
                image.load(it)
            }
            // The left title feeds all three title variants, so whichever block the type shows has
            // text.
            title.text = cardData.titleLeft
            titleInfo.text = cardData.titleLeft
            titlePayment.text = cardData.titleLeft
            // Applied only when set. A null value keeps the max lines from the layout or from an
            // earlier init.
            cardData.titleMaxLines?.let { maxLines ->
                title.maxLines = maxLines
                titleInfo.maxLines = maxLines
                titlePayment.maxLines = maxLines
            }

            // The right title and right description each feed both the regular and info blocks.
            titleRight.text = cardData.titleRight
            titleInfoRight.text = cardData.titleRight

            description.text = cardData.descriptionLeft
            descriptionInfo.text = cardData.descriptionLeft
            descriptionPayment.text = cardData.descriptionLeft
            descriptionRight.text = cardData.descriptionRight
            descriptionInfoRight.text = cardData.descriptionRight

            // status and statusBottom carry the same text; the type branch decides which one is
            // visible.
            status.text = cardData.status
            statusBottom.text = cardData.status
            counterText.text = cardData.counter
            recyclerMulticard.adapter = multicardAdapter
            // Blocked exactly when the status is DISABLED, so every other status, including one
            // not handled above, unblocks it. A null multicardList is passed on as an empty list.
            multicardAdapter.isBlocked = cardData.enableStatus == CardStatus.DISABLED
            multicardAdapter.submitData(cardData.multicardList ?: emptyList())
        }
    }

    /**
     * Takes colour resource ids and resolves each with ContextCompat.getColor against the view's
     * context. In one pass it recolours the card background, all five title views and all five
     * description views.
     */
    private fun setViewsColors(
        cardBackgroundColor: Int,
        titleColor: Int,
        subTitleColor: Int,
    ) {
        binding?.run {
            val titles = listOf(
                title,
                titlePayment,
                titleInfo,
                titleInfoRight,
                titleRight
            )

            val descriptions = listOf(
                description,
                descriptionRight,
                descriptionPayment,
                descriptionInfo,
                descriptionInfoRight,
            )

            setCardBackgroundColor(
                ContextCompat.getColor(context, cardBackgroundColor)
            )

            titles.forEach { titleView ->
                titleView.setTextColor(
                    ContextCompat.getColor(context, titleColor)
                )
            }

            descriptions.forEach { descriptionView ->
                descriptionView.setTextColor(
                    ContextCompat.getColor(context, subTitleColor)
                )
            }
        }
    }

    /**
     * Corner size 55f is in pixels and overrides every corner of any shape set earlier, including
     * one from XML. Elevation 20f is reapplied on every init.
     */
    private fun cardViewConfig() {
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(55f)
            .build()
        cardElevation = 20f
    }

    /**
     * Sets each view to VISIBLE.
     */
    private fun showViews(views: List<View>) {
        views.forEach { view ->
            view.isVisible = true
        }
    }

    /**
     * isGone true means GONE, so hidden views take no layout space, unlike INVISIBLE.
     */
    private fun hideViews(views: List<View>) {
        views.forEach { view ->
            view.isGone = true
        }
    }

    /**
     * Accepts a context that is itself a LifecycleOwner, or one level of ContextWrapper around
     * such a context. Any deeper wrapping, or a base context that is not a LifecycleOwner, throws
     * ClassCastException out to selectorViewInit and from there out of init.
     */
    private fun getLifecycleOwner(context: Context): LifecycleOwner {
        return try {
            context as LifecycleOwner
        } catch (e: ClassCastException) {
            (context as ContextWrapper).baseContext as LifecycleOwner
        }
    }
}
