/*
 * Builds pager pages in code, one vertical column of text lines per card, in list order.
 * instantiateItem adds each page to the container and returns the page itself as its key, which
 * isViewFromObject compares by identity and destroyItem removes. createTabView makes the small
 * round dot used as a tab.
 */
package adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.res.StringRes
import tech.branozo.atto.ui.movement.models.RoadMapItem
import utils.KeyboardUtils

/**
 * One page per card of the day's movement: its header, its time span, its address and its
 * description. Tabs are small dots.
 */
class MovementPagerAdapter(
    private val context: Context,
    private val cards: List<RoadMapItem>
) : PagerAdapter() {

    override fun getCount(): Int = cards.size

    /**
     * The key returned by instantiateItem is the page view, so identity is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = cards[position]
        val padding = KeyboardUtils.dpToPx(16f, context)
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        listOf(
            card.headerText,
            if (card.end.isEmpty()) card.start else "${card.start} - ${card.end}",
            card.address,
            card.description
        ).filter { it.isNotEmpty() }.forEach { line ->
            page.addView(TextView(context).apply { text = line })
        }
        // The page must be added to the container here and returned, or the pager has nothing to
        // show or match.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun createTabView(inflater: LayoutInflater): View {
        // An 8 dp oval dot, filled with the marker color.
        val size = KeyboardUtils.dpToPx(8f, inflater.context)
        return View(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, StringRes.markerColor))
                setSize(size, size)
            }
        }
    }
}
