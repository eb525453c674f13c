package com.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class IniReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsSectionsAndKeys() throws Exception {
        File file = tmp.newFile("platform_info.ini");
        Files.writeString(file.toPath(), "top=1\n; note\n# note=2\n[android_chacha]\n extra = a=b \nempty=\n"
                + "[ other ]\nextra=o\n[android_chacha]\nid=7\n");
        IniReader ini = new IniReader(null, file.getPath(), false);

        assertEquals("a=b", ini.getValue("android_chacha", "extra"));
        assertEquals("7", ini.getValue("android_chacha", "id"));
        assertEquals("o", ini.getValue("other", "extra"));
        assertEquals("", ini.getValue("android_chacha", "empty"));
        assertEquals("", ini.getValue("android_chacha", "top"));
        assertEquals("", ini.getValue("android_chacha", "missing"));
        assertEquals("", ini.getValue("android_vivo", "extra"));
        assertEquals("", ini.getValue("", "# note"));
    }
}
