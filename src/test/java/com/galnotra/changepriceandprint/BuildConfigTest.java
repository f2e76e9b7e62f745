package com.galnotra.changepriceandprint;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildConfigTest {

    @Test
    public void theAppsConstantsAreCompiled() throws Exception {
        // Read at run time, so the test sees the compiled class rather than inlined constants.
        Class<?> config = Class.forName("com.galnotra.changepriceandprint.BuildConfig");
        assertEquals("com.galnotra.changepriceandprint.pdazx", config.getField("APPLICATION_ID").get(null));
        assertEquals(15, config.getField("VERSION_CODE").get(null));
    }
}
