// Stand-in for OkGo (com.lzy.net:okgo, GetRequest): not to be had from Maven Central here. The GET
// request OkGo.get(url) makes; OkDownload.request reads its url.
package com.lzy.okgo.request;

public class GetRequest {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
