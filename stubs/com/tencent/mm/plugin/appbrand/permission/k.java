// Stand-in for the runtime host's table of authorization scopes and the system permissions each needs.
package com.tencent.mm.plugin.appbrand.permission;

import java.util.Arrays;
import java.util.List;
import kotlin.Pair;

public final class k {
    private k() {}

    public static List<Pair<String, String[]>> a() {
        return Arrays.asList(
                new Pair<>("scope.userLocation", new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}),
                new Pair<>("scope.camera", new String[]{"android.permission.CAMERA"}),
                new Pair<>("scope.record", new String[]{"android.permission.RECORD_AUDIO"}),
                new Pair<>("scope.writePhotosAlbum", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
    }
}
