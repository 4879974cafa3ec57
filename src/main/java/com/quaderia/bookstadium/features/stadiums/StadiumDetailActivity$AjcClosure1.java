/*
 * Holds the activity, the clicked view and its join point in the closure state; when the click
 * aspect proceeds, run passes them to StadiumDetailActivity.onClickBody and returns null.
 */
package com.quaderia.bookstadium.features.stadiums;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StadiumDetailActivity$AjcClosure1 extends AroundClosure {
    public StadiumDetailActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public  Object run(Object[] args) {
        Object[] state = this.state;//路由到具体的点击事件
        StadiumDetailActivity.onClickBody((StadiumDetailActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
