// Stand-in for the runtime host's lifecycle listeners of a running module, by app id.
package com.tencent.mm.plugin.appbrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppBrandLifeCycle {
    public enum PauseType { HIDE, CLOSE, BACK }

    public interface Listener {
        void onResume();

        void onPause(PauseType type);

        void onDestroy();
    }

    private static final Map<String, List<Listener>> LISTENERS = new HashMap<>();

    private AppBrandLifeCycle() {}

    public static synchronized void addListener(String appId, Listener l) {
        List<Listener> list = LISTENERS.get(appId);
        if (list == null) LISTENERS.put(appId, list = new ArrayList<>());
        list.add(l);
    }

    private static synchronized List<Listener> of(String appId) {
        List<Listener> list = LISTENERS.get(appId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static void resume(String appId) { for (Listener l : of(appId)) l.onResume(); }

    static void pause(String appId, PauseType type) { for (Listener l : of(appId)) l.onPause(type); }

    static void destroy(String appId) {
        List<Listener> list;
        synchronized (AppBrandLifeCycle.class) {
            list = LISTENERS.remove(appId);
        }
        if (list != null) for (Listener l : list) l.onDestroy();
    }
}
