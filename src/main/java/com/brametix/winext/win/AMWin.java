/*
 * Loads a bundled native Windows library once per JVM and exposes two native string methods backed
 * by it. The static initializer calls loadDll, which copies the library from the class resources
 * into the system temp directory under a versioned file name unless a byte-identical copy is
 * already there. It then loads that file with System.load and sets a flag so later calls return at
 * once.
 */
package com.brametix.winext.win;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class AMWin {
    private static AMWin INSTANCE = null;

    private static String VER = "20240705-001";

    private static String DLL_NAME = "AMWin";

    private static boolean load = false;


    public native String ecNative(String val);

    public native String dcNative(String val);

    static {
        loadDll();
    }

    public static synchronized void loadDll() {
        if (load) return;
        String verDllName = DLL_NAME + "_" + VER + ".dll";
        File dllFile = new File(getTempDir(), verDllName);
        // Extract the bundled library to the temp directory on first use of this version
        if (!dllFile.exists() || !isBundled(dllFile))
        {
            try {
                extractDll(dllFile);
            } catch (IOException e) {
                // Extraction failures surface as the same error type a failed link would raise,
                // and load stays false.
                throw new UnsatisfiedLinkError(e.toString());
            }
        }

        System.load(dllFile.getAbsolutePath());
        System.out.println("AMWin load success.:" + dllFile.getAbsolutePath());
        // Set only after System.load returns, so a failed load leaves later calls free to try
        // again.
        load = true;
    }

    private static boolean extractDll(File dllFile) throws IOException {
        System.out.println("AMWin extract to temp");
        if (dllFile != null) {
            // The extracted copy is removed when the JVM exits.
            dllFile.deleteOnExit();
        }

        InputStream in = AMWin.class.getResourceAsStream(DLL_NAME + ".dll");
        if (null == in){
            throw new IOException("Failed to find : amwin dll");
        }

        // Both streams are closed even when copying fails partway.
        try(in; FileOutputStream out = new FileOutputStream(dllFile))
        {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        }
        return true;
    }

    private static boolean isBundled(File dllFile) {
        try (InputStream in = AMWin.class.getResourceAsStream(DLL_NAME + ".dll")) {
            // A missing resource or any read error counts as a mismatch, which makes loadDll
            // extract the library again.
            return in != null && Arrays.equals(in.readAllBytes(), Files.readAllBytes(dllFile.toPath()));
        } catch (IOException e) {
            return false;
        }
    }

    private static File getTempDir() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    private static String getDllName() {
        return DLL_NAME + "_" + VER + ".dll";
    }
}
