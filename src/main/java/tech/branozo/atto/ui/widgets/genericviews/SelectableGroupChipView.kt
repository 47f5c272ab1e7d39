/*
 * Builds a row of checkable chips from a list of items and reports the item whose chip becomes
 * checked. Each chip's tag holds its item's title, which serves as the key for finding the item
 * again on check, on text refresh and in selectChipByTitle. When a chip is checked, every chip
 * text is first reset, then only the checked chip shows its checkedTitle, and then onSelectedChip
 * receives the item.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import app.ui.binding.ChipBinding
import app.ui.binding.ChipGroupScrollBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class SelectableGroupChipView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val inflater = LayoutInflater.from(context)
    private val binding: ChipGroupScrollBinding = ChipGroupScrollBinding.inflate(
        inflater,
        this,
        true
    )

    /**
     * While the chip is checked, checkedTitle replaces title when it is present. value is passed
     * to the callback untouched.
     */
    class ChipSelectedEvent(
        val title: String,
        val value: Any?,
        val isChecked: Boolean = false,
        val checkedTitle: String? = null,
    )

    class ChipGroupConfig(
        val selectableItems: List<ChipSelectedEvent>,
        val onSelectedChip: (ChipSelectedEvent) -> Unit
    )

    fun setViewEntity(viewEntity: ChipGroupConfig) {
        val chipsList = viewEntity.selectableItems.map { event -> createChip(event) }
        chipsList.forEach { chip ->
            binding.chipGroup.addView(chip)
        }
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            onChipChecked(viewEntity, this, group, checkedId)
        }
    }

    private fun onChipChecked(
        viewEntity: ChipGroupConfig,
        view: SelectableGroupChipView<T>,
        group: ChipGroup,
        checkedId: Int
    ) {
        val chip: Chip? = group.findViewById<Chip>(checkedId)
        // Items with equal titles cannot be told apart, and the first match wins. When no chip is
        // checked, chip is null, no item title equals null, and the callback is skipped after the
        // texts are reset.
        val selectedEvent = viewEntity.selectableItems.firstOrNull {
            it.title == chip?.tag
        }
        // This runs before the new text is set, so the previously checked chip loses its checked
        // title and only the new one keeps it.
        view.refreshChipTexts(group, viewEntity)
        selectedEvent?.let {
            chip?.text = selectedEvent.checkedTitle ?: it.title
            viewEntity.onSelectedChip.invoke(it)
        }
    }

    private fun createChip(event: ChipSelectedEvent): Chip {
        return ChipBinding.inflate(inflater).root.apply {
            // Example: with title Daily, checkedTitle Daily on and isChecked true, the chip shows
            // Daily on. With checkedTitle null it shows Daily.
            this.text = if (event.isChecked) (event.checkedTitle ?: event.title) else event.title
            // The tag holds the plain title even when the text shows checkedTitle, so lookups keep
            // working in both states.
            this.tag = event.title
            isCheckable = true
            isChipIconVisible = false
            checkedIcon = null
            this.isChecked = event.isChecked
        }
    }

    // Resets every chip back to the plain title of its item
    private fun refreshChipTexts(group: ChipGroup, viewEntity: ChipGroupConfig) {
        group.children.forEach { child ->
            val chip = child as Chip
            val selectedEvent = viewEntity.selectableItems.firstOrNull {
                it.title == chip.tag
            }
            chip.text = selectedEvent?.title
        }
    }

    fun selectChipByTitle(title: String) {
        // Matching is by tag, which is the item title, not by the displayed text, which may be a
        // checkedTitle.
        val chipToSelect = binding.chipGroup.children.filterIsInstance<Chip>().firstOrNull {
            it.tag == title
        }
        chipToSelect?.let {
            binding.chipGroup.check(it.id)
        }
    }

    fun setChipsEnabled(enabled: Boolean) {
        binding.chipGroup.children.filterIsInstance<Chip>().forEach {
            it.isEnabled = enabled
        }
    }
}
