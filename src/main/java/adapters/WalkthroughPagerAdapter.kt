/*
 * Supplies ViewPager2 with three image pages and exposes matching per-page titles and subtitles
 * for the hosting screen to show alongside. All three lists are indexed by page position.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import tech.branozo.atto.R

/** The intro pages of WalkthroughActivity: one image a page, with its title and subtitle. */
class WalkthroughPagerAdapter(context: Context) : RecyclerView.Adapter<WalkthroughPagerAdapter.PageHolder>() {

    private val images = listOf(R.drawable.walkthrough_page_1, R.drawable.walkthrough_page_2, R.drawable.walkthrough_page_3)

    /**
     * Labels are translated once, at construction. Keys are numbered from 1 while pages are
     * indexed from 0, so page 0 uses walkthrough_subtitle_1. This list holds the subtitle keys,
     * while titles holds the title keys.
     */
    val baseTitles: List<String> = (1..images.size).map { LocalizedLabels.translate("walkthrough_subtitle_$it") }

    val titles: List<String> = (1..images.size).map { LocalizedLabels.translate("walkthrough_title_$it") }

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        // ViewPager2 pages must fill the pager.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.imageView.setImageResource(images[position])
    }

    override fun getItemCount(): Int = images.size
}
