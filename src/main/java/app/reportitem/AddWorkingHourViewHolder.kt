/*
 * Binds a not-active day into the guideline row and routes taps to the caller's callback. bind
 * fills the three texts from the entity and sets the root's enabled state and the icon predicate
 * from canAddEntity. It also installs a click listener that passes the day's fullDate, not the
 * entity, to the callback.
 */
package app.reportitem

import app.extensions.setVisibleWhen
import app.ui.binding.GuidelineBinding
import workinghours.model.NotActiveEntity
import callback.ValueCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddWorkingHourViewHolder(
    private val binder: GuidelineBinding
) : RecyclerView.ViewHolder(binder.root) {

    /**
     * Both the icon predicate and root.isEnabled read canAddEntity, so the icon and the enabled
     * state follow one flag.
     */
    private fun isAddWorkingHourEnabled(viewEntity: NotActiveEntity): Boolean {
        return viewEntity.canAddEntity
    }

    private fun dispatchClick(
        onItemClicked: ValueCallback<Any>,
        viewEntity: NotActiveEntity,
        view: View
    ) {
        // Only fullDate reaches the callback, so receivers get a date value rather than the
        // entity.
        onItemClicked(viewEntity.fullDate)
    }

    fun bind(viewEntity: NotActiveEntity, onItemClicked: ValueCallback<Any>) {
        binder.run {
            valueText.text = viewEntity.dayOfWeek
            detailText.text = viewEntity.data
            titleText.text = viewEntity.textNotActive
            root.isEnabled = viewEntity.canAddEntity
            iconView.setVisibleWhen { isAddWorkingHourEnabled(viewEntity) }
            root.setOnClickListener {
                dispatchClick(
                    onItemClicked, viewEntity, it
                )
            }
        }
    }
}
