/*
 * Shows a list of time-off entries plus an error panel for the empty case. bindViewEntity installs
 * a ZenveTecAdapter over the entries, toggles the error view by whether the list is empty, and
 * binds that view with localized no-time-off texts, an icon and a button. The same uiActions
 * object serves both the adapter and the error button, whose click runs onAddWorkingHourClicked.
 */
package tech.branozo.atto.ui.reports.presentation.views.zenvetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ErrorListBinding2
import app.timeoff.item.ReportsDividerFactory
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.DrawableRes
import app.res.ResourceIds2
import timeoff.ZenveTecUiActions
import timeoff.TimeOffEntity
import zenvetec.ZenveTecAdapter
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView

class ZenveTecView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val binding = ErrorListBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        val divider = ReportsDividerFactory.createDivider(context)
        binding.recyclerView.addItemDecoration(divider)
    }

    fun bindViewEntity(viewEntity: ViewEntity)
    {
        binding.emptyText.setText(LocalizedLabels.translateId(ResourceIds2.zenveTecTitle))
        binding.recyclerView.adapter =
            ZenveTecAdapter(viewEntity.zenveTecList, viewEntity.uiActions)

        // An empty zenveTecList shows the error panel and any entries hide it, yet the panel is
        // still bound below in both cases.
        binding.errorView.setVisibleWhen {
            viewEntity.zenveTecList.isEmpty()
        }

        // shouldShowErrorButton is passed through beside the button text and click handler; the
        // lambda reads uiActions when clicked, not at bind time.
        val errorEntity = GenericErrorView.ViewEntity(
            LocalizedLabels.translateId(ResourceIds2.noTimeOffErrorTitle),
            LocalizedLabels.translateId(ResourceIds2.noTimeOffErrorMessage),
            DrawableRes.noTimeOffErrorIcon,
            viewEntity.shouldShowErrorButton,
            LocalizedLabels.translateId(ResourceIds2.noTimeOffErrorButtonText),
            { viewEntity.uiActions.onAddWorkingHourClicked.invoke() }
        )
        binding.errorView.bind(errorEntity)
    }

    data class ViewEntity(
        val zenveTecList: List<TimeOffEntity>,
        val shouldShowErrorButton: Boolean,
        val uiActions: ZenveTecUiActions
    )
}
