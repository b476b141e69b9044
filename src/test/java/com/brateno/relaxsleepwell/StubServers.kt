package com.brateno.relaxsleepwell

import java.io.File

/**
 * Starts the local stand-ins of stubs/ (S3, Cognito Identity, iContact on 127.0.0.1) once per test
 * JVM, and stops them by their process ids when the JVM ends.
 */
object StubServers {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        run("start")
        Runtime.getRuntime().addShutdownHook(Thread { run("stop") })
        started = true
    }

    private fun run(action: String) {
        val script = File(System.getProperty("user.dir"), "stubs/servers.sh")
        val code = ProcessBuilder("bash", script.path, action).inheritIO().start().waitFor()
        check(code == 0) { "stubs/servers.sh $action failed ($code)" }
    }
}
