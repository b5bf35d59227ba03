/*
 * Draws a fixed-size court, 132 by 264 units with its top left at (x, y), onto a canvas using the
 * caller's Paint. The body never suspends, so either invoke path runs the whole drawing in one
 * call and returns Unit. The Paint is changed in place and is left with stroke style, width 4 and
 * the last colour, so later drawing with it must set its own style.
 */
package app.pdf.coroutines;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drabevik.nsvolleyscoutpro.myUtils.PdfController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$drawCampo$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class DrawCourtCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfController controller;
    public final Canvas canvas;
    public final float x;
    public final float y;
    public final Paint paint;

    public DrawCourtCoroutine(Paint paint, PdfController controller,
                              Canvas canvas, float x, float y, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.paint = paint;
        this.controller = controller;
        this.canvas = canvas;
        this.x = x;
        this.y = y;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public DrawCourtCoroutine(Paint paint, PdfController controller, Canvas canvas, float x, float y) {
        this(paint, controller, canvas, x, y, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    // Draws the court fill, its outline, the attack zone and the net.
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the passed result is a failure; Unit passes straight through.
        ResultKt.throwOnFailure(obj);
        paint.setColor(controller.getColor(com.drabevik.nsvolleyscoutpro.R.color.pdfGray));
        paint.setStyle(Paint.Style.FILL);
        this.canvas.drawRect(this.x, this.y,
                this.x + 132.0f, this.y + 264.0f,
                paint);
        paint.setColor(-3355444);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        this.canvas.drawRect(this.x, this.y,
                132.0f + this.x, this.y + 264.0f,
                paint);
        // The middle band spans the centre third, 88 to 176 below y; with y 20 that is 108 to 196.
        this.canvas.drawRect(this.x, this.y + 88.0f,
                this.x + 132.0f, this.y + 176.0f,
                paint);
        paint.setColor(-12303292);
        // A 2-unit strip around the midline, 131 to 133 below y, drawn with the stroke still
        // active and reaching 2 units past each side.
        this.canvas.drawRect((this.x - 2.0f), (this.y + 131.0f),
                134.0f + this.x, this.y + 133.0f,
                paint);
        return Unit.INSTANCE;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) new DrawCourtCoroutine(paint, controller, canvas,
                x, y, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy tied to the given continuation and runs its body at once; the first
        // argument is ignored.
        return ((DrawCourtCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
