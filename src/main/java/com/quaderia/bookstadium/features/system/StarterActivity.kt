/*
 * Shows a splash screen that fades the container from alpha 0 to 1 over 2000 ms and shows the app
 * version. When the fade ends it opens MainActivity and finishes. onDestroy detaches and cancels
 * the fade, so leaving early never starts MainActivity.
 */
package com.quaderia.bookstadium.features.system

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.widget.TextView

import com.quaderia.bookstadium.MainActivity
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.utils.Utils
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BasePresenter

class StarterActivity : BaseActivity<BasePresenter<*>>() {
    override fun getLayoutResId() = R.layout.activity_starter

    /**
     * Assigned in initViews and read in onDestroy, so initViews must have run before the activity
     * is destroyed.
     */
    private lateinit var objectAnimator: ObjectAnimator

    override fun initViews(savedInstanceState: Bundle?) {
        objectAnimator = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_container), "alpha", 0f, 1f).apply {
            duration = 2000L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Detaching here makes the end callback run once, even though cancel in
                    // onDestroy comes after finish.
                    animation?.removeAllListeners()
                    startAct(MainActivity::class.java)
                    finish()
                }
            })
        }
        objectAnimator.start()
        // Prefixes the version name with "V ", e.g. "V " plus "1.2.0" shows "V 1.2.0".
        findViewById<TextView>(R.id.tv_version).text = "V ${Utils.getVersionName(this)}"
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // Leaving the splash early (Back) stops the fade without its end callback, so MainActivity
        // does not open after the user left.
        objectAnimator.removeAllListeners()
        // Cancel reports an end to any attached listener, so the listeners must be removed before
        // this call.
        objectAnimator.cancel()
        super.onDestroy()
    }
}
