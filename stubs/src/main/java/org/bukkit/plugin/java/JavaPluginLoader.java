// Stand-in for the Minecraft server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    /**
     * Creates the main class that plugin.yml names, from a jar or a classes folder, in a class loader
     * of its own that defines the plugin's classes itself, so each load starts with fresh static
     * state. The server's API still comes from the server.
     */
    public static JavaPlugin load(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) throw new IllegalArgumentException(file + " holds no plugin.yml");
        Map<?, ?> description;
        try (InputStream in = descriptor.openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(server.getPluginsFolder(), description.get("name").toString());
        if (description.get("commands") instanceof Map<?, ?> commands) {
            for (Object name : commands.keySet()) plugin.commands.put(name.toString().toLowerCase(Locale.ROOT), new PluginCommand());
        }
        return plugin;
    }
}
