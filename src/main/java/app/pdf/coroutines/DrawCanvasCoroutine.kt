/*
 * Draws the fixed background of a PDF page onto the given canvas with one shared Paint. It draws
 * two tables with shaded side columns, striped rows and header bands, plus an upper-right box and
 * a lower-left box. It then calls drawPageFrame in a grid below. Fills come before outlines so the
 * strokes stay visible on top. The paint is left as a dark-grey 2px stroke when the function
 * returns.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun PdfController.drawCanvasCoroutine(paint: Paint, canvas: Canvas) {
    paint.color = getColor(R.color.pdfGray)
    paint.style = Paint.Style.FILL
    canvas.drawRect(440f,230f, 545f, 590f,paint)
    canvas.drawRect(440f,730f, 545f, 1090f,paint)
    canvas.drawRect(115f, 600f, 200f,720f,paint)
    canvas.drawRect(285f, 600f, 370f,720f,paint)
    canvas.drawRect(455f, 600f, 540f,720f,paint)
    paint.color = Color.LTGRAY
    canvas.drawRect(770f,75f,1210f,110f,paint)
    canvas.drawRect(770f,145f,1210f,180f,paint)
    canvas.drawRect(30f,640f,540f,680f,paint)
    // Only even i draw a stripe, and the break stops the loop at i=15. That gives i=0,2,…,14:
    // eight stripes per table, 40px apart, from y 290–310 down to 570–590 and from 795–815 down to
    // 1075–1095.
    for (i in 0..30){
        if(i%2==0){
            canvas.drawRect(30f,290f + i*20,1210f,310f+ i*20,paint)
            canvas.drawRect(30f,795f + i*20,1210f,815f+ i*20,paint)
        }
        if(i>=15) break
    }
    canvas.drawRect(30f,225f, 1210f,260f, paint)
    canvas.drawRect(30f,730f,1210f,765f,paint)
    // From here on, shapes are outlined rather than filled, so these calls must stay after all the
    // fills.
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 2f
    canvas.drawRect(770f,40f, 1210f,215f, paint)
    canvas.drawRect(30f, 600f, 540f,720f,paint)
    paint.color = Color.GRAY
    canvas.drawRect(545f,225f, 745f, 590f,paint)
    canvas.drawRect(945f,225f,1145f, 590f, paint)
    canvas.drawRect(545f,730f,745f,1095f, paint)
    canvas.drawRect(945f,730f,1145f, 1095f, paint)
    paint.color = Color.DKGRAY
    canvas.drawRect(30f,225f, 1210f, 590f,paint)
    canvas.drawRect(30f,730f, 1210f, 1095f,paint)
    // This draws six columns 190px apart, starting at x=124, in two rows at y=1120 and y=1420.
    for (i in 0..5){
        drawPageFrame(124f+ i*190f, 1120f, canvas,paint)
        drawPageFrame(124f+ i*190f, 1420f, canvas,paint)
    }
}
