/*
 * Marks a method, readable at runtime, that must hold the permissions in value; requestCode,
 * default 1103, tags the request.
 */
package com.quaderia.common.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NeedPermission {
    String[] value() default {};
    int requestCode() default 1103;
}
