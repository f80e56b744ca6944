/*
 * Holds an id, a proj_nane string and a selection flag. Unlike the other beans here, its only
 * constructor takes all three values, so an instance cannot be created without arguments, and the
 * false initialiser is always replaced by the isCheck argument.
 */
package me.brarodex.youtochat.bean.net.res;

public class UserCompanyBean {
    private int id;
    private String proj_nane;

    private boolean isCheck = false;

    public UserCompanyBean(int id, String proj_nane, boolean isCheck){
        this.id = id;
        this.proj_nane = proj_nane;
        this.isCheck = isCheck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProj_nane() {
        return proj_nane;
    }

    public void setProj_nane(String proj_nane) {
        this.proj_nane = proj_nane;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
