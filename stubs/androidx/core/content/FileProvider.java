// Stand-in for androidx.core's FileProvider (no reachable registry serves it): content uris
// content://<authority>/<root>/<path> for files under the app's files, cache and external folders,
// and the provider that opens them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    /**
     * Fixed roots, unlike androidx, which reads them from the provider's paths XML meta-data.
     */
    private static Map<String, File> roots(Context c) {
        Map<String, File> m = new LinkedHashMap<>();
        m.put("files", c.getFilesDir());
        m.put("cache", c.getCacheDir());
        if (c.getExternalFilesDir(null) != null) m.put("external_files", c.getExternalFilesDir(null));
        if (c.getExternalCacheDir() != null) m.put("external_cache", c.getExternalCacheDir());
        return m;
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            for (Map.Entry<String, File> e : roots(context).entrySet()) {
                String root = e.getValue().getCanonicalPath();
                if (path.startsWith(root + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(e.getKey()).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
                }
            }
        } catch (IOException ignored) {
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        String root = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        File base = roots(getContext()).get(root);
        if (base == null) throw new FileNotFoundException(uri.toString());
        return new File(base, uri.getPath().substring(root.length() + 2));
    }

    @Override public boolean onCreate() { return true; }

    /**
     * Ignores projection and gives null for an unknown root, unlike androidx, which honors
     * projection and throws IllegalArgumentException.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        try {
            File f = fileOf(uri);
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{f.getName(), f.length()});
            return c;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override public String getType(Uri uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return t == null ? "application/octet-stream" : t;
    }

    /**
     * Opens read-only whatever mode asks, unlike androidx, which honors it.
     */
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(); }

    /**
     * Throws here, unlike androidx, which deletes the file and returns 1 or 0.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { throw new UnsupportedOperationException(); }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { throw new UnsupportedOperationException(); }
}
