/*
 * Decides whether data collection is enabled for a given persistenceKey. A value saved in shared
 * preferences wins, then the app manifest's meta-data entry, then true. The result is computed
 * once in the constructor and kept in dataCollectionEnabled; the listener is only stored.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import h9.c_2;

public class DataCollectionSettings {

  private static final String FIREBASE_DATA_COLLECTION_ENABLED_PREFS_NAME_PREFIX =
      "com.google.firebase.common.prefs";
  private static final String FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";

  public final Context appContext;
  public final SharedPreferences preferences;
  public final c_2 listener;

  public boolean dataCollectionEnabled;

  public DataCollectionSettings(Context appContext, String persistenceKey, c_2 listener) {
    // Preferences come from device-protected storage, so they can be read before the user unlocks
    // the device. The file name is the prefix plus ":" plus the key, e.g. key abc adds ":abc".
    this.appContext = appContext.createDeviceProtectedStorageContext();
    this.preferences =
        this.appContext.getSharedPreferences(
            FIREBASE_DATA_COLLECTION_ENABLED_PREFS_NAME_PREFIX + ":" + persistenceKey,
            Context.MODE_PRIVATE);
    this.listener = listener;

    this.dataCollectionEnabled = getPersistedDataCollectionEnabledValue();
  }

  private boolean getPersistedDataCollectionEnabledValue() {
    if (preferences.contains(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
      // The default true passed to getBoolean is never used, because contains was checked first.
      return preferences.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED, true);
    }

    try {
      PackageManager packageManager = appContext.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(
                appContext.getPackageName(), PackageManager.GET_META_DATA);
        // A manifest without the meta-data key, or with no meta-data at all, falls through to
        // true.
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
          return applicationInfo.metaData.getBoolean(
              FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
        }
      }
    }
    // Falls back to the default below.
    catch (PackageManager.NameNotFoundException ignore) {}

    return true;
  }
}
