package app.pdf.coroutines;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws one line of left-aligned text in black at (x, y), with y as the baseline.
 */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$writeText$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class WriteTextCoroutine extends uc.h_2 implements yc.p_2 {
    public final Canvas canvas;
    public final boolean bold;
    public final float textSize;
    public final String text;
    public final float y;
    public final float x;
    public final Paint paint;

    public WriteTextCoroutine(Paint paint, boolean bold, float textSize,
                              Canvas canvas, String text, float x, float y,
                              sc.d_2 continuation) {
        super(2, (sc.d_2) continuation);
        this.paint = paint;
        this.bold = bold;
        this.textSize = textSize;
        this.canvas = canvas;
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public final Object d(Object obj, Object obj2) {
        return ((WriteTextCoroutine) f(obj, (sc.d_2) obj2)).h(qc.i_2.a);
    }

    public final sc.d_2 f(Object obj, sc.d_2 continuation) {
        return (sc.d_2) new WriteTextCoroutine(paint, bold, textSize,
                canvas, text, x, y,
                continuation);
    }

    public final Object h(Object obj) {
        x7.i_2.C(obj);
        // The shared paint is reset every time, so earlier style changes do not carry over.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(textSize);
        // -16777216 is opaque black (0xFF000000).
        paint.setColor(-16777216);
        canvas.drawText(this.text, x, y, paint);
        return qc.i_2.a;
    }
}
