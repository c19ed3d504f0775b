/*
 * Lazily creates one shared holder for a private SharedPreferences file named by a string
 * resource. Only the context passed on the first getInstance call is used to open the file.
 */
package app.v2ray;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {
    public static ConfigPreferences instance;
    public SharedPreferences preferences;

    public ConfigPreferences(Context context){
       preferences = context.getSharedPreferences(context.getString(com.telbetix.marsip.R.string.config_preference),android.content.Context.MODE_PRIVATE);
    }

    public static ConfigPreferences getInstance(Context context){
        if (instance == null){
            instance = new ConfigPreferences(context);
        }
        return instance;
    }


}
