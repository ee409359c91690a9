// Part of the backend stand-in (stubs/server): the weather module (ApiUrls.ifcModuleUrl) that
// ForecastFetcher reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * get_daily_weather_information/{observed|forecast}/{country}/{from}/{to}/: the days of that kind
 * and country from..to (inclusive, yyyy-MM-dd), with the unit labels, as "units" and "data".
 * A malformed path or a range whose end is before its start fails (the server answers 500).
 */
public class WeatherHandler implements StubServer.Endpoints {

    static final String DAILY = StubServer.MODULES + "get_daily_weather_information/";

    @Override
    public void register(StubServer server) {
        server.route(DAILY, this::daily);
    }

    private Object daily(Request request, Store store) {
        String[] parts = request.path.substring(DAILY.length()).split("/");
        String date = "\\d{4}-\\d{2}-\\d{2}";
        if (parts.length != 4 || !parts[2].matches(date) || !parts[3].matches(date) || parts[3].compareTo(parts[2]) < 0) {
            throw new IllegalArgumentException("Bad weather request");
        }
        JsonArray days = new JsonArray();
        for (JsonObject day : store.where("weather", "type", parts[0])) {
            String on = day.get("currentdate").getAsString();
            if (day.get("country").getAsString().equals(parts[1]) && on.compareTo(parts[2]) >= 0 && on.compareTo(parts[3]) <= 0) {
                JsonObject shown = day.deepCopy();
                shown.remove("type");
                days.add(shown);
            }
        }
        JsonElement units = store.table("weatherunits").size() > 0 ? store.table("weatherunits").get(0) : new JsonObject();
        JsonObject answer = Answers.success(days.size() == 0 ? "No weather data for these dates." : "Weather data");
        answer.add("units", units);
        answer.add("data", days);
        return answer;
    }
}
