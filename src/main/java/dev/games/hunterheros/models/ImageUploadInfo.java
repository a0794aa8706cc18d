package dev.games.hunterheros.models;

/**
 * Field names must match the child keys under Keys, because DataSnapshot.getValue maps
 * properties by name.
 */
public class ImageUploadInfo {
    public String appName;
    public String ironKey;
    public String fbFullKey;
    public String fbRvKey;
    public String fbBannerKey;
    public String gFullKey;
    public String gRvKey;
    public String gBannerKey;

    /**
     * DataSnapshot.getValue(ImageUploadInfo.class) needs this no-argument constructor to build
     * instances.
     */
    public ImageUploadInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public String getIronKey() {
        return ironKey;
    }

    public String getFbFullKey() {
        return fbFullKey;
    }

    public String getFbRvKey() {
        return fbRvKey;
    }

    public String getFbBannerKey() {
        return fbBannerKey;
    }

    public String getgFullKey() {
        return gFullKey;
    }

    public String getgRvKey() {
        return gRvKey;
    }

    public String getgBannerKey() {
        return gBannerKey;
    }
}
