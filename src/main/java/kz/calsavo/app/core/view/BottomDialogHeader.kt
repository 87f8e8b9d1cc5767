/*
 * Compound header view for sheet-style dialogs. It inflates its layout into itself, binds it, and
 * then applies optional XML attributes (title, start and end labels, start and end icon
 * visibility) through the same public setters that code can call later. Each setter writes to one
 * child of the binding. Setters that give a label or icon content also show that child. Every
 * assignment to title goes through setTitleText, so the field and the displayed text change
 * together. Click handlers are attached per child with setSafeOnClickListener and just invoke the
 * supplied lambda.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.BottomDialogHeaderBinding

/**
 * Кастомная вью, для удобного определения хедера в отображении шторки частей (Dialog's, BottomSheedFragment's, etc.)
 */
class BottomDialogHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private val binding: BottomDialogHeaderBinding

    /**
     * Each read goes through the binding, so callers get the bound start icon button itself and
     * can adjust it beyond what the setters cover.
     */
    val startIcon: AppCompatImageButton get() = binding.startIcon

    /**
     * The initializer stores "" in the backing field without running the setter, so until a title
     * is assigned the TextView keeps whatever text the layout defines.
     */
    var title: CharSequence? = ""
        set(value) {
            field = value
            setTitleText(value)
        }

    init {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why bind(this) can find them. The binding must be set before the attribute block because
        // the title setter and the other setters all read it.
        inflate(context, R.layout.bottom_dialog_header, this)
        binding = BottomDialogHeaderBinding.bind(this)
        // Each attribute is applied only when it is present, so omitted ones leave the layout
        // defaults. When the view is built from code with no attrs, nothing is applied.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BottomDialogHeader,
                0,
                0
            ).let { array ->
                if (array.hasValue(R.styleable.BottomDialogHeader_title))
                    title = array.getText(R.styleable.BottomDialogHeader_title)
                if (array.hasValue(R.styleable.BottomDialogHeader_start_label))
                    setStartLabel(array.getText(R.styleable.BottomDialogHeader_start_label))
                if (array.hasValue(R.styleable.BottomDialogHeader_end_label))
                    setEndLabel(array.getText(R.styleable.BottomDialogHeader_end_label))
                if (array.hasValue(R.styleable.BottomDialogHeader_show_start_icon))
                    showStartIcon(array.getBoolean(R.styleable.BottomDialogHeader_show_start_icon, false))
                if (array.hasValue(R.styleable.BottomDialogHeader_show_end_icon))
                    showEndIcon(array.getBoolean(R.styleable.BottomDialogHeader_show_end_icon, false))
                // The TypedArray is recycled only after every read from it.
                array.recycle()
            }
        }
    }

    /**
     * Writes straight to the title TextView and returns the same value. It does not update the
     * title field, so calling it directly leaves title holding its previous value.
     */
    fun setTitleText(title: CharSequence?): CharSequence? {
        binding.dialogTitle.text = title
        return title
    }

    /**
     * The function form of assigning [title].
     */
    @JvmName("setTitleValue")
    fun setTitle(title: CharSequence?) {
        // The JvmName rename is needed because the title property already compiles to a JVM
        // setTitle(CharSequence) with the same signature. Assigning the property here runs its
        // setter, which updates both the field and the text.
        this.title = title
    }

    /**
     * Sets the text and makes the label visible. No method in this class hides it again.
     */
    fun setStartLabel(label: CharSequence) {
        binding.startLabelTv.text = label
        binding.startLabelTv.show()
    }

    fun setEndLabel(label: CharSequence) {
        binding.endLabelTv.text = label
        binding.endLabelTv.show()
    }

    /**
     * Takes a drawable resource id and also shows the button, so it overrides an earlier
     * showStartIcon(false).
     */
    fun setStartIcon(icon: Int) {
        binding.startIcon.setImageResource(icon)
        binding.startIcon.show()
    }

    /**
     * Only toggles visibility; called with no argument it shows the icon.
     */
    fun showStartIcon(isVisible: Boolean = true) {
        binding.startIcon.showOrHide(isVisible)
    }
    fun showEndIcon(isVisible: Boolean = true) {
        binding.endIcon.showOrHide(isVisible)
    }

    fun setEndIcon(icon: Int) {
        binding.endIcon.setImageResource(icon)
        binding.endIcon.show()
    }

    /**
     * Replaces the start icon's click handling with the given lambda.
     */
    fun setStartIconClick(onClick: () -> Unit) {
        binding.startIcon.setSafeOnClickListener { onClick() }
    }

    fun setStartLabelClick(onClick: () -> Unit) {
        binding.startLabelTv.setSafeOnClickListener { onClick() }
    }

    fun setEndLabelClick(onClick: () -> Unit) {
        binding.endLabelTv.setSafeOnClickListener { onClick() }
    }
}
