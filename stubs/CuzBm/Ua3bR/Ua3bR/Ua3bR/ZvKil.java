// Stand-in for the runtime host's file name helper: pqF_k gives a path's extension without the dot.
package CuzBm.Ua3bR.Ua3bR.Ua3bR;

public final class ZvKil {
    private ZvKil() {}

    public static String pqF_k(String path) {
        if (path == null) return "";
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
