package nativelib;

import java.io.File;

/**
 * Loads the native library behind elvolia.CryptoManager: from the file named by the system
 * property {@code nativelib.path} when set, else {@code libcryptomanager.so} on {@code java.library.path}.
 */
public final class NativeLibraryLoader {

    private NativeLibraryLoader() {
    }

    public static void load() {
        String path = System.getProperty("nativelib.path");
        if (path != null) {
            System.load(new File(path).getAbsolutePath());
        } else {
            System.loadLibrary("cryptomanager");
        }
    }
}
