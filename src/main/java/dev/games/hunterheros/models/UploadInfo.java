/*
 * Plain holder for one child of the Upload node. Firebase getValue fills it through the
 * no-argument constructor and its public fields or setters. SplashActivity reads appName, value
 * and appLink to decide whether to show the update dialog.
 */
package dev.games.hunterheros.models;

public class UploadInfo {
    public String appName;
    public String value;
    public String appLink;

    public UploadInfo() {
    }

    public UploadInfo(String appName, String value, String appLink) {
        this.appName = appName;
        this.value = value;
        this.appLink = appLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getValue() {
        return value;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
