// Stand-in for the Minecraft server's API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keys and values in order; a value may be another section. Keys are plain, without dotted paths.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public Object get(String path) {
        return values.get(path);
    }

    /**
     * A null value removes the key.
     */
    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    /**
     * Puts a new empty section in place of whatever the key held.
     */
    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        values.put(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof ConfigurationSection section ? section : null;
    }

    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean value && value;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return values.get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    /**
     * Plain nested maps, as YAML writes them.
     */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
        return map;
    }

    /**
     * Takes the keys of plain nested maps, as YAML reads them, each nested map as a section.
     */
    protected void fill(Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map<?, ?> nested) createSection(key.toString()).fill(nested);
            else set(key.toString(), value);
        });
    }
}
