/*
 * Gives typed access to a named preferences file, with one cached helper per name from
 * getInstance, which needs AppContext initialised first. Reads and writes go straight to
 * SharedPreferences, each write through its own editor and apply. put and get form a pair:
 * non-string values become Java-serialized bytes in Base64 text, and get reverses that, handing
 * back the raw text when it does not decode to an object.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import util.AppContext;

/**
 * One SharedPreferences file by name. Objects given to put are stored serialized, as Base64 text.
 */
public class SpHelper {
    /**
     * Keyed by file name; getInstance fills it under the class lock, so each name gets one helper.
     */
    public static final Map<String, SpHelper> instances = new HashMap<>();
    public final SharedPreferences preferences;

    public SpHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized SpHelper getInstance(String name) {
        SpHelper helper = instances.get(name);
        if (helper == null) {
            // AppContext.init must have run before this, or getContext returns null and this call
            // throws.
            helper = new SpHelper(AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, helper);
        }
        return helper;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Strings are kept as they are; any other value must be Serializable.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffer before the bytes are taken.
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A value that fails to serialize is not stored, and the key keeps its old value.
            e.printStackTrace();
        }
    }

    /**
     * Reads back what put stored; null when the key is missing or holds no object.
     */
    public Object get(String key) {
        String text = preferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            // For example, a string saved by put is not a serialized object, so it comes back as
            // itself.
            return text;
        }
    }
}
