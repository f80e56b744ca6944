/*
 * An OkHttp interceptor that adds two fixed headers to each request, passes it on, and writes one
 * log entry per call through Logger. The entry covers the method, URL, protocol, headers (with the
 * token value masked), request body, status, timing and response body. The text builds up in a
 * StringBuilder and is logged once at each exit: normal return, the early returns for undecodable
 * or binary responses, and a failed proceed. Bodies are printed only when isPlaintext judges their
 * first bytes to be text, and bodyEncoded skips compressed request bodies.
 */
package me.brarodex.youtochat.net;

import com.orhanobut.logger.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * ClassName:LogInterceptor
 * Description: 网络请求拦截器
 */
public class LogInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;
    @Override
    public Response intercept(Chain chain) throws IOException {

        StringBuilder logMsg = new StringBuilder();
        Request request = chain.request();
        // The rebuilt request, with Connection and Accept added, is the one logged and passed to
        // proceed, so these headers reach the server.
        request = request.newBuilder().
                addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .build();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // When chain.connection() is null, the log shows HTTP_1_1 as the protocol.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        logMsg.append("请求方式 ----> " + request.method()
                + "\n请求地址: " + request.url()
                + "\nHttp 版本:" + protocol);

        //打印请求头
        if (hasRequestBody) {
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                logMsg.append("\n请求头 ----> "
                        + "Content-Type: " + requestBody.contentType());
            }
        }
        logMsg.append("\n请求参数 ----> ");
        Headers headers = redact(request.headers());
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            // Content-Type and Content-Length are skipped in this loop; Content-Type is printed
            // above from the body instead.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                logMsg.append(" " + name + ": " + headers.value(i));
            }
        }

        //打印请求体
        if (!hasRequestBody) {
            logMsg.append("\n请求结束 --> END " + request.method());
        } else if (bodyEncoded(request.headers())) {
            logMsg.append("\n请求结束 --> END " + request.method() + " (encoded body omitted)");
        } else {
            // The body is copied into a separate buffer for logging. The charset comes from the
            // body's Content-Type and falls back to UTF-8.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            if (isPlaintext(buffer)) {
                logMsg.append(buffer.readString(charset));
                logMsg.append("\n请求结束 --> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                logMsg.append("\n请求结束 --> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            // A failure while proceeding is logged with the text gathered so far, then rethrown
            // unchanged.
            response = chain.proceed(request);
        } catch (Exception e) {
            logMsg.append("\n请求出错 ----> " + e.getMessage());
            Logger.d("请求信息如下:\n" + logMsg);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        //打印响应结果
        ResponseBody responseBody = response.body();

        // Prints the headers of response.request(), the request as finally sent, not the response
        // headers.
        logMsg.append("\n请求头 ----> \n" + redact(response.request().headers()));

        long contentLength = 0;
        if (responseBody != null) {

            // contentLength is -1 when the length is unknown, so the body is still printed below;
            // only an exact 0 skips it.
            contentLength = responseBody.contentLength();
            logMsg.append("请求code ----> " + response.code()
                    + " 用时:(" + tookMs + "ms)");

            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    logMsg.append("\nCouldn't decode the response body; charset is likely malformed.")
                            .append("\n<-- END HTTP");
                    Logger.d("请求信息如下:\n" + logMsg);
                    return response;
                }
            }
            if (!isPlaintext(buffer)) {
                logMsg.append("\n<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                Logger.d("请求信息如下:\n" + logMsg);
                return response;
            }
            if (contentLength != 0) {
                logMsg.append("\n返回数据 ---->");
                // Reading from a clone leaves the buffered bytes in place, so the caller can still
                // read the full body.
                logMsg.append("\n" + buffer.clone().readString(charset));
            }

            logMsg.append("\n<-- 请求结束 END HTTP (" + buffer.size() + "-byte body)");
        }
        Logger.d("请求信息如下:\n" + logMsg);
        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private boolean isPlaintext(Buffer buffer) {
        // Copies at most the first 64 bytes and decodes up to 16 code points. Any control
        // character other than whitespace, such as NUL, means binary, while "\n" or "\t" pass. An
        // empty buffer returns true. A multi-byte UTF-8 sequence cut off at the 64-byte limit
        // throws EOFException, which also counts as binary.
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint;
                codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    private boolean bodyEncoded(Headers headers) {
        // Returns true for any Content-Encoding other than "identity", for example gzip; a missing
        // header returns false.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    // 日志中隐藏 token 的值
    private Headers redact(Headers headers) {
        // Returns the headers unchanged when there is no token header; otherwise returns a copy
        // whose token value is replaced by "***".
        return headers.get("token") == null ? headers : headers.newBuilder().set("token", "***").build();
    }

}
