package me.brarodex.youtochat.bean.net.param;

import java.util.List;

/**
 * Body of a feedback submission. The caller encrypts email and phone; images stays null when
 * there are no pictures.
 */
public class FeedbackParam {
    //客服id
    private int kefu_id;
    //项目id
    private int project_id;
    //反馈内容
    private String result_desc;
    //邮箱
    private String email;
    //手机号
    private String phone;
    //图片
    private List<ImagesDTO> images;

    public void setKefu_id(int kefu_id) {
        this.kefu_id = kefu_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    /**
     * One uploaded picture, by its URL.
     */
    public static class ImagesDTO {
        private String image;

        public void setImage(String image) {
            this.image = image;
        }
    }
}
