package com.solvinia.chat.ui.conversationslist.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solvinia.chat.R
import com.solvinia.chat.ui.conversationslist.presentation.adapter.ConversationListAdapter
import com.solvinia.chat.utils.ChatUtils
import java.util.ArrayList

/**
 * Swipe callback with drag disabled (drag flags 0); the allowed swipe directions come from
 * swipeDirections, narrowed per row in getMovementFlags.
 */
class ConversationsItemTouchHelper(
    val context: Context,
    private val swipeDirections: Int,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(0, swipeDirections) {
    private val paint: Paint = Paint()
    private lateinit var currentItemView: View
    private val readTextBounds = Rect()
    private val deleteTextBounds = Rect()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {

        return false
    }

    /**
     * Both branches forward the same arguments, so the listener decides what left and right mean;
     * position is read before any list change.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val adapterPosition = viewHolder.absoluteAdapterPosition
        if (direction == ItemTouchHelper.LEFT) {
            listener.onSwiped(viewHolder, direction, adapterPosition)
        } else {
            listener.onSwiped(viewHolder, direction, adapterPosition)
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // A missing adapter yields an empty list, so the lookup below throws rather than falling
        // back to default flags.
        val adapter = recyclerView.adapter as ConversationListAdapter?
        val list = adapter?.getConversationList() ?: ArrayList()
        // Rows that cannot toggle read state may only swipe left (delete); others get every
        // direction passed in.
        return if (!list[viewHolder.absoluteAdapterPosition].canReadUnread) {
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            makeMovementFlags(0, swipeDirections)
        }
    }

    /**
     * Rasterises a drawable at its intrinsic size; fails if the resource is missing or has no
     * intrinsic width or height (e.g. -1 for a plain colour).
     */
    private fun createIconBitmap(context: Context, @DrawableRes iconResId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, iconResId)!!

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Only swipe drawing is customised; other states go straight to the default drawing below.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            currentItemView = viewHolder.itemView
            var bitmap: Bitmap
            var text: String
            val textPx: Int
            val textEndX: Float
            // Positive dX means swiping right: read/unread action on the left; otherwise delete
            // action on the right.
            if (dX > 0) {
                bitmap = createIconBitmap(context, R.drawable.ic_message_read)

                paint.color = ContextCompat.getColor(context, R.color.robins_egg_blue)
                text = context.getString(R.string.read)
                val adapter = recyclerView.adapter as ConversationListAdapter?
                val list = adapter?.getConversationList() ?: ArrayList()
                val isRead = list[viewHolder.absoluteAdapterPosition].messageRead
                // The label offers the opposite of the current state: a read row shows "unread"
                // with its icon.
                if (isRead) {
                    text = context.getString(R.string.unread)
                    bitmap = createIconBitmap(context, R.drawable.ic_message_unread)
                }
                // Background grows with the swipe, from the row's left edge to dX.
                val background = RectF(
                    currentItemView.left.toFloat(),
                    currentItemView.top.toFloat(),
                    dX,
                    currentItemView.bottom.toFloat()
                )
                c.drawRect(background, paint)
                val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                val textPaint = Paint()
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.color = ContextCompat.getColor(context, R.color.white)
                textPaint.textSize = ChatUtils.spToPx(12f, context)
                textPaint.setDither(true)
                textPaint.isAntiAlias = true
                textPaint.setTypeface(font)

                // Width is taken from the bounds measured on the previous draw
                textPx = readTextBounds.width()
                // Overwrites the shared bounds after textPx was copied, so the centring below lags
                // one frame and is 0 on the first draw.
                textPaint.getTextBounds(text, 0, text.length, readTextBounds)
                // Left-aligned text starts 22dp in from the canvas's left edge.
                textEndX = ChatUtils.dpToPx(22f, context).toFloat()

                // Label baseline is 55dp below the row top; the icon top sits at 25dp.
                c.drawText(
                    text,
                    textEndX,
                    currentItemView.top.toFloat() + ChatUtils.dpToPx(55f, context),
                    textPaint
                )

                // Centre the icon above the label
                val iconLeft = textEndX +
                    (textPx.toFloat() / 2 - bitmap.width / 2f)

                // Example: a 40px-wide label and 24px icon give iconLeft = textEndX + 20 - 12 =
                // textEndX + 8.
                c.drawBitmap(
                    bitmap,
                    iconLeft,
                    currentItemView.top.toFloat() + ChatUtils.dpToPx(25f, context), null
                )
            } else {
                bitmap = createIconBitmap(context, R.drawable.ic_delete_white_small)

                text = context.getString(R.string.delete)
                paint.color = ContextCompat.getColor(context, R.color.roman)

                // Delete background covers the whole row regardless of dX.
                val background = RectF(
                    currentItemView.left.toFloat(),
                    currentItemView.top.toFloat(), currentItemView
                        .right.toFloat(), currentItemView.bottom.toFloat()
                )
                c.drawRect(background, paint)
                val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                val textPaint = Paint()
                // Right alignment makes textEndX the label's right edge.
                textPaint.textAlign = Paint.Align.RIGHT
                textPaint.color = ContextCompat.getColor(context, R.color.white)
                textPaint.textSize = ChatUtils.spToPx(12f, context)
                textPaint.setDither(true)
                textPaint.isAntiAlias = true
                textPaint.setTypeface(font)

                // Width is taken from the bounds measured on the previous draw
                textPx = deleteTextBounds.width()
                textPaint.getTextBounds(text, 0, text.length, deleteTextBounds)
                // Uses the canvas width, not the row's right, to anchor 22dp from the right.
                textEndX = c.width.toFloat() - ChatUtils.dpToPx(22f, context)

                c.drawText(
                    text,
                    textEndX,
                    currentItemView.top.toFloat() + ChatUtils.dpToPx(55f, context),
                    textPaint
                )

                // Centre the icon above the right-aligned label
                val iconLeft = c.width.toFloat() - ChatUtils.dpToPx(22f, context) -
                    bitmap.width / 2 - textPx / 2

                // Same layout as the read side, mirrored; textPx is halved in integer math before
                // conversion.
                c.drawBitmap(
                    bitmap,
                    iconLeft,
                    currentItemView.top.toFloat() + ChatUtils.dpToPx(25f, context), null
                )
            }

        }

        // Called last so the default behaviour still translates the row by dX over the background
        // just drawn.
        super.onChildDraw(
            c, recyclerView, viewHolder, dX, dY,
            actionState, isCurrentlyActive
        )
    }

    /**
     * A fifth of the row width counts as a completed swipe.
     */
    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        return 0.2f
    }

    fun interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: ViewHolder?, direction: Int, position: Int)
    }
}
