// Stand-in for the GestureDetector library: feeds a view's touches to an Android GestureDetector
// and raises <event>_onTouch, _onDown, _onShowPress, _onSingleTapUp, _onSingleTapConfirmed,
// _onDoubleTap, _onLongPress, _onFling and _onScroll for the subs the module has.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {

	public void SetOnGestureListener(final BA ba, final View view, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				point("_ondown", e);
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
				point("_onshowpress", e);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return point("_onsingletapup", e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return point("_onsingletapconfirmed", e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return point("_ondoubletap", e);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				point("_onlongpress", e);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return pair("_onfling", velocityX, velocityY, e1, e2);
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return pair("_onscroll", distanceX, distanceY, e1, e2);
			}

			private boolean point(String sub, MotionEvent e) {
				if (!ba.subExists(ev + sub))
					return false;
				ba.raiseEvent(view, ev + sub, e.getX(), e.getY(), e);
				return true;
			}

			private boolean pair(String sub, float a, float b, MotionEvent e1, MotionEvent e2) {
				if (!ba.subExists(ev + sub))
					return false;
				ba.raiseEvent(view, ev + sub, a, b, e1, e2);
				return true;
			}
		});
		// The _onTouch sub decides whether the touch is consumed. Without it a view that does
		// not handle touches itself consumes them, so that the detector gets the whole gesture;
		// a clickable view keeps its own click handling.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				Boolean consumed = null;
				boolean hasTouchSub = ba.subExists(ev + "_ontouch");
				if (hasTouchSub)
					consumed = (Boolean) ba.raiseEvent(v, ev + "_ontouch", e.getAction(), e.getX(), e.getY(), e);
				detector.onTouchEvent(e);
				if (hasTouchSub)
					return consumed != null && consumed;
				return !(v.isClickable() || v.isLongClickable());
			}
		});
	}
}
