// Stand-in for the Minecraft server: it loads plugins and runs console commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * A server running in a folder that holds plugins/. Creating one makes it the one Bukkit holds.
 */
public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final World world = new World();
    private final List<Player> players = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    /**
     * A player joins, standing in the world.
     */
    public Player addPlayer(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.add(player);
        return player;
    }

    /**
     * Loads the plugin in a jar or classes folder and enables it.
     */
    public JavaPlugin loadPlugin(File file) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.load(this, file);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    private PluginCommand getPluginCommand(String name) {
        for (JavaPlugin plugin : plugins) if (plugin.getCommand(name) != null) return plugin.getCommand(name);
        return null;
    }

    /**
     * Runs a command line, with or without its leading slash; false when no command has its name.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The completions the command offers for a line typed so far; its last word may be empty.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Loads each jar in plugins/, then runs each line of standard input as a console command until
     * "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = server.getPluginsFolder().listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) System.out.println("Enabled " + server.loadPlugin(jar).getDataFolder().getName());
        CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                if (!server.dispatchCommand(console, line)) console.sendMessage("Unknown command: " + line.trim());
            } catch (RuntimeException e) {
                console.sendMessage("An internal error occurred while running that command: " + e);
            }
        }
        server.stop();
    }
}
