/*
 * Picasso transformation that returns a new square bitmap with the source's centre painted as an
 * anti-aliased circle, cached under the key "circle".
 */
package app.pdf.coroutines;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Transformation;

public final class CircleCropTransform implements Transformation {

    // Crops the centered square of the source and draws it as a circle.
    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap source = bitmap;
        Intrinsics.checkNotNullParameter(source, "source");
        int min = Math.min(source.getWidth(), source.getHeight());
        // width and height are the left and top offsets of the crop: a 400x300 source gives min
        // 300 and offsets 50 and 0, so the 300x300 square starts at x 50.
        int width = (source.getWidth() - min) / 2;
        int height = (source.getHeight() - min) / 2;
        Bitmap circleBitmap = Bitmap.createBitmap(source, width, height, min, min);
        // createBitmap can hand back the source itself, which must not be recycled here; any other
        // source is recycled, as Picasso expects when a new bitmap is returned.
        if (circleBitmap != source) {
            source.recycle();
        }
        int width2 = min;
        int height2 = min;
        Bitmap createBitmap = Bitmap.createBitmap(width2, height2, circleBitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(circleBitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        float radius = min / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        circleBitmap.recycle();
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
        Bitmap output = createBitmap;
        return output;
    }

    @Override
    public String key() {
        return "circle";
    }
}
