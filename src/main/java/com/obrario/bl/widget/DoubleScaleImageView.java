/*
 * An image view that fits its drawable inside the view once, then lets the user drag it and
 * double-tap between two zoom levels, all through one Matrix applied with setImageMatrix. On the
 * first global layout with a drawable, onGlobalLayout picks minScale, sets maxScale to twice that
 * and centers the image. Touches go to the GestureDetector first, where double taps toggle between
 * maxScale and minScale around the tap point. Other moves past the touch slop pan the image along
 * each axis where it is larger than the view, and constrainTranslation then pulls any gap at the
 * edges back.
 */
package com.obrario.bl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 支持双击缩放与拖动的 ImageView.
 */
public class DoubleScaleImageView extends AppCompatImageView implements View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Centroid of the pointers where the last drag step ended, or where the current set of
     * pointers began.
     */
    public float lastX, lastY;
    public int touchSlop;
    /**
     * Pointers seen in the previous event; reset to 0 at the end of a touch so the next touch
     * re-anchors.
     */
    public int pointerCount;
    /**
     * Single transform shared by the fit, double-tap and drag steps; each one adds onto it with
     * post calls.
     */
    public Matrix matrix = new Matrix();
    /**
     * Set once in onGlobalLayout, with maxScale twice minScale.
     */
    public float maxScale;
    public float minScale;
    /**
     * Guards the one-time fit; later layouts leave the matrix alone.
     */
    public boolean initialized = false;
    public boolean dragging;
    public GestureDetector gestureDetector;
    /**
     * Recomputed on each drag step; an axis is locked where the image is narrower or shorter than
     * the view.
     */
    public boolean verticallyMovable;
    public boolean horizontallyMovable;

    public DoubleScaleImageView(Context context) {
        this(context, null);
    }

    public DoubleScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public DoubleScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The image matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();

                // Both factors land exactly on the target: with minScale 0.5 and maxScale 1.0, a
                // tap at 0.5 scales by 2 to reach 1.0, and the next tap scales by 0.5 back to 0.5,
                // both about the tap point.
                if (getScale() < maxScale) {
                    matrix.postScale(maxScale / getScale(), maxScale / getScale(), x, y);
                } else {
                    matrix.postScale(minScale / getScale(), minScale / getScale(), x, y);
                }
                setImageMatrix(matrix);
                return super.onDoubleTap(e);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The layout listener lives only while attached, and it triggers the first fit.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!initialized) {
            int vWidth = getWidth();
            int vHeight = getHeight();
            Drawable d = getDrawable();
            if (d == null) {
                // Without a drawable nothing is fitted and initialized stays false, so a later
                // layout tries again.
                return;
            }
            int dWidth = d.getIntrinsicWidth();
            int dHeight = d.getIntrinsicHeight();

            // 根据图片与 View 的尺寸计算初始缩放比例
            float scale = 1.0f;
            if (dWidth > vWidth && dHeight <= vHeight) {
                // Wider only: fit the width, so 2000x600 in a 1000x800 view gives 0.5.
                scale = vWidth * 1.0f / dWidth;
            }

            if (dWidth <= vWidth && dHeight > vHeight) {
                // Taller only: fit the height.
                scale = vHeight * 1.0f / dHeight;
            }

            // The image is fit inside on both axes, whether it is larger or smaller than the view.
            // For example, 2000x1000 in a 1000x800 view gives min(0.5, 0.8) = 0.5. If either side
            // exactly equals the view's, the other side decides above, or the image already fits.
            if (dWidth > vWidth && dHeight > vHeight || dWidth < vWidth && dHeight < vHeight) {
                scale = Math.min(vWidth * 1.0f / dWidth, vHeight * 1.0f / dHeight);
            }

            minScale = scale;
            maxScale = 2 * minScale;

            // 将图片移到 View 中央
            int dx = vWidth / 2 - dWidth / 2;
            int dy = vHeight / 2 - dHeight / 2;
            // Moving the image center onto the view center first lets the scale about that center
            // keep it there: 2000x1000 in 1000x800 shifts by (-500, -100), then shrinks by 0.5 to
            // span x 0 to 1000 and y 150 to 650.
            matrix.postTranslate(dx, dy);
            matrix.postScale(minScale, minScale, vWidth / 2, vHeight / 2);
            setImageMatrix(matrix);

            initialized = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A double tap is consumed here and skips the drag logic.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        int count = event.getPointerCount();

        float totalX = 0;
        float totalY = 0;

        for (int i = 0; i < count; i++) {
            totalX += event.getX(i);
            totalY += event.getY(i);
        }

        // The centroid of all pointers is the drag point, so two fingers pan by their midpoint.
        float x = totalX / count;
        float y = totalY / count;

        // A finger added or lifted shifts the centroid; re-anchoring here and ending the drag
        // keeps the image from jumping.
        if (pointerCount != count) {
            dragging = false;
            lastX = x;
            lastY = y;
        }

        pointerCount = count;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;

                // Until the drag starts, the moves add up from where the touch began, so slow moves
                // below the slop each still start it; once started it lasts to the touch's end.
                dragging = dragging || isBeyondTouchSlop(dx, dy);
                if (dragging) {
                    // 计算拖动至边界的距离
                    RectF matrixRect = getMatrixRectf();
                    // With no drawable the rect is empty and nothing moves.
                    if (getDrawable() != null) {
                        verticallyMovable = true;
                        horizontallyMovable = true;

                        // 若小于 View，不进行拖动
                        if (matrixRect.width() < getWidth()) {
                            // A locked axis drops its part of the move, so a narrow image only
                            // moves vertically.
                            horizontallyMovable = false;
                            dx = 0;
                        }

                        if (matrixRect.height() < getHeight()) {
                            verticallyMovable = false;
                            dy = 0;
                        }

                        // dx < 0 图片向左平移 dx > 0 图片向右平移
                        // dy < 0 图片向上平移 dy > 0 图片向下平移
                        matrix.postTranslate(dx, dy);
                        // Runs after the move, so the flags just set decide which edges are pulled
                        // back.
                        constrainTranslation();
                        setImageMatrix(matrix);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // no break!

            case MotionEvent.ACTION_CANCEL:
                // Resetting makes the next touch's first event see a count change and re-anchor.
                pointerCount = 0;
                break;

            default:
        }

        // Every event is consumed, so the view's own onTouchEvent is not run.
        return true;
    }

    private boolean isBeyondTouchSlop(float dx, float dy) {
        // Straight-line distance: with a slop of 8, a move of (6, 6) is about 8.49 and starts a
        // drag.
        return Math.sqrt(dx * dx + dy * dy) > touchSlop;
    }

    private void constrainTranslation() {
        // While an axis is movable the image is at least as large as the view on that axis, so at
        // most one check of each pair can hold.
        RectF matrixRect = getMatrixRectf();
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();

        if (matrixRect.top > 0 && verticallyMovable) {
            dy = -matrixRect.top;
        }

        if (matrixRect.bottom < height && verticallyMovable) {
            dy = height - matrixRect.bottom;
        }

        if (matrixRect.left > 0 && horizontallyMovable) {
            // Example: view width 1000 and an image spanning 30 to 1530 give dx = -30, pulling the
            // left edge back to 0.
            dx = -matrixRect.left;
        }

        if (matrixRect.right < width && horizontallyMovable) {
            dx = width - matrixRect.right;
        }

        matrix.postTranslate(dx, dy);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales and translations are posted to the matrix, so the X scale stands for
        // both axes.
        return values[Matrix.MSCALE_X];
    }

    private RectF getMatrixRectf() {
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's own bounds through the matrix to give where it sits in the view;
            // with no drawable an empty rect is returned.
            matrix.mapRect(rectF);
        }
        return rectF;
    }
}
