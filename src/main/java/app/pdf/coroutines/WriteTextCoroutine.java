/*
 * Draws one line of text onto a canvas at (x, y) in a fixed colour, normal or bold, at the given
 * size, using the caller's Paint. The body never suspends, so invoke() or invoke(obj,
 * continuation) draws the text in a single call and returns Unit.
 */
package app.pdf.coroutines;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$writeText$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class WriteTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Canvas canvas;
    public final boolean bold;
    public final float textSize;
    public final String text;
    public final float y;
    public final float x;
    public final Paint paint;

    public WriteTextCoroutine(Paint paint, boolean bold, float textSize,
                              Canvas canvas, String text, float x, float y,
                              Continuation continuation) {
        super(2, (Continuation) continuation);
        this.paint = paint;
        this.bold = bold;
        this.textSize = textSize;
        this.canvas = canvas;
        this.text = text;
        this.x = x;
        this.y = y;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public WriteTextCoroutine(Paint paint, boolean bold, float textSize, Canvas canvas, String text, float x, float y) {
        this(paint, bold, textSize, canvas, text, x, y, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Makes a copy tied to the given continuation through create and runs it at once; the
        // first argument is ignored.
        return ((WriteTextCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) new WriteTextCoroutine(paint, bold, textSize,
                canvas, text, x, y,
                continuation);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The Paint is changed in place and keeps this alignment, typeface, size and colour after
        // the call, so later users must set their own.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(textSize);
        paint.setColor(-16777216);
        // With left alignment, x is where the text starts and y is its baseline, so letters rise
        // above y and descenders fall below.
        canvas.drawText(this.text, x, y, paint);
        return Unit.INSTANCE;
    }
}
