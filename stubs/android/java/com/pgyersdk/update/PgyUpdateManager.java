/*
 * Stand-in for the pgyer SDK's PgyUpdateManager (served by no registry here); not the real SDK.
 * The update service stand-in: register() answers "no update" (onNoUpdateAvailable) on the main
 * thread. Only a test may make it offer an update, through the package-private field stubOffer;
 * downLoadApk only records the address asked for (stubDownloads), since no update exists to
 * fetch.
 */
package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class PgyUpdateManager {

    /** Test-only: an update to offer instead of "no update". */
    static AppBean stubOffer;
    /** Test-only view of the addresses passed to downLoadApk. */
    static final List<String> stubDownloads = new ArrayList<>();

    private PgyUpdateManager() {
    }

    public static void downLoadApk(String downloadUrl) {
        stubDownloads.add(downloadUrl);
    }

    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Asks the update service; the answer reaches the listener on the main thread. */
        public void register() {
            final UpdateManagerListener target = listener;
            if (target == null) return;
            final AppBean offer = stubOffer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (offer != null) target.onUpdateAvailable(offer);
                else target.onNoUpdateAvailable();
            });
        }
    }
}
