package app.util;

import com.google.gson.Gson;

import org.json.JSONObject;

//extension on any object to convert it into a JSONObject
public abstract class JsonUtils {
    public static final JSONObject toJsonObject(Object obj) {
        String json;
        try {
            // Any failure in serialising or parsing yields an empty JSONObject rather than an
            // exception, so callers cannot tell failure from an empty object.
            json = (new Gson()).toJson(obj);
            return new JSONObject(json);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
}
