package me.note946.smpUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin on a stand-in server in a temporary folder, loaded as the start loads it.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    Player player;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.loadPlugin(new File("target/classes"));
        player = server.addPlayer("Steve");
    }

    /**
     * Stops the server and starts a new one, whose plugin classes are loaded anew.
     */
    void restart() throws Exception {
        server.stop();
        start();
    }

    /**
     * The replies the player gets to the command line, without colours.
     */
    List<String> run(String commandLine) {
        player.getMessages().clear();
        server.dispatchCommand(player, commandLine);
        return messages();
    }

    /**
     * The messages the player got, without colours.
     */
    List<String> messages() {
        return player.getMessages().stream().map(ChatColor::stripColor).toList();
    }

    String config() throws IOException {
        return Files.readString(new File(folder, "plugins/SMPUtils/config.yml").toPath());
    }
}
