/*
 * Holds one rights entry: a numeric id, a slug, a display name, a type, a role type, a flag id and
 * a router string, all set through plain setters. The code gives no meaning to the int codes type,
 * role_type and flag_id, which stay 0 when never set. toString prints every field, quoting strings
 * and printing unset ones as null.
 */
package me.brarodex.youtochat.bean.net.res;

public class RouterBean {

    private int id;
    private String right_slug;
    private String right_name;
    private int type;
    private int role_type;
    private int flag_id;
    /**
     * A raw string; nothing here checks or parses it.
     */
    private String right_router;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRight_slug() {
        return right_slug;
    }

    public void setRight_slug(String right_slug) {
        this.right_slug = right_slug;
    }

    public String getRight_name() {
        return right_name;
    }

    public void setRight_name(String right_name) {
        this.right_name = right_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(int flag_id) {
        this.flag_id = flag_id;
    }

    public String getRight_router() {
        return right_router;
    }

    public void setRight_router(String right_router) {
        this.right_router = right_router;
    }


    @Override
    public String toString() {
        return "RouterBean{" +
                "id=" + id +
                ", right_slug='" + right_slug + '\'' +
                ", right_name='" + right_name + '\'' +
                ", type=" + type +
                ", role_type=" + role_type +
                ", flag_id=" + flag_id +
                ", right_router='" + right_router + '\'' +
                '}';
    }
}
