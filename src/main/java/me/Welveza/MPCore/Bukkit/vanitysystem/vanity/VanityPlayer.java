/*
 * Holds one player's cosmetic state (a miniature, a pet, a head and four wardrobe armor slots) and
 * stores in MySQL which item is active in each slot and which items the player has unlocked.
 * instanceOf hands out one shared instance per player UUID from a static map. The remove methods
 * despawn the live object and can also clear the stored active item through setCurrent. The
 * restore methods read that stored value back and build the matching class by reflection.
 * getUnlockedCount combines unlock rows with price and rank rules, while addTime and addRainbow
 * step two per-instance counters.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.Head;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.EntityFollow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe.WardrobeArmorType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.api.PermAPI.Rank;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.MySQLConnection.MySQLConnectionBeforeCloseCallback;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.Color;
import org.bukkit.entity.Player;

public class VanityPlayer {
	
	/**
	 * Registry filled by instanceOf, keyed by player UUID. getVanityPlayers returns this same map,
	 * so callers that change it change the registry.
	 */
	private static Map<UUID, VanityPlayer> vanityPlayers = new HashMap<>();
	
	private Player player = null;
	private final List<EntityFollow> entityFollowList = new ArrayList<>();
	private Miniature miniature = null;
	private Pet pet = null;
	private Head head = null;
	private int globalTime = 0;
	private Wardrobe helmetWardrobe = null;
	private Wardrobe chestplateWardrobe = null;
	private Wardrobe leggingsWardrobe = null;
	private Wardrobe bootsWardrobe = null;

	private final LinkedList<Color> rainbowGradient = new LinkedList<>();
	private int globalCurrentRainbowGradient = 0;
	
	/**
	 * Every new instance builds its own 601-entry gradient, so each player's rainbow index and
	 * list order are independent.
	 */
	public VanityPlayer(Player player) {
		this.player = player;
		
		createRainbowGradient();
	}
	
	/**
	 * The new VanityPlayer passed to putIfAbsent is built on every call, but it is only stored
	 * when no entry exists for the UUID. The returned instance therefore keeps the Player from the
	 * first call for that UUID.
	 */
	public static VanityPlayer instanceOf(Player player) {
		vanityPlayers.putIfAbsent(player.getUniqueId(), new VanityPlayer(player));
		return vanityPlayers.get(player.getUniqueId());
	}
	
	/**
	 * Every slot is removed with reset_current false, so the stored active items stay in the table
	 * and the restore methods can spawn them again later. A null player skips all removal.
	 */
	public void clearPlayer() {
		if(player == null) return;
		
		removeMiniature(false);
		removePet(false);
		removeHead(false);
		removeWardrobe(WardrobeArmorType.HELMET, false);
		removeWardrobe(WardrobeArmorType.CHESTPLATE, false);
		removeWardrobe(WardrobeArmorType.LEGGINGS, false);
		removeWardrobe(WardrobeArmorType.BOOTS, false);
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public static Map<UUID, VanityPlayer> getVanityPlayers() {
		return vanityPlayers;
	}
	
	public List<EntityFollow> getEntityFollowList() {
		return entityFollowList;
	}
	
	public Miniature getMiniature() {
		return miniature;
	}
	
	public void setMiniature(final Miniature miniature) {
		this.miniature = miniature;
	}
	
	/**
	 * Despawns the miniature but leaves the field pointing at it. With reset_current true,
	 * current_miniature is set to NULL, so restoreMiniature will find nothing afterwards.
	 */
	public void removeMiniature(final boolean reset_current) {
		if(this.miniature != null)
			this.miniature.removeMiniature();
		if(reset_current)
			setCurrent(CurrentType.miniature, null);
	}
	
	public Pet getPet() {
		return pet;
	}
	
	public void setPet(final Pet pet) {
		this.pet = pet;
	}
	
	/**
	 * Same pattern as removeMiniature: the pet field is kept, and only reset_current decides
	 * whether current_pet is nulled.
	 */
	public void removePet(final boolean reset_current) {
		if(this.pet != null)
			this.pet.removePet();
		if(reset_current)
			setCurrent(CurrentType.pet, null);
	}
	
	public Head getHead() {
		return head;
	}
	
	public void setHead(final Head head) {
		this.head = head;
	}
	
	/**
	 * Same pattern for the head slot and its current_head column.
	 */
	public void removeHead(final boolean reset_current) {
		if(this.head != null)
			this.head.removeHead();
		if(reset_current)
			setCurrent(CurrentType.head, null);
	}
	
	/**
	 * Returns null for an empty slot and for any armor type without a case.
	 */
	public Wardrobe getWardrobe(final WardrobeArmorType type) {
		switch(type) {
		case BOOTS:
			return this.bootsWardrobe;
		case CHESTPLATE:
			return this.chestplateWardrobe;
		case HELMET:
			return this.helmetWardrobe;
		case LEGGINGS:
			return this.leggingsWardrobe;
		default:
			return null;
		}
	}
	
	public void setWardrobe(final WardrobeArmorType type, final Wardrobe wardrobe) {
		switch(type) {
		case BOOTS:
			this.bootsWardrobe = wardrobe;
			break;
		case CHESTPLATE:
			this.chestplateWardrobe = wardrobe;
			break;
		case HELMET:
			this.helmetWardrobe = wardrobe;
			break;
		case LEGGINGS:
			this.leggingsWardrobe = wardrobe;
			break;
		}
	}
	
	/**
	 * Each armor type maps to its own CurrentType, so HELMET with reset_current true clears only
	 * current_wardrobe_helmet and leaves the other three columns alone.
	 */
	public void removeWardrobe(final WardrobeArmorType type, final boolean reset_current) {
		switch(type) {
		case BOOTS:
			if(this.bootsWardrobe != null)
				this.bootsWardrobe.removeWardrobe();
			if(reset_current)
				setCurrent(CurrentType.wardrobe_boots, null);
			break;
		case CHESTPLATE:
			if(this.chestplateWardrobe != null)
				this.chestplateWardrobe.removeWardrobe();
			if(reset_current)
				setCurrent(CurrentType.wardrobe_chestplate, null);
			break;
		case HELMET:
			if(this.helmetWardrobe != null)
				this.helmetWardrobe.removeWardrobe();
			if(reset_current)
				setCurrent(CurrentType.wardrobe_helmet, null);
			break;
		case LEGGINGS:
			if(this.leggingsWardrobe != null)
				this.leggingsWardrobe.removeWardrobe();
			if(reset_current)
				setCurrent(CurrentType.wardrobe_leggings, null);
			break;
		}
	}
	
	public int getGlobalCurrentRainbowGradient() {
		return globalCurrentRainbowGradient;
	}
	
	/**
	 * The index runs from 0 to size-1. When it reaches 601 the list is reversed in place and the
	 * index restarts at 0. Because the list starts and ends with (0,255,0), the color does not
	 * jump at the turn; it walks back the way it came.
	 */
	public void addRainbow() {
		globalCurrentRainbowGradient++;
		if(globalCurrentRainbowGradient >= rainbowGradient.size()) {
			// Play the gradient back in the opposite direction
			Collections.reverse(rainbowGradient);
			globalCurrentRainbowGradient = 0;
		}
	}
	
	/**
	 * The list passes green, yellow, red, magenta, blue, cyan and green, with 100 steps per leg
	 * plus one closing green, for 601 colors. Integer division sets the steps: i=50 in the first
	 * loop gives (127,255,0). Each call appends, so a second call would double the list to 1202
	 * entries.
	 */
	public void createRainbowGradient() {
		for(int i = 0; i < 100; i++) {
			rainbowGradient.add(Color.fromRGB((255*i)/100, 255, 0));
		}
		for(int i = 100; i > 0; i--) {
			rainbowGradient.add(Color.fromRGB(255, (255*i)/100, 0));
		}
		for(int i = 0; i < 100; i++) {
			rainbowGradient.add(Color.fromRGB(255, 0, (255*i)/100));
		}
		for(int i = 100; i > 0; i--) {
			rainbowGradient.add(Color.fromRGB((255*i)/100, 0, 255));
		}
		for(int i = 0; i < 100; i++) {
			rainbowGradient.add(Color.fromRGB(0, (255*i)/100, 255));
		}
		for(int i = 100; i > 0; i--) {
			rainbowGradient.add(Color.fromRGB(0, 255, (255*i)/100));
		}
		rainbowGradient.add(Color.fromRGB(0, 255, 0));
	}
	
	public LinkedList<Color> getRainbowGradient() {
		return rainbowGradient;
	}
	
	public int getGlobalTime() {
		return globalTime;
	}
	
	/**
	 * Wraps as soon as it reaches 999999, so getGlobalTime always returns a value from 0 to
	 * 999998.
	 */
	public void addTime() {
		globalTime++;
		if(globalTime >= 999999)
			globalTime = 0;
	}
	
	/**
	 * Constant names are lower case because setCurrent appends them to "current_" to form a column
	 * name. For example, wardrobe_boots becomes current_wardrobe_boots.
	 */
	public static enum CurrentType {
		pet, wardrobe_helmet, wardrobe_chestplate, wardrobe_leggings, wardrobe_boots, head, arrow_trail, trail, miniature, morph;
	}
	
	/**
	 * Upsert on the player's row. A first query checks whether the uuid row exists; inside its
	 * callback a second connection runs an UPDATE of just that column, or an INSERT that creates
	 * the row with only uuid and that column. A null item stores NULL, which is how the remove
	 * methods clear a slot. The column name comes from the enum and is concatenated into the SQL,
	 * while the values are bound as parameters.
	 */
	public void setCurrent(final CurrentType type, final String item) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT uuid FROM " + Tables.MPC_Vanity_Player + " WHERE uuid = ?;");
			statement.setString(1, player.getUniqueId().toString());
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							MySQLConnection connection = new MySQLConnection();
							PreparedStatement statement = connection.open().prepareStatement("UPDATE " + Tables.MPC_Vanity_Player + " SET current_" + type.name() + " = ? WHERE uuid = ?;");
							statement.setString(1, item);
							statement.setString(2, player.getUniqueId().toString());
							connection.doUpdate(statement);
						} else {
							MySQLConnection connection = new MySQLConnection();
							PreparedStatement statement = connection.open().prepareStatement("INSERT INTO " + Tables.MPC_Vanity_Player + " (uuid, current_" + type.name() + ") VALUES (?, ?);");
							statement.setString(1, player.getUniqueId().toString());
							statement.setString(2, item);
							connection.doUpdate(statement);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads current_pet and compares it, ignoring case, with each PetType name. On the first match
	 * it calls the pet class's public constructor that takes a Player. This method does not assign
	 * the pet field itself. If there is no row, the value is NULL or no name matches, nothing is
	 * spawned. A reflection failure is printed and the loop still ends at that match.
	 */
	public void restorePet() {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT current_pet FROM " + Tables.MPC_Vanity_Player + " WHERE uuid = ?;");
			statement.setString(1, player.getUniqueId().toString());
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							if(res.getString("current_pet") == null) return;
							
							for(PetType petType : PetType.values()) {
								if(res.getString("current_pet").equalsIgnoreCase(petType.name())) {
									try {
										// getConstructor finds only a public constructor with
										// exactly one Player parameter; otherwise
										// NoSuchMethodException is printed and no pet appears.
										Class<? extends Pet> clazz = petType.getCustomPet().getPetClass();
										Constructor<?> con = clazz.getConstructor(Player.class);
										con.newInstance(player);
									} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
										e.printStackTrace();
									}
									return;
								}
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors restorePet for current_miniature. It matches MiniatureType names without case and
	 * constructs the class from getCustomMiniature through its public constructor that takes a
	 * Player.
	 */
	public void restoreMiniature() {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT current_miniature FROM " + Tables.MPC_Vanity_Player + " WHERE uuid = ?;");
			statement.setString(1, player.getUniqueId().toString());
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							if(res.getString("current_miniature") == null) return;
							
							for(MiniatureType miniatureType : MiniatureType.values()) {
								if(res.getString("current_miniature").equalsIgnoreCase(miniatureType.name())) {
									try {
										Class<? extends Miniature> clazz = miniatureType.getCustomMiniature().getMiniatureClass();
										Constructor<?> con = clazz.getConstructor(Player.class);
										con.newInstance(player);
									} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
										e.printStackTrace();
									}
									return;
								}
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Candidate names are the keys of HeadManager.getHeadTypes rather than an enum. Every head is
	 * a plain Head built with the player and the HeadType looked up by the matching key.
	 */
	public void restoreHead() {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT current_head FROM " + Tables.MPC_Vanity_Player + " WHERE uuid = ?;");
			statement.setString(1, player.getUniqueId().toString());
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							if(res.getString("current_head") == null) return;
							
							for(String headType : HeadManager.getHeadTypes().keySet()) {
								if(res.getString("current_head").equalsIgnoreCase(headType)) {
									try {
										Class<? extends Head> clazz = Head.class;
										Constructor<?> con = clazz.getConstructor(Player.class, HeadType.class);
										con.newInstance(player, HeadManager.getHeadType(headType));
									} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
										e.printStackTrace();
									}
									return;
								}
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The column is built from the armor type, so HELMET reads current_wardrobe_helmet, the same
	 * column that setCurrent writes for CurrentType.wardrobe_helmet. The armor type is also passed
	 * to the wardrobe's constructor so that the restored item goes into the same slot.
	 */
	public void restoreWardrobe(final WardrobeArmorType armorType) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT current_wardrobe_" + armorType.name().toLowerCase() + " FROM " + Tables.MPC_Vanity_Player + " WHERE uuid = ?;");
			statement.setString(1, player.getUniqueId().toString());
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							if(res.getString("current_wardrobe_" + armorType.name().toLowerCase()) == null) return;
							
							for(WardrobeType wardrobeType : WardrobeType.values()) {
								if(res.getString("current_wardrobe_" + armorType.name().toLowerCase()).equalsIgnoreCase(wardrobeType.name())) {
									try {
										Class<? extends Wardrobe> clazz = wardrobeType.getWardrobeClass();
										Constructor<?> con = clazz.getConstructor(Player.class, WardrobeArmorType.class);
										con.newInstance(player, armorType);
									} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
										e.printStackTrace();
									}
									return;
								}
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The enum name is stored as the type column of the unlock table, and getUnlockedCount reads
	 * it back with valueOf, so renaming a constant breaks older rows.
	 */
	public static enum UnlockedType {
		BLENDS, COINS;
	}
	
	/**
	 * Runs the query directly on this thread and closes the result set, statement and connection
	 * by hand. It returns true only if a row matches uuid, item and type exactly. Any SQLException
	 * is printed and gives false.
	 */
	public boolean hasUnlocked(final UnlockedType type, final String item) {
		boolean unlocked = false;
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT uuid FROM " + Tables.MPC_Vanity_Unlocked + " WHERE uuid = ? AND item = ? AND type = ?;");
			statement.setString(1, player.getUniqueId().toString());
			statement.setString(2, item);
			statement.setString(3, type.name());
			ResultSet res = statement.executeQuery();
			if(res.next())
				unlocked = true;
			res.close();
			statement.close();
			connection.getConn().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return unlocked;
	}
	
	/**
	 * Inserts the (uuid, type, item) row only if the SELECT finds none, so repeated calls do not
	 * add duplicates. The same item may still be stored once as BLENDS and once as COINS.
	 */
	public void setUnlocked(final UnlockedType type, final String item) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT uuid FROM " + Tables.MPC_Vanity_Unlocked + " WHERE uuid = ? AND type = ? AND item = ?;");
			statement.setString(1, player.getUniqueId().toString());
			statement.setString(2, type.name());
			statement.setString(3, item);
			connection.doQuery(statement, new MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if(res.next()) {
							return;
						} else {
							try {
								MySQLConnection connection = new MySQLConnection();
								PreparedStatement statement = connection.open().prepareStatement("INSERT INTO " + Tables.MPC_Vanity_Unlocked + " (uuid, type, item) VALUES (?, ?, ?);");
								statement.setString(1, player.getUniqueId().toString());
								statement.setString(2, type.name());
								statement.setString(3, item);
								connection.doUpdate(statement);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The prefix starts every unlock key, as in "pets.<name>". getUnlockedCount also uses it in
	 * the LIKE filter "pets.%".
	 */
	public static enum UnlockedCountType {
		MINIATURES("miniatures"), WARDROBE("wardrobe"), PETS("pets"), HEADS("heads");
		
		String prefix;
		
		UnlockedCountType(final String prefix) {
			this.prefix = prefix;
		}
		
		public final String getPrefix() {
			return this.prefix;
		}
	}
	
	/**
	 * Loads this player's unlock rows for the category in one query and splits them into blend and
	 * coin lists. It then checks every known item of the category against those lists and the rank
	 * rule. An SQLException leaves both lists empty, so only items that need neither unlock can
	 * still count.
	 */
	public int getUnlockedCount(final UnlockedCountType type) {
		int count = 0;
		final ArrayList<String> blendUnlocks = new ArrayList<>();
		final ArrayList<String> coinsUnlocks = new ArrayList<>();
		
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement statement = connection.open().prepareStatement("SELECT item, type FROM " + Tables.MPC_Vanity_Unlocked + " WHERE uuid = ? AND item LIKE ?;");
			statement.setString(1, player.getUniqueId().toString());
			statement.setString(2, type.getPrefix() + ".%");
			ResultSet res = statement.executeQuery();
			while(res.next()) {
				// valueOf throws IllegalArgumentException for a type string that is not an enum
				// name, and only SQLException is caught around this loop. Any type other than
				// BLENDS lands in the coin list.
				if(UnlockedType.valueOf(res.getString("type")).equals(UnlockedType.BLENDS)) {
					blendUnlocks.add(res.getString("item"));
				} else {
					coinsUnlocks.add(res.getString("item"));
				}
			}
			res.close();
			statement.close();
			connection.getConn().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// An item counts only if all its conditions hold: a BLENDS row when one is needed, a COINS
		// row when its coin price is above 0, and the player's rank when the minimum is above
		// Default. For example, a pet with no blend need, price 0 and a Default rank counts even
		// with no rows at all.
		switch(type) {
		case HEADS:
			// Heads always require a blend unlock. Their key uses getKey() as is, while the other
			// categories lower-case the enum name.
			for(HeadType headType : HeadManager.getHeadTypes().values()) {
				final String key = type.getPrefix() + "." + headType.getKey();
				boolean unlocked = true;
				if(!blendUnlocks.contains(key)) unlocked = false;
				if(headType.getCoinsPrice() > 0) {
					if(!coinsUnlocks.contains(key)) unlocked = false;
				}
				if(!headType.getMinimumRank().equals(Rank.Default)) {
					if(!PermAPI.isRankOrHigher(player, headType.getMinimumRank())) unlocked = false;
				}
				if(unlocked) {
					count++;
				}
			}
			break;
		case MINIATURES:
			for(MiniatureType miniatureType : MiniatureType.values()) {
				final String key = type.getPrefix() + "." + miniatureType.name().toLowerCase();
				boolean unlocked = true;
				if(miniatureType.needBlendUnlock()) {
					if(!blendUnlocks.contains(key)) unlocked = false;
				}
				if(miniatureType.getCoinsPrice() > 0) {
					if(!coinsUnlocks.contains(key)) unlocked = false;
				}
				if(!miniatureType.getMinimumRank().equals(Rank.Default)) {
					if(!PermAPI.isRankOrHigher(player, miniatureType.getMinimumRank())) unlocked = false;
				}
				if(unlocked) {
					count++;
				}
			}
			break;
		// Keys use the lower-cased enum name, so PetType X is looked up as "pets.x".
		case PETS:
			for(PetType petType : PetType.values()) {
				final String key = type.getPrefix() + "." + petType.name().toLowerCase();
				boolean unlocked = true;
				if(petType.needBlendUnlock()) {
					if(!blendUnlocks.contains(key)) unlocked = false;
				}
				if(petType.getCoinsPrice() > 0) {
					if(!coinsUnlocks.contains(key)) unlocked = false;
				}
				if(!petType.getMinimumRank().equals(Rank.Default)) {
					if(!PermAPI.isRankOrHigher(player, petType.getMinimumRank())) unlocked = false;
				}
				if(unlocked) {
					count++;
				}
			}
			break;
		// Each armor type and wardrobe type pair is a separate key, such as
		// "wardrobe.helmet.<name>", so this category can count up to four times the number of
		// wardrobe types.
		case WARDROBE:
			for(WardrobeArmorType armorType : WardrobeArmorType.values()) {
				for(WardrobeType wardrobeType : WardrobeType.values()) {
					final String key = type.getPrefix() + "." + armorType.name().toLowerCase() + "." + wardrobeType.name().toLowerCase();
					boolean unlocked = true;
					if(wardrobeType.needBlendUnlock()) {
						if(!blendUnlocks.contains(key)) unlocked = false;
					}
					if(wardrobeType.getCoinsPrice() > 0) {
						if(!coinsUnlocks.contains(key)) unlocked = false;
					}
					// A null minimum rank is treated like Default, meaning no rank check. The
					// other categories call equals on the rank without this null guard.
					if(wardrobeType.getMinimumRank() != null) {
						if(!wardrobeType.getMinimumRank().equals(Rank.Default)) {
							if(!PermAPI.isRankOrHigher(player, wardrobeType.getMinimumRank())) unlocked = false;
						}
					}
					if(unlocked) {
						count++;
					}
				}
			}
		}
		
		return count;
	}
}
