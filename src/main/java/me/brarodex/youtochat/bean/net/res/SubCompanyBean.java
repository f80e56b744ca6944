package me.brarodex.youtochat.bean.net.res;

/**
 * The company nested in CompanyBean. No code reads a member of it.
 */
public class SubCompanyBean {
}
