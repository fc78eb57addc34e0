/*
 * Runs one shared blend-opening animation around a configured brewing stand and gives each online
 * player a private hologram above it. Static fields hold that single opening. The state moves from
 * WAITING to OPENING when a player with blends clicks the stand, to FOUND when the reveal task
 * picks an item, and back to WAITING when stopAll resets everything. startAnimation starts a
 * shrinking vortex that chains into the cauldron, brewing and reveal tasks. Each of these is
 * registered in tasks or cauldronTask so stopAll can cancel it. refreshAll rewrites every hologram
 * through showBlendStatus whenever the state changes.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;
import me.Welveza.MPCore.Global.api.Blends;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

/**
 * Instances only act as the event listener. All animation state is static, so only one opening can
 * run on the server at a time.
 */
public class Blend implements Listener {
    /**
     * Idle particle loop over the stand while waiting. It is cancelled when an opening starts and
     * recreated by start().
     */
    private static BukkitTask portalTask = null;
    /**
     * Holds first the cauldron sequence task and later the reset task that replaces it, so stopAll
     * cancels whichever one is current.
     */
    static BukkitTask cauldronTask = null;
    /**
     * Named tasks of the current cycle. stopAll cancels and clears every entry, including the
     * hologram colour loop that start() adds again. Putting a task under a key that is already
     * used overwrites the old handle without cancelling it.
     */
    static HashMap<String, BukkitTask> tasks = new HashMap<>();
    /**
     * Set together with state while an opening runs. startAnimation checks both before allowing a
     * new opening.
     */
    static boolean opening = false;
    static Blend.BlendState state = Blend.BlendState.WAITING;
    /**
     * Result of the last reveal. showBlendStatus reads it only while state is FOUND, and stopAll
     * resets it to null.
     */
    static BlendFound found = null;
    /**
     * Player who started the current opening. Their name appears in the already_opening message,
     * and the reveal credits them with the result.
     */
    static Player opener = null;
    /**
     * One hologram per online player, each visible only to that player, so the count line can
     * differ from player to player.
     */
    private static Map<Player, Hologram> holograms = new HashMap<>();
    /**
     * Line handles are kept per hologram so text can be changed in place without rebuilding the
     * hologram.
     */
    private static HashMap<Hologram, TextLine> topLines = new HashMap<>();
    private static HashMap<Hologram, TextLine> bottomLines = new HashMap<>();
    /**
     * An entry exists only after an item has been shown. updateHologram replaces it on each
     * update.
     */
    private static HashMap<Hologram, ItemLine> itemLines = new HashMap<>();
    /**
     * Pool of possible rewards. It is created in enable and drawn from by the reveal task.
     */
    static BlendItems items = null;

    /**
     * Builds the item pool, resets the blocks and starts the idle tasks. Players already online
     * then get a hologram here, because they will not fire a join event.
     */
    public static void enable() {
        Blend.items = new BlendItems();
        Blend.start();

        for (Player player : Bukkit.getOnlinePlayers()) {
            createHologram(player);
            Blend.showBlendStatus(player);
        }

    }

