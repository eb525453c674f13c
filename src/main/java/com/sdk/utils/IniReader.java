/*
 * The constructor reads the whole file into a map of sections, each a map of keys to values, and
 * getValue then looks values up. Lines before any section header go to the section named "". The
 * file is opened from the given path.
 */
package com.sdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file ([section] lines, key=value lines, ';' or '#' comments) from a path.
 */
public class IniReader {

    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public IniReader(Context context, String path, boolean fromAssets) throws IOException {
        // A missing file throws FileNotFoundException out of the constructor.
        InputStream in = new FileInputStream(path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Map<String, String> current = new HashMap<>();
            sections.put("", current);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // A comment must start the trimmed line, so "key=v ; note" keeps the value "v ;
                // note".
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    // A repeated section name reuses its map, so both blocks merge and later
                    // values replace earlier ones.
                    current = sections.get(name);
                    if (current == null) {
                        current = new HashMap<>();
                        sections.put(name, current);
                    }
                    continue;
                }
                int eq = line.indexOf('=');
                // eq > 0 skips lines with no '=' and lines that start with '='; only the first '='
                // splits, so a=b=c gives key a and value b=c.
                if (eq > 0) {
                    current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
    }

    // The value of key under [section], "" when absent
    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        if (values == null || !values.containsKey(key)) {
            return "";
        }
        return values.get(key);
    }
}
