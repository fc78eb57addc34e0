#!/bin/bash
# Stand-in database host: installs MariaDB from Debian's packages if it is missing, starts it,
# creates the MPCore database and user, and loads the tables other programs own (stubs/sql/external.sql)
# and the website's scoreboard translations (stubs/sql/translations.sql) and head catalogue
# (stubs/sql/vanity_heads.sql).
# Settings match MySQLConnection's defaults; override with MPCORE_DB / MPCORE_DB_USER / MPCORE_DB_PASSWORD.
set -e
DB=${MPCORE_DB:-mpcore}; USER=${MPCORE_DB_USER:-mpcore}; PASS=${MPCORE_DB_PASSWORD:-mpcore}
HERE=$(cd "$(dirname "$0")" && pwd)
if ! command -v mariadbd >/dev/null 2>&1 && ! [ -x /usr/sbin/mariadbd ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -qq
	apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	[ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
	(/usr/sbin/mariadbd --user=mysql --bind-address=127.0.0.1 >/tmp/mariadbd.log 2>&1 &)
	for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
	mariadb-admin ping >/dev/null
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$DB\` DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS '$USER'@'localhost' IDENTIFIED BY '$PASS';
CREATE USER IF NOT EXISTS '$USER'@'127.0.0.1' IDENTIFIED BY '$PASS';
GRANT ALL ON \`$DB\`.* TO '$USER'@'localhost';
GRANT ALL ON \`$DB\`.* TO '$USER'@'127.0.0.1';"
mariadb "$DB" < "$HERE/sql/external.sql"
mariadb "$DB" < "$HERE/sql/translations.sql"
mariadb "$DB" < "$HERE/sql/vanity_heads.sql"
echo "MariaDB ready: database $DB, user $USER"
