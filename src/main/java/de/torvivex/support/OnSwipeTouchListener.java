/*
 * Feeds each touch event to a GestureDetector and maps its callbacks onto
 * OnSwipeTouchListenerCallback. A fling is judged by its larger axis and reported as a swipe only
 * when both distance and velocity exceed 25. Each callback call is null-checked.
 */
package de.torvivex.support;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a view into swipe callbacks, or a touch callback on a tap or a fling that barely
 * moved.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	private OnSwipeTouchListenerCallback ostlc;

	public interface OnSwipeTouchListenerCallback {
		public void onSwipeRight();

		public void onSwipeLeft();

		public void onSwipeUp();

		public void onSwipeDown();

		public void onSwipeTouch();
	}

	public OnSwipeTouchListener(Context ctx, OnSwipeTouchListenerCallback ostlc) {
		gestureDetector = new GestureDetector(ctx, new GestureListener());
		
		this.ostlc = ostlc;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		private boolean down;

		private static final int SWIPE_THRESHOLD = 25;
		private static final int SWIPE_VELOCITY_THRESHOLD = 25;

		@Override
		public boolean onDown(MotionEvent e) {
			down = true;
			
			return down;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (down && ostlc != null) {
				ostlc.onSwipeTouch();
			}

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// Under 5 pixels on both axes counts as a touch, e.g. a drift of (3, -2).
				if (Math.abs(diffX) < 5 && Math.abs(diffY) < 5) {
					if (down && ostlc != null) {
						ostlc.onSwipeTouch();
					}
				} else if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_THRESHOLD
							&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (diffX > 0) {
							Log.i("Swipe", "Right");
							if (ostlc != null) {
								ostlc.onSwipeRight();
							}
						} else {
							Log.i("Swipe", "Left");
							if (ostlc != null) {
								ostlc.onSwipeLeft();
							}
						}
					}

				} else {
					if (Math.abs(diffY) > SWIPE_THRESHOLD
							&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
						// Screen y grows downward, so positive diffY means a downward swipe.
						if (diffY > 0) {
							if (ostlc != null) {
								ostlc.onSwipeDown();
							}
						} else {
							if (ostlc != null) {
								ostlc.onSwipeUp();
							}
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return result;
		}

	}

}
