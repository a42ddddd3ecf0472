package com.ixvozo.server.sdk.net

import android.util.Log
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Blocking OkHttp client of AVGHttpApiManager (AI and text-to-speech server): posts the parameters
 * as a form and hands back the open Response, which the caller reads and closes. The AI server may
 * take long to answer, hence the long read timeout.
 */
class AVGHttpClient {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor { message -> Log.d("TAG", message) }
            .setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    /** An I/O failure comes back as an unsuccessful response, which the caller turns into null. */
    fun postRequest(url: String, params: Map<String, String>): Response {
        val body = FormBody.Builder()
        for ((key, value) in params) {
            body.add(key, value)
        }
        val request = Request.Builder().url(url).post(body.build()).build()
        return try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            Log.e("TAG", "request failed: $e")
            failedResponse(request, e)
        }
    }

    /** Stands for a request that never got an answer: status 503 and no body. */
    private fun failedResponse(request: Request, e: IOException): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .message(e.toString())
            .build()
    }
}
