package me.brarodex.youtochat.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;

@RunWith(RobolectricTestRunner.class)
public class BaseDataObserverTest {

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

    private void answer(String json) {
        BaseResBean<EmptyBean> result = new Gson().fromJson(json,
                new TypeToken<BaseResBean<EmptyBean>>() {}.getType());
        observer.onNext(result);
    }

    @Test
    public void dispatchesOnTheEnvelopeCode() {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        assertEquals("end success:ok", calls.toString());

        calls.setLength(0);
        answer("{\"code\":11008,\"msg\":\"登录失效\",\"data\":null}");
        assertEquals("end logout:登录失效", calls.toString());

        calls.setLength(0);
        answer("{\"code\":500,\"msg\":\"密码错误\",\"data\":null}");
        assertEquals("end error:500:密码错误", calls.toString());
    }

    @Test
    public void transportErrorOnlyEndsTheRequest() {
        observer.onSubscribe(null);
        observer.onError(new IOException("refused"));
        assertEquals("start end ", calls.toString());
    }
}
