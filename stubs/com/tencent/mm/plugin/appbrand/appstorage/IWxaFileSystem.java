// Stand-in for the runtime host's module file system: "wxfile://tmp/..." are temp files and
// "wxfile://usr/..." the module's own files, under the app's files folder, one tree per module.
package com.tencent.mm.plugin.appbrand.appstorage;

import com.tencent.mm.plugin.appbrand.util.Pointer;
import com.tencent.mm.vfs.VFSFile;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IWxaFileSystem {
    public static final String SCHEME = "wxfile://";
    private final File root;
    private int seq;

    public IWxaFileSystem(File root) { this.root = root; }

    /** The file of a module path, or null for a path outside the module's tree. */
    public File getAbsoluteFile(String path) {
        if (path == null || !path.startsWith(SCHEME)) return null;
        try {
            File f = new File(root, path.substring(SCHEME.length())).getCanonicalFile();
            return f.getPath().startsWith(root.getCanonicalPath() + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream readStream(String path) throws IOException {
        File f = getAbsoluteFile(path);
        if (f == null || !f.isFile()) return null;
        return new FileInputStream(f);
    }

    /** Copies src into a new temp file with the extension; out gets its module path. */
    public synchronized FileOpResult createTempFileFrom(VFSFile src, String ext, boolean deleteSrc, Pointer<String> out) {
        if (src == null || !src.isFile()) return FileOpResult.ERR_NOT_FOUND;
        String name = "tmp_" + System.currentTimeMillis() + "_" + (seq++) + (ext == null || ext.isEmpty() ? "" : "." + ext);
        File dest = new File(root, "tmp/" + name);
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream o = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
        } catch (IOException e) {
            return FileOpResult.ERR_IO;
        }
        if (deleteSrc) src.delete();
        out.value = SCHEME + "tmp/" + name;
        return FileOpResult.OK;
    }
}
