/*
 * Card showing a title and a tick that turns selected when its entry is active. Each bind call
 * fills the text and selection state and sets one click handler on the whole card.
 */
package tech.branozo.atto.ui.accountSetup.accountpreferences.views

import databinding.PlusTickCardBinding
import callbacks.ClickCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class PlusTickCardView : ConstraintLayout {

    /**
     * Inflated during construction with attachToRoot true, so the layout's views become children
     * of this card.
     */
    val binding: PlusTickCardBinding =
        PlusTickCardBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val title: String,
        val active: Boolean,
        val onClickListener: ClickCallback,
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    fun bind(viewEntity: ViewEntity) {
        binding.titleText.text = viewEntity.title
        binding.root.isSelected = viewEntity.active
        binding.tickView.isSelected = viewEntity.active

        // The listener is set on the card itself, so a later bind replaces it and handlers never
        // stack.
        setOnClickListener {
            viewEntity.onClickListener.invoke()
        }
    }
}
