/*
 * Draws a fixed set of asset images onto a canvas. Each image is decoded from the controller's
 * assets, scaled to a 100, 110 or 70 pixel square, and drawn at a fixed position with the shared
 * paint. The body runs straight through without suspending and returns Unit. create and the
 * two-argument invoke build fresh instances that hold the same controller, canvas and paint, while
 * the no-argument invoke runs the body on this instance. Eight decodes produce nine draws, because
 * the last bitmap is drawn twice.
 */
package app.pdf.coroutines;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.drabevik.nsvolleyscoutpro.myUtils.PdfController;

import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/* compiled from: PdfController.kt */
@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$drawImages$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class DrawImagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Canvas $canvas;
    public final Paint $paint;
    // Its assetManager is read again before every decode, and a null manager gives a null stream
    // for that image.
    public final PdfController this$0;

    public DrawImagesJob(PdfController controller, Canvas canvas, Paint paint, Continuation<? super DrawImagesJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = controller;
        this.$canvas = canvas;
        this.$paint = paint;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public DrawImagesJob(PdfController controller, Canvas canvas, Paint paint) {
        this(controller, canvas, paint, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DrawImagesJob drawImagesJob = new DrawImagesJob(this.this$0, this.$canvas, this.$paint, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) drawImagesJob;
    }

    // The body's return value is dropped and Unit is returned, which is also what the body
    // returns.
    @Override
    public Object invoke(Object scope, Object continuation) {
        DrawImagesJob drawImagesJob = new DrawImagesJob(this.this$0, this.$canvas, this.$paint, (Continuation) continuation);
        drawImagesJob.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        AssetManager assetManager;
        AssetManager assetManager2;
        AssetManager assetManager3;
        AssetManager assetManager4;
        AssetManager assetManager5;
        AssetManager assetManager6;
        AssetManager assetManager7;
        // AssetManager.open may throw IOException; it is passed on unchecked, as from Kotlin code
        try {
            // With the Unit argument passed by both invoke paths this does not throw; a failure
            // result would rethrow before anything is drawn.
            ResultKt.throwOnFailure($result);
            InputStream open = null;
            // Logo: scaled to 100 by 100 with filtering off (the false flag) and drawn with its
            // top-left corner at (40, 50).
            Bitmap bitmapPem = BitmapFactory.decodeStream((assetManager = this.this$0.assetManager) == null ? null : assetManager.open("icon.png"));
            Bitmap bitmapPem2 = Bitmap.createScaledBitmap(bitmapPem, 100, 100, false);
            this.$canvas.drawBitmap(bitmapPem2, 40.0f, 50.0f, this.$paint);
            // The four 110-pixel icons share the top edge y = 600. Their left edges at 560, 770,
            // 980 and 1130 leave gaps of 100, 100 and 40 pixels, so they do not overlap.
            Bitmap bitmap = BitmapFactory.decodeStream((assetManager2 = this.this$0.assetManager) == null ? null : assetManager2.open("mini-serve.png"));
            Bitmap bitmapServe = Bitmap.createScaledBitmap(bitmap, 110, 110, false);
            this.$canvas.drawBitmap(bitmapServe, 560.0f, 600.0f, this.$paint);
            Bitmap bitmap2 = BitmapFactory.decodeStream((assetManager3 = this.this$0.assetManager) == null ? null : assetManager3.open("mini-rice.png"));
            Bitmap bitmapRice = Bitmap.createScaledBitmap(bitmap2, 110, 110, false);
            this.$canvas.drawBitmap(bitmapRice, 770.0f, 600.0f, this.$paint);
            Bitmap bitmap3 = BitmapFactory.decodeStream((assetManager4 = this.this$0.assetManager) == null ? null : assetManager4.open("mini-attack.png"));
            Bitmap bitmapAttack = Bitmap.createScaledBitmap(bitmap3, 110, 110, false);
            this.$canvas.drawBitmap(bitmapAttack, 980.0f, 600.0f, this.$paint);
            Bitmap bitmap4 = BitmapFactory.decodeStream((assetManager5 = this.this$0.assetManager) == null ? null : assetManager5.open("mini-muro.png"));
            Bitmap bitmapMuro = Bitmap.createScaledBitmap(bitmap4, 110, 110, false);
            this.$canvas.drawBitmap(bitmapMuro, 1130.0f, 600.0f, this.$paint);
            Bitmap bitmap5 = BitmapFactory.decodeStream((assetManager6 = this.this$0.assetManager) == null ? null : assetManager6.open("mini-attack-inv.png"));
            Bitmap bitmapAttackInv = Bitmap.createScaledBitmap(bitmap5, 70, 70, false);
            // The 70-pixel images all sit at x = 630 and are drawn out of vertical order. Their
            // top edges at 1120, 1280, 1470 and 1580 leave gaps between them.
            this.$canvas.drawBitmap(bitmapAttackInv, 630.0f, 1280.0f, this.$paint);
            // mini-attack.png is decoded a second time here and scaled to 70, instead of reusing
            // the 110-pixel bitmap from above.
            Bitmap bitmap6 = BitmapFactory.decodeStream((assetManager7 = this.this$0.assetManager) == null ? null : assetManager7.open("mini-attack.png"));
            Bitmap bitmapAttackChiuso = Bitmap.createScaledBitmap(bitmap6, 70, 70, false);
            this.$canvas.drawBitmap(bitmapAttackChiuso, 630.0f, 1470.0f, this.$paint);
            // This is the same null check as the inline ternaries, written out: open stays null
            // when the controller has no asset manager.
            AssetManager assetManager8 = this.this$0.assetManager;
            if (assetManager8 != null) {
                open = assetManager8.open("mini-difesa.png");
            }
            Bitmap bitmap7 = BitmapFactory.decodeStream(open);
            Bitmap bitmapDifesa = Bitmap.createScaledBitmap(bitmap7, 70, 70, false);
            this.$canvas.drawBitmap(bitmapDifesa, 630.0f, 1120.0f, this.$paint);
            // The same bitmap is drawn again 460 pixels lower, so one decode serves both
            // positions.
            this.$canvas.drawBitmap(bitmapDifesa, 630.0f, 1580.0f, this.$paint);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Any throwable, checked or unchecked, leaves unchanged. The throw keyword is there
            // only for the compiler, because rethrowUnchecked never returns normally.
            throw rethrowUnchecked(undeclared);
        }
    }

    // At the call site T is inferred as RuntimeException, and the cast is erased at run time. A
    // checked IOException therefore passes out without being declared or wrapped.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
