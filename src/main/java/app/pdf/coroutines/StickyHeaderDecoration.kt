/*
 * Decorates a RecyclerView list with headers. It reserves topOffset pixels above items the adapter
 * marks as headers. It also draws one shared header view over the list above each visible child
 * where the title changes or a header starts. The header view is inflated, measured and laid out
 * on the first draw and then reused. Its title and subtitle are rewritten for each child just
 * before it is drawn. The adapter interface supplies the header flag, title and subtitle by
 * adapter position.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevik.nsvolleyscoutpro.R
import kotlin.math.max

class StickyHeaderDecoration(private val topOffset: Int, private val reversed: Boolean, private val adapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {

    private var headerView: View? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Reset first so that non-header items get no offset at all.
        outRect.set(0, 0, 0, 0)
        val holder = parent.getChildViewHolder(view)
        // If the holder has no adapter position, NO_POSITION is passed on to the adapter, which
        // must accept it.
        val currentPos = holder?.adapterPosition ?: RecyclerView.NO_POSITION
        if (adapter.isHeader(currentPos)) {
            outRect.top = topOffset
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (headerView == null) {
            // Built once and cached, so its size is fixed by the parent's width at the first draw.
            // Width is exact, and height comes from the layout params with no limit.
            headerView = LayoutInflater.from(parent.context).inflate(R.layout.my_header_view, parent, false)
            headerView!!.setClipToOutline(false)
            titleView = headerView!!.findViewById<View>(R.id.recycler_player_item_title) as TextView
            subtitleView = headerView!!.findViewById<View>(R.id.recycler_player_item_number_of_players) as TextView

            val specWidth = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val specHeight = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            headerView!!.measure(
                ViewGroup.getChildMeasureSpec(specWidth, 0, headerView!!.layoutParams.width),
                ViewGroup.getChildMeasureSpec(specHeight, 0, headerView!!.layoutParams.height)
            )
            headerView!!.layout(0, 0, headerView!!.measuredWidth, headerView!!.measuredHeight)
        }
        val childCount = parent.childCount
        if (childCount > 0) {
            var previousHeaderTitle = ""
            // Children are visited in child order, and the header is redrawn only when the title
            // differs from the last one drawn or the adapter marks a header.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val holder = parent.getChildViewHolder(child)
                val position = holder?.adapterPosition ?: RecyclerView.NO_POSITION
                val title = adapter.getTitle(position)
                // Text is set for every child, but it only matters when drawHeader runs right
                // after with the same text.
                titleView?.text = title
                val subtitle = adapter.getSubtitle(position)
                subtitleView?.text = subtitle
                if (previousHeaderTitle != title || adapter.isHeader(position)) {
                    drawHeader(canvas, child, headerView!!)
                    previousHeaderTitle = title
                }
            }
        }
    }

    /**
     * Places the header's bottom at the child's top. For example, child top 200 with header height
     * 80 draws at 120. When reversed, a child top of 50 gives 0 instead of -30, so the header
     * stays on screen.
     */
    private fun drawHeader(canvas: Canvas, child: View, headerView: View) {
        // save and restore stop the translation from shifting anything drawn afterwards.
        canvas.save()
        var top = child.top
        top = if (reversed) {
            max(0, top - headerView.height)
        } else {
            top - headerView.height
        }
        canvas.translate(0f, top.toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }

    interface StickyHeaderAdapter {
        fun isHeader(position: Int): Boolean
        fun getTitle(position: Int): String
        fun getSubtitle(position: Int): String?
    }
}
