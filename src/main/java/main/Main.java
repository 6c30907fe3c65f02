/*
 * Drops a named player head when a player dies, subject to a dimension switch, an optional
 * lifetime cap per player and a random chance, then decorates the item with glowing, particles, a
 * sound and an optional broadcast. loadConfig copies settings into fields and builds fresh
 * DimensionConfig, ParticleEffects and GlowingEffect objects; ReloadCommand calls it again on
 * reload. Drop counts per player are kept in stats.json as a JSON object keyed by UUID, loaded at
 * enable and rewritten after each drop and on disable. A scheduled task later removes each head,
 * and picking up the tracked head stops its effects early.
 */
package main;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Only the most recently dropped head is tracked, in droppedHeadItem, for pickup handling; each
 * head is removed by its own despawn task.
 */
public class Main extends JavaPlugin implements Listener {
    private boolean particlesEnabled;
    private int particlesDuration;
    private boolean glowingEnabled;
    private String headDropSound;
    private boolean playSoundOnDrop;
    private DimensionConfig dimensionConfig;
    private ParticleEffects particleEffects;
    private GlowingEffect glowingEffect;

    /**
     * A despawn task stops the particles and clears this field only when its own head is still the
     * tracked one.
     */
    private Item droppedHeadItem;

    private File statsFile;
    private JsonObject statsJson;

    private boolean limitHeadDropsEnabled;
    private int maxHeadsPerPlayer;
    private double headDropChance;
    private boolean broadcastHeadDrop;
    private String broadcastMessage;
    private int headDespawnTime;
    private String droppedHeadName;
    private String droppedHeadLore;
    private int glowingDuration;

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        loadConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("head").setExecutor(new ReloadCommand(this));
        getCommand("head").setTabCompleter(new HeadTabCompleter());

        loadStatsFile();

