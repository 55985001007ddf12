/*
 * Crops a bitmap to its largest centered square and draws it as an anti-aliased circle. The target
 * bitmap comes from the Glide bitmap pool, with a new ARGB_8888 bitmap as fallback. Pixels outside
 * the circle stay transparent.
 */
package ru.torlenia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class CropCircleTransformation implements k2.l_2<Bitmap> {

    private n2.d_2 bitmapPool;

    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(n2.d_2 pool) {
        this.bitmapPool = pool;
    }

    @Override
    public m2.v_2<Bitmap> a(Context context, m2.v_2<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Example: a 300x200 source gives size 200, x 50 and y 0. The shader is shifted left by
        // 50, so the middle 200 columns fill a circle of radius 100 centered at (100, 100).
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap result = bitmapPool.d(size, size, Bitmap.Config.ARGB_8888);
        // When the pool yields null, a fresh bitmap of the same size and config is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return t2.g_2.e(result, bitmapPool);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Every instance feeds the same constant id bytes, so all instances produce identical
        // digest input.
        messageDigest.update(getId().getBytes());
    }

    public String getId() {
        return "CropCircleTransformation()";
    }
}
