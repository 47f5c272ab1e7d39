/*
 * Adds horizontal gaps to a row: every item gets spacing on its right, and only the first item
 * also gets it on its left, so gaps never double.
 */
package app.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StartSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing
        }
        outRect.right = spacing
    }
}
