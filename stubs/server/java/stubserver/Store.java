// Part of the backend stand-in (stubs/server): the in-memory data, seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Tables of JSON records (schools, classes, subjects, chapters, users, ... as seed.json names
 * them); handlers read, add and change records. Access is synchronized on the store.
 */
public class Store {

    private final JsonObject tables;
    private final JsonObject seed;
    private long nextId = 90000;

    public Store(JsonObject tables) {
        this.tables = tables;
        this.seed = tables.deepCopy();
    }

    static Store seeded() throws IOException {
        String seed = new String(Files.readAllBytes(StubServer.seedFile()), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(seed).getAsJsonObject());
    }

    /** Back to the seed: every table as the store started with it (tests start from it). */
    public synchronized void reset() {
        for (String name : new ArrayList<>(tables.keySet())) {
            tables.remove(name);
        }
        for (String name : seed.keySet()) {
            tables.add(name, seed.get(name).deepCopy());
        }
    }

    /** The table, created empty when missing. */
    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** Records whose field equals value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject add(String table, JsonObject record) {
        table(table).add(record);
        return record;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
