package com.syriria.ielts.ui.activity.other.photo.polites;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An image view that can be zoomed with two fingers or a double tap, moved with one finger when
 * zoomed, and flung (a {@link FlingAnimation} run by {@link #animationStart(Animation)}).
 *
 * <p>The image starts fitted and centred. scale is relative to that fitted size (1 = fitted), and
 * the position is where the image centre lies in the view. While zoomed the view keeps the touch
 * from its parent (a ViewPager), except when the image is already at its edge in the direction
 * dragged, so paging still works.
 */
public class GestureImageView extends ImageView {

    /**
     * The largest zoom, relative to the fitted size: 5 means five times the fitted size.
     */
    private static final float MAX_SCALE = 5f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /** Not final: ImageView's constructor may set a drawable before these are assigned. */
    private Matrix drawMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /** Scale that fits the image in the view. */
    private float fitScale = 1f;
    /** Zoom relative to the fitted size. */
    private float scale = 1f;
    /** Position of the image centre in the view. */
    private float centerX;
    private float centerY;

    private GestureImageViewListener gestureImageViewListener;

    private Animation animation;
    private long lastTime;
    /**
     * Runs once per frame. The animation == current checks stop a replaced or stopped animation
     * from posting again or clearing the one that replaced it.
     */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            Animation current = animation;
            if (current == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Update gets the milliseconds since the last frame, or since animationStart for the
            // first frame.
            long elapsed = now - lastTime;
            lastTime = now;
            if (current.update(GestureImageView.this, elapsed) && animation == current) {
                postOnAnimation(this);
            } else if (animation == current) {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureImageViewListener != null) {
                    gestureImageViewListener.onTouch(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 leaves a little room for float error. A double tap on a zoomed image
                // goes back to fitted; on a fitted one it zooms to 2.5 around the tap.
                zoomTo(scale > 1.01f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning during a pinch or while fitted. Returning false leaves the drag to
                // the pager.
                if (scaleDetector.isInProgress() || scale <= 1.01f) {
                    return false;
                }
                // If clamp leaves centerX unchanged, the image is already at its edge in that
                // direction.
                float oldX = centerX;
                moveBy(-distanceX, -distanceY);
                // At the edge the image cannot follow the finger sideways: let the pager take it.
                if (Math.abs(distanceX) > Math.abs(distanceY) && oldX == centerX) {
                    allowParentIntercept(true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fitted image cannot move, so there is nothing to fling.
                if (scale <= 1.01f) {
                    return false;
                }
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float x, float y) {
                        moveBy(x, y);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                animationStart(fling);
                return true;
            }
        });
    }

    public void setGestureImageViewListener(GestureImageViewListener listener) {
        this.gestureImageViewListener = listener;
    }

    /**
     * Runs the animation on every frame until its update returns false; replaces a running one.
     */
    public void animationStart(Animation animation) {
        this.animation = animation;
        lastTime = SystemClock.uptimeMillis();
        // Removing the callback first keeps two frame loops from running at once.
        removeCallbacks(animator);
        postOnAnimation(animator);
    }

    private void animationStop() {
        animation = null;
        removeCallbacks(animator);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // During ImageView's constructor drawMatrix is still null, so reset is skipped.
        // onSizeChanged does it later.
        if (drawMatrix != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * Fits the image in the view and centres it.
     */
    private void reset() {
        animationStop();
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // With no drawable or no size yet, the fit is 1. Example: a 1000x500 image in a 500x500
        // view gives min(0.5, 1.0) = 0.5.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            fitScale = 1f;
        } else {
            fitScale = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
        }
        scale = 1f;
        centerX = vw / 2f;
        centerY = vh / 2f;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Any new touch stops a running fling.
            animationStop();
            // A zoomed image keeps the drag for itself; a fitted one lets the pager page.
            allowParentIntercept(scale <= 1.01f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every event so this view receives the rest of the gesture.
        return true;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    /**
     * Zooms to newScale (kept between fitted and MAX_SCALE) keeping the point (focusX, focusY)
     * under the same spot of the image.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        // Keeps the zoom between 1 (fitted) and MAX_SCALE.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        // Scales the centre's distance from the focus. Example: centre 250, focus 350, factor 2
        // gives 350 - 100 * 2 = 150.
        centerX = focusX - (focusX - centerX) * factor;
        centerY = focusY - (focusY - centerY) * factor;
        scale = newScale;
        clamp();
        applyMatrix();
        if (gestureImageViewListener != null) {
            gestureImageViewListener.onScale(scale);
        }
    }

    private void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        clamp();
        applyMatrix();
        if (gestureImageViewListener != null) {
            gestureImageViewListener.onPosition(centerX, centerY);
        }
    }

    /**
     * Keeps the image over the view: a side smaller than the view is centred, a larger one may
     * not leave a gap at either edge.
     */
    private void clamp() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float sw = d.getIntrinsicWidth() * fitScale * scale;
        float sh = d.getIntrinsicHeight() * fitScale * scale;
        int vw = getWidth();
        int vh = getHeight();
        if (sw <= vw) {
            centerX = vw / 2f;
        } else {
            // The image edges may not pass inside the view. Example: sw 1000 and vw 500 keep
            // centerX between 0 and 500.
            centerX = Math.max(vw - sw / 2f, Math.min(sw / 2f, centerX));
        }
        if (sh <= vh) {
            centerY = vh / 2f;
        } else {
            centerY = Math.max(vh - sh / 2f, Math.min(sh / 2f, centerY));
        }
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        drawMatrix.reset();
        if (d != null) {
            // The order matters: first move the image centre to the origin, then scale, then place
            // it at (centerX, centerY).
            drawMatrix.postTranslate(-d.getIntrinsicWidth() / 2f, -d.getIntrinsicHeight() / 2f);
            drawMatrix.postScale(fitScale * scale, fitScale * scale);
            drawMatrix.postTranslate(centerX, centerY);
        }
        setImageMatrix(drawMatrix);
    }
}
