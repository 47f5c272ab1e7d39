/*
 * RecyclerView whose height can be capped through a layout attribute or at runtime; a positive cap
 * replaces the parent's height spec with an AT_MOST spec during measuring.
 */
package tech.branozo.atto.customClasses

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import app.res.StyleableAttrs

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Cap in pixels; 0 or less means no cap, and the parent's height spec is used unchanged.
     */
    private var maxHeight = 0

    init {
        this.initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightRecyclerView)
        // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2), which are not
        // positive and so leave the cap off.
        this.maxHeight = typedArray.getLayoutDimension(StyleableAttrs.MaxHeightRecyclerView_maxHeight, this.maxHeight)

        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example: with maxHeight 300, rows needing 800 px measure at 300 px and scroll.
        val heightSpec2 = if (this.maxHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }

        super.onMeasure(widthSpec, heightSpec2)
    }

    fun setMaxHeight(dimensionPixelSize: Int) {
        this.maxHeight = dimensionPixelSize
        invalidate()
    }
}
