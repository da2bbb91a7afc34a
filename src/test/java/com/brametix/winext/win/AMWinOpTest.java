/*
 * Checks that AMWinOp.ec changes its input and AMWinOp.dc restores it, and that AMWin.loadDll
 * overwrites a one-byte placeholder left in the temp directory with the bundled AMWin.dll
 * resource.
 */
package com.brametix.winext.win;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

public class AMWinOpTest {
    static final File DLL = new File(System.getProperty("java.io.tmpdir"), "AMWin_20240705-001.dll");

    @BeforeClass
    public static void leaveStaleLibraryInTemp() throws Exception {
        Files.write(DLL.toPath(), new byte[] {1});
    }

    @Test
    public void ecThenDcGivesValueBack() {
        // Covers the empty string and a multi-byte non-ASCII string.
        for (String val : new String[] {"", "要加密的字串"}) {
            String enc = AMWinOp.ec(val);
            assertNotEquals(val, enc);
            assertEquals(val, AMWinOp.dc(enc));
        }
    }

    @Test
    public void loadDllReplacesStaleLibraryInTemp() throws Exception {
        AMWin.loadDll();
        // Passes only when the temp file's bytes match the resource byte for byte.
        assertArrayEquals(AMWin.class.getResourceAsStream("AMWin.dll").readAllBytes(), Files.readAllBytes(DLL.toPath()));
    }
}
