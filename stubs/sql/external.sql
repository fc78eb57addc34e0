-- Stand-in schema for the tables other programs own, loaded by stubs/db.sh:
-- PermissionsEx (permissions, permissions_inheritance), the website (MP_Laravel_user_minecraft_verification)
-- and the Kingdom plugin (MPK_Player, MPK_Kingdom). Also the rank groups' prefix and suffix rows, and
-- the ranks of the players the Mojang stand-in knows (stubs web.yml): Alice has none (Default).
CREATE TABLE IF NOT EXISTS permissions (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(50) NOT NULL,
	type TINYINT NOT NULL,
	permission VARCHAR(200) NOT NULL,
	world VARCHAR(50) NOT NULL DEFAULT '',
	value TEXT,
	UNIQUE KEY (name, type, permission, world)
);
CREATE TABLE IF NOT EXISTS permissions_inheritance (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	child VARCHAR(50) NOT NULL,
	parent VARCHAR(50) NOT NULL,
	type TINYINT NOT NULL,
	world VARCHAR(50) NOT NULL DEFAULT '',
	UNIQUE KEY (child, type, world)
);
CREATE TABLE IF NOT EXISTS MP_Laravel_user_minecraft_verification (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	uuid VARCHAR(36) NOT NULL UNIQUE,
	token VARCHAR(100) NOT NULL,
	created_at TIMESTAMP NULL,
	updated_at TIMESTAMP NULL
);
CREATE TABLE IF NOT EXISTS MPK_Kingdom (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(32),
	points INT NOT NULL DEFAULT 0,
	exp INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS MPK_Player (
	uuid VARCHAR(36) NOT NULL PRIMARY KEY,
	kingdom_id INT NOT NULL DEFAULT 0,
	money INT NOT NULL DEFAULT 0
);
INSERT IGNORE INTO permissions (name, type, permission, world, value) VALUES
	('Owner', 0, 'prefix', '', '&4&lOwner'), ('Owner', 0, 'suffix', '', '&4'),
	('Lead-Developer', 0, 'prefix', '', '&b&lLead Dev'), ('Lead-Developer', 0, 'suffix', '', '&b'),
	('Manager', 0, 'prefix', '', '&c&lManager'), ('Manager', 0, 'suffix', '', '&c'),
	('Administrator', 0, 'prefix', '', '&c&lAdmin'), ('Administrator', 0, 'suffix', '', '&c'),
	('Moderator', 0, 'prefix', '', '&2&lMod'), ('Moderator', 0, 'suffix', '', '&2'),
	('Helper', 0, 'prefix', '', '&a&lHelper'), ('Helper', 0, 'suffix', '', '&a'),
	('Builder', 0, 'prefix', '', '&e&lBuilder'), ('Builder', 0, 'suffix', '', '&e'),
	('Youtube', 0, 'prefix', '', '&f&lYou&c&lTube'), ('Youtube', 0, 'suffix', '', '&f'),
	('Enchanter', 0, 'prefix', '', '&d&lEnchanter'), ('Enchanter', 0, 'suffix', '', '&d'),
	('Default', 0, 'prefix', '', ''), ('Default', 0, 'suffix', '', '&7');
INSERT IGNORE INTO permissions_inheritance (child, parent, type) VALUES
	('069a79f4-44e9-4726-a5be-fca90e38aaf5', 'Lead-Developer', 1),
	('61699b2e-d327-4a01-9f1e-0ea8c3f06bc6', 'Moderator', 1),
	('853c80ef-3c37-49fd-aa49-938b674adae6', 'Builder', 1),
	('7125ba8b-1c86-4508-b92b-b5c042ccfe2b', 'Enchanter', 1);
