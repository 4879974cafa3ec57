/*
 * Resets the owner's record view on every touch and returns false, so the event is never consumed
 * here.
 */
package com.pgyersdk.feedback.a;

import android.view.MotionEvent;
import android.view.View;

class ResetTouchListener implements View.OnTouchListener {
	
	final m owner;
	
	ResetTouchListener(m feedbackActivity) {
		this.owner = feedbackActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.resetRecordView(v);
		return false;
	}
}
