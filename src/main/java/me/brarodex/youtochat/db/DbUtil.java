/*
 * Wraps the session from App.getSession() with message-table helpers keyed on msg_id instead of
 * the _id primary key: insert and delete first test existence through queryOne, update loads the
 * matching row and rewrites only its file path, and queryAll loads every row.
 */
package me.brarodex.youtochat.db;

import java.util.List;

import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.db.gen.MessageDBeanDao;

public class DbUtil {


    public static void insert(MessageDBean dBean) {
        //若数据库中没有该记录则新增
        if (!queryOne(dBean)) {
            App.getSession().insert(dBean);
        }
    }

    public static void delete(MessageDBean dBean) {
        //若数据库中有该记录则删除
        if (queryOne(dBean)) {
            App.getSession().delete(dBean);
        }
    }

    /**
     * unique() yields null when no row has this msg_id; the MSG_ID column is declared UNIQUE in
     * MessageDBeanDao.createTable, so at most one row can match.
     */
    public static boolean queryOne(MessageDBean dBean) {
        MessageDBean messageDBean = App.getSession().queryBuilder(MessageDBean.class)
                .where(MessageDBeanDao.Properties.Msg_id.eq(dBean.getMsg_id()))
                .unique();
        return messageDBean != null;
    }

    public static MessageDBean queryByMsgId(long msgId) {
        MessageDBean messageDBean = App.getSession().queryBuilder(MessageDBean.class)
                .where(MessageDBeanDao.Properties.Msg_id.eq(msgId))
                .unique();
        return messageDBean;
    }

    public static void update(long msg_id, String file_path) {
        MessageDBean dBean = queryByMsgId(msg_id);
        if (dBean != null) {
            dBean.setFile_path(file_path);
            App.getSession().update(dBean);
        }
    }

    public static List<MessageDBean> queryAll() {
        List<MessageDBean> list = App.getSession().loadAll(MessageDBean.class);
        return list;
    }
}
