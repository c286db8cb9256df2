/*
 * Scales the bitmap to the view's fixed layout size, then paints it through a clamped BitmapShader
 * into a rounded rectangle on a new bitmap, which becomes the image.
 */
package com.dorrobex.uialert.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap with the corners rounded; a radius of half the size gives a
 * circle.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius is in view pixels; the bitmap is scaled to the view's size before its corners are
     * cut. A null bitmap clears the view.
     */
    public void setWillRoundedBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            setImageBitmap(null);
            return;
        }
        // Only a positive layout width or height counts. MATCH_PARENT (-1), WRAP_CONTENT (-2) or
        // no params fall back to the bitmap's own size, so an 8x8 bitmap in a view with width 120
        // and wrap height becomes 120x8.
        int w = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : bitmap.getWidth();
        int h = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : bitmap.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // ARGB_8888 keeps the corners outside the rounded rectangle transparent.
        Bitmap rounded = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A radius of half the side gives a circle, as 30 on a 60x60 view does; a radius of 0
        // leaves square corners.
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        setImageBitmap(rounded);
    }
}
