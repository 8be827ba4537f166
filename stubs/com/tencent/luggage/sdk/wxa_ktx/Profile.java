// Stand-in for the runtime host's profiling result.
package com.tencent.luggage.sdk.wxa_ktx;

public final class Profile {
    private Profile() {}

    public static class ProfileReturnObject {
        private final String text;

        public ProfileReturnObject(String text) { this.text = text; }

        public String toLogString() { return text; }
    }
}
