/*
 * Records a finger drag over the court image as one stroke, then stores it on the match's active
 * point. The stroke becomes start and end coordinates in 0..1000 space and a rating (voto) taken
 * from the stroke's color. The same view also replays saved points and short rally sequences onto
 * an off-screen bitmap. A touch moves through onTouchEvent, then setNormal and beginStroke, then
 * updateStroke on every move and again on release, then endStroke, and last the PointListener. The
 * bitmap, the start and end pixels, color, label, flipped and teamSide are shared state, and each
 * step reads what the step before it wrote. onSizeChanged must create the bitmap before anything
 * draws or is shown, and myFragment and mInterface must be assigned before the first touch.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2
import com.drabevik.nsvolleyscoutpro.Screen2b
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Point
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import listeners.PointListener
import palette.ScoreColors
import app.scout.adapters.TeamMatchUtils
import utils.CoroutineUtils

/**
 * The only constructor takes an AttributeSet, so the view is built by layout inflation or by a
 * caller that supplies attributes.
 */
class DrawingView(c: Context, attrs: AttributeSet) : AppCompatImageView(c, attrs) {

    /**
     * Taken from MainController at construction and taken again on every ACTION_DOWN, so each
     * stroke edits the point that is current when the finger goes down; drawPoint and drawSequence
     * take their points as arguments and do not touch this field.
     */
    private var activePoint: Point = MainController.activeMatch.activePoint

