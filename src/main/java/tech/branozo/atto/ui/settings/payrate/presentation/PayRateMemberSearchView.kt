/*
 * Wraps a search field that sends each text change to an optional listener and clears the field
 * when the icon is tapped. Setting the listener is optional, and queries typed while it is null
 * are dropped.
 */
package tech.branozo.atto.ui.settings.payrate.presentation

import app.payrate3.OnMemberSearchListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.onAfterTextChanged
import app.ui.binding.SearchFieldBinding

class PayRateMemberSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SearchFieldBinding =
        SearchFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var onMemberSearchListener: OnMemberSearchListener? = null

    init {
        setupListeners()
    }

    private fun setupListeners() {
        binding.editTextPayRateMemberSearch.onAfterTextChanged {
            // Nothing is buffered, so a listener assigned later sees only later edits.
            onMemberSearchListener?.onSearchQueryChanged(it)
        }
        binding.searchIcon.setOnClickListener {
            // Only resets the text; any listener notification comes from the text-change hook
            // above.
            binding.editTextPayRateMemberSearch.setText("")
        }
    }
}
