/*
 * Builds MMKVProperty delegates for MMKVOwner classes. Each delegate pairs a read lambda, which
 * gets the key, with a write lambda, which gets the key as first and the value as second, both
 * over the owner's mmkv() store. asLiveData wraps such a delegate as LiveData whose reads go
 * straight to the store.
 */
package com.dylanc.mmkv

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty

fun MMKVOwner.mmkvBoolean(defaultValue: Boolean) =
    MMKVProperty(
        getAction = { key -> mmkv().getBoolean(key, defaultValue) },
        putAction = { mmkv().putBoolean(first, second) }
    )

fun MMKVOwner.mmkvInt(defaultValue: Int = 0) =
    MMKVProperty(
        getAction = { key -> mmkv().getInt(key, defaultValue) },
        putAction = { mmkv().putInt(first, second) }
    )

fun MMKVOwner.mmkvLong(defaultValue: Long = 0) =
    MMKVProperty(
        getAction = { key -> mmkv().getLong(key, defaultValue) },
        putAction = { mmkv().putLong(first, second) }
    )

fun MMKVOwner.mmkvString() =
    MMKVProperty(
        getAction = { key -> mmkv().getString(key) },
        putAction = { mmkv().putString(first, second) }
    )

/**
 * Uses the given default only when the stored string comes back null.
 */
fun MMKVOwner.mmkvStringWithDefault(`default`: String) =
    MMKVProperty(
        getAction = { key -> mmkv().getString(key) ?: `default` },
        putAction = { mmkv().putString(first, second) }
    )

fun <V> MMKVProperty<V>.asLiveData() =
    object : ReadOnlyProperty<MMKVOwner, MutableLiveData<V>> {
        // Created on first access and returned on every later access.
        private var cachedLiveData: MutableLiveData<V>? = null

        override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): MutableLiveData<V> {
            return cachedLiveData ?: object : MutableLiveData<V>() {
                // Reads from the store each time, so a value written through the plain delegate is
                // seen here too.
                override fun getValue(): V? {
                    return this@asLiveData.getValue(thisRef, property)
                }

                override fun onActive() {
                    // When the LiveData becomes active, it pushes the stored value to observers;
                    // value here calls the overridden getter.
                    super.setValue(value)
                }

                override fun setValue(value: V?) {
                    // Compares with LiveData's own last value, not the store, so setting an
                    // unchanged value neither writes nor notifies.
                    if (super.getValue() != value) {
                        @Suppress("UNCHECKED_CAST")
                        this@asLiveData.setValue(thisRef, property, value as V)
                        super.setValue(value)
                    }
                }
            }.also { cachedLiveData = it }
        }
    }
