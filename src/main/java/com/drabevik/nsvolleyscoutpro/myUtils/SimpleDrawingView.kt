package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.adapters.TeamMatchUtils
import callbacks.FragmentHost
import callbacks.LoaderCommand
import com.drabevik.nsvolleyscoutpro.myModels.Point
import listeners.PointListener

/**
 * A court that shows point trajectories without the scouting logic of DrawingView: the reference
 * court of the freeform scout, where one drag gives the trajectory of the active point, and the
 * trajectory court of the multi-match screen. Positions are stored on the 0..1000 scale of each
 * axis, as DrawingView stores them: each point as if its team played on the left.
 */
class SimpleDrawingView(c: Context, attrs: AttributeSet?) : AppCompatImageView(c, attrs) {

    /** False makes the court read-only. */
    var touchEnabled: Boolean = true

    /** The fragment showing the court; its activity, when it is a FragmentHost, stops paging during a drag. */
    var fragment: Fragment? = null

    /** Told of the point a drag gives, a copy of the active point with the new positions. */
    var listener: PointListener? = null

    /**
     * Trajectories are drawn into this bitmap through canvas; onDraw copies it to the screen and
     * adds the live drag line on top.
     */
    private var bitmap: Bitmap? = null
    private var canvas: Canvas = Canvas()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val linePaint = Paint()
    private val glowPaint = Paint()
    private val textPaint = Paint()
    private val dotPaint = Paint()
    private val livePath = Path()

    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    init {
        linePaint.isAntiAlias = true
        linePaint.isDither = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.strokeCap = Paint.Cap.ROUND
        glowPaint.isAntiAlias = true
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
        dotPaint.color = Color.BLACK
    }

