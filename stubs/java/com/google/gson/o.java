// Stands in for Gson's JsonObject (scrambled as com.google.gson.o), holding a real
// com.google.gson.JsonObject (which is final). @JsonAdapter makes every real Gson (also the one
// in Retrofit's GsonConverterFactory) read and write it as that JSON object.
package com.google.gson;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(o.Adapter.class)
public final class o {
    final JsonObject json;

    o(JsonObject json) {
        this.json = json;
    }

    public JsonElement get(String memberName) {
        return json.get(memberName);
    }

    /** get */
    public l a(String memberName) {
        JsonElement element = json.get(memberName);
        return element == null ? null : new l(element);
    }

    /** getAsJsonArray */
    public i b(String memberName) {
        JsonArray array = json.getAsJsonArray(memberName);
        return array == null ? null : new i(array);
    }

    /** getAsJsonObject */
    public o c(String memberName) {
        JsonObject object = json.getAsJsonObject(memberName);
        return object == null ? null : new o(object);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    static final class Adapter extends TypeAdapter<o> {
        private static final TypeAdapter<JsonElement> ELEMENT = new Gson().getAdapter(JsonElement.class);

        @Override
        public void write(JsonWriter out, o value) throws IOException {
            ELEMENT.write(out, value == null ? null : value.json);
        }

        @Override
        public o read(JsonReader in) throws IOException {
            JsonElement element = ELEMENT.read(in);
            return element == null || element.isJsonNull() ? null : new o(element.getAsJsonObject());
        }
    }
}
