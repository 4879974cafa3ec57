/*
 * Stand-in for youth banner's Transformer (youth banner is served by no registry here); not the real library. Page transformers by
 * name; Default slides pages without any effect.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

    private Transformer() {
    }
}
