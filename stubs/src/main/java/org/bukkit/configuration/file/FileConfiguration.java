// Stand-in for the Bukkit server API: top-level settings kept in memory and saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<String, Object> values = new LinkedHashMap<String, Object>();

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public List<?> getList(String path) {
        Object value = values.get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        List<?> raw = getList(path);
        if (raw != null) {
            for (Object value : raw) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    /**
     * Paths stay flat keys and null is stored, where Bukkit nests dotted paths and removes a key
     * set to null.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes("UTF-8"));
    }

    public abstract String saveToString();
}
