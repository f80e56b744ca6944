package me.brarodex.youtochat.ui.set;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.function.Consumer;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;

/**
 * Translation, as the settings screens send it through SetModel.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final SetModel model = new SetModel();
    private String token;

    @Before
    public void setUp() {
        token = standIn.login("13900000001", "wang123456");
    }

    @Test
    public void setsTranslation() {
        StandIn.Answer<TranslateListBean> languages = new StandIn.Answer<>();
        model.getTranslateLang(token, languages);
        assertEquals("英语", languages.await().data.getList().get(1).getTranslate_name());
        assertEquals(2, config().getTranslate_status());

        TranslateParam on = new TranslateParam();
        on.setTranslate_status(1);
        on.setTo_kefu_translate("zh");
        on.setTo_visitor_translate("xx");
        assertEquals("不支持的翻译语言", translate(on).msg);
        on.setTo_visitor_translate("en");
        assertEquals(200, translate(on).code);
        TranslateInfoBean.InfoDTO info = config();
        assertEquals(1, info.getTranslate_status());
        assertEquals("中文", info.getTo_kefu_translate_name());
        assertEquals("en", info.getTo_visitor_translate());
        assertEquals("英语", info.getTo_visitor_translate_name());
    }

    private StandIn.Answer<EmptyBean> translate(TranslateParam param) {
        return empty(a -> model.updateTranslateConfig(token, param, a));
    }

    private TranslateInfoBean.InfoDTO config() {
        StandIn.Answer<TranslateInfoBean> answer = new StandIn.Answer<>();
        model.getTranslateConfig(token, new HashMap<>(), answer);
        return answer.await().data.getInfo();
    }

    private StandIn.Answer<EmptyBean> empty(Consumer<StandIn.Answer<EmptyBean>> call) {
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        call.accept(answer);
        return answer.await();
    }
}
