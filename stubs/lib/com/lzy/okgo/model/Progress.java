// Stand-in for OkGo (com.lzy.net:okgo, Progress): not to be had from Maven Central here. The state
// of one download: its tag (util/apk/Task.java reads it), url, folder and fraction done.
package com.lzy.okgo.model;

public class Progress {

    public String tag;
    public String url;
    public String folder;
    public float fraction;
}
