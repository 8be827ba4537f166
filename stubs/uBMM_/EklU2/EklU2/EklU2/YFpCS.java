// Stand-in for the runtime host's path helper: Xrr45 gives a path's extension without the dot.
package uBMM_.EklU2.EklU2.EklU2;

public final class YFpCS {
    private YFpCS() {}

    public static String Xrr45(String path) { return CuzBm.Ua3bR.Ua3bR.Ua3bR.ZvKil.pqF_k(path); }
}
