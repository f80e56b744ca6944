package me.brarodex.youtochat.base;

/*
View 层接口，由 Activity/Fragment/DialogFragment 等实现
*/
public interface IView {

    //显示Loading
    void showLoading();

    //关闭Loading
    void hideLoading();

    //错误信息提示
    void showError(String title, String description);

    //退出
    void logout();
}
