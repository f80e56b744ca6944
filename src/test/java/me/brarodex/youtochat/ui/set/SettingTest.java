package me.brarodex.youtochat.ui.set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.FeedbackParam;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FeedbackBean;
import me.brarodex.youtochat.bean.net.res.FeedbackListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;

/**
 * Translation and feedback, as the settings screens send them through SetModel.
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
    public void setsTranslationAndSendsFeedback() {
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

        // as FeedbackActivity: email and phone go encrypted, the detail shows them plain
        FeedbackParam param = new FeedbackParam();
        param.setKefu_id(101);
        param.setProject_id(Integer.parseInt(SPUtil.get("userpoject", "")));
        param.setResult_desc("切换项目后列表没有刷新");
        param.setEmail(EncryptionUtils.encrypt("wang@youtu.example"));
        param.setPhone(EncryptionUtils.encrypt("13900000001"));
        List<FeedbackParam.ImagesDTO> images = new ArrayList<>();
        for (String url : Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")) {
            FeedbackParam.ImagesDTO image = new FeedbackParam.ImagesDTO();
            image.setImage(url);
            images.add(image);
        }
        param.setImages(images);
        assertEquals(200, empty(a -> model.feedback(token, param, a)).code);

        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("page_size", "10");
        StandIn.Answer<FeedbackListBean> list = new StandIn.Answer<>();
        model.getFeedbacks(token, page, list);
        List<FeedbackBean> rows = list.await().data.getRows();
        assertEquals(2, rows.size());
        assertEquals("切换项目后列表没有刷新", rows.get(0).getResult_desc());
        assertEquals(0, rows.get(0).getStatus());

        Map<String, String> id = new HashMap<>();
        id.put("id", "" + rows.get(0).getId());
        StandIn.Answer<FeedbackBean> detail = new StandIn.Answer<>();
        model.feedbackInfo(token, id, detail);
        FeedbackBean bean = detail.await().data;
        assertEquals("wang@youtu.example", bean.getEmail());
        assertEquals("13900000001", bean.getPhone());
        assertArrayEquals(new String[]{"http://127.0.0.1/a.png", "http://127.0.0.1/b.png"}, bean.getImgs().split(","));
        assertTrue(bean.getCreated_at().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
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
