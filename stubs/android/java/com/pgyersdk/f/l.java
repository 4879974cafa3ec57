/*
 * Stand-in for an internal check of the pgyer SDK (com.pgyersdk.f.l; served by no registry here);
 * not the real SDK. d() is the precondition the feedback recorder tests before it starts; the
 * stand-in treats it as met, so a press on the record control always reaches the recorder.
 */
package com.pgyersdk.f;

public class l {

    public static boolean d() {
        return true;
    }
}
