/*
 * Stand-in for the pgyer SDK's AppBean (served by no registry here); not the real SDK. An offered
 * update: its release note and download address.
 */
package com.pgyersdk.update.javabean;

public class AppBean {
    private String releaseNote;
    private String downloadURL;

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
