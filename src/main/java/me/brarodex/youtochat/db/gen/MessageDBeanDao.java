/*
 * Maps MessageDBean objects to rows of the MESSAGE_DBEAN SQLite table for greenDAO, with a Long
 * _id primary key. Each Properties ordinal fixes three positions that must stay in step: the
 * column's place in the CREATE TABLE statement, its cursor index relative to offset in readKey and
 * both readEntity methods, and its statement parameter index, ordinal plus one, in both bindValues
 * methods. On insert a null id lets SQLite assign the key, which updateKeyAfterInsert copies back
 * into the entity; getKey and hasKey then expose that key to the session for later updates,
 * deletes and lookups.
 */
package me.brarodex.youtochat.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import me.brarodex.youtochat.db.bean.MessageDBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_DBEAN".
*/
public class MessageDBeanDao extends AbstractDao<MessageDBean, Long> {

    /**
     * Must match the quoted table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_DBEAN";

    /**
     * Properties of entity MessageDBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only one flagged as key and maps to the _id column, which createTable declares
         * as INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avator = new Property(2, String.class, "avator", false, "AVATOR");
        public final static Property Mid = new Property(3, String.class, "mid", false, "MID");
        public final static Property Visitor_id = new Property(4, String.class, "visitor_id", false, "VISITOR_ID");
        public final static Property Kefu_id = new Property(5, String.class, "kefu_id", false, "KEFU_ID");
        public final static Property Group = new Property(6, String.class, "group", false, "GROUP");
        /**
         * Time is stored as TEXT, while Time_stamp at ordinal 17 is a nullable INTEGER read as a
         * boxed Long.
         */
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property To_id = new Property(8, String.class, "to_id", false, "TO_ID");
        public final static Property From_id = new Property(9, String.class, "from_id", false, "FROM_ID");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property Client_ip = new Property(12, String.class, "client_ip", false, "CLIENT_IP");
        public final static Property Refer = new Property(13, String.class, "refer", false, "REFER");
        public final static Property Is_kefu = new Property(14, String.class, "is_kefu", false, "IS_KEFU");
        public final static Property Translation = new Property(15, String.class, "translation", false, "TRANSLATION");
        /**
         * DbUtil's query builders look rows up by this property; its column is UNIQUE, so eq on it
         * matches at most one row, and ordinal 16 means bind index 17 and cursor index offset +
         * 16.
         */
        public final static Property Msg_id = new Property(16, Long.class, "msg_id", false, "MSG_ID");
        public final static Property Time_stamp = new Property(17, Long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Size = new Property(18, String.class, "size", false, "SIZE");
        /**
         * Primitive types, boolean here and int below, mark columns declared NOT NULL; booleans
         * are stored as INTEGER 1 or 0 and read back as nonzero.
         */
        public final static Property Read = new Property(19, boolean.class, "read", false, "READ");
        public final static Property Pc_msg_id = new Property(20, String.class, "pc_msg_id", false, "PC_MSG_ID");
        public final static Property Is_auto_reply = new Property(21, int.class, "is_auto_reply", false, "IS_AUTO_REPLY");
        public final static Property Un_read = new Property(22, int.class, "un_read", false, "UN_READ");
        public final static Property Type = new Property(23, int.class, "type", false, "TYPE");
        public final static Property Robot_response_type = new Property(24, int.class, "robot_response_type", false, "ROBOT_RESPONSE_TYPE");
        public final static Property File_name = new Property(25, String.class, "file_name", false, "FILE_NAME");
        public final static Property File_url = new Property(26, String.class, "file_url", false, "FILE_URL");
        /**
         * The only column DbUtil.update changes on an existing row.
         */
        public final static Property File_path = new Property(27, String.class, "file_path", false, "FILE_PATH");
        public final static Property Temp = new Property(28, String.class, "temp", false, "TEMP");
        public final static Property Temp2 = new Property(29, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(30, String.class, "temp3", false, "TEMP3");
        public final static Property Temp4 = new Property(31, String.class, "temp4", false, "TEMP4");
        public final static Property Temp5 = new Property(32, String.class, "temp5", false, "TEMP5");
        public final static Property Temp6 = new Property(33, String.class, "temp6", false, "TEMP6");
        /**
         * Old_kefu has the last ordinal, 34, so it binds at index 35, the highest parameter in
         * bindValues.
         */
        public final static Property Old_kefu = new Property(34, boolean.class, "old_kefu", false, "OLD_KEFU");
    }


    /**
     * Constructor without a session; DaoSession uses the two-argument form below instead.
     */
    public MessageDBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used by DaoSession, which passes its cloned config and itself.
     */
    public MessageDBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so calling this on a database that
        // already has the table succeeds instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted so the GROUP column, an SQL keyword, parses; _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT so a null key gets a fresh rowid, MSG_ID is UNIQUE so a second
        // row with the same non-null msg_id is rejected while several NULLs are allowed, and
        // columns backed by Java primitives are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AVATOR\" TEXT," + // 2: avator
                "\"MID\" TEXT," + // 3: mid
                "\"VISITOR_ID\" TEXT," + // 4: visitor_id
                "\"KEFU_ID\" TEXT," + // 5: kefu_id
                "\"GROUP\" TEXT," + // 6: group
                "\"TIME\" TEXT," + // 7: time
                "\"TO_ID\" TEXT," + // 8: to_id
                "\"FROM_ID\" TEXT," + // 9: from_id
                "\"CONTENT\" TEXT," + // 10: content
                "\"CITY\" TEXT," + // 11: city
                "\"CLIENT_IP\" TEXT," + // 12: client_ip
                "\"REFER\" TEXT," + // 13: refer
                "\"IS_KEFU\" TEXT," + // 14: is_kefu
                "\"TRANSLATION\" TEXT," + // 15: translation
                "\"MSG_ID\" INTEGER UNIQUE ," + // 16: msg_id
                "\"TIME_STAMP\" INTEGER," + // 17: time_stamp
                "\"SIZE\" TEXT," + // 18: size
                "\"READ\" INTEGER NOT NULL ," + // 19: read
                "\"PC_MSG_ID\" TEXT," + // 20: pc_msg_id
                "\"IS_AUTO_REPLY\" INTEGER NOT NULL ," + // 21: is_auto_reply
                "\"UN_READ\" INTEGER NOT NULL ," + // 22: un_read
                "\"TYPE\" INTEGER NOT NULL ," + // 23: type
                "\"ROBOT_RESPONSE_TYPE\" INTEGER NOT NULL ," + // 24: robot_response_type
                "\"FILE_NAME\" TEXT," + // 25: file_name
                "\"FILE_URL\" TEXT," + // 26: file_url
                "\"FILE_PATH\" TEXT," + // 27: file_path
                "\"TEMP\" TEXT," + // 28: temp
                "\"TEMP2\" TEXT," + // 29: temp2
                "\"TEMP3\" TEXT," + // 30: temp3
                "\"TEMP4\" TEXT," + // 31: temp4
                "\"TEMP5\" TEXT," + // 32: temp5
                "\"TEMP6\" TEXT," + // 33: temp6
                "\"OLD_KEFU\" INTEGER NOT NULL );"); // 34: old_kefu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table raises no error; an existing
        // table loses all its rows either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DBEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a reusable insert or update statement through greenDAO's Database
     * wrapper; parameter n holds the property with ordinal n - 1, so changing an index here
     * without the matching Properties and createTable change shifts values into the wrong columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDBean entity) {
        // The statement is reused across entities, and a null field is skipped below rather than
        // bound, so clearing first makes it SQL NULL instead of the value left by the previous
        // entity.
        stmt.clearBindings();
 
        // A null id stays unbound, i.e. NULL, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(3, avator);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }
 
        String visitor_id = entity.getVisitor_id();
        if (visitor_id != null) {
            stmt.bindString(5, visitor_id);
        }
 
        String kefu_id = entity.getKefu_id();
        if (kefu_id != null) {
            stmt.bindString(6, kefu_id);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(7, group);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
 
        String to_id = entity.getTo_id();
        if (to_id != null) {
            stmt.bindString(9, to_id);
        }
 
        String from_id = entity.getFrom_id();
        if (from_id != null) {
            stmt.bindString(10, from_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String client_ip = entity.getClient_ip();
        if (client_ip != null) {
            stmt.bindString(13, client_ip);
        }
 
        String refer = entity.getRefer();
        if (refer != null) {
            stmt.bindString(14, refer);
        }
 
        String is_kefu = entity.getIs_kefu();
        if (is_kefu != null) {
            stmt.bindString(15, is_kefu);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(16, translation);
        }
 
        // Bound only when set; a NULL msg_id escapes the UNIQUE check, so several rows without one
        // can coexist.
        Long msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindLong(17, msg_id);
        }
 
        Long time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.bindLong(18, time_stamp);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(19, size);
        }
        // Booleans have no null case: true binds 1 and false binds 0, satisfying the NOT NULL READ
        // column.
        stmt.bindLong(20, entity.getRead() ? 1L: 0L);
 
        String pc_msg_id = entity.getPc_msg_id();
        if (pc_msg_id != null) {
            stmt.bindString(21, pc_msg_id);
        }
        // The int fields are primitive, so they are always bound; a Java value of 0 is stored as 0
        // rather than NULL.
        stmt.bindLong(22, entity.getIs_auto_reply());
        stmt.bindLong(23, entity.getUn_read());
        stmt.bindLong(24, entity.getType());
        stmt.bindLong(25, entity.getRobot_response_type());
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(26, file_name);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(27, file_url);
        }
 
        // Bound on every update as well, so the new path set by DbUtil.update is written together
        // with all other columns of the row.
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(28, file_path);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(29, temp);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(30, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(31, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(32, temp4);
        }
 
        String temp5 = entity.getTemp5();
        if (temp5 != null) {
            stmt.bindString(33, temp5);
        }
 
        String temp6 = entity.getTemp6();
        if (temp6 != null) {
            stmt.bindString(34, temp6);
        }
        // Last parameter, index 35, matching the 35 columns created in createTable.
        stmt.bindLong(35, entity.getOld_kefu() ? 1L: 0L);
    }

    /**
     * Same bindings on the platform SQLiteStatement type; either overload may run depending on the
     * statement type greenDAO holds, so both must bind identical values at identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDBean entity) {
        // Cleared for the same reason as in the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(3, avator);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }
 
        String visitor_id = entity.getVisitor_id();
        if (visitor_id != null) {
            stmt.bindString(5, visitor_id);
        }
 
        String kefu_id = entity.getKefu_id();
        if (kefu_id != null) {
            stmt.bindString(6, kefu_id);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(7, group);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
 
        String to_id = entity.getTo_id();
        if (to_id != null) {
            stmt.bindString(9, to_id);
        }
 
        String from_id = entity.getFrom_id();
        if (from_id != null) {
            stmt.bindString(10, from_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String client_ip = entity.getClient_ip();
        if (client_ip != null) {
            stmt.bindString(13, client_ip);
        }
 
        String refer = entity.getRefer();
        if (refer != null) {
            stmt.bindString(14, refer);
        }
 
        String is_kefu = entity.getIs_kefu();
        if (is_kefu != null) {
            stmt.bindString(15, is_kefu);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(16, translation);
        }
 
        Long msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindLong(17, msg_id);
        }
 
        Long time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.bindLong(18, time_stamp);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(19, size);
        }
        stmt.bindLong(20, entity.getRead() ? 1L: 0L);
 
        String pc_msg_id = entity.getPc_msg_id();
        if (pc_msg_id != null) {
            stmt.bindString(21, pc_msg_id);
        }
        // Same primitive bindings as the other overload; reordering one without the other would
        // make the two paths write different columns.
        stmt.bindLong(22, entity.getIs_auto_reply());
        stmt.bindLong(23, entity.getUn_read());
        stmt.bindLong(24, entity.getType());
        stmt.bindLong(25, entity.getRobot_response_type());
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(26, file_name);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(27, file_url);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(28, file_path);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(29, temp);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(30, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(31, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(32, temp4);
        }
 
        String temp5 = entity.getTemp5();
        if (temp5 != null) {
            stmt.bindString(33, temp5);
        }
 
        String temp6 = entity.getTemp6();
        if (temp6 != null) {
            stmt.bindString(34, temp6);
        }
        stmt.bindLong(35, entity.getOld_kefu() ? 1L: 0L);
    }

    /**
     * Reads only the primary key: offset is the cursor index of _id, and a NULL there yields null
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor's current row; table column i is read at offset + i, so
     * with offset 5 msg_id, ordinal 16, comes from index 21.
     */
    @Override
    public MessageDBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must follow the MessageDBean constructor's
        // parameters; nullable columns check isNull first so a NULL becomes Java null instead of a
        // value such as 0, while NOT NULL columns are read straight into primitives.
        MessageDBean entity = new MessageDBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // visitor_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // kefu_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // to_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // from_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // client_ip
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // refer
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // is_kefu
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // translation
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // msg_id
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // time_stamp
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // size
            cursor.getShort(offset + 19) != 0, // read
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pc_msg_id
            cursor.getInt(offset + 21), // is_auto_reply
            cursor.getInt(offset + 22), // un_read
            cursor.getInt(offset + 23), // type
            cursor.getInt(offset + 24), // robot_response_type
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // file_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // file_url
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // file_path
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // temp
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // temp2
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // temp3
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // temp4
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // temp5
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // temp6
            cursor.getShort(offset + 34) != 0 // old_kefu
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of allocating one, using
     * the same ordinal-to-index mapping as the method above; the id is reset too.
     */
    @Override
    public void readEntity(Cursor cursor, MessageDBean entity, int offset) {
        // The key comes first and the remaining setters follow ordinal order, so each line can be
        // checked against Properties in sequence.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisitor_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKefu_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTo_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFrom_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClient_ip(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRefer(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_kefu(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTranslation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMsg_id(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setTime_stamp(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setSize(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // getShort != 0 turns the stored 1 or 0 back into true or false; any other nonzero value
        // also reads as true.
        entity.setRead(cursor.getShort(offset + 19) != 0);
        entity.setPc_msg_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Primitive int fields are read without a null check because their columns are NOT NULL.
        entity.setIs_auto_reply(cursor.getInt(offset + 21));
        entity.setUn_read(cursor.getInt(offset + 22));
        entity.setType(cursor.getInt(offset + 23));
        entity.setRobot_response_type(cursor.getInt(offset + 24));
        entity.setFile_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFile_url(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFile_path(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTemp(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTemp2(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTemp3(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTemp4(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTemp5(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTemp6(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOld_kefu(cursor.getShort(offset + 34) != 0);
     }
    
    /**
     * Receives the rowid SQLite returned for an insert; since _id is INTEGER PRIMARY KEY that
     * rowid is the _id value, so storing it in the entity lets later updates and deletes find the
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageDBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns null for it; otherwise returns the id, which is null until
     * a key is assigned.
     */
    @Override
    public Long getKey(MessageDBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, dereferences entity, so callers must pass non-null; returns false while the
     * id is still null, e.g. for an entity created without an id and not yet inserted.
     */
    @Override
    public boolean hasKey(MessageDBean entity) {
        return entity.getId() != null;
    }

    /**
     * True because MessageDBean is changed through setters after creation, as updateKeyAfterInsert
     * and the in-place readEntity require.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
