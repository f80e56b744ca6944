/*
 * Combines a VisitorListBean with a MessageNumBean counter set, both null until set. toString
 * joins the two through their own toString methods and prints null for an unset part.
 */
package me.brarodex.youtochat.bean.net.res;

public class VisitorNewListBean {

    private VisitorListBean list;
    private MessageNumBean num_message;

    public VisitorListBean getList() {
        return list;
    }

    public void setList(VisitorListBean list) {
        this.list = list;
    }

    public MessageNumBean getNum_message() {
        return num_message;
    }

    public void setNum_message(MessageNumBean num_message) {
        this.num_message = num_message;
    }


    @Override
    public String toString() {
        return "VisitorNewListBean{" +
                "list=" + list +
                ", num_message=" + num_message +
                '}';
    }
}
