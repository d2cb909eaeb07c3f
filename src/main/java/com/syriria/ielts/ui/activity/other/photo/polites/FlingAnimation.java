/*
 * Runs a decaying fling on a GestureImageView and reports each frame's offset to a listener. Each
 * update turns the elapsed milliseconds into seconds, multiplies by the current velocity to get
 * that frame's offset, and then scales both velocities by factor. The velocities and the listener
 * must be set before the first update.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public class FlingAnimation implements Animation {
    private float velocityX;
    private float velocityY;
    private float factor = 0.95F;
    private float threshold = 10.0F;
    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long elapsed) {
        // Example: 16 ms gives 0.016 s, so a velocityX of 1000 yields newX 16 for this frame.
        float secondsElapsed = (float)elapsed / 1000.0F;
        float newX = this.velocityX * secondsElapsed;
        float newY = this.velocityY * secondsElapsed;
        // Decay is applied after the offset is computed, so the offset uses the velocity from
        // before this frame's decay; with factor 0.95, 1000 becomes 950.
        this.velocityX *= this.factor;
        this.velocityY *= this.factor;
        // Both axes must stay above the threshold to continue, so a fling that is mostly
        // horizontal stops once its small vertical speed drops to 10 or below.
        boolean hasNext = Math.abs(this.velocityX) > this.threshold && Math.abs(this.velocityY) > this.threshold;
        if(this.listener != null) {
            this.listener.onMove(newX, newY);
            if(!hasNext) {
                this.listener.onComplete();
            }
        }

        return hasNext;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
