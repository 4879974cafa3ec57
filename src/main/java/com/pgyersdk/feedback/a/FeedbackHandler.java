/*
 * Handles messages for the owner on the given looper: 20003 maps a payload onto owner.j, while
 * 20005 ticks until the elapsed time nears n and then hands over to 20006, which re-posts itself
 * each second until no whole second remains.
 */
package com.pgyersdk.feedback.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Date;

class FeedbackHandler extends Handler {

	final m owner;

	FeedbackHandler(m feedbackActivity, Looper looper) {
		super(looper);
		this.owner = feedbackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20003:
			int wav = Integer.parseInt(msg.obj.toString());
			// For non-negative input this gives 1 to 3; for example, 7 gives 2.
			owner.j.a(wav % 3 + 1);
			break;

		case 20005:
			int time = Integer.parseInt(msg.obj.toString());
			owner.t = new Date().getTime();
			Log.i("duration", (owner.t - owner.r) / 1000 + " " + (owner.n - 10000) / 1000);
			// Whole seconds are compared; with n = 60000 and 50400 ms elapsed, 50 >= 50, so the
			// countdown starts by showing 9.
			if ((owner.t - owner.r) / 1000 >= (owner.n - 10000) / 1000) {
				owner.w.a(-1, (int) (owner.n - (owner.t - owner.r)) / 1000);
				owner.E.removeMessages(20005);
				owner.E.sendEmptyMessageDelayed(20006, 1000);
				return;
			}
			owner.w.a(time, -1);
			owner.r();
			break;
		case 20006:
			// count down the remaining recording time
			owner.t = new Date().getTime();
			int secondsLeft = (int) (owner.n - (owner.t - owner.r)) / 1000;
			if (secondsLeft <= 0) {
				owner.q();
				owner.i.setVisibility(View.GONE);
				owner.k_2.setVisibility(View.VISIBLE);
				
				owner.resetRecordView(owner.i);
			} else {
				owner.E.sendEmptyMessageDelayed(20006, 1000);
			}
			owner.w.a(-1, secondsLeft);
			break;

		}

	}
}
