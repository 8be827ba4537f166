/*
 * Runs every submitted task on a single daemon thread named SaaA-preloader. Tasks therefore run
 * one at a time in submit order, and the thread never keeps the process alive.
 */
package com.tencent.luggage.wxa.SaaA.runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app process's one thread that builds modules' parts ahead of their launch. */
object SaaAAppProcessSharedPreloader : Executor {
    private val thread = Executors.newSingleThreadExecutor { r -> Thread(r, "SaaA-preloader").apply { isDaemon = true } }

    override fun execute(command: Runnable) = thread.execute(command)
}
