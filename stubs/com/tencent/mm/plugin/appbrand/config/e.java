// Stand-in for the runtime host's launch config of a module.
package com.tencent.mm.plugin.appbrand.config;

public class e {
    public String appId = "";
    public int versionType;
    public String enterPath = "";
    public boolean isGame;
}
