/*
 * Keeps one process-wide Socket.IO client that all screens share. The order of calls matters:
 * initializeSocket must run first. getSocket, safeEmit, getMessage and removeAllListeners read the
 * lateinit socket without checking it, and throw UninitializedPropertyAccessException if it is not
 * set. By contrast, connect, disconnect and isConnected check first and do nothing, or return
 * false, when the socket is not set. Most methods are synchronized on the object, so socket
 * creation and use do not interleave across threads.
 */
package com.selrotor.socket

import android.util.Log
import com.google.gson.Gson
import com.selrotor.model.chat.Datum
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import org.json.JSONObject
import java.util.LinkedList

object SocketManager {

    private lateinit var socket: Socket

    /**
     * Calling this again replaces the socket reference with a new client built from the new cookie
     * set.
     */
    @Synchronized
    fun initializeSocket(dataCookies: Set<String>?) {
        val options = IO.Options()
        options.reconnection = true
        options.timeout = 60000
        // Only the websocket transport is allowed, so there is no HTTP long-polling fallback. The
        // timeout is 60000 ms.
        options.transports = arrayOf("websocket")
        // The server address comes from the "selrotor.socket" system property, with a fixed
        // default when the property is unset.
        socket = IO.socket(System.getProperty("selrotor.socket", "https://socket.example/"), options)
        socket.apply {
            on(Socket.EVENT_CONNECT_ERROR) { os -> Log.e("EVENT_CONNECT_ERROR: ", "" + os[0]) }
            on(Socket.EVENT_DISCONNECT) { os -> Log.e("EVENT_DISCONNECT: ", "" + os[0]) }
            // The manager emits this event for each transport it creates, including on
            // reconnection. Hooking it here lets cookies be injected into every handshake, not
            // just the first.
            io().on(Manager.EVENT_TRANSPORT) { os ->
                val transport = os[0] as Transport
                transport.on(Transport.EVENT_REQUEST_HEADERS) { os ->
                    @Suppress("UNCHECKED_CAST")
                    val headers: MutableMap<String, MutableList<String>> =
                        os[0] as MutableMap<String, MutableList<String>>
                    val cookieList = LinkedList<String>()
                    // A null or empty cookie set leaves the headers untouched. Otherwise the whole
                    // "cookie" header list is replaced with the given cookies, one entry per
                    // cookie.
                    if (!dataCookies.isNullOrEmpty()) {
                        for (cookie in dataCookies) cookieList.add(cookie)
                        headers["cookie"] = cookieList
                    }
                }
            }
        }
    }

    @Synchronized
    fun safeEmit(event: String, data: JSONObject) {
        // When the socket is offline, the emit is deferred. A one-shot listener sends it on the
        // next connect event and then removes itself. A disconnect() before that connect clears
        // this pending listener, and the event is lost.
        if (!isConnected()) {
            connect()
            getSocket().once(Socket.EVENT_CONNECT) {
                getSocket().emit(event, data)
                Log.d("SocketManager", "Safe emit after connect: $event -> $data")
            }
        } else {
            getSocket().emit(event, data)
            Log.d("SocketManager", "Emit: $event -> $data")
        }
    }

    @Synchronized
    fun getSocket(): Socket {
        return socket
    }

    @Synchronized
    fun connect() {
        if (::socket.isInitialized) {
            socket.connect()
        }
    }

    @Synchronized
    fun disconnect() {
        if (::socket.isInitialized) {
            // Listeners are cleared first, so the connect-error and disconnect loggers from
            // initializeSocket and all chat listeners are gone too. They must be registered again
            // after reconnecting.
            removeAllListeners()
            getSocket().disconnect()
        }
    }

    @Synchronized
    fun isConnected(): Boolean {
        return if (::socket.isInitialized) socket.connected() else false
    }

    @Synchronized
    fun getMessage(chatId: String, callback: (Datum) -> Unit) {
        // Each call adds another listener for "get_live_<chatId>". Calling it twice for the same
        // chat makes the callback run twice per message. Each payload is re-serialised and mapped
        // to Datum by Gson.
        getSocket().on("get_live_$chatId") { os ->
            val obj = os[0] as JSONObject
            Log.e("get_live_:", "" + obj)
            val model = Gson().fromJson(obj.toString(), Datum::class.java)
            callback(model)
        }
    }

    /**
     * Calling off() with no arguments removes every listener on the socket. Unlike the other
     * methods, this one is not synchronized.
     */
    fun removeAllListeners() {
        getSocket().off()
    }

}
