/*
 * Runs one CREATE TABLE IF NOT EXISTS for each table in a fixed list. Each statement uses its own
 * short-lived connection, so starting against an existing schema changes nothing and only a
 * missing table is added with the listed columns. The constructor does all the work. Each create
 * call stands alone, so a failing statement is printed and the rest still run. Existing tables are
 * never altered, so a column added here only reaches databases where that table did not exist yet.
 */
package me.Welveza.MPCore.Global.database;

import java.sql.SQLException;

/**
 * Creates MPCore's own tables when they are missing, with the columns and defaults its SQL uses.
 * Runs on start of both sides, before the plugin instance exists.
 */
public class CreateTables {
	
	/**
	 * No table declares a foreign key, so these calls may run in any order.
	 */
	public CreateTables() {
		// uuid holds the 36-character dashed UUID string that the per-player tables key on. coins,
		// blends and vote_rewards default to 0, so a row inserted with only uuid and username
		// starts with nothing. INDEX (username) indexes the name column.
		create(Tables.MPC_Player, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, username VARCHAR(16), logins INT NOT NULL DEFAULT 0, "
				+ "date_register DATETIME NULL, date_lastlogin DATETIME NULL, language VARCHAR(5) NOT NULL DEFAULT 'en', ip VARCHAR(64), "
				+ "coins INT NOT NULL DEFAULT 0, blends INT NOT NULL DEFAULT 0, vote_rewards INT NOT NULL DEFAULT 0, online_time BIGINT NOT NULL DEFAULT 0, "
				+ "country_code VARCHAR(8), country_name VARCHAR(64), latitude DECIMAL(9,4), longitude DECIMAL(9,4), INDEX (username)");
		// Both speeds default to 1, and both toggles default to on (1).
		create(Tables.MPC_PlayerSettings, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, walk_speed INT NOT NULL DEFAULT 1, fly_speed INT NOT NULL DEFAULT 1, "
				+ "msg_enabled BOOLEAN NOT NULL DEFAULT 1, tp_enabled BOOLEAN NOT NULL DEFAULT 1");
		create(Tables.MPC_StaffSettings, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, chatmode VARCHAR(16) NOT NULL DEFAULT 'GLOBAL', "
				+ "invisible BOOLEAN NOT NULL DEFAULT 0, staffchat BOOLEAN NOT NULL DEFAULT 1");
		// rank is quoted with backticks because RANK is a reserved word in newer MySQL versions.
		// skin_uid matches MPC_SkinStorage.uid by value only, since no constraint links them.
		create(Tables.MPC_PlayerIncognito, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, enabled BOOLEAN NOT NULL DEFAULT 0, name VARCHAR(16), "
				+ "skin_uid VARCHAR(64), `rank` VARCHAR(50)");
		create(Tables.MPC_SkinStorage, "uid VARCHAR(64) NOT NULL PRIMARY KEY, texture_value TEXT, texture_signature TEXT, texture_url TEXT");
		create(Tables.MPC_SwearList, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, word VARCHAR(100) NOT NULL");
		// The key over (uuid, ip) gives a player a separate row and can_op flag for each address.
		// The same uuid from another address therefore matches no row.
		create(Tables.MPC_OP_Players, "uuid VARCHAR(36) NOT NULL, ip VARCHAR(64) NOT NULL, can_op BOOLEAN NOT NULL DEFAULT 0, PRIMARY KEY (uuid, ip)");
		create(Tables.MPC_SavedArmorStands, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, savedarmorstand MEDIUMBLOB NOT NULL");
		// savedarmorstand_uuid can name a MPC_SavedArmorStands row, matched by value only.
		// Position and world are required, and yaw and pitch default to 0.
		create(Tables.MPC_ArmorStands, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, server_id INT NOT NULL, type VARCHAR(64), "
				+ "savedarmorstand_uuid VARCHAR(36), world VARCHAR(64) NOT NULL, x DOUBLE NOT NULL, y DOUBLE NOT NULL, z DOUBLE NOT NULL, "
				+ "yaw FLOAT NOT NULL DEFAULT 0, pitch FLOAT NOT NULL DEFAULT 0");
		create(Tables.MPC_Vanity_Heads, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64) NOT NULL, skin_url TEXT, minimum_rank VARCHAR(50), "
				+ "coins INT NOT NULL DEFAULT 0, rarity VARCHAR(16), event VARCHAR(64), category VARCHAR(32), date_available_from DATETIME NULL");
		create(Tables.MPC_Vanity_Player, "uuid VARCHAR(36) NOT NULL PRIMARY KEY, current_pet VARCHAR(64), current_wardrobe_helmet VARCHAR(64), "
				+ "current_wardrobe_chestplate VARCHAR(64), current_wardrobe_leggings VARCHAR(64), current_wardrobe_boots VARCHAR(64), "
				+ "current_head VARCHAR(64), current_arrow_trail VARCHAR(64), current_trail VARCHAR(64), current_miniature VARCHAR(64), current_morph VARCHAR(64)");
		// The key over all three columns makes a second unlock of the same item for the same
		// player fail as a duplicate instead of adding a row.
		create(Tables.MPC_Vanity_Unlocked, "uuid VARCHAR(36) NOT NULL, type VARCHAR(16) NOT NULL, item VARCHAR(128) NOT NULL, PRIMARY KEY (uuid, type, item)");
		create(Tables.MPC_Log_Connections, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, type VARCHAR(16) NOT NULL, uuid VARCHAR(36), username VARCHAR(16), "
				+ "ip VARCHAR(64), server VARCHAR(64), date DATETIME NOT NULL");
		create(Tables.MPC_Log_Chat, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, type VARCHAR(16) NOT NULL, uuid VARCHAR(36), username VARCHAR(16), "
				+ "target_uuid VARCHAR(36), target_username VARCHAR(16), message TEXT, date DATETIME NOT NULL");
		create(Tables.MPC_Log_Commands, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(36), username VARCHAR(16), command TEXT, date DATETIME NOT NULL");
		create(Tables.MPC_Log_Vote, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(36), username VARCHAR(16), service VARCHAR(64), "
				+ "address VARCHAR(64), date DATETIME NOT NULL");
		// group is backtick-quoted as a reserved word. The UNIQUE key allows one text per locale,
		// namespace, group and item.
		create(Tables.MP_Laravel_translator_translations, "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, locale VARCHAR(6) NOT NULL, "
				+ "namespace VARCHAR(150) NOT NULL DEFAULT '*', `group` VARCHAR(150) NOT NULL, item VARCHAR(150) NOT NULL, text TEXT, "
				+ "unstable BOOLEAN NOT NULL DEFAULT 0, locked BOOLEAN NOT NULL DEFAULT 0, created_at TIMESTAMP NULL, updated_at TIMESTAMP NULL, "
				+ "UNIQUE (locale, namespace, `group`, item)");
	}
	
	/**
	 * doUpdate closes the statement and the connection even when the statement fails. The table
	 * name is the enum constant's name, and utf8mb4 lets text columns hold four-byte characters.
	 */
	private void create(Tables table, String columns) {
		try {
			MySQLConnection con = new MySQLConnection();
			con.doUpdate(con.open().prepareStatement("CREATE TABLE IF NOT EXISTS `" + table + "` (" + columns + ") DEFAULT CHARSET=utf8mb4;"));
		} catch (SQLException e) {
			// The error is only printed, so a failing table never stops the remaining create calls
			// in the constructor.
			e.printStackTrace();
		}
	}
}
