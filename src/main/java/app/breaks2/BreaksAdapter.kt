package app.breaks2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.res.R
import app.res.StringRes
import app.ui.binding.ItemHeaderBinding
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem

/**
 * Adapter listing break items, each with a break code and a start/end time.
 * Clicking a code or time section, or one of the remove buttons, calls the matching callback.
 */
class BreaksAdapter : RecyclerView.Adapter<BreaksAdapter.BreakViewHolder>() {
    private val items = mutableListOf<BreaksItem>()
    private var displayMode: Int = 1  // breaks container and divider are shown when this is not 1
    /**
     * These are assigned only through setCallbacks; a click before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onBreakCodeClicked: (BreaksItem) -> Unit
    lateinit var onBreakHoursClicked: (BreaksItem) -> Unit
    lateinit var onBreakCodeRemoved: (BreaksItem) -> Unit
    lateinit var onBreakHoursRemoved: (BreaksItem) -> Unit

    fun setItems(newItems: List<BreaksItem>) {
        items.clear()
        // The list keeps the caller's objects, so hasError changes made by this adapter show on
        // them too.
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BreakViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: android.view.ViewGroup, vt: Int): BreakViewHolder {
        val binding = ItemHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Visibility rules are applied when the holder is created and again on every bind.
        setupVisibilityRules(binding)
        return BreakViewHolder(binding)
    }

    /**
     * Setup visibility rules for the breaks container and the divider.
     * Both are only visible when displayMode is not 1.
     */
    private fun setupVisibilityRules(binding: ItemHeaderBinding) {
        // Breaks container
        setVisibleWhen(binding.breaksContainer) {
            displayMode != 1
        }

        // Divider
        setVisibleWhen(binding.divider) {
            displayMode != 1
        }
    }

    /**
     * ViewHolder for Break items
     */
    inner class BreakViewHolder(private val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind break item to views: labels, visibility of the add buttons and data sections,
         * break code name, start/end times, click handlers and error state.
         */
        fun bind(item: BreaksItem) {
            setupVisibilityRules(binding)
            binding.summary.setText(LocalizedLabels.getString(R.string.r_hours_and_breaks))
            binding.title.setText(LocalizedLabels.getString(R.string.r_breaks))
            // Breaks button - visible if no break code name or id is set
            setVisibleWhen(binding.breaksButton) {
                val code = item.breakCodeName
                // Elvis binds tighter than || here, so this reads (name null or empty) || no id; a
                // null name gives true even when an id is set.
                code?.isEmpty() ?: true || item.breakCodeId == null
            }
            // Add hours button - visible if neither start nor end is entered
            setVisibleWhen(binding.addHoursButton) {
                val start = item.start
                val end = item.end

                    // Parsed as (start null or empty) && (end null or empty), so entering either
                    // time alone hides the add button.
                    start?.isEmpty() ?: true && end?.isEmpty() ?: true
            }
            // Break code data - visible if a break code name exists
            setVisibleWhen(binding.addbreaksDataContainer) {
                val breakCode = item.breakCodeName

                // Any non-null name counts, so an empty name shows this container as well as the
                // add button.
                breakCode != null
            }
            binding.caption.setText(item.breakCodeName)
            // Time section - visible if start/end times exist
            setVisibleWhen(binding.addHoursDataContainer) {
                val s = item.start
                val e = item.end

                s != null && e != null
            }
            binding.value.setText(item.start)
            binding.label.setText(item.end)
            // Break code section
            binding.breaksContainer.setOnClickListener { item.let { onBreakCodeClicked(it) } }
            // Break hours section
            binding.firstSection.setOnClickListener { item.let { onBreakHoursClicked(it) } }
            // Remove button for the break code
            binding.leftImage.setOnClickListener { item.let { onBreakCodeRemoved(it) } }
            // Remove button for the break hours
            binding.rightImage.setOnClickListener { item.let { onBreakHoursRemoved(it) } }
            // Every branch sets all four visuals, so a recycled row never keeps the previous
            // item's error styling.
            if (item.hasError) {
                // Error background and icons
                binding.body.setBackground(AppCompatResources.getDrawable(binding.root.context, DrawableRes.errorCardBackground))
                binding.leftImage.setImageResource(DrawableRes.errorRemoveIcon)
                binding.rightImage.setImageResource(DrawableRes.errorRemoveIcon)
                binding.divider.setBackground(AppCompatResources.getDrawable(binding.root.context, StringRes.errorDivider))
            } else {
                // Default background and icons
                binding.body.setBackground(AppCompatResources.getDrawable(binding.root.context, DrawableRes.cardBackground))
                binding.leftImage.setImageResource(DrawableRes.removeIcon)
                binding.rightImage.setImageResource(DrawableRes.removeIcon)
                binding.divider.setBackground(AppCompatResources.getDrawable(binding.root.context, StringRes.divider))
            }
        }
    }

    /**
     * Set display mode for the breaks adapter
     * @param mode 1 hides the breaks container and divider, any other value shows them
     */
    fun setDisplayMode(mode: Int) {
        // Existing rows are rebound so they take the new mode.
        displayMode = mode
        notifyDataSetChanged()
    }

    /**
     * Set callbacks for break interactions
     * Handles error state reset when breaks are clicked
     */
    fun setCallbacks(
        onBreakCodeClicked: (BreaksItem) -> Unit,
        onBreakHoursClicked: (BreaksItem) -> Unit,
        onBreakCodeRemoved: (BreaksItem) -> Unit,
        onBreakHoursRemoved: (BreaksItem) -> Unit
    ) {
        // Wrap the callbacks to reset error state when clicked
        this.onBreakCodeClicked = { item ->
            if (item.hasError) {
                // The flag is cleared before the row is rebound so it redraws with the default
                // background, and the caller's callback then sees hasError as false.
                item.hasError = false
                // indexOf matches by equals and returns the first match; -1 means the item is no
                // longer in the list, so no row is refreshed.
                val position = items.indexOf(item)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
            onBreakCodeClicked(item)
        }

        this.onBreakHoursClicked = { item ->
            if (item.hasError) {
                item.hasError = false
                val position = items.indexOf(item)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
            onBreakHoursClicked(item)
        }

        this.onBreakCodeRemoved = { item ->
            if (item.hasError) {
                item.hasError = false
                val position = items.indexOf(item)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
            onBreakCodeRemoved(item)
        }

        this.onBreakHoursRemoved = { item ->
            if (item.hasError) {
                item.hasError = false
                val position = items.indexOf(item)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
            onBreakHoursRemoved(item)
        }
    }

    /**
     * Set error state for a break item at the given position
     * @param position The position in the breaks list
     * @param hasError Whether this item has an error
     */
    fun setItemError(position: Int, hasError: Boolean) {
        // Positions outside the list are ignored without any error or refresh.
        if (position in 0..<items.size) {
            items[position].hasError = hasError
            notifyItemChanged(position)
        }
    }
}
