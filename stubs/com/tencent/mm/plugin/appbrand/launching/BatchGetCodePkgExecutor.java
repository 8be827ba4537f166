// Stand-in for the runtime host's code package fetcher: before a module's runtime starts, the
// packages it asks for are announced as OnBatchGetCodePkgStartAction.
package com.tencent.mm.plugin.appbrand.launching;

import com.tencent.mm.sdk.event.IEvent;
import com.tencent.mm.sdk.event.IListener;
import java.util.Collections;
import java.util.Set;

public final class BatchGetCodePkgExecutor {
    private BatchGetCodePkgExecutor() {}

    public static class Request {
        public final String appId;
        public final int versionType;
        public final int version;

        public Request(String appId, int versionType, int version) {
            this.appId = appId;
            this.versionType = versionType;
            this.version = version;
        }
    }

    public static class OnBatchGetCodePkgStartAction extends IEvent {
        public Set<Request> requests;
    }

    public static void publish(String appId, int versionType) {
        OnBatchGetCodePkgStartAction event = new OnBatchGetCodePkgStartAction();
        event.requests = Collections.singleton(new Request(appId, versionType, 0));
        IListener.publish(event);
    }
}
