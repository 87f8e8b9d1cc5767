/*
 * Renders a rounded, raised card whose icon, text, margins and opacity come from a
 * VerticalCardData. The binding is inflated and attached at construction. init(cardData) then sets
 * the shape and elevation, the opacity from the status, and the content for the type. Folder types
 * add a magenta-tinted folder icon. Two-line types use narrow margins and black description text,
 * while with-description types use wide margins and keep the layout's description color.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import kz.calsavo.app.databinding.ItemVerticalCardBinding

class CustomVerticalCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {

    private var binding: ItemVerticalCardBinding? = null
        private set

    init {
        // Passing this card as the parent with attachToRoot true makes the inflated layout a child
        // of the card itself.
        binding = ItemVerticalCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(cardData: VerticalCardData) {
        cardViewConfig()
        cardAlpha(cardData)
        binding?.run {
            when (cardData.verticalCardType) {
                VerticalCardType.FOLDER_TWO_LINES -> {
                    cardSizeConfig(false)
                    image.setImageResource(R.drawable.ic_file_folder_outline)
                    image.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context.applicationContext, R.color.magenta_500)
                    )
                    title.text = cardData.title
                    description.text = cardData.description
                    description.setTextColor(resources.getColor(R.color.black_color))
                }
                VerticalCardType.FOLDER_WITH_DESCRIPTION -> {
                    cardSizeConfig(true)
                    image.setImageResource(R.drawable.ic_file_folder_outline)
                    image.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context.applicationContext, R.color.magenta_500)
                    )
                    title.text = cardData.title
                    description.text = cardData.description
                }
                // Favourite types leave the image as it was inflated from the layout.
                VerticalCardType.FAVOURITE_TWO_LINES -> {
                    cardSizeConfig(false)
                    title.text = cardData.title
                    description.text = cardData.description
                    description.setTextColor(resources.getColor(R.color.black_color))
                }
                VerticalCardType.FAVOURITE_WITH_DESCRIPTION -> {
                    cardSizeConfig(true)
                    title.text = cardData.title
                    description.text = cardData.description
                }
            }
        }
    }

    private fun cardSizeConfig(isWideCard: Boolean) {
        binding?.run {
            val margin: ViewGroup.MarginLayoutParams =
                layout.layoutParams as ViewGroup.MarginLayoutParams
            if (isWideCard) {
                // These values are raw pixels, not dp, so the visible spacing changes with screen
                // density.
                margin.setMargins(30, 12, 30, 12)
            } else {
                margin.setMargins(12, 16, 12, 12)
            }
            // Reassigning the params is what makes the view request a new layout with the changed
            // margins.
            layout.layoutParams = margin
        }
    }

    private fun cardAlpha(cardData: VerticalCardData) {
        binding?.run {
            when (cardData.cardStatus) {
                VerticalCardStatus.DEFAULT -> layout.alpha = 1F
                // Alpha is set on the inner layout, so the card's own background is not dimmed.
                VerticalCardStatus.DISABLED -> layout.alpha = 0.4F
            }
        }
    }

    private fun cardViewConfig() {
        // The corner size 55f and elevation 21f are in pixels and are applied again on every init
        // call.
        shapeAppearanceModel = this.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(55f)
            .build()
        cardElevation = 21f
    }
}
