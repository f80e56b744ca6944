/*
 * Carries one person's record together with the company they belong to. It holds an id, a name, a
 * mobile number, a company id, owner and login-limit codes as ints, their display texts, an online
 * flag and a nested SubCompanyBean. Each field is filled only through its setter, so an unset
 * field stays 0, false or null. isCheck starts false, and toString prints every field, including
 * the nested company.
 */
package me.brarodex.youtochat.bean.net.res;

public class CompanyBean {

    private int id;
    private String name;
    private String mobile;
    private int company_id;
    /**
     * is_company_owner and is_limit_login are ints, not booleans, and no value is given a meaning
     * here; is_limit_login_text is stored separately and is never derived from is_limit_login.
     */
    private int is_company_owner;
    private int is_limit_login;
    private String status_text;
    private String is_limit_login_text;
    private boolean is_online;
    private String source_name;
    private SubCompanyBean company;

    /**
     * Selection flag that starts false; it is independent of every other field and appears only in
     * isCheck, setCheck and toString.
     */
    private boolean isCheck = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getIs_company_owner() {
        return is_company_owner;
    }

    public void setIs_company_owner(int is_company_owner) {
        this.is_company_owner = is_company_owner;
    }

    public int getIs_limit_login() {
        return is_limit_login;
    }

    public void setIs_limit_login(int is_limit_login) {
        this.is_limit_login = is_limit_login;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getIs_limit_login_text() {
        return is_limit_login_text;
    }

    public void setIs_limit_login_text(String is_limit_login_text) {
        this.is_limit_login_text = is_limit_login_text;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public SubCompanyBean getCompany() {
        return company;
    }

    public void setCompany(SubCompanyBean company) {
        this.company = company;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The setter is named setCheck to pair with isCheck(), so the flag reads as a boolean property
     * called check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }


    /**
     * String concatenation prints unset strings as the text null; the nested company is printed
     * through its own toString when set, or as null when not set.
     */
    @Override
    public String toString() {
        return "CompanyBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", company_id=" + company_id +
                ", is_company_owner=" + is_company_owner +
                ", is_limit_login=" + is_limit_login +
                ", status_text='" + status_text + '\'' +
                ", is_limit_login_text='" + is_limit_login_text + '\'' +
                ", is_online=" + is_online +
                ", source_name='" + source_name + '\'' +
                ", company=" + company +
                ", isCheck=" + isCheck +
                '}';
    }
}
