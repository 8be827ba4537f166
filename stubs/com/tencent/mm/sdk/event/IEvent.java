// Stand-in for the runtime host's event base.
package com.tencent.mm.sdk.event;

public abstract class IEvent {
}
