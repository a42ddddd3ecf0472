package com.ixvozo.server.sdk.net

import com.alibaba.fastjson.TypeReference
import com.ixvozo.server.sdk.net.model.NetworkResponse

/**
 * Remote key-value store of the story engine (role params, global variables, user progress).
 * DataManager talks to it through one instance, so the HTTP and socket transports can be swapped.
 * bizFields is the record key, bizContent its JSON; calls block, so run them off the main thread.
 */
interface ApiInterface {
    /** Reads the record, creating it from bizContent when the server has none yet. */
    fun <T> getGlobalDataApi(bizFields: String, bizContent: String,
                             t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>?

    /** Overwrites the whole record without a version check. */
    fun <T> updateGlobalDataApi(bizFields: String, bizContent: String,
                                t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>?

    /** Writes the record only if the sent dataVersion is current; a rejection returns the server copy. */
    fun <T> updateGlobalValueApi(bizFields: String, bizContent: String,
                                 t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>?
}
