/*
 * Draws four coloured balls that chase each other round a closed loop of four quarter-circle arcs.
 * The constructor builds and measures the loop once. A ValueAnimator turns its 0..1 value into a
 * distance along the loop and invalidates the view, and onDraw places the balls at that distance
 * plus even spacings. Attaching or showing the view starts the animation; detaching or hiding it
 * stops it and drops the animator, so the next start builds a new one.
 */
package com.obrario.bl.widget;

import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;


/**
 * 四个小球依次跑动
 */
public class FourBallLoadingView extends View {

    public float[] position = new float[2];

    public Paint paint;
    public int[] colors = new int[]{0xff88f776, 0xffff8025, 0xffeb6351, 0xff93bdf5};
    public int size;
    public float quarter;
    public int ballDiameter;
    public float progress;
    public float pathLength;//四个小球跑动路线
    public ValueAnimator animator;
    /**
     * Set when the run is cancelled, so the end listener does not restart it.
     */
    public boolean cancelled;

    public PathMeasure pathMeasure;

    public FourBallLoadingView(Context context) {
        this(context, null);
    }

    public FourBallLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourBallLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = dpToPx(120);
        ballDiameter = dpToPx(18);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Each arc has radius quarter; with size 120dp that is 30dp, and the loop is drawn in a
        // size-by-size box.
        quarter = size >> 2;
        final Path path = new Path();
        // Starts at (q,2q) and sweeps clockwise to (2q,q), then passes (3q,2q) and (2q,3q) and
        // returns to (q,2q), which closes the loop.
        path.addArc(0, 0, 2 * quarter, 2 * quarter, 90, -90);
        path.arcTo(2 * quarter, 0, 4 * quarter, 2 * quarter, 180, -90, false);
        path.arcTo(2 * quarter, 2 * quarter, 4 * quarter, 4 * quarter, 270, -90, false);
        path.arcTo(0, 2 * quarter, 2 * quarter, 4 * quarter, 0, -90, false);
        pathMeasure = new PathMeasure(path, false);
        // Four quarter circles of radius q give a length of 2πq.
        pathLength = pathMeasure.getLength();
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            progress = value * pathLength;
            invalidate();
        });
        // A cancel also ends the animator, so onAnimationEnd sees the flag set by
        // onAnimationCancel and does not restart.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animator != null) {
                    // Restarting on each normal end makes the three-second run repeat.
                    animator.start();
                }
            }
        });
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static double distance(float x, float y) {
        return Math.sqrt(y * y + x * x);
    }

    public void startAnimation() {
        if (animator == null) {
            // stopAnimation left the flag set, so it must be cleared before the new animator is
            // built.
            cancelled = false;
            initAnimator();
            animator.start();
        } else if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float offset = progress;
        for (int color : colors) {
            pathMeasure.getPosTan(offset, position, null);
            paint.setColor(color);
            // Balls near the view centre grow: at a segment end, distance q gives scale 1.0, and
            // at an arc middle, about 0.41q gives about 1.29.
            float scale = (float) (1.5 - distance(position[0] - 2 * quarter, position[1] - 2 * quarter) * 0.5 / quarter);
            canvas.drawCircle(position[0], position[1], scale * (ballDiameter >> 1), paint);
            // Each ball trails the one before by a quarter of the loop; this wraps the offset back
            // inside 0..pathLength.
            offset += pathLength / colors.length;
            if (offset > pathLength) {
                offset -= pathLength;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Posting runs the start or stop after the current call returns.
            post(this::startAnimation);
        } else {
            post(this::stopAnimation);
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            cancelled = true;
        }
    }
}
