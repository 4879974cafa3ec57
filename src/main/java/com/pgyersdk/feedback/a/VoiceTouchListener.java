/*
 * Handles press-and-hold on a view: a failed f.l.d() check only shows a toast; press calls
 * owner.p(), and release or cancel stamps s, calls q(), then keeps or drops the result by its
 * length before resetting the view.
 */
package com.pgyersdk.feedback.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.PgyerProvider;

import java.util.Date;

class VoiceTouchListener implements View.OnTouchListener {
	
	final m owner;
	
	VoiceTouchListener(m feedbackActivity) {
		this.owner = feedbackActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!com.pgyersdk.f.l.d()) {
			Toast.makeText(PgyerProvider.a_4, com.pgyersdk.c.b.a(1074), Toast.LENGTH_SHORT).show();
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			owner.p();
			owner.i.setText(com.pgyersdk.c.b.a(1073));
			
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			
			
			owner.s = new Date().getTime();
			owner.i.setText(com.pgyersdk.c.b.a(1072));
			owner.q();
			// recordings shorter than a second are discarded
			if (owner.s - owner.r < 1000) {
				Toast.makeText(PgyerProvider.a_4, com.pgyersdk.c.b.a(1075), Toast.LENGTH_SHORT).show();

				// Clearing q drops the file reference, so nothing is saved and view i is shown
				// again.
				owner.q = null;
				owner.i.setVisibility(View.VISIBLE);
				owner.k_2.setVisibility(View.GONE);
			} else {
				owner.i.setVisibility(View.GONE);
				owner.k_2.setVisibility(View.VISIBLE);

				// For a kept capture, the file path and j's text are stored under fixed keys
				// through f.h.a.
				if (null != owner.q) {
					com.pgyersdk.f.h.a("voicefile", owner.q.getAbsolutePath());
					com.pgyersdk.f.h.a("voiceTime", owner.j.getText().toString());
				}
			}
			owner.resetRecordView(v);
			break;
		}
		return false;
	}
}
