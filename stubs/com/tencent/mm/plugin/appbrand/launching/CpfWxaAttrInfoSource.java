// Stand-in for the runtime host's sources of a module's attr info.
package com.tencent.mm.plugin.appbrand.launching;

public final class CpfWxaAttrInfoSource {
    public enum Type { REMOTE, LOCAL }

    private CpfWxaAttrInfoSource() {}
}
