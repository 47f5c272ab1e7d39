/*
 * A layout that inflates its own binding and shows a description, a button label and a click
 * action given through bind. Callers build a ViewEntity from string resource ids and a callback,
 * then call bind; each later bind replaces both texts and the button's listener.
 */
package com.solvinia.chat.ui.conversationslist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvinia.chat.databinding.NoSubscriptionViewBinding
import kotlin.jvm.functions.Function0

class NoSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the layout's views as children of this view, so
     * the binding is usable once construction finishes.
     */
    private val binding: NoSubscriptionViewBinding = NoSubscriptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val description: Int,
        val buttonText: Int,
        val clickListener: Function0<Unit>
    )

    private fun invokeClickListener(viewEntity: ViewEntity, v: View?) {
        viewEntity.clickListener()
    }

    fun bind(viewEntity: ViewEntity) {
        binding.descriptionText.setText(viewEntity.description)
        binding.learnMoreButton.setText(viewEntity.buttonText)
        binding.learnMoreButton.setOnClickListener { v -> invokeClickListener(viewEntity, v) }
    }
}
