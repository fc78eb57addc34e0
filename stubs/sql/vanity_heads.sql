-- Stand-in for the network's head catalogue (MPC_Vanity_Heads, which the website fills and MPCore reads in
-- HeadManager): two heads per category the menus show. mario, sweden, slime, green_grapes and broken_tv give
-- the head category buttons their textures. Game Boy became available yesterday, so the half-hourly refresh marks
-- it new for a week; Robot Dog is dated tomorrow, so the start leaves it out. The texture hashes are made up. Loaded by
-- stubs/db.sh; the table is the one CreateTables makes.
CREATE TABLE IF NOT EXISTS MPC_Vanity_Heads (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64) NOT NULL, skin_url TEXT, minimum_rank VARCHAR(50),
	coins INT NOT NULL DEFAULT 0, rarity VARCHAR(16), event VARCHAR(64), category VARCHAR(32), date_available_from DATETIME NULL
);
DELETE FROM MPC_Vanity_Heads WHERE name IN ('Mario', 'Luigi', 'Sweden', 'Netherlands', 'Slime', 'Pig', 'Green Grapes',
	'Cheese', 'Broken TV', 'Game Boy', 'Robot Dog');
INSERT INTO MPC_Vanity_Heads (name, skin_url, minimum_rank, coins, rarity, event, category, date_available_from) VALUES
	('Mario', 'http://textures.minecraft.net/texture/a0c2549a893726988f3428bef799875ba871688ae64eb0cfdc43f7d6e24c6c', 'Default', 0, 'COMMON', NULL, 'Characters', NULL),
	('Luigi', 'http://textures.minecraft.net/texture/ff1533871e49ddab8f1ca82edb1153a5e2ed3764fd1ce029bf829f4b3caac3', 'Enchanter', 400, 'RARE', NULL, 'Characters', NULL),
	('Sweden', 'http://textures.minecraft.net/texture/e910904bff9c86f6ed47688e9429c26e8d9c5d5743bd3ebb8e6f5040be192998', 'Default', 0, 'COMMON', NULL, 'Flags', NULL),
	('Netherlands', 'http://textures.minecraft.net/texture/c23cf210edea396f2f5dfbced69848434f93404eefeabf54b23c073b090adf', 'Default', 150, 'UNCOMMON', NULL, 'Flags', NULL),
	('Slime', 'http://textures.minecraft.net/texture/16ad20fc2d579be250d3db659c832da2b478a73a698b7ea10d18c9162e4d9b5', 'Default', 0, 'COMMON', NULL, 'Animals', NULL),
	('Pig', 'http://textures.minecraft.net/texture/621668ef7cb79dd9c22ce3d1f3f4cb6e2559893b6df4a469514e667c16aa4', 'Default', 200, 'UNCOMMON', NULL, 'Animals', NULL),
	('Green Grapes', 'http://textures.minecraft.net/texture/ba3c7e4b0e2a9b1d1a4f7b3e2c9d8f1e6a5b4c3d2e1f0a9b8c7d6e5f4a3b2c1d', 'Default', 0, 'COMMON', NULL, 'Food', NULL),
	('Cheese', 'http://textures.minecraft.net/texture/955d611a878e821231749b2965708cad942650672db09e26847a88e2fac2946', 'Default', 100, 'EPIC', NULL, 'Food', NULL),
	('Broken TV', 'http://textures.minecraft.net/texture/5b0a4c6e8d2f1a3b5c7d9e1f2a4b6c8d0e2f4a6b8c0d2e4f6a8b0c2d4e6f8a0b', 'Default', 0, 'COMMON', NULL, 'Electronics', NULL),
	('Game Boy', 'http://textures.minecraft.net/texture/c1d3e5f7a9b1c3d5e7f9a1b3c5d7e9f1a3b5c7d9e1f3a5b7c9d1e3f5a7b9c1d3', 'Default', 0, 'MYTHICAL', NULL, 'Electronics', CURDATE() - INTERVAL 1 DAY),
	('Robot Dog', 'http://textures.minecraft.net/texture/d2e4f6a8b0c2d4e6f8a0b2c4d6e8f0a2b4c6d8e0f2a4b6c8d0e2f4a6b8c0d2e4', 'Default', 0, 'LEGENDARY', NULL, 'Electronics', CURDATE() + INTERVAL 1 DAY);
