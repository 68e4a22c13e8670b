package multidex;

import android.content.Context;
import java.io.File;
import java.util.HashSet;

/**
 * The MultiDex support library's installer, as the application's attachBaseContext uses it. A VM
 * that loads every dex file of an APK itself (ART, version 2.1 or later, and any other VM whose
 * java.vm.version says so) needs nothing installed.
 */
public final class MultiDexInstaller {
    /** The APKs whose secondary dex files have been installed, so each is installed once. */
    public static final HashSet<File> installedApks = new HashSet<>();

    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        if (parts.length < 2) {
            return false;
        }
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1].replaceAll("[^0-9].*", ""));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Installs the secondary dex files of sourceApk once. This build packs all its classes in the
     * APK's main dex file, so there is no secondary file to add: the APK is only recorded.
     */
    public static void install(Context context, File sourceApk, File dataDir) {
        synchronized (installedApks) {
            installedApks.add(sourceApk);
        }
    }
}
