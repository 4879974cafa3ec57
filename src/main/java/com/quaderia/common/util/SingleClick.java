/*
 * Runtime method annotation; its value, 500 by default, is the interval SingleClickAspect passes
 * to ClickUtil.isFastDoubleClick.
 */
package com.quaderia.common.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SingleClick {
    long value() default 500;
}
