/*
 * Carries one message between the JSON payload and the database row as a plain bean: Gson writes
 * the fields, and greenDAO reads and writes them through the getters and setters. Nothing in the
 * class checks, converts or derives a value, so each field holds exactly what was last set. Boxed
 * Long fields can be null, while the primitive boolean and int fields fall back to false and 0
 * when nothing sets them.
 */
package me.brarodex.youtochat.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A chat message as the WebSocket sends it (Gson fills the fields by their JSON names) and as
 * greenDAO stores it in MESSAGE_DBEAN. The field order is the column order of MessageDBeanDao.
 */
@Entity
public class MessageDBean {
    /**
     * Leave this null on a new message so greenDAO can assign the row id on insert. A non-null
     * value names an existing row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String avator;
    private String mid;
    private String visitor_id;
    private String kefu_id;
    private String group;
    private String time;
    private String to_id;
    private String from_id;
    private String content;
    private String city;
    private String client_ip;
    private String refer;
    private String is_kefu;
    private String translation;
    /**
     * The unique constraint lets at most one row hold a given msg_id. A plain insert of a
     * duplicate fails, and an insert-or-replace overwrites the older row. SQLite lets any number
     * of rows keep msg_id null.
     */
    @Unique
    private Long msg_id;
    /**
     * Boxed, so a missing value stays null rather than 0, unlike the int fields below.
     */
    private Long time_stamp;
    private String size;
    /**
     * A primitive, so a message with no value for it counts as false.
     */
    private boolean read;
    private String pc_msg_id;
    /**
     * These int fields read as 0 whenever the payload lacks them, because the no-argument
     * constructor leaves Java's defaults.
     */
    private int is_auto_reply;
    private int un_read;
    private int type;
    private int robot_response_type;
    private String file_name;
    private String file_url;
    private String file_path;
    private String temp;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private String temp6;
    /**
     * A primitive boolean, so it defaults to false.
     */
    private boolean old_kefu;

    /**
     * Gson and greenDAO can create an empty instance through this constructor and fill it
     * afterwards. Every field keeps its Java default until set.
     */
    public MessageDBean() {
    }

    /**
     * The parameters follow the field order one to one. A new field needs a parameter at the same
     * position, and the call sites that use positional arguments must change with it.
     */
    public MessageDBean(Long id,
            String name,
            String avator,
            String mid,
            String visitor_id,
            String kefu_id,
            String group,
            String time,
            String to_id,
            String from_id,
            String content,
            String city,
            String client_ip,
            String refer,
            String is_kefu,
            String translation,
            Long msg_id,
            Long time_stamp,
            String size,
            boolean read,
            String pc_msg_id,
            int is_auto_reply,
            int un_read,
            int type,
            int robot_response_type,
            String file_name,
            String file_url,
            String file_path,
            String temp,
            String temp2,
            String temp3,
            String temp4,
            String temp5,
            String temp6,
            boolean old_kefu) {
        // Assigns each argument straight to its field, with no copying or checks.
        this.id = id;
        this.name = name;
        this.avator = avator;
        this.mid = mid;
        this.visitor_id = visitor_id;
        this.kefu_id = kefu_id;
        this.group = group;
        this.time = time;
        this.to_id = to_id;
        this.from_id = from_id;
        this.content = content;
        this.city = city;
        this.client_ip = client_ip;
        this.refer = refer;
        this.is_kefu = is_kefu;
        this.translation = translation;
        this.msg_id = msg_id;
        this.time_stamp = time_stamp;
        this.size = size;
        this.read = read;
        this.pc_msg_id = pc_msg_id;
        this.is_auto_reply = is_auto_reply;
        this.un_read = un_read;
        this.type = type;
        this.robot_response_type = robot_response_type;
        this.file_name = file_name;
        this.file_url = file_url;
        this.file_path = file_path;
        this.temp = temp;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.old_kefu = old_kefu;
    }

    /**
     * Null until the row has been inserted or the id is set by hand.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getKefu_id() {
        return kefu_id;
    }

    public void setKefu_id(String kefu_id) {
        this.kefu_id = kefu_id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getIs_kefu() {
        return is_kefu;
    }

    public void setIs_kefu(String is_kefu) {
        this.is_kefu = is_kefu;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * May return null when the payload carried no message id.
     */
    public Long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(Long msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * May return null, so callers should check before unboxing it to long.
     */
    public Long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(Long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The accessor uses the get prefix even though the field is a boolean.
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getPc_msg_id() {
        return pc_msg_id;
    }

    public void setPc_msg_id(String pc_msg_id) {
        this.pc_msg_id = pc_msg_id;
    }

    public int getIs_auto_reply() {
        return is_auto_reply;
    }

    public void setIs_auto_reply(int is_auto_reply) {
        this.is_auto_reply = is_auto_reply;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRobot_response_type() {
        return robot_response_type;
    }

    public void setRobot_response_type(int robot_response_type) {
        this.robot_response_type = robot_response_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTemp2() {
        return temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp4() {
        return temp4;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public String getTemp5() {
        return temp5;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    public String getTemp6() {
        return temp6;
    }

    public void setTemp6(String temp6) {
        this.temp6 = temp6;
    }

    /**
     * Returns the same field as isOld_kefu, so either name reads it.
     */
    public boolean getOld_kefu() {
        return old_kefu;
    }

    /**
     * A second getter for old_kefu. It differs from getOld_kefu only in its name.
     */
    public boolean isOld_kefu() {
        return old_kefu;
    }

    /**
     * Sets the one value both getters return.
     */
    public void setOld_kefu(boolean old_kefu) {
        this.old_kefu = old_kefu;
    }
}
