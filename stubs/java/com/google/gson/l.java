// Stands in for Gson's JsonElement (scrambled as com.google.gson.l, what the JSON object
// stand-in o hands out), holding a real com.google.gson.JsonElement.
package com.google.gson;

public final class l {
    final JsonElement element;

    l(JsonElement element) {
        this.element = element;
    }

    /** getAsString */
    public String c() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
