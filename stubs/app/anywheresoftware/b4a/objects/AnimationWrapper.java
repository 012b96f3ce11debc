// Stand-in for the B4A runtime's AnimationWrapper: an alpha or translate view animation that raises
// <event>_AnimationEnd through the BA when its duration has passed.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
	private BA ba;
	private String eventName;
	private Animation animation;

	public AnimationWrapper() {
	}

	public void InitializeAlpha(BA ba, String eventName, float fromAlpha, float toAlpha) {
		init(ba, eventName, new AlphaAnimation(fromAlpha, toAlpha));
	}

	public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
	}

	private void init(BA ba, String eventName, Animation animation) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.animation = animation;
		animation.setFillAfter(true);
		animation.setDuration(400);
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	// The end event is posted after the duration rather than taken from the animation's listener:
	// a view animation only advances while the view is drawn.
	public void Start(final View view) {
		final Animation a = animation;
		view.startAnimation(a);
		if (eventName.length() == 0)
			return;
		final String event = eventName + "_animationend";
		// Because the event is timed from this call, it fires once the duration has passed even if
		// the view is never drawn. B4A raises AnimationEnd from the animation's own listener when
		// the animation actually ends.
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				// The end handler puts the view where the animation left it, so the filled-after
				// transformation is dropped first.
				if (view.getAnimation() == a)
					view.clearAnimation();
				ba.raiseEvent(AnimationWrapper.this, event);
			}
		}, a.getDuration());
	}
}