        getLogger().info("HeadDrop plugin has been enabled");
    }

    @Override
    public void onDisable() {
        saveStatsFile();
        getLogger().info("HeadDrop plugin has been disabled");
    }

    public void loadConfig() {
        FileConfiguration config = getConfig();
        this.dimensionConfig = new DimensionConfig(config);

        // Compared against a uniform draw in [0, 1) with <=, so 1.0 drops on every death and 0.25
        // on about one in four.
        this.headDropChance = config.getDouble("head_drop_chance", 1.0);

        this.limitHeadDropsEnabled = config.getBoolean("limit_head_drops_enabled", false);
        // Only read when the limit is enabled; a player whose count has reached 5 with a maximum
        // of 5 gets no further heads.
        this.maxHeadsPerPlayer = config.getInt("max_heads_per_player", 5);

        // Seconds before a dropped head is removed; the default 600 becomes 12000 ticks when
        // scheduled.
        this.headDespawnTime = config.getInt("head_despawn_time", 600);

        this.broadcastHeadDrop = config.getBoolean("broadcast_head_drop", false);
        this.broadcastMessage = config.getString("broadcast_message", "§6[HeadDrop]§r §c%player%'s§r§6 head has been dropped !§r");
        // The & codes are translated once here, while %player% is filled in for each drop.
        this.droppedHeadName = ChatColor.translateAlternateColorCodes('&', config.getString("head_name", "%player%'s Head"));
        this.droppedHeadLore = ChatColor.translateAlternateColorCodes('&', config.getString("head_lore", ""));

        // "infinite" durations are stored as -1
        this.particlesEnabled = config.getBoolean("particles_enabled", true);
        String particlesDurationValue = config.getString("particles_duration", "5");
        this.particlesDuration = "infinite".equalsIgnoreCase(particlesDurationValue) ? -1 : Integer.parseInt(particlesDurationValue);
        this.glowingEnabled = config.getBoolean("glowing_enabled", true);
        String glowingColor = config.getString("glowing_color", "white");
        String glowingDurationValue = config.getString("glowing_duration", "10");
        this.glowingDuration = "infinite".equalsIgnoreCase(glowingDurationValue) ? -1 : Integer.parseInt(glowingDurationValue);
        this.headDropSound = config.getString("head_drop_sound", "BLOCK_BEACON_ACTIVATE");
        this.playSoundOnDrop = config.getBoolean("play_sound_on_drop", true);

        String particleType = config.getString("particle_type", "FLAME");
        // The effect helpers are built last because they take the values parsed above.
        this.particleEffects = new ParticleEffects(this, particlesEnabled, particlesDuration, particleType);
        this.glowingEffect = new GlowingEffect(this, glowingEnabled, glowingColor, glowingDuration);
    }

    private void loadStatsFile() {
        // A missing stats.json is created in the data folder and written at once holding an empty
        // object.
        statsFile = new File(getDataFolder(), "stats.json");
        if (!statsFile.exists()) {
            try {
                statsFile.getParentFile().mkdirs();
                statsFile.createNewFile();
                statsJson = new JsonObject();
                saveStatsFile();
            } catch (IOException e) {
            }
        } else {
            try (FileReader reader = new FileReader(statsFile)) {
                // The file must hold a JSON object at its top level for getAsJsonObject to
                // succeed.
                statsJson = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
            }
        }
    }

    private void saveStatsFile() {
        try (FileWriter writer = new FileWriter(statsFile)) {
            // The whole object is written on each save, replacing the file's contents.
            new Gson().toJson(statsJson, writer);
        } catch (IOException e) {
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        World.Environment environment = player.getWorld().getEnvironment();
        // Checks run in order: dimension, then cap, then chance, so a skipped death never makes a
        // random draw.
        if (!dimensionConfig.isDropAllowed(environment)) {
            return;
        }

        // The count comes from stats.json and spans all sessions, not just the current one.
        if (limitHeadDropsEnabled && hasReachedHeadLimit(player)) {
            return;
        }

        if (shouldDropHead()) {
            dropPlayerHead(player);

            if (broadcastHeadDrop) {
                // %player% is replaced before the & codes are translated, so a color code in a
                // player name would not be translated.
                String message = broadcastMessage.replace("%player%", player.getName());
                getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
            }
        }
    }

    private boolean shouldDropHead() {
        return new Random().nextDouble() <= headDropChance;
    }

    private void dropPlayerHead(Player player) {
        Location dropLocation = player.getLocation();

        ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta meta = (SkullMeta) playerHead.getItemMeta();

        if (meta != null) {
            // Setting the owning player makes the skull show that player's skin.
            meta.setOwningPlayer(player);
            meta.setDisplayName(ChatColor.RESET + droppedHeadName.replace("%player%", player.getName()));
            playerHead.setItemMeta(meta);

            // The meta is read back after setItemMeta so the lore goes onto the stored copy; an
            // empty lore setting clears the lore with null.
            ItemMeta itemMeta = playerHead.getItemMeta();
            if (itemMeta != null) {
                if (!droppedHeadLore.isEmpty()) {
                    itemMeta.setLore(Collections.singletonList(ChatColor.RESET + droppedHeadLore));
                } else {
                    itemMeta.setLore(null);
                }
                playerHead.setItemMeta(itemMeta);
            }
        }

        // The returned entity is the one that is tracked, decorated and later removed.
        droppedHeadItem = player.getWorld().dropItemNaturally(dropLocation, playerHead);

        // The count is increased and saved before any effect starts.
        updatePlayerStats(player);

        this.glowingEffect.startGlowing(droppedHeadItem);
        this.particleEffects.startEffect(droppedHeadItem);

        if (playSoundOnDrop) {
            playHeadDropSound(dropLocation);
        }

        // Captured in a local because droppedHeadItem may refer to a later head by the time the
        // task runs.
        Item head = droppedHeadItem;
        getServer().getScheduler().runTaskLater(this, () -> {
            // Removing a head that was already picked up does nothing.
            head.remove();
            if (head.equals(droppedHeadItem)) {
                particleEffects.stopEffect();
                droppedHeadItem = null;
            }
        }, headDespawnTime * 20L);
    }

    private void playHeadDropSound(Location dropLocation) {
        World world = dropLocation.getWorld();
        if (world != null) {
            try {
                // Volume 10.0 is above 1, which widens the distance at which the sound can be
                // heard; pitch 1.0 leaves it unchanged.
                world.playSound(dropLocation, headDropSound, 10.0f, 1.0f);
            } catch (Exception e) {
                getLogger().warning("The specified sound (" + headDropSound + ") was not recognized. Please check the sound name in your configuration ! Refer to the list of Minecraft sounds here : https://www.digminecraft.com/lists/sound_list_pc.php");
            }
        }
    }


    private boolean hasReachedHeadLimit(Player player) {
        UUID playerUUID = player.getUniqueId();

        if (statsJson.has(playerUUID.toString())) {
            JsonObject playerStats = statsJson.getAsJsonObject(playerUUID.toString());
            // Every entry written by updatePlayerStats includes heads_dropped.
            int headsDropped = playerStats.get("heads_dropped").getAsInt();
            return headsDropped >= maxHeadsPerPlayer;
        }

        // A player with no entry is never capped, even when the maximum is 0.
        return false;
    }

    private void updatePlayerStats(Player player) {
        String playerName = player.getName();
        UUID playerUUID = player.getUniqueId();

        if (statsJson.has(playerUUID.toString())) {
            JsonObject playerStats = statsJson.getAsJsonObject(playerUUID.toString());
            int currentCount = playerStats.get("heads_dropped").getAsInt();
            playerStats.addProperty("heads_dropped", currentCount + 1);
        } else {
            JsonObject playerStats = new JsonObject();
            // The name is stored only when the entry is created and is not updated on later drops.
            playerStats.addProperty("name", playerName);
            playerStats.addProperty("heads_dropped", 1);
            statsJson.add(playerUUID.toString(), playerStats);
        }

        saveStatsFile();
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        // Picking up any other item, including an older head, changes nothing here.
        if (event.getItem().equals(droppedHeadItem)) {
            // Glowing is stopped explicitly because its own timed stop may never be scheduled when
            // the duration is infinite.
            this.glowingEffect.stopGlowing(droppedHeadItem);
            this.particleEffects.stopEffect();
            droppedHeadItem = null;
        }
    }
}
