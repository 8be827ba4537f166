// Stand-in for the runtime host's page decorations: the capsule bar (more and close buttons).
package com.tencent.mm.plugin.appbrand.page;

public class DecorWidgetFactory {
    public static class CapsuleBar {
        public Runnable onMore;
        public Runnable onClose;
        public int color;
    }

    public final CapsuleBar capsuleBar = new CapsuleBar();
}
