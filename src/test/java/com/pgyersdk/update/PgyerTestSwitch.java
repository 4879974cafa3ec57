package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

import java.util.List;

/** Test side only: lets a test have the update service stand-in offer an update. */
public final class PgyerTestSwitch {

    private PgyerTestSwitch() {
    }

    /** The update to offer from now on; null restores "no update". */
    public static void offer(AppBean update) {
        PgyUpdateManager.stubOffer = update;
    }

    public static List<String> downloads() {
        return PgyUpdateManager.stubDownloads;
    }
}
