package com.prisania.lpnativelib

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The backend stand-in (stubs/server) running in the test JVM, and the setting (lpnative.host, read by
 * net/NetUrl.kt) that points the app's four hosts at it.
 */
object TestBackend {
    lateinit var server: StubServer
        private set

    @Synchronized
    fun start(): StubServer {
        if (!::server.isInitialized) {
            server = StubServer.start(0)
            System.setProperty("lpnative.host", server.baseUrl().trimEnd('/'))
        }
        return server
    }

    /** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }
}
