package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.UpdateWorkParam;
import me.brarodex.youtochat.bean.net.param.WorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TypeBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.bean.net.res.WorkInfoBean;
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.ui.set.SetModel;
import me.brarodex.youtochat.util.SPUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The work tab against the stand-in server: what WorkFragment asks for and sends through
 * MainPresenter, and a new order with a picture as WorkActivity makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final WorkView view = new WorkView();
    private final MainPresenter presenter = new MainPresenter();
    private String token;

    @Before
    public void setUp() {
        token = standIn.login("13900000001", "wang123456");
        SPUtil.put("userid", 101);
        presenter.attachView(view);
    }

    @Test
    public void handlesTheOrdersOfTheWorkTab() {
        presenter.getPrioritys(token);
        presenter.getStatus(token);
        StandIn.await(() -> view.prioritys != null && view.status != null);
        assertEquals("紧急", view.prioritys.get(1).getName());
        assertEquals("非常紧急", view.prioritys.get(2).getName());
        int done = 0;
        for (StatusBean status : view.status) {
            if (status.getName().equals("已处理")) done = status.getId();
        }
        assertEquals(3, done);

        // mine: my orders in every status, newest first, three a page
        BasePageBean<WorkBean> page = list(true, 1, 3);
        assertArrayEquals(new int[]{6, 5, 4}, ids(page));
        assertEquals(2, page.getTotal_pages());
        WorkBean handled = page.getRows().get(1);
        assertEquals("商品质量投诉", handled.getTitle());
        assertEquals("官网咨询", handled.getProject_name());
        assertEquals("投诉", handled.getWork_status_name());
        assertEquals("小王", handled.getKefu_name());
        assertEquals("小李", handled.getCreator_name());
        assertEquals("已安排补发新品", handled.getResult_desc());
        assertArrayEquals(new int[]{3}, ids(list(true, 2, 3)));
        // all: the project's pending orders
        assertArrayEquals(new int[]{3, 2, 1}, ids(list(false, 1, 10)));

        // accept order 2 from the all tab, as WorkFragment sends it
        UpdateWorkParam accept = new UpdateWorkParam();
        accept.setId(2);
        accept.setStatus(2);
        accept.setKefu_id(SPUtil.get("userid", 0));
        update(accept);
        assertArrayEquals(new int[]{3, 1}, ids(list(false, 1, 10)));

        // finish order 4 with a result, reject order 3
        UpdateWorkParam finish = new UpdateWorkParam();
        finish.setId(4);
        finish.setStatus(done);
        finish.setResult_desc("已改为公司地址");
        update(finish);
        UpdateWorkParam reject = new UpdateWorkParam();
        reject.setId(3);
        reject.setStatus(4);
        update(reject);
        BasePageBean<WorkBean> all = list(true, 1, 10);
        assertArrayEquals(new int[]{6, 5, 4, 3, 2}, ids(all));
        List<WorkBean> mine = all.getRows();
        assertEquals(4, mine.get(3).getStatus());
        assertEquals(2, mine.get(4).getStatus());
        assertEquals(done, mine.get(2).getStatus());
        assertEquals("已改为公司地址", mine.get(2).getResult_desc());
        assertNotNull(mine.get(2).getReality_time());

        // transfer order 2 to 小李, picked from the project's agents
        Map<String, String> query = new HashMap<>();
        query.put("project_id", SPUtil.get("userpoject", ""));
        query.put("name", "小李");
        query.put("page_size", "100");
        query.put("page", "1");
        presenter.getBelong(token, query);
        StandIn.await(() -> view.belong != null);
        BelongBean li = view.belong.getRows().get(0);
        UpdateWorkParam transfer = new UpdateWorkParam();
        transfer.setId(2);
        transfer.setStatus(2);
        transfer.setIs_active(1);
        transfer.setKefu_id(li.getUser_id());
        update(transfer);
        assertArrayEquals(new int[]{6, 5, 4, 3}, ids(list(true, 1, 10)));

        // an order that is not there
        UpdateWorkParam missing = new UpdateWorkParam();
        missing.setId(999);
        missing.setStatus(4);
        presenter.updateWork(token, missing);
        StandIn.await(() -> view.error != null);
        assertEquals("工单不存在", view.error);
    }

    @Test
    public void newOrderWithAPicture() throws Exception {
        StandIn.Answer<BasePageBean<TypeBean>> types = new StandIn.Answer<>();
        NetClient.getInstance().getNetApi().getTypes(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(types);
        TypeBean type = types.await().data.getRows().get(2);
        assertEquals("售后", type.getWd_nane());

        // the picture goes up first, as WorkActivity and FeedbackActivity send it
        File picture = File.createTempFile("screen", ".png");
        Files.write(picture.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", picture.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), picture));
        List<BaseResBean<FileBean>> uploaded = new ArrayList<>();
        new SetModel().uploadFile(token, part, picture.getName(), "images", new Collect<>(uploaded));
        StandIn.await(() -> !uploaded.isEmpty());
        FileBean.FileInfoDTO info = uploaded.get(0).getData().getFile_info();
        assertEquals(9, info.getFile_size());
        String url = info.getFile_url();

        WorkParam param = new WorkParam();
        param.setProject_id(1);
        param.setTitle("屏幕闪烁");
        param.setDesc("打开聊天窗口后屏幕一直闪");
        param.setKefu_id(101);
        param.setPriority(2);
        param.setReckon_time("2024-05-20");
        param.setWork_status(type.getId());
        param.setVisitor_id("");
        WorkParam.ImagesDTO image = new WorkParam.ImagesDTO();
        image.setImage(url);
        param.setImages(Collections.singletonList(image));
        StandIn.Answer<EmptyBean> created = new StandIn.Answer<>();
        NetClient.getInstance().getNetApi().createWorkOrder(token, param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(created);
        assertEquals(200, created.await().code);

        WorkBean newest = list(true, 1, 1).getRows().get(0);
        Map<String, String> query = new HashMap<>();
        query.put("id", "" + newest.getId());
        StandIn.Answer<WorkInfoBean> detail = new StandIn.Answer<>();
        NetClient.getInstance().getNetApi().getOrderDetail(token, query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(detail);
        WorkBean order = detail.await().data.getInfo();
        assertEquals("屏幕闪烁", order.getTitle());
        assertEquals("售后", order.getWork_status_name());
        assertEquals("小王", order.getKefu_name());
        assertEquals(1, order.getStatus());
        assertEquals(url, order.getWork_tick_img().get(0).getImage());

        // the picture comes back from its url
        File saved = File.createTempFile("saved", ".png");
        presenter.downFile(order.getWork_tick_img().get(0).getImage(), saved.getPath());
        StandIn.await(() -> view.downloaded != null);
        assertEquals("png bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    private BasePageBean<WorkBean> list(boolean mine, int page, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", SPUtil.get("userpoject", ""));
        if (mine) {
            map.put("is_own", "1");
            map.put("status", "1,2,3,4");
        } else {
            map.put("status", "1");
        }
        map.put("page", page + "");
        map.put("page_size", size + "");
        view.orders = null;
        presenter.getOrderList(token, map);
        StandIn.await(() -> view.orders != null);
        return view.orders;
    }

    private void update(UpdateWorkParam param) {
        int before = view.updated;
        presenter.updateWork(token, param);
        StandIn.await(() -> view.updated > before || view.error != null);
        assertEquals(null, view.error);
    }

    private static int[] ids(BasePageBean<WorkBean> page) {
        return page.getRows().stream().mapToInt(WorkBean::getId).toArray();
    }

    private static class Collect<T> implements Observer<T> {
        private final List<T> into;

        Collect(List<T> into) {
            this.into = into;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
            into.add(t);
        }

        @Override
        public void onError(Throwable e) {
            throw new AssertionError(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /** What the work tab gets from the presenter. */
    private static class WorkView implements IMainContract.View {
        List<PriorityBean> prioritys;
        List<StatusBean> status;
        BasePageBean<WorkBean> orders;
        BelongListBean belong;
        int updated;
        String error;
        String downloaded;

        @Override
        public void getPrioritys(List<PriorityBean> beans) {
            prioritys = beans;
        }

        @Override
        public void getStatus(List<StatusBean> beans) {
            status = beans;
        }

        @Override
        public void getOrderList(BasePageBean<WorkBean> work) {
            orders = work;
        }

        @Override
        public void getBelong(BelongListBean data) {
            belong = data;
        }

        @Override
        public void updateWork(EmptyBean bean) {
            updated++;
        }

        @Override
        public void showError(String title, String description) {
            error = description;
        }

        @Override
        public void downFile(String path) {
            downloaded = path;
        }

        @Override
        public void tokenExpired() {
        }

        @Override
        public void logout(EmptyBean bean) {
        }

        @Override
        public void visitorList(VisitorListBean bean) {
        }

        @Override
        public void visitorListV2(VisitorNewListBean bean) {
        }

        @Override
        public void getVisitorInfoById(VisitorIdBean bean) {
        }

        @Override
        public void getStatisticsInfo(StatisticsBean bean) {
        }

        @Override
        public void checkVersion(VersionBean bean) {
        }

        @Override
        public void setPushTokenState(EmptyBean bean) {
        }

        @Override
        public void addServiceLog(EmptyBean bean) {
        }

        @Override
        public void getWidgets(ChannelPageBean bean) {
        }

        @Override
        public void bindLanguage(EmptyBean bean) {
        }

        @Override
        public void getProjects(List<UserCompanyBean> projects) {
        }

        @Override
        public void changeProject(EmptyBean bean) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void logout() {
        }
    }
}
