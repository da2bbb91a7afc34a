package com.brametix.winext.win;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

public class AMWinOpTest {
    @Test
    public void ecThenDcGivesValueBack() {
        for (String val : new String[] {"", "hello", "要加密的字串"}) {
            String enc = AMWinOp.ec(val);
            assertNotEquals(val, enc);
            assertEquals(val, AMWinOp.dc(enc));
        }
    }

    @Test
    public void loadDllLeavesVersionedLibraryInTemp() {
        AMWin.loadDll();
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "AMWin_20240705-001.dll").exists());
    }
}
