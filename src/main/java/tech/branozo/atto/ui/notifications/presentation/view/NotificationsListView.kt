/*
 * Shows notifications split into a "new" list and an "earlier" list, each with its own adapter and
 * title, plus an empty state. Each bind call sets which parts are visible from the entity's lists
 * and swaps in a new click forwarder. It then replaces the adapters' items on page 1 and appends
 * them on any other page. Taps from either adapter go through itemClickListener, so clicks made
 * before the first bind are dropped.
 */
package tech.branozo.atto.ui.notifications.presentation.view

import adapters.NotificationItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.NotificationsListBinding
import tech.branozo.atto.R.dimen as Dimens
import tech.branozo.atto.R.string as StringKeys
import decorations.LayoutManagerFactory
import app.extensions.setVisibleWhen as bindVisibility
import app.config.LocalizedLabels
import models.NotificationItem

class NotificationsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * page equal to 1 replaces both adapters' contents; any other value, including 0 or negative,
     * appends.
     */
    data class ViewEntity(
        val new: List<NotificationItem>,
        val earlier: List<NotificationItem>,
        val page: Int,
        val onFetchNextPageTriggered: () -> Unit,
        val onItemClickListener: (NotificationItem) -> Unit
    )

    /**
     * Inflated with attachToParent true, so the child views exist and are attached before init
     * runs.
     */
    val binding =
        NotificationsListBinding.inflate(LayoutInflater.from(context), this, true)
    private val newAdapter: NotificationItemAdapter =
        NotificationItemAdapter { item -> onNewItemClicked(item) }
    private val earlierAdapter: NotificationItemAdapter =
        NotificationItemAdapter { item -> onEarlierItemClicked(item) }
    /**
     * Stays null until bind runs; the click handlers use a safe call, so early taps do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    private fun interface ItemClickListener {
        fun onItemClick(item: NotificationItem)
    }

    /**
     * Labels and adapters are set once here, so later bind calls change only list contents and
     * visibility.
     */
    init {
        binding.newTextView.text = LocalizedLabels.resolve(StringKeys.NEW_TITLE)
        binding.earlierTextView.text = LocalizedLabels.resolve(StringKeys.EARLIER_TITLE)
        binding.newNotificationsRecyclerView.adapter = newAdapter
        binding.earlierNotificationsRecyclerView.adapter = earlierAdapter

        binding.emptyState.emptyTitleTextView.text = LocalizedLabels.resolve(StringKeys.EMPTY_TITLE)
        binding.emptyState.emptyMessageTextView.text = LocalizedLabels.resolve(StringKeys.EMPTY_MESSAGE)

        binding.newNotificationsRecyclerView.addItemDecoration(LayoutManagerFactory.create(context))
        // Only the earlier list is given the LIST_SPACING dimension; the new list uses the
        // factory's default arguments.
        binding.earlierNotificationsRecyclerView.addItemDecoration(
            LayoutManagerFactory.create(
                context,
                spacing = Dimens.LIST_SPACING
            )
        )
    }

    private fun onEarlierItemClicked(item: NotificationItem) {
        itemClickListener?.onItemClick(item)
    }

    private fun onNewItemClicked(item: NotificationItem) {
        itemClickListener?.onItemClick(item)
    }

    /**
     * Example: new is empty and earlier has 3 items, so the empty state and all new-section views
     * are hidden and the earlier title and list are shown.
     */
    private fun updateVisibility(viewEntity: ViewEntity) {
        binding.emptyState.root.bindVisibility { viewEntity.isEmptyStateVisible() }
        // new list
        binding.newTextView.bindVisibility { viewEntity.isNewTitleVisible() }
        binding.newNotificationsRecyclerView.bindVisibility { viewEntity.isNewListVisible() }
        // The overlay follows the new list, so it shows exactly when that list is visible.
        binding.transparentView.bindVisibility { viewEntity.isNewOverlayVisible() }
        // earlier list
        binding.earlierTextView.bindVisibility { viewEntity.isEarlierTitleVisible() }
        binding.earlierNotificationsRecyclerView.bindVisibility { viewEntity.isEarlierListVisible() }
    }

    /**
     * True only when both lists are empty; one non-empty list hides it.
     */
    private fun ViewEntity.isEmptyStateVisible(): Boolean {
        return new.isEmpty() && earlier.isEmpty()
    }

    private fun ViewEntity.isNewTitleVisible(): Boolean {
        return new.isNotEmpty()
    }

    private fun ViewEntity.isNewListVisible(): Boolean {
        return new.isNotEmpty()
    }

    private fun ViewEntity.isNewOverlayVisible(): Boolean {
        return new.isNotEmpty()
    }

    private fun ViewEntity.isEarlierTitleVisible(): Boolean {
        return earlier.isNotEmpty()
    }

    private fun ViewEntity.isEarlierListVisible(): Boolean {
        return earlier.isNotEmpty()
    }

    fun bind(viewEntity: ViewEntity) {
        // Visibility depends only on this entity's lists. On page 2 with an empty new list, the
        // new section is hidden even if its adapter still holds items from earlier pages.
        updateVisibility(viewEntity)

        // A new forwarder on each bind makes taps reach the callback of the most recent entity.
        itemClickListener = ItemClickForwarder(viewEntity)

        if (viewEntity.page == 1) {
            newAdapter.replaceItems(viewEntity.new)
            earlierAdapter.replaceItems(viewEntity.earlier)
        } else {
            newAdapter.appendItems(viewEntity.new)
            earlierAdapter.appendItems(viewEntity.earlier)
        }
    }

    /**
     * Keeps the entity it was built with, so its target changes only when bind installs a new
     * forwarder.
     */
    private class ItemClickForwarder(private val viewEntity: ViewEntity) : ItemClickListener {
        override fun onItemClick(item: NotificationItem) {
            viewEntity.onItemClickListener(item)
        }
    }

}
