/*
 * Loads the key-value settings file from the app's assets into one shared Properties object and
 * answers lookups from it. initProperties has to run before getBasicConfigValue, or every key
 * gives null. Each call clears and reloads, so if the file cannot be read on a later call, the
 * earlier values are gone too.
 */
package com.talnenix.commonsdk.base.utils;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the game's ad settings, read from talnenix.properties in the app's assets.
 */
public class TalnenixPropertiesUtils {

    private static final String TAG = "TalnenixPropertiesUtils";

    private static final String PROPERTIES_FILE = "talnenix.properties";

    private final Properties mProperties = new Properties();

    public static TalnenixPropertiesUtils getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Built on the first getInstance, when the JVM initialises this holder class; that
     * initialisation runs once, even with several threads.
     */
    private static class StaticClassHold {
        public static TalnenixPropertiesUtils instance = new TalnenixPropertiesUtils();
    }

    private TalnenixPropertiesUtils() {
    }

    /**
     * 读取assets中的配置。A missing or unreadable file leaves no settings, and is only logged.
     *
     * @param activity
     */
    public void initProperties(Activity activity) {
        mProperties.clear();
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = activity.getAssets().open(PROPERTIES_FILE)) {
            mProperties.load(in);
        } catch (Throwable e) {
            Log.e(TAG, "initProperties 读取" + PROPERTIES_FILE + "失败:" + e);
        }
    }

    /**
     * @param key
     * @return the configured value, or null when the key is not set
     */
    public String getBasicConfigValue(String key) {
        return mProperties.getProperty(key);
    }
}
