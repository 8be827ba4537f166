// Stand-in for the runtime host's application-wide owner of event listeners.
package com.tencent.mm.app

object ApplicationModelOwner
