/*
 * Colours come only from the touch's horizontal position, always at full saturation and
 * brightness, whereas the library's view picks them from a colour wheel.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's view (the library is not served): a band of hues from
 * left to right; a touch picks the hue under it and tells its colorChangedListeners.
 */
public class ColorPickerView extends View {
    public final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int hueAt(float fraction) {
        return Color.HSVToColor(new float[]{360f * Math.max(0f, Math.min(1f, fraction)), 1f, 1f});
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = hueAt(i / 6f);
        }
        paint.setShader(new LinearGradient(0, 0, width, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = hueAt(event.getX() / getWidth());
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
        return true;
    }
}
