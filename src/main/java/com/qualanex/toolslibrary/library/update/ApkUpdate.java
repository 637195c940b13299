/*
 * Holds the data for one available update as four plain fields with getters and setters.
 * Serializable lets it travel inside an Intent.
 */
package com.qualanex.toolslibrary.library.update;

import java.io.Serializable;

/**
 * A newer app version, passed to the update screen as the "apkUpdate" extra.
 */
public class ApkUpdate implements Serializable {
    private String downloadUrl;
    private String newVersion;
    /**
     * Defaults to false when it is never set.
     */
    private boolean forceUpdate;
    private String updateText;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }
}
