/*
 * Shows sign-up options as a two-column selectable grid and reports the user's choices. The
 * binding and adapter are built at construction, but the adapter is attached to the list only by
 * bindViewEntity, which also loads the options and forwards each selection change to the entity's
 * callback. Any selection change clears the error display.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.customizeexperience.views

import signup.SignUpSelectableOptions
import app.selection.SelectableOptionAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.config.GridSpacingDecoration
import databinding.ViewWhatBringsYouHereBinding
import inputs.setLabelErrorState as setErrorStyle
import app.extensions.setVisibleWhen as setVisibleIf

class WhatBringsYourHereView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewWhatBringsYouHereBinding
    private val adapter: SelectableOptionAdapter

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent true makes the layout a child of this frame.
        binding = ViewWhatBringsYouHereBinding.inflate(inflater, this, true)
        adapter = SelectableOptionAdapter(context)

        binding.whatBringsYouHereRecyclerView.layoutManager = GridLayoutManager(context, 2)
        // The decoration's column count of 2 matches the layout manager's span count.
        binding.whatBringsYouHereRecyclerView.addItemDecoration(GridSpacingDecoration(2, 23, false))
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        // hasSelection checks this attachment, so it returns false until bindViewEntity has run.
        binding.whatBringsYouHereRecyclerView.adapter = adapter
        adapter.setOptions(viewEntity.signUpSelectableOptionsList)
        adapter.setOnSelectionChangedListener { selectedOptions ->
            viewEntity.onOptionSelect(selectedOptions)
            // The error clears on every change, even when the last option is deselected.
            setError(false)
        }
    }

    // True once the list is bound and at least one option is selected.
    fun hasSelection(): Boolean {
        return if (binding.whatBringsYouHereRecyclerView.adapter != null) {
            adapter.getOptions().any { it.isSelected }
        } else {
            false
        }
    }

    /**
     * Applies the same flag to the label style, the error text's visibility and the adapter.
     */
    fun setError(error: Boolean) {
        binding.whatBringsYouHereLabel.setErrorStyle(error, context)
        binding.whatBringsYouHereRecyclerViewErrorText.setVisibleIf { error }
        adapter.showError(error)
    }

    data class ViewEntity(
        val signUpSelectableOptionsList: List<SignUpSelectableOptions>,
        val onOptionSelect: (List<SignUpSelectableOptions>) -> Unit
    )
}
