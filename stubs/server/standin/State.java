// Part of the stand-in server (see StandInServer): its state, in memory, seeded from a JSON file
// whose tables hold rows in the shape the app reads them; plus the issued tokens and uploaded
// files, and the field encoding it shares with the app's util/EncryptionUtils.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class State {
    /** The key of the field encoding; the app's EncryptionUtils.KEY holds the same. */
    static String KEY = "youtochat-aeskey";

    private final JsonObject tables;
    /** token -> agent id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** "files/<n>/<name>" -> bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 10000;

    private State(JsonObject tables) {
        this.tables = tables;
    }

    static State load(String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The rows of a table (live: adding to it adds to the state). */
    public JsonArray table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    public JsonObject settings() {
        return tables.getAsJsonObject("settings");
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) rows.add(row.getAsJsonObject());
        return rows;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    int newId() {
        return ++nextId;
    }

    /** One page of rows, as the app's paged beans read it. */
    static JsonObject page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
            slice.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("rows", slice);
        result.addProperty("total", rows.size());
        result.addProperty("page", page);
        result.addProperty("page_size", pageSize);
        result.addProperty("total_pages", (rows.size() + pageSize - 1) / pageSize);
        return result;
    }

    static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
