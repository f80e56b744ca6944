/*
 * Stores the consent flag, runs the application's onCreate again so the flag is read, then checks
 * that a session exists and that the message cache keeps one row per message id, with update
 * changing only the file path.
 */
package me.brarodex.youtochat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.brarodex.youtochat.db.DbUtil;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.util.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startWithStoredConsentOpensTheMessageCache() {
        // the consent is read at start, so the app starts again once it is stored
        SPUtil.put("isAgree", true);
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(App.getSession());

        MessageDBean message = new MessageDBean();
        message.setMsg_id(42L);
        message.setContent("你好");
        DbUtil.insert(message);
        // The second insert of msg_id 42 must not add a row: the count stays 1.
        DbUtil.insert(message);
        assertEquals(1, DbUtil.queryAll().size());

        // update is keyed by message id; the content set at insert must survive it.
        DbUtil.update(42L, "/files/a.png");
        assertEquals("/files/a.png", DbUtil.queryByMsgId(42L).getFile_path());
        assertEquals("你好", DbUtil.queryByMsgId(42L).getContent());
    }
}
