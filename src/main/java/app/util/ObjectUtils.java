package app.util;

//check if an any object is null, and return a boolean of that confirmation
public abstract class ObjectUtils {
    public static final boolean isNull(Object obj) {
        // Returns true only for a null reference.
        return obj == null;
    }
}
