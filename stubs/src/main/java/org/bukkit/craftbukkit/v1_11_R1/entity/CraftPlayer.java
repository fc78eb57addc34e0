// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer): a player joined to the
// stand-in server. Its handle is an EntityPlayer (with its PlayerConnection) placed at the world's spawn.
// What the player's client would show is printed through CraftServer.show as "[LOGINNAME ...] text" lines:
// chat messages, titles, sounds, kicks, op/whitelist/game mode changes, teleports, health, food, velocity,
// plugin messages and opened inventories. Particles and block changes sent to the player are only recorded; the rest is plain state.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.authlib.GameProfile;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.EnumGamemode;
import net.minecraft.server.v1_11_R1.MinecraftKey;
import net.minecraft.server.v1_11_R1.PacketPlayOutNamedSoundEffect;
import net.minecraft.server.v1_11_R1.PlayerConnection;
import net.minecraft.server.v1_11_R1.PlayerInteractManager;
import net.minecraft.server.v1_11_R1.SoundEffect;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboard;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftHumanEntity implements Player {

	private final CraftServer craftServer;
	private final String loginName;
	private final UUID uuid;
	private final InetSocketAddress address;
	private final Player.Spigot spigot = new SpigotPlayer();
	private final Set<UUID> hiddenPlayers = Collections.newSetFromMap(new ConcurrentHashMap<UUID, Boolean>());
	private final Map<Particle, Integer> particleCounts = new ConcurrentHashMap<Particle, Integer>();
	private final List<BlockChange> blockChanges = new CopyOnWriteArrayList<BlockChange>();
	private volatile boolean whitelisted = true;
	private volatile boolean sneaking;
	private volatile boolean kicked;
	private volatile float walkSpeed = 0.2F;
	private volatile int foodLevel = 20;
	private volatile CraftScoreboard scoreboard;

	/**
	 * A player called name with this uuid, connecting from ip, standing at the spawn of world. The caller
	 * adds it to the server (CraftServer.addPlayer) and fires the join events.
	 */
	public CraftPlayer(CraftServer server, CraftWorld world, String name, UUID uuid, String ip) {
		super(server, createHandle(world, name, uuid));
		this.craftServer = server;
		this.loginName = name;
		this.uuid = uuid;
		this.address = new InetSocketAddress(ip, 50000 + Math.abs(name.hashCode() % 10000));
		EntityPlayer handle = getHandle();
		new PlayerConnection(handle);
		Location spawn = world.getSpawnLocation();
		handle.setLocation(spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch());
		if (server.getScoreboardManager() instanceof CraftScoreboardManager) {
			this.scoreboard = ((CraftScoreboardManager) server.getScoreboardManager()).getMainScoreboard();
		}
	}

	private static EntityPlayer createHandle(CraftWorld world, String name, UUID uuid) {
		return new EntityPlayer(world.getHandle(), new GameProfile(uuid, name), new PlayerInteractManager(EnumGamemode.SURVIVAL));
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) this.entity;
	}

	public GameProfile getProfile() {
		return getHandle().getProfile();
	}

	/** The name the player joined with; the output lines and the runner use it, disguise or not. */
	public String getLoginName() {
		return this.loginName;
	}

	/**
	 * Prints a line of this player's output: "[NAME what] text", or "[NAME] text" when what is empty, or
	 * "[NAME what]" when text is empty (or only colour codes).
	 */
	public void show(String what, String text) {
		StringBuilder line = new StringBuilder("[").append(this.loginName);
		if (what != null && !what.isEmpty()) {
			line.append(' ').append(what);
		}
		line.append(']');
		if (text != null && !ChatColor.stripColor(text).isEmpty()) {
			line.append(' ').append(text);
		}
		this.craftServer.show(line.toString());
	}

	// ---- identity

	@Override
	public UUID getUniqueId() {
		return this.uuid;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	/** True while the player is online and alive. */
	@Override
	public boolean isValid() {
		return !isDead() && isOnline();
	}

	@Override
	public InetSocketAddress getAddress() {
		return this.address;
	}

	@Override
	public boolean isOnline() {
		for (Player player : this.craftServer.getOnlinePlayers()) {
			if (player == this) {
				return true;
			}
		}
		return false;
	}

	/** Op status is the server's (kept across joins, as the ops list is). */
	@Override
	public boolean isOp() {
		return this.craftServer.isOperator(this.uuid);
	}

	@Override
	public void setOp(boolean value) {
		this.craftServer.setOperator(this.uuid, value);
		show("op", String.valueOf(value));
	}

	public boolean isWhitelisted() {
		return this.whitelisted;
	}

	@Override
	public void setWhitelisted(boolean value) {
		this.whitelisted = value;
		show("whitelisted", String.valueOf(value));
	}

	// ---- messages

	@Override
	public void sendMessage(String message) {
		if (message == null) {
			return;
		}
		for (String line : message.split("\n", -1)) {
			show("", line);
		}
	}

	@Override
	public Player.Spigot spigot() {
		return this.spigot;
	}

	/** Spigot's player methods: component messages are shown as their text and the commands they run. */
	private class SpigotPlayer extends Player.Spigot {

		@Override
		public void sendMessage(BaseComponent... components) {
			show("", componentText(components));
		}
	}

	/**
	 * The legacy text of the components, then " {TEXT: VALUE}" for each click event whose value is not
	 * already in the text of its component.
	 */
	public static String componentText(BaseComponent... components) {
		StringBuilder text = new StringBuilder(TextComponent.toLegacyText(components));
		for (BaseComponent component : components) {
			appendClicks(component, null, text);
		}
		return text.toString();
	}

	private static void appendClicks(BaseComponent component, ClickEvent inherited, StringBuilder text) {
		ClickEvent click = component.getClickEvent();
		String own = (component instanceof TextComponent ? ((TextComponent) component).getText() : component.toPlainText()).trim();
		if (click != null && click != inherited && !own.contains(click.getValue())) {
			text.append(" {").append(own).append(": ").append(click.getValue()).append('}');
		}
		if (component.getExtra() != null) {
			for (BaseComponent extra : component.getExtra()) {
				appendClicks(extra, click, text);
			}
		}
	}

	@Override
	public void kickPlayer(String message) {
		if (!this.craftServer.isPrimaryThread()) {
			throw new IllegalStateException("Asynchronous player kick!");
		}
		if (this.kicked) {
			return;
		}
		this.kicked = true;
		show("kicked", message);
		this.craftServer.quit(this, message);
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (source == null || channel == null || message == null) {
			throw new IllegalArgumentException("Plugin, channel and message cannot be null");
		}
		if (!this.craftServer.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		}
		show("plugin message " + channel, CraftServer.decodePluginMessage(message));
	}

	// ---- movement and game mode

	/**
	 * Closes an open inventory (as the real server does), moves the player (see CraftEntity.teleport) and shows
	 * "[NAME teleported] world x y z".
	 */
	@Override
	public boolean teleport(Location location) {
		if (location == null || location.getWorld() == null) {
			throw new IllegalArgumentException("Location and its world cannot be null");
		}
		if (!getHandle().dead && !getHandle().isVehicle()) {
			closeInventory();
		}
		boolean moved = super.teleport(location);
		if (moved) {
			show("teleported", location.getWorld().getName() + " " + String.format(Locale.ROOT, "%.1f %.1f %.1f", location.getX(), location.getY(), location.getZ()));
		}
		return moved;
	}

	@Override
	public void setGameMode(GameMode mode) {
		super.setGameMode(mode);
		show("gamemode", mode.name());
	}

	@Override
	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneak) {
		this.sneaking = sneak;
	}

	@Override
	public float getWalkSpeed() {
		return this.walkSpeed;
	}

	@Override
	public void setWalkSpeed(float value) {
		if (value < -1 || value > 1) {
			throw new IllegalArgumentException(value + " is too high");
		}
		this.walkSpeed = value;
	}

	public int getFoodLevel() {
		return this.foodLevel;
	}

	/** Shown as "[NAME food] N", as the client's food bar shows it. */
	@Override
	public void setFoodLevel(int value) {
		this.foodLevel = value;
		show("food", String.valueOf(value));
	}

	/** Shown as "[NAME health] H", as the client's health bar shows it. */
	@Override
	public void setHealth(double health) {
		super.setHealth(health);
		show("health", String.format(Locale.ROOT, "%.1f", health));
	}

	/** Shown as "[NAME velocity] x y z": the push the client gets. */
	@Override
	public void setVelocity(org.bukkit.util.Vector velocity) {
		super.setVelocity(velocity);
		show("velocity", String.format(Locale.ROOT, "%.1f %.1f %.1f", velocity.getX() + 0.0D, velocity.getY() + 0.0D, velocity.getZ() + 0.0D));
	}

	// ---- visibility

	@Override
	public boolean canSee(Player player) {
		return !this.hiddenPlayers.contains(player.getUniqueId());
	}

	@Override
	public void hidePlayer(Player player) {
		if (player != null && player != this) {
			this.hiddenPlayers.add(player.getUniqueId());
		}
	}

	@Override
	public void showPlayer(Player player) {
		if (player != null) {
			this.hiddenPlayers.remove(player.getUniqueId());
		}
	}

	// ---- inventory

	@Override
	public void updateInventory() {
	}

	@Override
	protected void onOpened(CraftInventoryView view) {
		// the title and its slots are shown as one block, so that a reader never sees half of it
		synchronized (this.craftServer.getOutput()) {
			show("opened", view.getTitle() + " (" + view.getTopInventory().getSize() + " slots)");
			for (String line : CraftInventory.describeSlots(view.getTopInventory())) {
				this.craftServer.show(line);
			}
		}
	}

	@Override
	protected void onClosed() {
		show("inventory closed", "");
	}

	/**
	 * Prints the open inventory ("[NAME open] TITLE (N slots)") or, when none is open, the player's own
	 * ("[NAME inventory] held slot H"), each followed by its slot lines.
	 */
	public void printInventory() {
		CraftInventoryView view = getOpenInventory();
		if (hasInventoryOpen()) {
			show("open", view.getTitle() + " (" + view.getTopInventory().getSize() + " slots)");
			for (String line : CraftInventory.describeSlots(view.getTopInventory())) {
				this.craftServer.show(line);
			}
		} else {
			show("inventory", "held slot " + getInventory().getHeldItemSlot());
			for (String line : getInventory().describe()) {
				this.craftServer.show(line);
			}
		}
	}

	// ---- scoreboard

	@Override
	public Scoreboard getScoreboard() {
		return this.scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard == null) {
			throw new IllegalArgumentException("Scoreboard cannot be null");
		}
		if (!(scoreboard instanceof CraftScoreboard)) {
			throw new IllegalArgumentException("Scoreboard is not of this server");
		}
		this.scoreboard = (CraftScoreboard) scoreboard;
	}

	// ---- effects sent to this player

	/** Sends the sound as the 1.11 named sound packet, through the player's connection. */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		if (location == null || sound == null) {
			return;
		}
		SoundEffect effect = new SoundEffect(new MinecraftKey(PlayerConnection.soundKey(sound.name())));
		getHandle().playerConnection.sendPacket(new PacketPlayOutNamedSoundEffect(effect, location.getX(), location.getY(), location.getZ(), volume, pitch));
	}

	@Override
	public void sendBlockChange(Location location, Material material, byte data) {
		this.blockChanges.add(new BlockChange(location.clone(), material, data));
	}

	/** The fake blocks sent to this player, oldest first. */
	public List<BlockChange> getBlockChanges() {
		return new ArrayList<BlockChange>(this.blockChanges);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		synchronized (this.particleCounts) {
			Integer old = this.particleCounts.get(particle);
			// a count of 0 is one particle that moves by the offsets
			this.particleCounts.put(particle, (old == null ? 0 : old) + Math.max(count, 1));
		}
	}

	/** How many particles of the kind were sent to this player. */
	public int getParticleCount(Particle particle) {
		Integer count = this.particleCounts.get(particle);
		return count == null ? 0 : count;
	}

	/** A block shown to the player by sendBlockChange. */
	public static final class BlockChange {

		private final Location location;
		private final Material material;
		private final byte data;

		BlockChange(Location location, Material material, byte data) {
			this.location = location;
			this.material = material;
			this.data = data;
		}

		public Location getLocation() {
			return this.location.clone();
		}

		public Material getMaterial() {
			return this.material;
		}

		public byte getData() {
			return this.data;
		}

		@Override
		public String toString() {
			return this.material + ":" + this.data + " at " + this.location.getBlockX() + " " + this.location.getBlockY() + " " + this.location.getBlockZ();
		}
	}

	// ---- identity of the object

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof OfflinePlayer)) {
			return false;
		}
		OfflinePlayer other = (OfflinePlayer) obj;
		if (other.getUniqueId() == null || !this.uuid.equals(other.getUniqueId())) {
			return false;
		}
		return !(other instanceof CraftPlayer) || getEntityId() == ((CraftPlayer) other).getEntityId();
	}

	@Override
	public int hashCode() {
		return 97 * 5 + this.uuid.hashCode();
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + this.loginName + "}";
	}
}
