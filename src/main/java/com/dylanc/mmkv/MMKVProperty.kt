package com.dylanc.mmkv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate of an [MMKVOwner] (as in MMKV-KTX): the property's name is the key; reads go
 * through [getAction], writes hand the (key, value) pair to [putAction].
 */
class MMKVProperty<V>(
    private val getAction: (String) -> V,
    private val putAction: Pair<String, V>.() -> Boolean
) : ReadWriteProperty<MMKVOwner, V> {

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V =
        getAction(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        putAction(property.name to value)
    }
}
