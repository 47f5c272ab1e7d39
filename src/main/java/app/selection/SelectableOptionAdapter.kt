/*
 * Shows sign-up options in a RecyclerView as a single-choice list. Options are replaced wholesale
 * through updateOptions or one of its aliases, and each replacement redraws every row. Tapping an
 * unselected row clears every flag, sets the tapped one, redraws, and passes it to
 * selectedItemListener. Each row's look depends on the selection-mode flag, then the item's own
 * flag, then the error flag, in that priority.
 */
package app.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.res.StringRes
import app.ui.binding.ListItemBinding4
import tech.branozo.atto.R.color as CalendarColors
import signup.SignUpSelectableOptions

class SelectableOptionAdapter(val context: Context) :
    RecyclerView.Adapter<SelectableOptionAdapter.OptionViewHolder>() {

    /**
     * When true, every row gets the selection-mode look, whatever its own flag says.
     */
    private var selectionEnabled: Boolean = false
    /**
     * Holds the objects the caller passes in, not copies, so clicks that flip isSelected change
     * the caller's objects too.
     */
    val options = mutableListOf<SignUpSelectableOptions>()
    /**
     * Must be set before the first tap on an unselected row, or the lateinit read throws.
     */
    lateinit var selectedItemListener: (SignUpSelectableOptions) -> Unit

    /**
     * Clears the list, refills it and redraws every row. An empty list leaves no rows.
     */
    fun updateOptions(signUpSelectableOptionsList: List<SignUpSelectableOptions>) {
        options.clear()
        options.addAll(signUpSelectableOptionsList)
        notifyDataSetChanged()
    }

    // The payroll first-step sheet sets its options and listener under these names.
    fun submitList(list: List<SignUpSelectableOptions>) = updateOptions(list)
    fun setOnItemClick(listener: (SignUpSelectableOptions) -> Unit) { selectedItemListener = listener }

    // The account details step's company-size grid uses these names; an error tints every unselected label.
    private var errored = false
    fun submitItems(list: List<SignUpSelectableOptions>) = updateOptions(list)
    fun setOnItemSelected(listener: (SignUpSelectableOptions) -> Unit) = setOnItemClick(listener)
    /**
     * After any click this returns at most one item. Options passed in with several flags set stay
     * selected until the first click.
     */
    fun getSelectedItems(): List<SignUpSelectableOptions> = options.filter { it.isSelected }
    // The same under the "what brings you here" grid's names.
    fun setOptions(list: List<SignUpSelectableOptions>) = updateOptions(list)
    @JvmName("getOptionList") fun getOptions(): List<SignUpSelectableOptions> = options
    fun showError(errored: Boolean) = setError(errored)
    /**
     * The wrapped listener ignores the tapped item and reports the filtered list instead, which
     * after a click holds only that item.
     */
    fun setOnSelectionChangedListener(listener: (List<SignUpSelectableOptions>) -> Unit) =
        setOnItemClick { listener(options.filter { it.isSelected }) }
    /**
     * Only rows that are unselected and not in selection mode read this flag, which switches their
     * label to the destructive color.
     */
    fun setError(errored: Boolean) {
        this.errored = errored
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(private val binding: ListItemBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SignUpSelectableOptions) {
            when {
                selectionEnabled -> {
                    binding.container.background =
                        AppCompatResources.getDrawable(context, DrawableRes.optionBackgroundSelectionMode)
                    binding.label.setTextColor(ContextCompat.getColor(context, StringRes.optionTextSelectionMode))
                }
                item.isSelected -> {
                    binding.container.background =
                        AppCompatResources.getDrawable(context, DrawableRes.optionBackgroundSelected)
                    binding.label.setTextColor(ContextCompat.getColor(context, StringRes.optionTextSelected))
                }
                else -> {
                    binding.container.background =
                        AppCompatResources.getDrawable(context, DrawableRes.optionBackgroundDefault)
                    binding.label.setTextColor(ContextCompat.getColor(context, if (errored) CalendarColors.text_destructive else CalendarColors.optionText))
                }
            }
            // The icon follows the item's flag alone, so in selection mode it still shows for
            // selected items.
            binding.selectionIcon.setVisibleWhen { isItemSelected(item) }

            binding.label.text = item.name

            // The click handler is rebound on every bind so that it captures the item now at this
            // position.
            binding.root.setOnClickListener {
                onItemClicked(item, this@SelectableOptionAdapter, it)
            }
        }

        private fun isItemSelected(item: SignUpSelectableOptions) = item.isSelected

        // Moves the selection to the clicked option and reports the selected one
        private fun onItemClicked(
            item: SignUpSelectableOptions,
            adapter: SelectableOptionAdapter,
            it: View,
        ) {
            // A second tap on the selected row does nothing, so the selection can't be cleared by
            // tapping and the listener isn't called again.
            if (item.isSelected) return
            adapter.options.forEach { it.isSelected = false }
            // Matches by id, not by reference, and with duplicate ids only the first match is set.
            // Example: A (id 1) is selected and B (id 2) is tapped, so both are cleared, B is set,
            // and the listener receives B.
            adapter.options.firstOrNull { it.id == item.id }?.isSelected = true
            adapter.notifyDataSetChanged()
            // The selection is read back from the list, so if the clicked id isn't in options,
            // nothing ends up selected and the listener is skipped.
            val selectedItem = adapter.options.firstOrNull { it.isSelected }
            if (selectedItem != null) {
                adapter.selectedItemListener.invoke(selectedItem)
            }
        }
    }

    fun bindItem(holder: OptionViewHolder, position: Int) {
        val item = options[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ListItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
