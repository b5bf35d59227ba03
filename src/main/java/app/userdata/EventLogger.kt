/*
 * Records analytics events through EventCore, and only while auto logging is enabled. The
 * companion's storeUserData trims, normalizes and hashes each value and merges it into
 * UserDataStore.userDataMap. Each key holds a comma-separated list of at most five hashes. The
 * whole map is then serialized to JSON and handed to the SDK executor as a UserDataTask.
 * CrashGuard can skip the work entirely and catches any throwable it raises.
 */
package app.userdata

import android.content.Context
import android.os.Bundle
import common.SdkUtils
import guard.CrashGuard
import sdk.SdkSettings
import sdk.UserSettings

class EventLogger {
    val core: EventCore

    /**
     * Both optional EventCore arguments are passed as null.
     */
    constructor(context: Context) : this(EventCore(context, null, null))

    constructor(core: EventCore) {
        this.core = core
    }

    fun logEvent(eventName: String?, extras: Bundle?) {
        // When auto logging is off, the event is dropped without any error.
        if (UserSettings.isAutoLogEnabled()) core.record(eventName, null, extras)
    }

    companion object {
        @JvmStatic
        fun storeUserData(ud: Map<String, String>) {
            if (CrashGuard.isDisabled(UserDataStore::class.java)) {
                return
            }
            try {
                // The store is loaded on first use, before any key is read.
                if (!UserDataStore.initialized.get()) {
                    UserDataStore.load()
                }
                for ((key, value1) in ud) {
                    // Trimming removes leading and trailing characters at or below the space code
                    // point, which includes control characters.
                    val value = value1.trim { it <= ' ' }
                    val normalizedValue = UserDataStore.normalizeValue(key, value)
                    val loweredValue = SdkUtils.hashValue(normalizedValue)
                    if (UserDataStore.userDataMap.containsKey(key)) {
                        val origin = UserDataStore.userDataMap[key]
                        // A null stored value gives an empty array, so only the new hash is
                        // stored.
                        val tmp = origin?.split(",".toRegex())?.toTypedArray() ?: emptyArray()
                        val currentHashes = tmp
                        val items = tmp.toMutableSet()
                        // A hash already stored for this key skips just this entry, so later keys
                        // in the map are still merged and persisted.
                        if (items.contains(loweredValue)) {
                            continue
                        }
                        val hashValue = StringBuilder()
                        if (currentHashes.isNotEmpty()) {
                            // Keep at most five stored values: drop the oldest one
                            if (currentHashes.size >= 5) {
                                // With stored a,b,c,d,e and new hash f, entries 1 to 4 are kept
                                // and f is appended, giving b,c,d,e,f.
                                for (i in 1 until 5) {
                                    hashValue.append(currentHashes[i]).append(",")
                                }
                                hashValue.append(loweredValue)
                                items.remove(currentHashes[0])
                            } else {
                                // Below five entries, the whole stored string is kept and the new
                                // hash is appended.
                                hashValue.append(origin).append(",").append(loweredValue)
                            }
                        } else {
                            hashValue.append(loweredValue)
                        }
                        UserDataStore.userDataMap[key] = hashValue.toString()
                    } else {
                        UserDataStore.userDataMap[key] = loweredValue
                    }
                }
                // The whole map is serialized, not only the keys passed in.
                val userDataString = SdkUtils.mapToJson(UserDataStore.userDataMap)
                if (CrashGuard.isDisabled(UserDataStore)) {
                    return
                }
                try {
                    // The write is queued on the executor, so this call may return before the data
                    // is persisted.
                    SdkSettings.getExecutor().execute(
                        UserDataTask(
                            "com.facebook.appevents.UserDataStore.internalUserData",
                            userDataString
                        )
                    )
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, UserDataStore)
                }
            } catch (e: Throwable) {
                // Failures from loading, normalizing, hashing or serializing go to CrashGuard
                // instead of propagating.
                CrashGuard.handleThrowable(e, UserDataStore::class.java)
            }
        }
    }
}
