/*
 * Holds one label: an int id, a name, a description, a colour value and created and updated
 * strings. The timestamps and colour stay raw strings that nothing here parses or checks, so
 * callers must interpret their format. With no toString override, printing an instance gives the
 * default Object form.
 */
package me.brarodex.youtochat.bean.net.res;

public class TagBean {

    private String color_value;
    private int id;
    private String labels_name;
    private String created_at;
    private String updated_at;
    private String labels_desc;

    public String getColor_value() {
        return color_value;
    }

    public void setColor_value(String color_value) {
        this.color_value = color_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabels_name() {
        return labels_name;
    }

    public void setLabels_name(String labels_name) {
        this.labels_name = labels_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getLabels_desc() {
        return labels_desc;
    }

    public void setLabels_desc(String labels_desc) {
        this.labels_desc = labels_desc;
    }
}