    /**
     * Only deletes each online player's hologram. Running tasks are not cancelled here.
     */
    public static void disable() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            removeHologram(player);
        }

    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        createHologram(player);
        showBlendStatus(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        removeHologram(player);
    }

    /**
     * Every hologram creation and update is guarded by this check, so the animation still runs
     * without HolographicDisplays. The null check avoids asking whether an unknown plugin is
     * enabled.
     */
    private static boolean isHolographicsEnabled() {
        if (Bukkit.getPluginManager().getPlugin("HolographicDisplays") == null) {
            return false;
        } else {
            return Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays");
        }
    }

    private static void createHologram(Player p) {
        if (isHolographicsEnabled()) {
            // Places the hologram two blocks above the centre of the stand's block.
            Location loc = VanitySettings.getBlendBrewingStandLocation().clone().add(0.5D, 2.0D, 0.5D);
            Hologram hologram = HologramsAPI.createHologram(MPCore.getInstance(), loc);
            VisibilityManager visibilityManager = hologram.getVisibilityManager();
            // Calling showTo before turning off default visibility leaves only this player as a
            // viewer.
            visibilityManager.showTo(p);
            visibilityManager.setVisibleByDefault(false);
            holograms.put(p, hologram);
            // Two empty text lines are created up front. updateHologram only ever sets their text,
            // and the item line is appended below them later.
            topLines.put(hologram, hologram.appendTextLine(""));
            bottomLines.put(hologram, hologram.appendTextLine(""));
        }

    }

    /**
     * Needs no plugin check, because a hologram is in the map only if one was created. Map entries
     * are dropped before the hologram is deleted.
     */
    private static void removeHologram(Player p) {
        if (holograms.containsKey(p)) {
            if (topLines.containsKey(holograms.get(p))) {
                topLines.remove(holograms.get(p));
            }

            if (bottomLines.containsKey(holograms.get(p))) {
                bottomLines.remove(holograms.get(p));
            }

            if (itemLines.containsKey(holograms.get(p))) {
                itemLines.remove(holograms.get(p));
            }

            holograms.get(p).delete();
            holograms.remove(p);
        }

    }

    /**
     * Sets the two text lines in place. The item line is removed and appended again on every
     * update, so a null or AIR item leaves no item shown.
     */
    private static void updateHologram(Player p, String topLine, String bottomLine, ItemStack blendItem) {
        if (isHolographicsEnabled() && holograms.containsKey(p)) {
            Hologram hologram = holograms.get(p);
            if (topLines.containsKey(hologram)) {
                topLines.get(hologram).setText(C.TAC(topLine));
            }

            if (bottomLines.containsKey(hologram)) {
                bottomLines.get(hologram).setText(C.TAC(bottomLine));
            }

            if (itemLines.containsKey(hologram)) {
                itemLines.get(hologram).removeLine();
                if (blendItem != null && !blendItem.getType().equals(Material.AIR)) {
                    itemLines.put(hologram, hologram.appendItemLine(blendItem));
                }
            } else if (blendItem != null && !blendItem.getType().equals(Material.AIR)) {
                itemLines.put(hologram, hologram.appendItemLine(blendItem));
            }
        }

    }

    /**
     * Rewrites one player's hologram for the current state. WAITING loads the player's blend count
     * from the database, OPENING blanks both lines, and FOUND shows the result together with the
     * reward item.
     */
    private static void showBlendStatus(final Player p) {
        switch (state) {
            case WAITING:
                try {
                    MySQLConnection cn = new MySQLConnection();
                    PreparedStatement query = cn.open().prepareStatement("SELECT blends FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
                    query.setString(1, p.getUniqueId().toString());
                    cn.doQuery(query, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
                        @Override
                        public void executeBeforeClose(ResultSet res) {
                            try {
                                if (res.next()) {
                                    int count = res.getInt("blends");
                                    String countLine = "";
                                    // Zero blends leaves the bottom line empty and one uses the
                                    // singular text. Larger counts fill {count}; for example, 4
                                    // produces the count text with 4 in it.
                                    if (count == 1) {
                                        countLine = "&e" + LanguageAPI.getTranslation(p, "MPC", "blends", "count_one");
                                    } else if (count > 1) {
                                        countLine = "&e" + LanguageAPI.getTranslation(p, "MPC", "blends", "count").replace("{count}", "" + count);
                                    }

                                    // The state is checked again when the row is read, so the open
                                    // prompt is written only if no opening began in between.
                                    if (state.equals(Blend.BlendState.WAITING)) {
                                        Blend.updateHologram(p, "&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "open"), countLine, null);
                                    }
                                }
                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                    break;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                // on a database error the hologram is cleared like while opening
            case OPENING:
                updateHologram(p, "", "", null);
                break;
            case FOUND:
                BlendFound found = Blend.found;
                // The opener sees the found_self wording. Everyone else sees the found wording
                // with the opener's name in place of {player_name}.
                if (found.getPlayer().equals(p)) {
                    updateHologram(p, "&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "found_self") + ": &f" + found.getName(p), "&5" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": &e" + found.getRarity().getName().getTranslation(p), found.getItem());
                } else {
                    updateHologram(p, "&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "found").replace("{player_name}", found.getPlayer().getName()) + ": &f" + found.getName(p), "&5" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": &e" + found.getRarity().getName().getTranslation(p), found.getItem());
                }
        }

    }

    /**
     * Called on every state change so all holograms follow it.
     */
    static void refreshAll() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            Blend.showBlendStatus(p);
        }

    }

    /**
     * Cancels every task of the cycle, returns to WAITING with no result and refreshes the
     * holograms. Idle effects come back only if start() is called afterwards, as BlendResetTask
     * does.
     */
    public static void stopAll() {
        if (portalTask != null) {
            portalTask.cancel();

            // Cancelling does not stop a run already in progress. This loop spins until the
            // scheduler no longer reports the task as running.
            while(Bukkit.getScheduler().isCurrentlyRunning(portalTask.getTaskId())) {
                portalTask.cancel();
            }

            portalTask = null;
        }

        if (cauldronTask != null) {
            cauldronTask.cancel();

            while(Bukkit.getScheduler().isCurrentlyRunning(cauldronTask.getTaskId())) {
                cauldronTask.cancel();
            }

            cauldronTask = null;
        }

        for (BukkitTask t : tasks.values()) {
            if (t != null) {
                t.cancel();
            }

            while(Bukkit.getScheduler().isCurrentlyRunning(t.getTaskId())) {
                t.cancel();
            }
        }

        tasks.clear();
        opening = false;
        state = Blend.BlendState.WAITING;
        found = null;
        refreshAll();
    }

    /**
     * Empties the main cauldron, the side cauldrons and the stand by writing data 0. It then
     * starts the idle portal particles and the once-a-second colour swap of the count line.
     */
    public static void start() {
        VanitySettings.getBlendMainCauldronLocation().getBlock().setData((byte)0);
        VanitySettings.getBlendBrewingStandLocation().getBlock().setData((byte)0);
        for (Location l : VanitySettings.getBlendCauldrons()) {
            l.getBlock().setData((byte)0);
        }

        // Runs asynchronously every 5 ticks after a 20-tick delay.
        portalTask = (new BukkitRunnable() {
            public void run() {
                ParticleEffect.PORTAL.display(2.0F, 2.0F, 2.0F, 0.01F, 10, VanitySettings.getBlendBrewingStandLocation().clone(), 20.0D);
            }
        }).runTaskTimerAsynchronously(MPCore.getInstance(), 20L, 5L);
        tasks.put("hologram_color_update", (new BukkitRunnable() {
            public void run() {

                // Animates only while WAITING. During OPENING and FOUND, showBlendStatus sets the
                // lines instead.
                if (Blend.isHolographicsEnabled() && state.equals(BlendState.WAITING)) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        if (Blend.holograms.containsKey(p)) {
                            Hologram hologram = Blend.holograms.get(p);
                            if (Blend.bottomLines.containsKey(hologram)) {
                                String curLine = Blend.bottomLines.get(hologram).getText();
                                String newLine;
                                // Swaps the &f and &e forms in the bottom line once a second, so
                                // the count text alternates between the two.
                                if (curLine.startsWith(C.TAC("&f"))) {
                                    newLine = curLine.replace(C.TAC("&f"), C.TAC("&e"));
                                } else {
                                    newLine = curLine.replace(C.TAC("&e"), C.TAC("&f"));
                                }

                                Blend.bottomLines.get(hologram).setText(C.TAC(newLine));
                            }
                        }
                    }
                }

            }
        }).runTaskTimer(MPCore.getInstance(), 0L, 20L));
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        // Either click counts, but only on the configured block. Location equality is used, so the
        // configured location must equal the block's own location in the same world.
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            Block b = e.getClickedBlock();
            if (b != null && b.getLocation().equals(VanitySettings.getBlendBrewingStandLocation())) {
                // Cancelled so the click does not open or break the stand.
                e.setCancelled(true);
                startAnimation(player);
            }
        }

    }

    /**
     * Refuses while another opening runs, naming its opener, and refuses a player with no blends.
     * Otherwise it marks the opening, blanks the holograms, stops the idle portal and starts the
     * vortex.
     */
    public static void startAnimation(Player p) {
        if (!opening && !state.equals(Blend.BlendState.OPENING)) {
            if (Blends.get(p.getUniqueId()) > 0) {
                if (!opening || state.equals(Blend.BlendState.OPENING)) {
                    opening = true;
                    state = Blend.BlendState.OPENING;
                    opener = p;
                    refreshAll();
                    // The idle portal stays off until start() recreates it when the cycle resets.
                    if (portalTask != null) {
                        portalTask.cancel();
                    }

                    // Every 5 ticks the portal cloud shrinks by 0.2 and gains one particle. From
                    // size 2.0 it reaches zero after about ten runs, roughly 2.5 seconds. At that
                    // point the sound plays and the beam and cauldron tasks begin.
                    tasks.put("vortex", (new BukkitRunnable() {
                        private float particleCount = 10.0F;
                        private float size = 2.0F;

                        public void run() {
                            ParticleEffect.PORTAL.display(this.size, this.size, this.size, 1.0F, Math.round(this.particleCount), VanitySettings.getBlendBrewingStandLocation().clone().add(0.5D, 0.0D, 0.5D), 20.0D);
                            if (this.size <= 0.0F) {
                                this.cancel();
                                Blend.playSound(VanitySettings.getBlendBrewingStandLocation(), 100, Sound.BLOCK_PORTAL_TRIGGER, 10.0F, 1.0F);
                                // Beams begin after 40 ticks and repeat every 10 ticks. The
                                // cauldron sequence starts after 20 ticks and handles one cauldron
                                // per second.
                                Blend.tasks.put("enchantmenttables", (new EnchantmentTableParticleTask()).runTaskTimerAsynchronously(MPCore.getInstance(), 40L, 10L));
                                Blend.cauldronTask = (new CauldronSequenceTask()).runTaskTimerAsynchronously(MPCore.getInstance(), 20L, 20L);
                            } else {
                                this.particleCount += 1.0F;
                                this.size = (float)(this.size - 0.2D);
                            }

                        }
                    }).runTaskTimer(MPCore.getInstance(), 0L, 5L));
                    return;
                }
            } else {
                p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "blends", "no_blends")));
                return;
            }

            return;
        }

        p.sendMessage(C.main(ChatTag.info, "&e" + opener.getName() + " " + ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "blends", "already_opening")));
    }

    /**
     * The limit is compared with the squared distance, so 100 reaches players within 10 blocks in
     * the same world.
     */
    static void playSound(Location l, int maxDistanceSquared, Sound sound, float volume, float pitch) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld().equals(l.getWorld()) && l.distanceSquared(p.getLocation()) < maxDistanceSquared) {
                p.playSound(l, sound, volume, pitch);
            }
        }

    }

    /**
     * Returns 30 evenly spaced points from a toward b, with a step of distance divided by 30. The
     * first point is a and the last is one step short of b; a 6-block line gives points 0.2 apart,
     * at 0, 0.2 and so on up to 5.8. As a HashSet, the points come back in no particular order.
     */
    static Set<Location> getParticleLine(Location a, Location b, int particleDistance) {
        int maxParticleCount = 30;
        Set<Location> points = new HashSet<>();
        Vector vector = b.toVector().subtract(a.toVector());
        float length = (float)vector.length();
        vector.normalize();
        Vector v = vector.multiply(length / maxParticleCount);
        // Starting one step behind a makes the first add land exactly on a.
        Location ploc = a.clone().subtract(v);

        for(int i = 0; i < maxParticleCount; ++i) {
            ploc.add(v);
            points.add(ploc.clone());
        }

        return points;
    }

    /**
     * Lifecycle of the single shared opening: WAITING, then OPENING, then FOUND, then back to
     * WAITING.
     */
    static enum BlendState {
        WAITING,
        OPENING,
        FOUND;
    }
}
