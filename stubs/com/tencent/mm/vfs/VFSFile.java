// Stand-in for the runtime host's virtual file: here a plain file.
package com.tencent.mm.vfs;

public class VFSFile extends java.io.File {
    public VFSFile(String path) { super(path); }
}
