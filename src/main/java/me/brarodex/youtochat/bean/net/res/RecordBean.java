/*
 * Describes one row of a table drawn by the SmartTable library. Each field marked @SmartColumn
 * becomes a column with the given title and id; the ids used are 1, 2 and 4 to 9, with no 3.
 * negative_reviews_ate, group_id and user_id have no annotation, so they are held in the object
 * but get no column.
 */
package me.brarodex.youtochat.bean.net.res;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * An empty name sets no title text here, and count = false leaves the library's count option off
 * for this table.
 */
@SmartTable(name = "",count = false)
public class RecordBean {

    @SmartColumn(id = 2, name = "客服组(部门)")
    private String group_name;
    /**
     * A double, unlike the int totals in StatisticsBean.NumDTO, so a per-row value can keep a
     * fraction such as 2.5.
     */
    @SmartColumn(id = 5, name = "平均首次响应")
    private double first_response_duration;
    @SmartColumn(id = 6, name = "有效会话")
    private int dialogue_valid;
    /**
     * fixed = true marks this column as fixed; its id of 1 is the lowest in the class.
     */
    @SmartColumn(fixed = true,name = "姓名",id = 1)
    private String name;

    @SmartColumn(id = 4,name = "累计接待次数")
    private int reception_num;

    @SmartColumn(id = 7,name = "好评次数")
    private int reviews_num;
    @SmartColumn(id = 8,name = "差评次数")
    private int negative_reviews_num;

    /**
     * Not annotated, so this value travels with the row but is never shown as a column.
     */
    private double negative_reviews_ate;

    private String group_id;

    private String user_id;
    /**
     * The highest column id in this class, 9.
     */
    @SmartColumn(id = 9,name = "敏感词触发次数")
    private int block_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getReviews_num() {
        return reviews_num;
    }

    public void setReviews_num(int reviews_num) {
        this.reviews_num = reviews_num;
    }

    public int getReception_num() {
        return reception_num;
    }

    public void setReception_num(int reception_num) {
        this.reception_num = reception_num;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public double getNegative_reviews_ate() {
        return negative_reviews_ate;
    }

    public void setNegative_reviews_ate(double negative_reviews_ate) {
        this.negative_reviews_ate = negative_reviews_ate;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBlock_num() {
        return block_num;
    }

    public void setBlock_num(int block_num) {
        this.block_num = block_num;
    }

    public int getNegative_reviews_num() {
        return negative_reviews_num;
    }

    public void setNegative_reviews_num(int negative_reviews_num) {
        this.negative_reviews_num = negative_reviews_num;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public double getFirst_response_duration() {
        return first_response_duration;
    }

    public void setFirst_response_duration(double first_response_duration) {
        this.first_response_duration = first_response_duration;
    }

    public int getDialogue_valid() {
        return dialogue_valid;
    }

    public void setDialogue_valid(int dialogue_valid) {
        this.dialogue_valid = dialogue_valid;
    }
}
