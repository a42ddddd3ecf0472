package com.dylanc.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.base3.AppContext

/**
 * Owner of key-value properties (as in MMKV-KTX): its delegates read and write the store that
 * [mmkv] returns, one store per [mmapID].
 */
open class MMKVOwner(val mmapID: String = "mmkv.default") {

    private val store: MMKVStore by lazy { MMKVStore(mmapID) }

    fun mmkv(): MMKVStore = store
}

/**
 * The key-value file behind an [MMKVOwner]: the app's SharedPreferences of that id, written at
 * once; a Parcelable is kept as its marshalled bytes (Base64), as MMKV keeps it.
 */
class MMKVStore(private val id: String) {

    private val prefs: SharedPreferences by lazy {
        AppContext.context.getSharedPreferences(id, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    /** Null when nothing is stored under [key] or the bytes no longer read as a [T]. */
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val text = prefs.getString(key, null) ?: return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }

    /** A null [value] removes the key. */
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return prefs.edit().remove(key).commit()
        val parcel = Parcel.obtain()
        return try {
            value.writeToParcel(parcel, 0)
            prefs.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).commit()
        } finally {
            parcel.recycle()
        }
    }
}
