package com.quaderia.common.util.permission;

import android.content.Context;

import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseFragment;
import com.quaderia.common.util.PermissionUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PermissionAspect {
    @Pointcut("execution(@com.quaderia.common.util.permission.NeedPermission * *(..))")
    public  void methodNeedPermission(){

    }

    /**
     * Runs in place of the annotated method. For a BaseFragment or BaseActivity receiver the method
     * only proceeds if hasPermissions reports the permissions granted. Otherwise a request is issued
     * and this call is dropped, not retried. Any other receiver, or an empty list, proceeds as is.
     */
    @Around("methodNeedPermission()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        if (!method.isAnnotationPresent(NeedPermission.class)) {
            return;
        }
        NeedPermission needPermission = method.getAnnotation(NeedPermission.class);
        String[] permissions = needPermission.value();
        int requestCode = needPermission.requestCode();
        if(permissions.length > 0){
            Object target = joinPoint.getThis();
            // Only BaseFragment and BaseActivity receivers can be checked and asked. For a fragment,
            // its context is used for the check.
            if(target instanceof BaseFragment) {
                if (!PermissionUtil.hasPermissions(((BaseFragment) target).getContext(), permissions)) {
                    PermissionUtil.requestPermissions(target,requestCode,permissions);
                } else {
                    // Exceptions thrown by the method are printed here and not rethrown to the
                    // caller.
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }else if(target instanceof BaseActivity){
                if (!PermissionUtil.hasPermissions((Context) target, permissions)) {
                    PermissionUtil.requestPermissions(target,requestCode,permissions);
                } else {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } else {
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } else {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
