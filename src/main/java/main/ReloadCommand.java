/*
 * Handles the head command, whose only action is reload: it re-reads the configuration file and
 * has Main rebuild its settings and effect helpers.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReloadCommand implements CommandExecutor {
    private final JavaPlugin plugin;

    public ReloadCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players, such as the console, are refused before any argument is
        // checked.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be executed by a player");
            return true;
        }

        // Either operator status or creative mode is enough to pass.
        if (!player.isOp() && player.getGameMode() != GameMode.CREATIVE) {
            player.sendMessage(ChatColor.RED + "You do not have permission to execute this command");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("head") && args.length > 0) {
            if (args[0].equalsIgnoreCase("reload")) {
                // reloadConfig must run before loadConfig so that getConfig returns the freshly
                // read file; the cast needs the plugin passed in to be Main.
                plugin.reloadConfig();
                ((Main) plugin).loadConfig();
                player.sendMessage(ChatColor.GREEN + "Configuration reloaded successfully !");
                return true;
            }
        }

        // Returning false makes Bukkit show the command's usage text, here for a missing or
        // unknown subcommand.
        return false;
    }
}
