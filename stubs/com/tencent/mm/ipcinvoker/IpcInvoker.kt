// Stand-in for the runtime host's IPC invoker: runs the block in the named process. There is one
// process here, so the block runs in this one, on the caller's thread.
package com.tencent.mm.ipcinvoker

import android.os.Parcelable

fun <T : Parcelable, R> ipcInvokeSync(process: String, data: T?, block: (T?) -> R): R = block(data)
