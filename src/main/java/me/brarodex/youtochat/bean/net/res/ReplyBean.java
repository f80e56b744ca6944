package me.brarodex.youtochat.bean.net.res;

/**
 * One quick reply (common phrase). total and no are filled locally by ListUtils: the size of
 * the reply's subset group and its 1-based place in it. updated_at is compared as a string.
 */
public class ReplyBean {

    private long id;
    private long subset_id;
    private String subset_name;
    private String phrases_desc;
    private String updated_at;
    private int total;
    private int no;

    public long getId() {
        return id;
    }

    public long getSubset_id() {
        return subset_id;
    }

    public String getSubset_name() {
        return subset_name;
    }

    public String getPhrases_desc() {
        return phrases_desc;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