    /**
     * Used only in onDraw to copy the stroke bitmap over the image.
     */
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)

    /**
     * Written by updateStroke, drawLabel and drawPoint; after updateStroke fills it, its text
     * decides the stroke color, and ACTION_UP turns that color into the point's voto.
     */
    private var label = ""

    //drawing path
    private val path = Path()

    //defines what to draw
    private val drawPaint = Paint()
    /**
     * Its shader is replaced with a new radial gradient before every glow circle, so it carries no
     * color of its own.
     */
    private val glowPaint = Paint()
    /**
     * Shared by every text draw; color and size are left as the last call set them, so each
     * drawing branch sets the ones it needs before calling drawText.
     */
    private val textPaint = Paint()
    /**
     * Paint keeps its default FILL style, so circles drawn with it are solid black discs under the
     * white jersey numbers.
     */
    private val dotPaint = Paint()

    /**
     * Last stroke color; ACTION_UP compares it for equality with the ScoreColors values, and a
     * color that matches none of them is saved as voto 4.
     */
    private var color = -0xff01
    /**
     * Side code from ArtificialIntelligence.getSideForX: beginStroke sets it from the stroke
     * start, then updateStroke sets it from the current finger x; branches compare it with 2 and
     * pass it as the team argument to the defender lookups.
     */
    private var teamSide: Int = 0

    // true when the point's team is drawn on its normal side of the court
    private var flipped: Boolean = false
    /**
     * When false, onTouchEvent does nothing but still returns true, so the view keeps consuming
     * touches without drawing.
     */
    var isTouchEnabled: Boolean = false

    /**
     * Declared lateinit and assigned only in onSizeChanged with positive sizes; onDraw before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBitmap: Bitmap // overlay with all strokes
    /**
     * Starts with no bitmap behind it; onSizeChanged replaces it with a canvas over mBitmap, and
     * from then on every draw call in this class lands in the overlay.
     */
    private var canvas: Canvas = Canvas() // to draw into the bitmap

    /**
     * Pixel coordinates of the stroke being drawn or replayed; drawPoint overwrites them, and
     * drawLabel and the color logic read them, so they must hold the current stroke when those
     * run.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    /**
     * Set on ACTION_DOWN; only when true do MOVE and UP update the preview and save the point.
     */
    private var isDragging: Boolean = false

    /**
     * Called with null after every saved stroke or tap; it must be assigned before such a touch
     * ends, or the lateinit access throws.
     */
    lateinit var mInterface: PointListener

    /**
     * Read on ACTION_DOWN and ACTION_UP to reach the host activity and toggle its paging.
     */
    lateinit var myFragment: Fragment

    companion object {
        /**
         * Used as the outer color of every radial gradient; color int 0 is fully transparent, so
         * the glow fades out to nothing.
         */
        const val ZERO: Int = 0
    }

    /**
     * Zone index from getCoarseZone or getFineZone, set in updateStroke and read by drawLabel;
     * slot 0 takes the red "=" branches.
     */
    var selectedSlot: Int = 0


    /**
     * Only the properties that stay fixed are set here; stroke width and text size depend on the
     * view size and are set at each draw.
     */
    init {
        drawPaint.isAntiAlias = true        // smooth edges
        drawPaint.isDither = true           // better color gradients
        drawPaint.color = color
        drawPaint.style = Paint.Style.STROKE
        drawPaint.strokeJoin = Paint.Join.ROUND
        drawPaint.strokeCap = Paint.Cap.ROUND

        // No style is set, so the default FILL applies and glow circles are filled discs shaded by
        // the radial gradient.
        glowPaint.setAntiAlias(true)
        glowPaint.setStrokeJoin(Paint.Join.MITER)

        textPaint.setAntiAlias(true)
        textPaint.setDither(true)
        // Only a starting value; most drawing paths set the text color again before drawing.
        textPaint.setColor(CoroutineUtils.getColor(R.color.colorBlack))
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.isFakeBoldText = true

        dotPaint.setColor(0xFF000000.toInt())
    }

    /**
     * Sets flipped when the player's team matches the active match and invert is 0, or when the
     * team is team2's idSquadra and invert is 1; every other invert value leaves it false, e.g.
     * invert 2 always gives false. toPixel and the service-area check read the result.
     */
    private fun setNormal(activePoint: Point) {
        val capoSQF = activePoint.player.teamGiocatore
        flipped = (TeamMatchUtils.matchesTeam(MainController.activeMatch, capoSQF) && activePoint.invert == 0)
                || (activePoint.player.teamGiocatore == MainController.activeMatch.team2.idSquadra && activePoint.invert == 1)
    }

    /**
     * Draws a stored point onto the bitmap: thickness divides every size, so drawSequence uses 1
     * for the main touch and 2 for its neighbours, half as thick. lbl -1 skips the label, isBlack
     * puts a black number at the end, and otherwise a gesture icon and a white number go at the
     * start.
     */
    fun drawPoint(p: Point, reDraw: Boolean, autoLS: Boolean, thickness: Int, lbl: Int, isBlack: Boolean) {
        if (reDraw)
            refreshCanvas()
        // A point with all four coordinates at 0 is not drawn; if reDraw was set the canvas has
        // already been cleared.
        if (p.getxA() == 0 && p.getyA() == 0 && p.getxB() == 0 && p.getyB() == 0)
            return

        // Maps voto 0..6 to a color; ACTION_UP maps the same colors back to the same votos, so the
        // two tables must change together.
        when (p.voto) {
            0 -> {
                color = ScoreColors.errorColor
            }
            1 -> {
                color = ScoreColors.negativeColor
            }
            2 -> {
                color = ScoreColors.poorColor
            }
            3 -> {
                color = ScoreColors.exclamationColor
            }
            4 -> {
                color = ScoreColors.positiveColor
            }
            5 -> {
                color = ScoreColors.perfectColor
            }
            6 -> {
                color = ScoreColors.tapColor
            }
            else -> {
                color = -0xff01
            }
        }
        // autoLS true takes the point's invert flag into account through setNormal; false sets
        // flipped from the team match alone and ignores invert.
        if (autoLS) {
            setNormal(p)
        } else {
            val capoSQF = p.player.teamGiocatore
            flipped = TeamMatchUtils.matchesTeam(MainController.activeMatch, capoSQF)
        }

        // toPixel reads flipped, so flipped has to be settled before these conversions.
        startX = toPixel(p.getxA(), true)
        startY = toPixel(p.getyA(), false)

        endX = toPixel(p.getxB(), true)
        endY = toPixel(p.getyB(), false)
        path.reset()

        // STROKE (core line) THICKNESS
        drawPaint.strokeWidth = 0.006f * width / thickness

        // The path gets only a start point here; the visible line is drawn straight into the
        // bitmap by drawLine below.
        path.moveTo(startX, startY)

        // GRADIENT
        drawPaint.shader = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            0xFF000000.toInt()           // start color: black
            , color,
            Shader.TileMode.CLAMP
        )
        // The shader works by position, so drawing from end to start still puts black at the start
        // point.
        canvas.drawLine(endX, endY, startX, startY, drawPaint)

        // GLOW / FALLOFF (only if radius > 0)
        if (0.05f * height / thickness > 0f) {
            glowPaint.shader = RadialGradient(
                endX, endY,
                0.05f * height / thickness,      // glow/falloff radius
                color,                // center color equals the main paint color
                ZERO,
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle(endX, endY, 0.1f * height / thickness, glowPaint)
        }

        // -1 means no label; any other value is drawn as its decimal text.
        if (lbl != -1) {
            label = lbl.toString()
            // Example: height 600 and thickness 1 give 0.08*600/2 = 24 px text.
            textPaint.setTextSize(0.08f * height / (1 + thickness))
            if (isBlack) {
                textPaint.setColor(0xFF000000.toInt())
                // drawText places the baseline at y, so adding a third of the text size roughly
                // centers the digits on the point.
                canvas.drawText(label, endX, endY + textPaint.getTextSize() / 3, textPaint)
            } else {
                // icon of the technical gesture: 0 serve, 1 reception, 2 set, 3 attack, 4 block, 5 defence
                val iconRes = when (p.gestoTecnico) {
                    0 -> R.drawable.light_serve
                    1 -> R.drawable.light_rice
                    2 -> R.drawable.light_palleggio
                    3 -> R.drawable.light_attack
                    4 -> R.drawable.light_muro
                    5 -> R.drawable.light_difesa
                    else -> R.drawable.light_wait
                }
                // getDrawable can return null; then no icon is drawn, but the dot and number below
                // still are.
                val icon = context.getDrawable(iconRes)
                if (icon != null) {
                    // Integer division, e.g. height 600 and thickness 2 give 60 px; createBitmap
                    // needs this to be at least 1, so the canvas must be at least thickness*5
                    // pixels high.
                    val tamano = canvas.height / (thickness * 5)
                    // canvas.width / 2 is integer division, and the result is compared with the
                    // float startX.
                    val flip = startX > canvas.width / 2 // start on the right half: mirror the icon

                    // render the drawable into a square bitmap
                    var bitmap = Bitmap.createBitmap(tamano, tamano, Bitmap.Config.ARGB_8888)
                    val iconCanvas = Canvas(bitmap)
                    icon.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
                    icon.draw(iconCanvas)

                    if (flip) {
                        val matrix = Matrix()
                        matrix.preScale(-1.0f, 1.0f)
                        // preScale(-1, 1) mirrors horizontally; createBitmap with the matrix
                        // returns a new mirrored bitmap that replaces the unmirrored one.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, tamano, tamano, matrix, true)
                    }
                    // place the icon beside the start point, kept inside the canvas
                    var x = if (startX < canvas.width / 2) startX.toInt() - tamano else startX.toInt()
                    if (x < 0) {
                        x = 0
                    } else if (x > canvas.width - tamano) {
                        x = canvas.width - tamano
                    }
                    // tamano / 2 is integer division before the float subtraction, so an odd size
                    // leaves the icon half a pixel off center.
                    canvas.drawBitmap(bitmap, x.toFloat(), startY - tamano / 2, drawPaint)
                }
                // -0x1 is 0xFFFFFFFF, opaque white, drawn on the black dot.
                textPaint.setColor(-0x1)
                // Example: height 600 and thickness 1 give an 18 px dot radius.
                canvas.drawCircle(startX, startY, height * 0.06f / (thickness + 1), dotPaint)
                canvas.drawText(label, startX, startY + textPaint.getTextSize() / 3, textPaint)
                canvas.drawText(label, startX, startY + textPaint.getTextSize() / 3, textPaint)
            }
        }
    }

    /**
     * Chooses the defender label for the current stroke from selectedSlot, which the caller sets
     * first. It also sets ArtificialIntelligence's libero id and, in the non-zero-slot branches,
     * its pointCounter, which later steps read. updateStroke calls it for gestoTecnico 4 and for 0
     * or 3 when the stroke crosses the middle.
     */
    fun drawLabel(team: Int) {
        if (selectedSlot == 0) {
            if (team == 1) {
                // Team 1 uses serve as the index and team 2 uses 1 - serve; example: serve 0 reads
                // teamPresent1[0] or teamPresent2[1].
                val s = activePoint.teamPresent1.get(activePoint.serve)
                ArtificialIntelligence.setLiberoId(s)
            } else {
                val s = activePoint.teamPresent2.get(1 - activePoint.serve)
                ArtificialIntelligence.setLiberoId(s)
            }
            label = "="
            textPaint.color = Color.RED
            textPaint.textSize = width * 0.07f
            canvas.drawText(this.label, width * 0.4930f, height * 0.13f, textPaint)
        } else {

            // An empty idGiocatore from findBestDefender means no defender for this slot: the
            // libero id is cleared and a gray "?" is shown.
            if (ArtificialIntelligence.findBestDefender(team, selectedSlot).idGiocatore == "") {
                ArtificialIntelligence.setLiberoId("")
                this.label = "?"
                textPaint.color = Color.GRAY
                textPaint.textSize = width * 0.05f
                canvas.drawText(this.label, width * 0.4940f, height * 0.12f, textPaint)
            } else {
                // gestoTecnico 0 always takes the best defender's jersey number and resets
                // pointCounter to 0.
                if (activePoint.gestoTecnico == 0) {
                    this.label = ArtificialIntelligence.findBestDefender(team, selectedSlot).numeroMaglia.toString()
                    ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBestDefender(team, selectedSlot).idGiocatore)
                    ArtificialIntelligence.pointCounter = 0
                } else {
                    if (activePoint.gestoTecnico == 3) {
                        // Zones 7 and up are brought down by 7 before the table below; example:
                        // zone 9 becomes 2.
                        var z = ArtificialIntelligence.zone
                        if (z >= 7)
                            z -= 7
                        // extras 4 switches to the backup defender for every slot, with no
                        // position test.
                        if (activePoint.extras == 4) {
                            this.label = ArtificialIntelligence.findBackupDefenderTeam1(team, selectedSlot).numeroMaglia.toString()
                            ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBackupDefenderTeam1(team, selectedSlot).idGiocatore)
                            ArtificialIntelligence.pointCounter = 0
                        } else {
                            // Each zone 0..4 is paired with two neighbouring slots (0 with 1,2; 1
                            // with 2,3; 2 with 3,4; 3 with 1,2; 4 with 2,3); only these pairs go
                            // on to the end-position test.
                            if ((z == 0 && selectedSlot == 1) || (z == 0 && selectedSlot == 2) ||
                                (z == 1 && selectedSlot == 2) || (z == 1 && selectedSlot == 3) ||
                                (z == 2 && selectedSlot == 3) || (z == 2 && selectedSlot == 4) ||
                                (z == 3 && selectedSlot == 1) || (z == 3 && selectedSlot == 2) ||
                                (z == 4 && selectedSlot == 2) || (z == 4 && selectedSlot == 3)
                            ) {
                                // End x in thousandths of the width, rounded up; example: endX 380
                                // on width 800 gives 475, which falls in 441..499, so the label
                                // gets the "/" prefix, which later colors the stroke poor. 500
                                // itself and values outside 441..559 do not.
                                val y = Math.ceil(endX.toDouble() / width * 1000).toInt()
                                if ((441 <= y && y <= 499) || (501 <= y && y <= 559)) {
                                    ArtificialIntelligence.pointCounter = 1
                                    this.label = "/" + ArtificialIntelligence.findBestDefender(team, selectedSlot).numeroMaglia
                                } else {
                                    this.label = ArtificialIntelligence.findBestDefender(team, selectedSlot).numeroMaglia.toString()
                                    ArtificialIntelligence.pointCounter = 0
                                }
                            } else {
                                this.label = ArtificialIntelligence.findBestDefender(team, selectedSlot).numeroMaglia.toString()
                                ArtificialIntelligence.pointCounter = 0
                            }
                            ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBestDefender(team, selectedSlot).idGiocatore)
                        }
                    } else {
                        // True when start and end lie on different halves; width / 2 is an
                        // integer, so the middle pixel column belongs to the right half.
                        if (((startX < width / 2) && (endX >= width / 2)) || ((startX >= width / 2) && (endX < width / 2))) {
                            ArtificialIntelligence.computeZone(activePoint.gestoTecnico, startX, startY, width, height)
                            ArtificialIntelligence.pointCounter = 1
                        } else {
                            ArtificialIntelligence.pointCounter = 0
                        }
                        this.label = ArtificialIntelligence.findBestDefender(team, selectedSlot).numeroMaglia.toString()
                        ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBestDefender(team, selectedSlot).idGiocatore)
                    }
                }
                // Defender numbers share one size and spot near the top center, slightly smaller
                // and higher than the "=" mark.
                textPaint.color = CoroutineUtils.getColor(R.color.colorBlack)
                textPaint.textSize = width * 0.04f
                canvas.drawText(this.label, width * 0.4930f, height * 0.11f, textPaint)
            }
        }
    }

    /**
     * Rebuilds the preview on every move and once more on release. It wipes the whole bitmap,
     * which also removes points drawn earlier. Then it chooses slot, label, libero id and
     * pointCounter by gestoTecnico, turns the label into color, and rebuilds the path that onDraw
     * strokes. A gestoTecnico outside 0..5 leaves label as it was, so the color comes from the
     * previous text.
     */
    fun updateStroke(x: Float, y: Float) {

        // Clear the previous preview
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // teamSide follows the finger during the drag, not the start point, so defender lookups
        // switch team once the finger crosses sides.
        val snap = ArtificialIntelligence.getSideForX(x, width)
        if (teamSide != snap) teamSide = snap

        endX = x
        endY = y

        when (activePoint.gestoTecnico) {
            2 -> {
                // zone is fixed at 4 on every move of this gesture, whatever computeZone set
                // before.
                ArtificialIntelligence.zone = 4
                // Same half: coarse zone, the team-1 defender lookup and pointCounter 0. Different
                // halves: fine zone and pointCounter 1.
                if (startX < width / 2 && endX < width / 2 || startX >= width / 2 && endX >= width / 2) {
                    // target on the same half of the court
                    selectedSlot = ArtificialIntelligence.getCoarseZone(endX, endY, width, height)
                    ArtificialIntelligence.pointCounter = 0
                    if (ArtificialIntelligence.findDefenderTeam1(teamSide, selectedSlot).idGiocatore == "") {
                        ArtificialIntelligence.setLiberoId("")
                        this.label = "?"
                        textPaint.color = Color.GRAY
                        textPaint.textSize = width * 0.05f
                        canvas.drawText(this.label, width * 0.4940f, height * 0.12f, textPaint)
                    } else {
                        ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findDefenderTeam1(teamSide, selectedSlot).idGiocatore)
                        this.label = "" + ArtificialIntelligence.findDefenderTeam1(teamSide, selectedSlot).numeroMaglia
                        textPaint.color = CoroutineUtils.getColor(R.color.colorBlack)
                        textPaint.textSize = width * 0.04f
                        canvas.drawText(this.label, width * 0.4930f, height * 0.11f, textPaint)
                    }
                } else {
                    // target on the other half of the court
                    selectedSlot = ArtificialIntelligence.getFineZone(endX, endY, width, height)
                    ArtificialIntelligence.pointCounter = 1
                    // Slot 0 on the far half marks the "=" case; the teamPresent index uses the
                    // same serve rule as drawLabel, with the team chosen by teamSide == 2.
                    if (selectedSlot == 0) {
                        if (teamSide == 2) {
                            val s = activePoint.teamPresent2.get(1 - activePoint.serve)
                            ArtificialIntelligence.setLiberoId(s)
                        } else {
                            val s = activePoint.teamPresent1.get(activePoint.serve)
                            ArtificialIntelligence.setLiberoId(s)
                        }
                        label = "="
                        textPaint.color = Color.RED
                        textPaint.textSize = width * 0.07f
                        canvas.drawText(this.label, width * 0.4930f, height * 0.13f, textPaint)
                    } else {
                        // An empty backup id shows a gray "/?", and the "/" prefix still makes the
                        // stroke color poor.
                        if (ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).idGiocatore == "") {
                            ArtificialIntelligence.setLiberoId("")
                            this.label = "/?"
                            textPaint.color = Color.GRAY
                            textPaint.textSize = width * 0.05f
                            canvas.drawText(this.label, width * 0.4940f, height * 0.12f, textPaint)
                        } else {
                            ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).idGiocatore)
                            this.label = "/" + ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).numeroMaglia
                            textPaint.color = CoroutineUtils.getColor(R.color.colorBlack)
                            textPaint.textSize = width * 0.04f
                            canvas.drawText(this.label, width * 0.4930f, height * 0.11f, textPaint)
                        }
                    }
                }
            }
            // Only the slot is chosen here; drawLabel then runs its last branch because
            // gestoTecnico is 4, and that branch repeats the crossing test to set pointCounter.
            4 -> {
                if (((startX < width / 2) && (endX >= width / 2)) || ((startX >= width / 2) && (endX < width / 2))) {
                    // target on the other half of the court
                    selectedSlot = ArtificialIntelligence.getFineZone(endX, endY, width, height)
                } else {
                    // target on the same half of the court
                    selectedSlot = ArtificialIntelligence.getCoarseZone(endX, endY, width, height)
                }
                drawLabel(teamSide)
            }
            // The fine zone is used on both halves; a stroke that stays on one half gets a
            // defender from the rotation scheme and a rating mark, while a crossing stroke is
            // handled like gestoTecnico 2.
            1, 5 -> {
                selectedSlot = ArtificialIntelligence.getFineZone(endX, endY, width, height)
                if (((startX < width / 2) && (endX < width / 2)) || ((startX >= width / 2) && (endX >= width / 2))) {
                    ArtificialIntelligence.pointCounter = 0
                    val z = selectedSlot
                    var defPlayer: MatchPlayers
                    // This block reads MainController.activePoint rather than the activePoint
                    // field, and picks the team by comparing the player's team with team1Id.
                    if (MainController.activePoint.player.teamGiocatore == MainController.team1Id) {
                        var s = ""
                        // rotA 0 uses playerIdsTeam1[2]. Otherwise defenceList[16] must hold two
                        // digit characters: the first is used when serve is 0, the second
                        // otherwise. Example: "35" with serve 1 gives "5", so playerIdsTeam1[5];
                        // "6" reads teamPresent1[6] instead.
                        if (MainController.activePoint.rotA == 0) {
                            s = ArtificialIntelligence.playerIdsTeam1.get(2)
                        } else {
                            // position taken from the defence scheme of the current rotation
                            val posDef = if (MainController.activePoint.serve == 0)
                                ArtificialIntelligence.defenceListTeam1.get(MainController.activePoint.rotA).defenceList[16].substring(0, 1)
                            else
                                ArtificialIntelligence.defenceListTeam1.get(MainController.activePoint.rotA).defenceList[16].substring(1, 2)
                            s = if (posDef == "6") {
                                MainController.activePoint.teamPresent1.get(6)
                            } else {
                                ArtificialIntelligence.playerIdsTeam1.get(posDef.toInt())
                            }
                        }
                        // An id missing from playersById falls back to defaultPlayer(1, z), so
                        // defPlayer is never null.
                        defPlayer = ArtificialIntelligence.playersById[s] ?: ArtificialIntelligence.defaultPlayer(1, z)
                        if (defPlayer.idGiocatore == MainController.activePoint.player.idGiocatore) {
                            // the found player is the one who touched the ball: pick another one
                            if (z < 5) {
                                defPlayer = if (MainController.activePoint.rotA != 3 && MainController.activePoint.rotA != 4 && MainController.activePoint.rotA != 5) {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam1.get(2)] ?: ArtificialIntelligence.defaultPlayer(1, z)
                                } else {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam1.get(5)] ?: ArtificialIntelligence.defaultPlayer(1, z)
                                }
                            } else {
                                defPlayer = if (MainController.activePoint.rotA != 3 && MainController.activePoint.rotA != 4 && MainController.activePoint.rotA != 5) {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam1.get(5)] ?: ArtificialIntelligence.defaultPlayer(1, z)
                                } else {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam1.get(2)] ?: ArtificialIntelligence.defaultPlayer(1, z)
                                }
                                // The libero found here is kept only when gestoTecnico is 0, serve
                                // is 0 and the libero is teamPresent1[0]; in every other case
                                // teamPresent1[6] replaces them.
                                if (defPlayer.idGiocatore == ArtificialIntelligence.getLiberoIdTeam1() && (
                                            MainController.activePoint.gestoTecnico != 0 || MainController.activePoint.serve != 0 ||
                                                    ArtificialIntelligence.getLiberoIdTeam1() != MainController.activePoint.teamPresent1.get(0))
                                ) {
                                    defPlayer = ArtificialIntelligence.playersById[MainController.activePoint.teamPresent1.get(6)] ?: ArtificialIntelligence.defaultPlayer(1, z)
                                }
                            }
                        }
                    } else {
                        // Mirror of the team-1 block, except that serve 1, not 0, selects the
                        // first character of the scheme entry.
                        var s = ""
                        if (MainController.activePoint.rotB == 0) {
                            s = ArtificialIntelligence.playerIdsTeam2.get(2)
                        } else {
                            // position taken from the defence scheme of the current rotation
                            val posDef = if (MainController.activePoint.serve == 1)
                                ArtificialIntelligence.defenceListTeam2.get(MainController.activePoint.rotB).defenceList[16].substring(0, 1)
                            else
                                ArtificialIntelligence.defenceListTeam2.get(MainController.activePoint.rotB).defenceList[16].substring(1, 2)
                            s = if (posDef == "6") {
                                MainController.activePoint.teamPresent2.get(6)
                            } else {
                                ArtificialIntelligence.playerIdsTeam2.get(posDef.toInt())
                            }
                        }
                        defPlayer = ArtificialIntelligence.playersById[s] ?: ArtificialIntelligence.defaultPlayer(2, z)
                        if (defPlayer.idGiocatore == MainController.activePoint.player.idGiocatore) {
                            // the found player is the one who touched the ball: pick another one
                            if (z < 5) {
                                defPlayer = if (MainController.activePoint.rotB != 3 && MainController.activePoint.rotB != 4 && MainController.activePoint.rotB != 5) {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam2.get(2)] ?: ArtificialIntelligence.defaultPlayer(2, z)
                                } else {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam2.get(5)] ?: ArtificialIntelligence.defaultPlayer(2, z)
                                }
                            } else {
                                defPlayer = if (MainController.activePoint.rotB != 3 && MainController.activePoint.rotB != 4 && MainController.activePoint.rotB != 5) {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam2.get(5)] ?: ArtificialIntelligence.defaultPlayer(2, z)
                                } else {
                                    ArtificialIntelligence.playersById[ArtificialIntelligence.playerIdsTeam2.get(2)] ?: ArtificialIntelligence.defaultPlayer(2, z)
                                }
                                if (defPlayer.idGiocatore == ArtificialIntelligence.getLiberoIdTeam2() && (
                                            MainController.activePoint.gestoTecnico != 0 || MainController.activePoint.serve != 1 ||
                                                    ArtificialIntelligence.getLiberoIdTeam2() != MainController.activePoint.teamPresent2.get(0))
                                ) {
                                    defPlayer = ArtificialIntelligence.playersById[MainController.activePoint.teamPresent2.get(6)] ?: ArtificialIntelligence.defaultPlayer(2, z)
                                }
                            }
                        }
                    }
                    // The libero id is set before the rating, so it is set even when the label
                    // turns out to be "-".
                    ArtificialIntelligence.setLiberoId(defPlayer.idGiocatore)
                    textPaint.color = CoroutineUtils.getColor(R.color.colorBlack)
                    // gestoTecnico 1 rating for slots 1..4 uses end thousandths x1,y1. Example:
                    // endX 464 of width 1024 and endY 512 of height 1024 give x1 454 and y1 500.
                    // In slot 2 that falls inside the left box (440..484, 450..679), so the label
                    // is "#". x1 outside 401..599 gives "!", and slot 1, the 485..514 middle band
                    // or y1 outside 231..769 give "-".
                    if (activePoint.gestoTecnico == 1) {
                        if (activePoint.extras != 4) {
                            if (selectedSlot == 1 || selectedSlot == 2 || selectedSlot == 3 || selectedSlot == 4) {
                                val x1 = Math.ceil(endX.toDouble() / width * 1000).toInt()
                                val y1 = Math.ceil(endY.toDouble() / height * 1000).toInt()
                                this.label =
                                    if (x1 > 400 && x1 < 600) {
                                        if (selectedSlot != 1 && x1 !in 485..514 && y1 > 230 && y1 < 770) {
                                            if (x1 in 440..484 && y1 >= 450 && y1 < 680 ||
                                                x1 in 515..559 && y1 >= 320 && y1 < 550) {
                                                "#"
                                            } else {
                                                "+"
                                            }
                                        } else {
                                            "-"
                                        }
                                    } else {
                                        "!"
                                    }
                            } else if (selectedSlot == 5 || selectedSlot == 6 || selectedSlot == 7 || selectedSlot == 8) {
                                // In slots 5..8 only the two bands 330..374 and 625..669 give "!";
                                // everywhere else gives "-".
                                val x1 = Math.ceil(endX.toDouble() / width * 1000).toInt()
                                this.label = if (x1 !in 330..374 && x1 !in 625..669) "-" else "!"
                            } else {
                                this.label = "-"
                            }
                        } else {
                            this.label = "-"
                        }
                    } else {
                        // The other gesture reaching here (5) rates only slots 2..4, uses wider
                        // boxes (400..469 and 530..599) and has no outer "!" test.
                        if (activePoint.extras != 4) {
                            if (selectedSlot == 2 || selectedSlot == 3 || selectedSlot == 4) {
                                val x1 = Math.ceil(endX.toDouble() / width * 1000).toInt()
                                val y1 = Math.ceil(endY.toDouble() / height * 1000).toInt()
                                this.label =
                                    if (x1 !in 485..514 && y1 > 230 && y1 < 770) {
                                        if (x1 in 400..469 && y1 >= 450 && y1 < 680 ||
                                            x1 in 530..599 && y1 >= 320 && y1 < 550) {
                                            "#"
                                        } else {
                                            "+"
                                        }
                                    } else {
                                        "-"
                                    }
                            } else if (selectedSlot == 5 || selectedSlot == 6 || selectedSlot == 7 || selectedSlot == 8) {
                                val x1 = Math.ceil(endX.toDouble() / width * 1000).toInt()
                                this.label = if (x1 !in 330..374 && x1 !in 625..669) "-" else "!"
                            } else {
                                this.label = "-"
                            }
                        } else {
                            this.label = "-"
                        }
                    }
                    // "-" is drawn larger and lower, matching the red "=" placement; other marks
                    // use the smaller size.
                    if (this.label != "-") {
                        textPaint.textSize = width * 0.05f
                        canvas.drawText(this.label, width * 0.4940f, height * 0.12f, textPaint)
                    } else {
                        textPaint.textSize = width * 0.07f
                        canvas.drawText(this.label, width * 0.4930f, height * 0.13f, textPaint)
                    }
                } else {
                    // target on the other half of the court
                    ArtificialIntelligence.pointCounter = 1
                    // zone is fixed at 4 and selectedSlot keeps the fine zone taken at the top of
                    // this branch.
                    ArtificialIntelligence.zone = 4
                    if (selectedSlot == 0) {
                        if (teamSide == 2) {
                            val s = activePoint.teamPresent2.get(1 - activePoint.serve)
                            ArtificialIntelligence.setLiberoId(s)
                        } else {
                            val s = activePoint.teamPresent1.get(activePoint.serve)
                            ArtificialIntelligence.setLiberoId(s)
                        }
                        label = "="
                        textPaint.color = Color.RED
                        textPaint.textSize = width * 0.07f
                        canvas.drawText(this.label, width * 0.4930f, height * 0.13f, textPaint)
                    } else {
                        if (ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).idGiocatore == "") {
                            ArtificialIntelligence.setLiberoId("")
                            this.label = "/?"
                            textPaint.color = Color.GRAY
                            textPaint.textSize = width * 0.05f
                            canvas.drawText(this.label, width * 0.4940f, height * 0.12f, textPaint)
                        } else {
                            ArtificialIntelligence.setLiberoId(ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).idGiocatore)
                            this.label = "/" + ArtificialIntelligence.findBackupDefenderTeam1(teamSide, selectedSlot).numeroMaglia
                            textPaint.color = CoroutineUtils.getColor(R.color.colorBlack)
                            textPaint.textSize = width * 0.04f
                            canvas.drawText(this.label, width * 0.4930f, height * 0.11f, textPaint)
                        }
                    }
                }
            }
            // Crossing strokes get a fine-zone slot and go through drawLabel; strokes that stay on
            // one half always get a red "=" with the libero id from index 1 of the side's
            // teamPresent list.
            3, 0 -> {
                if (((startX < width / 2) && (endX >= width / 2)) || ((startX >= width / 2) && (endX < width / 2))) {
                    // target on the other half of the court
                    selectedSlot = ArtificialIntelligence.getFineZone(endX, endY, width, height)
                    drawLabel(teamSide)
                } else {
                    // target on the same half of the court
                    if (teamSide == 2) {
                        val s = activePoint.teamPresent2.get(1)
                        ArtificialIntelligence.setLiberoId(s)
                    } else {
                        val s = activePoint.teamPresent1.get(1)
                        ArtificialIntelligence.setLiberoId(s)
                    }
                    this.label = "="
                    textPaint.color = Color.RED
                    textPaint.textSize = width * 0.07f
                    canvas.drawText(this.label, width * 0.4930f, height * 0.13f, textPaint)
                }
            }
        }
        // color of the stroke from the computed label
        val lineColorTile = when {
            // An empty label gives the same default color as drawPoint's unknown voto; unless
            // ScoreColors holds the same value, ACTION_UP saves it as voto 4.
            label.isEmpty() -> -0xff01
            label == "=" -> ScoreColors.errorColor
            label == "#" -> ScoreColors.perfectColor
            // label is non-empty here because the first branch caught empty text. A "/" prefix
            // gives poor and "!" gives exclamation. Other text is positive, except that
            // gestoTecnico 4 with extras not 0, or gestoTecnico 2 with extras 4, is negative.
            label != "-" -> {
                if (label.substring(0, 1) == "/") ScoreColors.poorColor
                else if (label == "!") ScoreColors.exclamationColor
                else if ((activePoint.gestoTecnico != 4 || activePoint.extras == 0) && (activePoint.gestoTecnico != 2 || activePoint.extras != 4)) {
                    if (activePoint.gestoTecnico == 2) {
                        // gestoTecnico 2 is positive only inside x1 330..670 and y1 150..850 and
                        // outside the 481..519 middle band; example: x1 500 gives negative.
                        val x1 = Math.ceil(endX.toDouble() / width * 1000).toInt()
                        val y1 = Math.ceil(endY.toDouble() / height * 1000).toInt()
                        if (x1 in 481..519 || x1 < 330 || x1 > 670 || y1 < 150 || y1 > 850) {
                            ScoreColors.negativeColor
                        } else {
                            ScoreColors.positiveColor
                        }
                    } else {
                        ScoreColors.positiveColor
                    }
                } else ScoreColors.negativeColor
            }
            else -> ScoreColors.negativeColor
        }
        // Saved for ACTION_UP, which turns it into voto, and for the glow below.
        color = lineColorTile
        // Rebuilt because the color can change on every move; the black start matches drawPoint.
        drawPaint.shader = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            0xFF000000.toInt()           // start color: black
            , color,
            Shader.TileMode.CLAMP
        )

        // With the control point at the start, quadTo draws a straight segment; onDraw strokes
        // this path over the bitmap, so the live line is not written into the bitmap until
        // endStroke.
        path.reset()
        path.moveTo(startX, startY)
        path.quadTo(startX, startY, endX, endY)

        // GLOW / FALLOFF (only if radius > 0)
        if (width * 0.03f > 0f) {
            glowPaint.shader = RadialGradient(
                endX, endY,
                width * 0.03f,      // glow/falloff radius
                color,                // center color equals the main paint color
                ZERO,
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle(endX, endY, width * 0.05f, glowPaint)
        }
    }

    /**
     * Starts a drag. pointCounter goes back to 0, and stroke and text sizes follow the view width,
     * e.g. width 1000 gives a 6 px line and 28 px text. gestoTecnico 0 starts at the finger; every
     * other gesture starts at the point's stored xA,yA through toPixel, so setNormal must run
     * first.
     */
    fun beginStroke(x: Float, y: Float) {
        ArtificialIntelligence.pointCounter = 0
        drawPaint.setStrokeWidth(0.006f * width)
        textPaint.textSize = 0.028f * width

        path.reset()
        if (activePoint.gestoTecnico == 0) {
            // a serve starts where the finger touches
            startX = x
            startY = y
        } else {
            startX = toPixel(activePoint.getxA(), true)
            startY = toPixel(activePoint.getyA(), false)
        }
        path.moveTo(startX, startY)
        // Side and, for gestoTecnico 0 or 3, zone come from the start point; updateStroke keeps
        // changing teamSide afterwards.
        teamSide = ArtificialIntelligence.getSideForX(startX, width)
        if (activePoint.gestoTecnico == 0 || activePoint.gestoTecnico == 3) {
            ArtificialIntelligence.computeZone(activePoint.gestoTecnico, startX, startY, width, height)
        }
    }

    /**
     * Drives the whole stroke: DOWN starts a drag, a flash or a tap; MOVE previews; UP saves
     * coordinates and rating to the active point and tells the listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouchEnabled) {
            val x = event.x
            val y = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // With no host activity the touch is consumed before paging is disabled, and
                    // nothing else runs.
                    if (myFragment.activity == null) {
                        return true
                    }
                    // disable paging while drawing
                    if (myFragment.activity is Screen2)
                        ((myFragment.activity as Screen2).b.viewPager as ViewPager2).isUserInputEnabled = false
                    else if (myFragment.activity is Screen2b) {
                        (myFragment.activity as Screen2b).setPagingEnabled(false)
                    }

                    // Re-reads the active point and its orientation so toPixel and the service
                    // check below match the point being edited.
                    activePoint = MainController.activeMatch.activePoint
                    setNormal(activePoint)
                    // voto 6 is stored as a single tap with no drag; every other voto starts a
                    // drag unless the serve check below stops it.
                    if (activePoint.voto != 6) {
                        // With gestoTecnico 0 the finger must land in the width/8 strip on the
                        // serving side: on the left when flipped, on the right otherwise. Example:
                        // width 800 gives a 100 px strip; unflipped, x 650 is outside 700..800, so
                        // the strip flashes and the drag is not started.
                        if (MainController.activeMatch.activePoint.gestoTecnico == 0
                            && (flipped && x >= width / 8 || !flipped && x < width - width / 8)
                        ) {
                            // a serve must start from the service area: highlight it
                            isDragging = false
                            // Starts the fading highlight at alpha 99; isDragging stays false, so
                            // MOVE and UP ignore the rest of this touch.
                            flashRect(
                                if (flipped) 0f else (width - width / 8).toFloat(),
                                height / 6f,
                                if (flipped) (width / 8).toFloat() else width.toFloat(),
                                height / 1.2f,
                                99
                            )
                        } else {
                            isDragging = true
                            beginStroke(x, y)
                        }
                    } else {
                        // single tap point
                        isDragging = false
                        // A tap uses the same start and end, so the saved point has no length.
                        startX = x; startY = y
                        endX = x; endY = y

                        color = ScoreColors.tapColor

                        path.moveTo(x, y)
                        path.quadTo(startX, startY, endX, endY)
                        // Clears the bitmap, which also removes earlier strokes, before drawing
                        // the tap's glow.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        if (width * 0.03f > 0f) {
                            glowPaint.shader = RadialGradient(endX, endY, width * 0.03f, color, ZERO, Shader.TileMode.CLAMP)
                            canvas.drawCircle(endX, endY, width * 0.05f, glowPaint)
                        }

                        // Thousandths rounded up; example: x 200 of width 800 gives 250.
                        val attackPointX = Math.ceil(x.toDouble() / width * 1000).toInt()
                        val attackPointY = Math.ceil(y.toDouble() / height * 1000).toInt()
                        // 1 when the player's team does not match the active match, 0 when it
                        // does.
                        val otherTeam = if (!TeamMatchUtils.matchesTeam(MainController.activeMatch, activePoint.player.teamGiocatore)) 1 else 0

                        // Values are stored as they are when invert equals otherTeam and mirrored
                        // as 1000 - v otherwise, so 250 becomes 750; the B conditions are the same
                        // test written the other way, so A and B always get equal values.
                        activePoint.setxA(if (activePoint.invert == otherTeam) attackPointX else 1000 - attackPointX)
                        activePoint.setyA(if (activePoint.invert == otherTeam) attackPointY else 1000 - attackPointY)
                        activePoint.setxB(if (activePoint.invert != otherTeam) 1000 - attackPointX else attackPointX)
                        activePoint.setyB(if (activePoint.invert != otherTeam) 1000 - attackPointY else attackPointY)

                        // Then endStroke marks the spot with the dot and jersey number, and the
                        // listener is notified.
                        MainController.selectPoint(activePoint, false)

                        endStroke()
                        mInterface.onPointChanged(null)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        // Every move redraws the preview from scratch through updateStroke.
                        updateStroke(x, y)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        // Runs once more at the release point so label, color and libero id
                        // reflect where the finger lifted.
                        updateStroke(x, y)
                    }
                    // Invalidated before the activity check, so the last preview shows even when
                    // the method returns early below.
                    invalidate()

                    // Without an activity the method returns here, so the stroke is not saved and
                    // paging stays disabled.
                    if (myFragment.activity == null) {
                        return true
                    }
                    // re-enable ViewPager swipes
                    if (myFragment.activity is Screen2) {
                        ((myFragment.activity as Screen2).b.viewPager as ViewPager2).isUserInputEnabled = true
                    } else if (myFragment.activity is Screen2b) {
                        (myFragment.activity as Screen2b).setPagingEnabled(true)
                    }

                    if (isDragging) {
                        // Start and end in thousandths of the view, rounded up, before any
                        // mirroring.
                        val attackPointX = Math.ceil(startX.toDouble() / width * 1000).toInt()
                        val attackPointY = Math.ceil(startY.toDouble() / height * 1000).toInt()
                        val actualXB = Math.ceil(endX.toDouble() / width * 1000).toInt()
                        val actualYB = Math.ceil(endY.toDouble() / height * 1000).toInt()
                        val otherTeam = if (!TeamMatchUtils.matchesTeam(MainController.activeMatch, activePoint.player.teamGiocatore)) 1 else 0

                        // Same mirroring rule as the tap: when invert differs from otherTeam every
                        // coordinate becomes 1000 - v, so stored points can be read without
                        // knowing the screen side.
                        activePoint.setxA(if (activePoint.invert != otherTeam) 1000 - attackPointX else attackPointX)
                        activePoint.setyA(if (activePoint.invert != otherTeam) 1000 - attackPointY else attackPointY)
                        activePoint.setxB(if (activePoint.invert != otherTeam) 1000 - actualXB else actualXB)
                        activePoint.setyB(if (activePoint.invert != otherTeam) 1000 - actualYB else actualYB)

                        // Any earlier muroPoint value is cleared each time a dragged stroke is
                        // saved.
                        activePoint.muroPoint = ""
                        // Reverse of drawPoint's voto table; a color matching no ScoreColors entry
                        // becomes 4.
                        activePoint.voto = when (color) {
                            ScoreColors.errorColor -> 0
                            ScoreColors.perfectColor -> 5
                            ScoreColors.negativeColor -> 1
                            ScoreColors.poorColor -> 2
                            ScoreColors.exclamationColor -> 3
                            ScoreColors.tapColor -> 6
                            else -> 4
                        }

                        // The point is selected before endStroke, and endStroke reads the
                        // activePoint field for the jersey number.
                        MainController.selectPoint(activePoint, false)
                        endStroke()
                        mInterface.onPointChanged(null)
                    }
                }

                else -> return true
            }
            // Actions other than DOWN, MOVE and UP returned above without invalidating.
            invalidate()
        }
        // Always true, even when touch is disabled, so events are never passed on to views below.
        return true
    }

    /**
     * Reuses onSizeChanged with the current size to allocate a fresh transparent bitmap; with
     * width or height 0 nothing is replaced and the old strokes stay.
     */
    fun refreshCanvas() {
        // recreates the bitmap, clearing all strokes
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    /**
     * indexOf gives the selected id's position; the neighbours are looked up by id through
     * MainController. Nothing is cleared first, so callers clear the canvas when they need to.
     * Each neighbour is checked by gestoTecnico, and drawing stops at the first one that does not
     * fit or at the end of the list.
     */
    fun drawSequence(selectedPoint: Point, completePointList: List<String>) {
        val i = completePointList.indexOf(selectedPoint.idPoint)

        // draws the selected point with the touches before and after it in the rally
        when (selectedPoint.gestoTecnico) {
            // Serve first, then a following 1, then 2 or 3, then 3. Example: list [serve, 1, 3]
            // draws all three and returns when i + 2 is the last index.
            0 -> {
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                var p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 1) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i + 1) return
                p1 = MainController.getPointById(completePointList.get(i + 2))
                if (p1.gestoTecnico != 2 && p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i + 2) return
                p1 = MainController.getPointById(completePointList.get(i + 3))
                if (p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
            // A preceding point is drawn only when it has gestoTecnico 0.
            1 -> {
                if (i > 0) {
                    val p = MainController.getPointById(completePointList.get(i - 1))
                    if (p.gestoTecnico == 0) {
                        drawPoint(p, false, false, 2, p.player.numeroMaglia, false)
                    }
                }
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                var p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 2 && p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i + 1) return
                p1 = MainController.getPointById(completePointList.get(i + 2))
                if (p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
            // The previous point counts when it is 1 or 5; forward the chain accepts 3 and then 4
            // or 5.
            2 -> {
                if (i > 0) {
                    val p = MainController.getPointById(completePointList.get(i - 1))
                    if (p.gestoTecnico == 1 || p.gestoTecnico == 5) {
                        drawPoint(p, false, false, 2, p.player.numeroMaglia, false)
                    }
                }
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                var p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i + 1) return
                p1 = MainController.getPointById(completePointList.get(i + 2))
                if (p1.gestoTecnico != 4 && p1.gestoTecnico != 5) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
            // The point two back is drawn first, only when the one before is 2 and it is 1 or 5,
            // so the chain reads in rally order.
            3 -> {
                if (i > 0) {
                    val p = MainController.getPointById(completePointList.get(i - 1))
                    if (p.gestoTecnico == 2) {
                        if (i > 1) {
                            val p1 = MainController.getPointById(completePointList.get(i - 2))
                            if (p1.gestoTecnico == 1 || p1.gestoTecnico == 5) {
                                drawPoint(
                                    p1,
                                    false,
                                    false,
                                    2,
                                    p1.player.numeroMaglia,
                                    false
                                )
                            }
                        }
                        drawPoint(p, false, false, 2, p.player.numeroMaglia, false)
                    }
                }
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                val p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 4 && p1.gestoTecnico != 5) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
            // The previous point is drawn whatever its gesture; the one before it only when it is
            // 2.
            4 -> {
                if (i > 0) {
                    val p = MainController.getPointById(completePointList.get(i - 1))
                    if (i > 1) {
                        val p2 = MainController.getPointById(completePointList.get(i - 2))
                        if (p2.gestoTecnico == 2) {
                            drawPoint(p2, false, false, 2, p2.player.numeroMaglia, false)
                        }
                    }
                    drawPoint(p, false, false, 2, p.player.numeroMaglia, false)
                }
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                val p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 5) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
            else -> {
                // For other gestures the previous point is always drawn, followed by up to two
                // later points: 2 or 3, then 3.
                if (i > 0) {
                    val p = MainController.getPointById(completePointList.get(i - 1))
                    drawPoint(p, false, false, 2, p.player.numeroMaglia, false)
                }
                drawPoint(selectedPoint, false, false, 1, selectedPoint.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i) return
                var p1 = MainController.getPointById(completePointList.get(i + 1))
                if (p1.gestoTecnico != 2 && p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
                if (completePointList.size - 1 <= i + 1) return
                p1 = MainController.getPointById(completePointList.get(i + 2))
                if (p1.gestoTecnico != 3) return
                drawPoint(p1, false, false, 2, p1.player.numeroMaglia, false)
            }
        }
    }

    /**
     * Clears all strokes and draws a translucent rectangle. FlashRedrawTask then calls this again
     * after 10 ms with alpha lowered by 3 while alpha is above 15, and clears the canvas at 15.
     * Starting from 99 that gives 29 draws (99, 96, ..., 15) before the final clear.
     */
    fun flashRect(left: Float, top: Float, right: Float, bottom: Float, flashAlpha: Int) {

        refreshCanvas()

        // A new Paint on every step, since the alpha changes each time.
        val flashPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            // The decimal alpha is written in as two hex digits, e.g. 99 becomes 0x99; every value
            // in the fade has two digits, and any other length would give a string parseColor
            // rejects.
            color = Color.parseColor("#" + flashAlpha + "ffee58")
            style = Paint.Style.FILL
        }

        // draw the temporary rectangle
        canvas.drawRect(left, top, right, bottom, flashPaint)

        // force redraw
        invalidate()

        // fade the rectangle step by step
        CoroutineUtils.postDelayed(FlashRedrawTask(flashAlpha, this, left, top, right, bottom), 10L)
    }


    // --- Conversions (normalized 0..1000 both axes) ---
    // when not flipped the scale is inverted
    fun toPixel(v: Int, isX: Boolean): Float {
        // Example: width 800 gives scale 0.8, so v 250 maps to 200 px when flipped and to
        // (1000-250)*0.8 = 600 px otherwise.
        val scale = (if (isX) width else height).toFloat() / 1000f
        return (if (flipped) v else 1000 - v) * scale
    }

    /**
     * Commits the finished stroke: the path runs back to its start, then goes into the bitmap with
     * the glow, a black dot and the activePoint player's number in white. The path is reset
     * afterwards, so onDraw stops drawing a separate live line.
     */
    fun endStroke() {
        // Draw final stroke to bitmap
        path.lineTo(startX, startY)
        canvas.drawPath(path, drawPaint)
        if (width * 0.03f > 0f) {
            glowPaint.shader = RadialGradient(endX, endY, width * 0.03f, color, ZERO, Shader.TileMode.CLAMP)
            canvas.drawCircle(endX, endY, width * 0.05f, glowPaint)
        }
        // The dot and text sizes follow the height, e.g. height 600 gives an 18 px dot and 24 px
        // number.
        canvas.drawCircle(startX, startY, height * 0.03f, dotPaint)
        textPaint.setColor(-0x1)
        textPaint.setTextSize(height * 0.04f)
        val number = activePoint.player.numeroMaglia.toString()
        canvas.drawText(number, startX, startY + textPaint.getTextSize() / 3, textPaint)

        path.reset()
    }

    /**
     * A resize always replaces the bitmap, so every stroke drawn before is lost; a zero width or
     * height keeps the old bitmap and canvas.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // create backing bitmap when view resizes (e.g., rotation)
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas = Canvas(mBitmap)
        }
    }

    /**
     * The court image first, then the stroke bitmap, then the live path, so a dragged line appears
     * on top of saved strokes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(mBitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(path, drawPaint)
    }

    // The same members under the names the screens use.

    /**
     * Whether touches draw a new stroke (isTouchEnabled, which Java already sets through
     * setTouchEnabled, hence the other JVM names here).
     */
    var touchEnabled: Boolean
        /**
         * The JVM names differ from isTouchEnabled's own Java accessors, so both properties can
         * exist on the JVM without a signature clash.
         */
        @JvmName("getTouchEnabledFlag") get() = isTouchEnabled
        @JvmName("setTouchEnabledFlag") set(value) {
            isTouchEnabled = value
        }

    /**
     * touchEnabled, shortTouch and mostraControlli all read and write the same isTouchEnabled
     * flag, so setting any one of them changes the other two.
     */
    var shortTouch: Boolean
        get() = isTouchEnabled
        set(value) {
            isTouchEnabled = value
        }

    var mostraControlli: Boolean
        get() = isTouchEnabled
        set(value) {
            isTouchEnabled = value
        }

    /** The fragment whose activity pauses paging while a stroke is drawn (myFragment). */
    var scoutFragment: Fragment
        get() = myFragment
        set(value) {
            // Same backing field as myFragment; reading it before any assignment throws like the
            // lateinit.
            myFragment = value
        }

    /** Told when a stroke changes the active point (mInterface). */
    var addPointListener: PointListener
        get() = mInterface
        set(value) {
            // Same backing field as mInterface; reading it before any assignment throws.
            mInterface = value
        }

    /** Clears every stroke (refreshCanvas). */
    fun clearCanvas() = refreshCanvas()

    /**
     * clearPoints, clear, reset and azzeraCanvas all just call refreshCanvas.
     */
    fun clearPoints() = refreshCanvas()

    fun clear() = refreshCanvas()

    fun reset() = refreshCanvas()

    fun azzeraCanvas() = refreshCanvas()

    /** Draws a point with the touches before and after it in its rally (drawSequence). */
    fun disegnaPunto(selectedPoint: Point, completePointList: List<String>) = drawSequence(selectedPoint, completePointList)
}
