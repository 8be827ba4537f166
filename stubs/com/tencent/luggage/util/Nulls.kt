// Stand-in for the runtime host's null check.
@file:JvmName("Nulls")
package com.tencent.luggage.util

fun isNull(o: Any?): Boolean = o == null
