// Stand-in for the Bukkit API Server and for a Minecraft server that loads plug-ins, written for this plug-in.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final List<Item> items = new ArrayList<>();
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = message -> System.out.println(message);

    public Server(File folder) {
        this.folder = folder;
        // Each new Server replaces the static one, whereas Bukkit.setServer refuses a second
        // server.
        Bukkit.server = this;
        String[] names = {"world", "world_nether", "world_the_end", "world_custom"};
        for (int i = 0; i < names.length; i++) {
            worlds.put(names[i], new World(this, names[i], World.Environment.values()[i]));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    /**
     * Constructs and enables the plug-in in one step, with no onLoad call before onEnable as a
     * real server makes.
     */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), description);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Only calls onDisable; a real server also cancels the plug-in's tasks and unregisters its
     * listeners.
     */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    public void console(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "kill" -> pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
            case "tp" -> player(words[1]).teleport(new Location(worlds.get(words[2]), 0, 64, 0));
            case "op" -> player(words[1]).setOp(true);
            case "gamemode" -> player(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "pickup" -> {
                Item item = items.get(Integer.parseInt(words[2]) - 1);
                if (!item.isDead()) {
                    pluginManager.callEvent(new PlayerPickupItemEvent(item));
                    item.remove();
                }
            }
            case "tick" -> {
                scheduler.advance(Long.parseLong(words[1]));
                worlds.values().forEach(World::printParticles);
            }
            case "sudo", "tab" -> type(player(words[1]), line.split(" ", 3)[2], words[0].equals("tab"));
            default -> type(console, line, false);
        }
    }

    private void type(CommandSender sender, String commandLine, boolean complete) {
        String[] words = commandLine.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                if (complete) {
                    System.out.println(command.tabComplete(sender, words[0], args));
                } else {
                    command.execute(sender, words[0], args);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, new Location(worlds.get("world"), 0, 64, 0)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /**
     * Prints one tagged line and returns nothing, where Bukkit sends the message to each permitted
     * player and returns the count.
     */
    public void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
    }
}
