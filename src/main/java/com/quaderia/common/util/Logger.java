package com.quaderia.common.util;

import android.util.Log;

/**
 * Log helper with one tag for the whole app.
 */
public class Logger {

    private static final String TAG = "BookStadium";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The method at the given stack depth, as "Class.method(File:line)", or "" past the end of the
     * stack. Depths count as on Android: 2 is getMethodNames itself, 3 the method that calls it, 4
     * the method that called that one, and so on. The frames above getMethodNames differ between
     * virtual machines, so the depth is counted from getMethodNames' own frame.
     */
    public static String getMethodNames(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int self = 0;
        while (self < stack.length
                && !(Logger.class.getName().equals(stack[self].getClassName())
                && "getMethodNames".equals(stack[self].getMethodName()))) {
            self++;
        }
        int index = self + depth - 2;
        if (self >= stack.length || index < 0 || index >= stack.length) {
            return "";
        }
        StackTraceElement element = stack[index];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName()
                + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
