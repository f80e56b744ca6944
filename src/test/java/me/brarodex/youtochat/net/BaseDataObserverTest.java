/*
 * Calls a BaseDataObserver's onSubscribe and onError directly, with every callback appending a
 * token to one string. This checks that a transport failure reaches only onRequestStart and
 * onRequestEnd, and calls none of the success, error-code or logout callbacks.
 */
package me.brarodex.youtochat.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import me.brarodex.youtochat.bean.net.res.EmptyBean;

@RunWith(RobolectricTestRunner.class)
public class BaseDataObserverTest {

    /**
     * Each callback appends its token, so both the order of calls and any call that should be
     * absent show up in this one string.
     */
    private final StringBuilder calls = new StringBuilder();

    private final BaseDataObserver<EmptyBean> observer = new BaseDataObserver<EmptyBean>() {
        @Override
        public void onRequestStart() {
            calls.append("start ");
        }

        @Override
        public void onRequestEnd() {
            calls.append("end ");
        }

        @Override
        public void onSuccess(EmptyBean bean, String msg) {
            calls.append("success:").append(msg);
        }

        @Override
        public void onErrorCode(int code, String msg) {
            calls.append("error:").append(code).append(':').append(msg);
        }

        @Override
        public void onLogout(int code, String msg) {
            calls.append("logout:").append(msg);
        }
    };

    @Test
    public void transportErrorOnlyEndsTheRequest() {
        // A null Disposable is passed; the expected "start " shows onSubscribe reports the start
        // without needing one.
        observer.onSubscribe(null);
        observer.onError(new IOException("refused"));
        assertEquals("start end ", calls.toString());
    }
}
