/*
 * Carries one phrase: its id, its text in subset_name and a set type. It has an empty constructor
 * for filling by setters and a full one.
 */
package me.brarodex.youtochat.bean.net.param;

public class PhrasesParam {
    private long id;

    //短语内容
    private String subset_name;
    //标签集合类型
    private int set_type;

    /**
     * Leaves id and set_type at 0 and subset_name null until the setters run.
     */
    public PhrasesParam() {

    }

    public PhrasesParam(long id, String subset_name, int set_type) {
        this.id = id;
        this.subset_name = subset_name;
        this.set_type = set_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubset_name() {
        return subset_name;
    }

    public void setSubset_name(String subset_name) {
        this.subset_name = subset_name;
    }

    public int getSet_type() {
        return set_type;
    }

    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }
}
