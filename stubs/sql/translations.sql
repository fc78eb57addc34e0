-- Stand-in for the website's translations (its translator table, which MPCore reads): the English texts
-- of the lobby scoreboard, the statistics and blends holograms, and the vanity menus' remove buttons (the
-- wardrobe menu finds the piece to take off by its name in that text) and not-enabled error. Their key
-- texts (e.g. MPC::scoreboard.loading) don't fit a scoreboard line.
-- Loaded by stubs/db.sh; the table is the one CreateTables makes.
CREATE TABLE IF NOT EXISTS MP_Laravel_translator_translations (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, locale VARCHAR(6) NOT NULL,
	namespace VARCHAR(150) NOT NULL DEFAULT '*', `group` VARCHAR(150) NOT NULL, item VARCHAR(150) NOT NULL, text TEXT,
	unstable BOOLEAN NOT NULL DEFAULT 0, locked BOOLEAN NOT NULL DEFAULT 0, created_at TIMESTAMP NULL, updated_at TIMESTAMP NULL,
	UNIQUE (locale, namespace, `group`, item)
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO MP_Laravel_translator_translations (locale, namespace, `group`, item, text) VALUES
	('en', 'MPC', 'scoreboard', 'information', 'Information'),
	('en', 'MPC', 'scoreboard', 'information.playing_on', 'Playing on'),
	('en', 'MPC', 'scoreboard', 'loading', 'Loading...'),
	('en', 'MPC', 'scoreboard', 'loading_data', 'Loading data...'),
	('en', 'MPC', 'scoreboard', 'norank', 'No rank'),
	('en', 'MPC', 'scoreboard', 'profile', 'Profile'),
	('en', 'MPW', 'title', 'store', 'Store'),
	('en', '*', 'global', 'blends', 'Blends'),
	('en', '*', 'global', 'coins', 'Coins'),
	('en', '*', 'global', 'players', 'Players'),
	('en', '*', 'global', 'rank', 'Rank'),
	('en', '*', 'global', 'rewards', 'Rewards'),
	('en', '*', 'global', 'statistics', 'Statistics'),
	('en', 'MPC', 'blends', 'open', 'Click the brewing stand to open a blend'),
	('en', 'MPC', 'blends', 'count_one', 'You have 1 blend'),
	('en', 'MPC', 'blends', 'count', 'You have {count} blends'),
	('en', 'MPC', 'blends', 'found_self', 'You found'),
	('en', 'MPC', 'blends', 'found', '{player_name} found'),
	('en', 'MPC', 'blends', 'rarity', 'Rarity'),
	('en', 'MPC', 'blends', 'no_blends', 'You have no blends.'),
	('en', 'MPC', 'blends', 'already_opening', 'is opening a blend, please wait.'),
	('en', 'MPC', 'vanity', 'error.not_enabled', '{item} is not enabled here.'),
	('en', 'MPC', 'vanity', 'menu.remove', 'Remove {remove_name}'),
	('en', 'MPC', 'vanity', 'menu.remove.desc', 'Takes off your {remove_name}.'),
	('en', 'MPC', 'vanity', 'menu.remove.head', 'Head'),
	('en', 'MPC', 'vanity', 'menu.remove.pet', 'Pet'),
	('en', 'MPC', 'vanity', 'menu.remove.miniature', 'Miniature');
