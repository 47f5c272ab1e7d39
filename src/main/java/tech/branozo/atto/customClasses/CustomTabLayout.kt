package tech.branozo.atto.customClasses

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * Stretches tabs so together they fill this layout's measured width, each keeping its natural
 * share.
 */
class CustomTabLayout(
    context: Context, attrs: AttributeSet?
) : TabLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // TabLayout's first child holds the tab views.
        val linearLayout = getChildAt(0) as ViewGroup
        val childCount = linearLayout.childCount
        // last slot holds the summed width of all tabs
        val px: IntArray = IntArray(childCount + 1)

        for (i in 0 until childCount) {
            px[i] = linearLayout.getChildAt(i).measuredWidth
            px[childCount] += px[i]
        }

        val parent_width: Int = measuredWidth

        // give each tab a share of the layout width proportional to its measured width
        for (i in 0 until childCount) {
            // Example: tabs 100 and 300 in an 800 wide layout get minimums 200 and 600. Skipped
            // when all widths are zero.
            if (px[childCount] > 0) linearLayout.getChildAt(i).minimumWidth = parent_width * px[i] / px[childCount]
        }
    }
}