    /**
     * Draws a stored point over what is already drawn. afterScreenRotation: the teams may have
     * changed ends, so the point's invert flag decides its side as on the live court; otherwise
     * its team alone decides. witReferenceArrow: an arrow head marks the end of the trajectory.
     * ratio divides the stroke and glow sizes (1 the main touch, 2 a neighbouring one).
     * referencePlayer is the jersey number written on the trajectory, -1 for none. referenceOnly
     * writes the number in black at the end instead of the technique icon at the start.
     * teamAttackId: the team whose points are drawn from the left; empty means team 1 of the
     * active match.
     */
    @JvmOverloads
    fun drawPoint(
        point: Point, afterScreenRotation: Boolean, witReferenceArrow: Boolean, ratio: Int,
        referencePlayer: Int, referenceOnly: Boolean, teamAttackId: String = ""
    ) {
        // A point with all four positions at 0 was never drawn.
        if (point.getxA() == 0 && point.getyA() == 0 && point.getxB() == 0 && point.getyB() == 0) return
        // Before the first size change there is no bitmap, so the point is dropped; callers draw
        // again after layout.
        if (bitmap == null) return
        var fromLeft = if (teamAttackId.isEmpty())
            // With no teamAttackId, the point is drawn from the left when its player's team
            // matches the active match.
            TeamMatchUtils.matchesTeam(MainController.activeMatch, point.player.teamGiocatore)
        else point.player.teamGiocatore == teamAttackId
        // invert counts only after a rotation; otherwise the team alone decides the side.
        if (afterScreenRotation && point.invert == 1) fromLeft = !fromLeft
        val color = ContextCompat.getColor(context, MatchFormatter.voteColor(point.voto))
        val x1 = toPixel(point.getxA(), width, fromLeft)
        val y1 = toPixel(point.getyA(), height, fromLeft)
        val x2 = toPixel(point.getxB(), width, fromLeft)
        val y2 = toPixel(point.getyB(), height, fromLeft)

        // 0.6% of the width: a 1000 px court gives 6 px at ratio 1 and 3 px at ratio 2.
        linePaint.strokeWidth = 0.006f * width / ratio
        // Black at the start fading to the vote colour at the end.
        linePaint.shader = LinearGradient(x1, y1, x2, y2, Color.BLACK, color, Shader.TileMode.CLAMP)
        canvas.drawLine(x1, y1, x2, y2, linePaint)
        if (witReferenceArrow) drawArrowHead(x1, y1, x2, y2, color, ratio)
        // 5% of the height: 600 px gives 30 px at ratio 1. The circle has twice that radius, and
        // CLAMP keeps its outer half transparent.
        val glowRadius = 0.05f * height / ratio
        // RadialGradient rejects a radius of 0 or less, which a zero height would give.
        if (glowRadius > 0f) {
            glowPaint.shader = RadialGradient(x2, y2, glowRadius, color, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawCircle(x2, y2, glowRadius * 2, glowPaint)
        }
        if (referencePlayer != -1) {
            val label = referencePlayer.toString()
            // 8% of the height over 1 + ratio: 600 px gives 24 px at ratio 1 and 16 px at ratio 2.
            textPaint.textSize = 0.08f * height / (1 + ratio)
            if (referenceOnly) {
                textPaint.color = Color.BLACK
                // Shifting the baseline down a third of the text size roughly centres the number
                // on the point.
                canvas.drawText(label, x2, y2 + textPaint.textSize / 3, textPaint)
            } else {
                drawTechniqueIcon(point.gestoTecnico, x1, y1, ratio)
                // The dot goes over the icon and the white number over the dot; radius 600 × 0.06
                // / 2 = 18 px at ratio 1.
                canvas.drawCircle(x1, y1, height * 0.06f / (ratio + 1), dotPaint)
                textPaint.color = Color.WHITE
                canvas.drawText(label, x1, y1 + textPaint.textSize / 3, textPaint)
            }
        }
        invalidate()
    }

    /** Clears every trajectory. */
    fun clearCanvas() {
        bitmap?.eraseColor(Color.TRANSPARENT)
        // The live drag line is dropped too.
        livePath.reset()
        invalidate()
    }

    private fun drawArrowHead(x1: Float, y1: Float, x2: Float, y2: Float, color: Int, ratio: Int) {
        val length = Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        // A zero-length trajectory has no direction, and the unit vector below would divide by
        // zero.
        if (length == 0f) return
        val size = 0.03f * width / ratio
        // Unit vector along the trajectory and its normal.
        val ux = (x2 - x1) / length
        val uy = (y2 - y1) / length
        val head = Path()
        head.moveTo(x2, y2)
        // The base corners lie size back along the trajectory and size / 2 either side along the
        // normal (-uy, ux), so the base is size wide.
        head.lineTo(x2 - ux * size - uy * size / 2, y2 - uy * size + ux * size / 2)
        head.lineTo(x2 - ux * size + uy * size / 2, y2 - uy * size - ux * size / 2)
        head.close()
        val headPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        headPaint.color = color
        headPaint.style = Paint.Style.FILL
        canvas.drawPath(head, headPaint)
    }

    private fun drawTechniqueIcon(gesture: Int, x: Float, y: Float, ratio: Int) {
        val icon = ContextCompat.getDrawable(context, MatchFormatter.getTypeIcon(gesture)) ?: return
        // Integer division: a 600 px height gives 120 px at ratio 1 and 60 px at ratio 2.
        val size = height / (ratio * 5)
        if (size <= 0) return
        // Beside the start, on the side away from the court's middle, kept inside the court.
        var left = if (x < width / 2) x.toInt() - size else x.toInt()
        // maxOf keeps the range valid (0..0) on a court narrower than the icon; coerceIn throws
        // when the maximum is below the minimum.
        left = left.coerceIn(0, maxOf(0, width - size))
        val top = (y - size / 2).toInt()
        icon.setBounds(left, top, left + size, top + size)
        icon.draw(canvas)
    }

    /** Positions are kept for the team drawn from the left; the other side is mirrored. */
    private fun toPixel(value: Int, size: Int, fromLeft: Boolean): Float =
        (if (fromLeft) value else 1000 - value) * size / 1000f

    /** The stored position of a pixel: the inverse of toPixel. */
    private fun toStored(pixel: Float, size: Int, fromLeft: Boolean): Int {
        // Rounds up: 200 of 800 px gives 250, and 201 px gives 251.25, stored as 252.
        val value = Math.ceil(pixel.toDouble() / size * 1000).toInt()
        return if (fromLeft) value else 1000 - value
    }

    /**
     * One drag gives the trajectory of the active point: where the finger lands is its start and
     * where it lifts its end. Every event is consumed, so touches never reach the views behind.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A zero size would also divide by zero in toStored.
        if (!touchEnabled || width == 0 || height == 0) return true
        // Clamped to the court, so stored positions stay within 0..1000.
        val x = event.x.coerceIn(0f, width.toFloat())
        val y = event.y.coerceIn(0f, height.toFloat())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                (fragment?.activity as? FragmentHost)?.sendCommand(LoaderCommand.UNSWIPABLE)
                startX = x
                startY = y
                livePath.reset()
                livePath.moveTo(x, y)
                // drawPoint leaves a gradient on the shared linePaint; the live line is plain
                // black.
                linePaint.shader = null
                linePaint.color = Color.BLACK
                linePaint.strokeWidth = 0.006f * width
            }
            // The live line is always straight from the start to the finger, not the finger's
            // path.
            MotionEvent.ACTION_MOVE -> if (dragging) {
                livePath.reset()
                livePath.moveTo(startX, startY)
                livePath.lineTo(x, y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                livePath.reset()
                (fragment?.activity as? FragmentHost)?.sendCommand(LoaderCommand.SWIPABLE)
                // A cancelled drag is dropped; only a lift stores a trajectory.
                if (event.action == MotionEvent.ACTION_UP) endDrag(x, y)
            }
        }
        invalidate()
        return true
    }

    private fun endDrag(endX: Float, endY: Float) {
        // The new positions go only to the listener; this method never changes the active point.
        val point = Point.Companion.copy(MainController.activePoint)
        // The active point is drawn as on the live court, so the same side rule stores it.
        var fromLeft = TeamMatchUtils.matchesTeam(MainController.activeMatch, point.player.teamGiocatore)
        // The same side rule as drawPoint with afterScreenRotation true, so the redraw lands where
        // the finger dragged.
        if (point.invert == 1) fromLeft = !fromLeft
        point.setxA(toStored(startX, width, fromLeft))
        point.setyA(toStored(startY, height, fromLeft))
        point.setxB(toStored(endX, width, fromLeft))
        point.setyB(toStored(endY, height, fromLeft))
        clearCanvas()
        // Redrawn alone, with an arrow and the jersey number in black at the end.
        drawPoint(point, true, true, 1, point.player.numeroMaglia, true)
        listener?.onPointChanged(point)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size starts an empty drawing; callers draw again after layout.
        if (w > 0 && h > 0) {
            // The previous drawing is dropped with the old bitmap.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { canvas = Canvas(it) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bitmap goes first so the live drag line stays on top.
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }
        canvas.drawPath(livePath, linePaint)
    }
}
