package app.util;

import com.google.gson.Gson;

import org.json.JSONObject;

//extension on any object to convert it into a JSONObject
public abstract class JsonUtils {
    public static final JSONObject toJsonObject(Object $this$toJsonObject) {
        String newJsonObj;
        try {
            JSONObject it;
            // Any failure in serialising or parsing yields an empty JSONObject rather than an
            // exception, so callers cannot tell failure from an empty object.
            newJsonObj = (new Gson()).toJson($this$toJsonObject);
            it = new JSONObject(newJsonObj);

            return it;
        } catch (Throwable newJsonObj2) {
            return new JSONObject();
        }
    }
}
