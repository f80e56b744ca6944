package me.brarodex.youtochat.bean.net.res;

/**
 * Answer of the version check. updata says whether a newer version exists; callers clear it
 * themselves when version or url is empty.
 */
public class VersionBean {

    private String version;
    private String url;
    private String content;
    private boolean updata;
    private boolean is_force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isUpdata() {
        return updata;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }

    public boolean isIs_force() {
        return is_force;
    }
}
