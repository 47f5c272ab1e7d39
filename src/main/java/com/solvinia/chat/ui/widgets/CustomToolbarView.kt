/*
 * Provides a toolbar that inflates its own layout into itself and is configured by passing a
 * ViewEntity to bind. The entity supplies the title, the action button's text and visibility, and
 * the back and action callbacks. createButtonAvailability can then be called at any point to
 * enable the action button or grey it out.
 */
package com.solvinia.chat.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvinia.chat.R
import com.solvinia.chat.databinding.CustomToolbarViewBinding
import com.solvinia.chat.utils.extensions.visibleOrGone

class CustomToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true for attachToParent makes the inflated views children of this ConstraintLayout.
     */
    private val binding = CustomToolbarViewBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val title: String,
        val createButtonVisible: Boolean = false,
        val createActionText: String = "",
        val backClickListener: () -> Unit,
        val createClickListener: () -> Unit
    )

    /**
     * Each call replaces the texts and both click listeners, so binding again swaps the callbacks.
     * It leaves alone the enabled state and colour set by createButtonAvailability.
     */
    fun bind(viewEntity: ViewEntity) {
        binding.titleText.setText(viewEntity.title)
        binding.createActionButton.visibleOrGone { viewEntity.createButtonVisible }
        binding.createActionButton.setText(viewEntity.createActionText)

        binding.backButton.setOnClickListener {
            viewEntity.backClickListener()
        }

        binding.createActionButton.setOnClickListener {
            viewEntity.createClickListener()
        }
    }

    /**
     * For example, true disables the button and paints it silver, and false re-enables it in
     * robins_egg_blue.
     */
    fun createButtonAvailability(unavailable: Boolean) {
        binding.createActionButton.isEnabled = !unavailable
        binding.createActionButton.isClickable = !unavailable

        if (unavailable) {
            binding.createActionButton.setTextColor(ContextCompat.getColor(context, R.color.silver))
        } else {
            binding.createActionButton.setTextColor(ContextCompat.getColor(context, R.color.robins_egg_blue))
        }
    }
}
