package com.quaderia.common.util;

import android.view.View;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * SingleClickAspect.java
 * 快速点击拦截器,单击事件去抖
 */
@Aspect
public class SingleClickAspect {

    // What the AspectJ compiler adds to a singleton aspect when it weaves it: the one instance,
    // made when the class initialises, and aspectOf/hasAspect to reach it. No ajc runs in this
    // build (the woven call sites are written by hand), so they are written here.
    private static Throwable ajc$initFailureCause;

    public static SingleClickAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SingleClickAspect();
    }

    public static SingleClickAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.quaderia.common.util.SingleClickAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.quaderia.common.util.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    //通过这个切面，处理接收到的注解和对应的方法
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        Object[] args = joinPoint.getArgs();//获取连接点的方法参数
        // Only the first View argument is used for the timing check.
        for (Object arg : args) {//过滤出View类型的参数，我们只处理View
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }

        // An annotated method with no View argument never runs; the advice returns without
        // proceeding.
        if (view == null) {
            return;
        }

        System.out.println("getThis = " + joinPoint.getThis().getClass().getSimpleName());
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();//获取连接点的方法签名对象
        if (method.isAnnotationPresent(SingleClick.class)) {//方法是否有被该注解
            SingleClick singleClick = method.getAnnotation(SingleClick.class);
            // The original method runs only when the click is not too soon after the previous one.
            // Otherwise it is skipped silently.
            if (!ClickUtil.isFastDoubleClick(view, singleClick.value())) {
                joinPoint.proceed();
            }
        }
    }
}
