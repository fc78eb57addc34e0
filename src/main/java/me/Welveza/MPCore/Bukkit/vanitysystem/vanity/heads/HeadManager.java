/*
 * Keeps the released head types in a static map loaded from the vanity heads table, plus a list of
 * heads released within the last seven days. enable() does a single load and skips rows whose
 * available-from date is still in the future. run() starts an asynchronous repeating task that
 * adds those heads once their date has passed and rebuilds the new-heads list. Both loads derive
 * the same key from the name column, and lookups read the shared collections, so heads added by
 * the timer are visible without a restart.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.blends.BlendRarity;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.Bukkit;

public class HeadManager {

    /**
     * Keyed by the lowercased name with spaces turned into underscores; two rows whose names
     * normalise to the same key share one entry.
     */
    private static ConcurrentHashMap<String, HeadType> headTypes = new ConcurrentHashMap<>();
    /**
     * Synchronized because the timer fills it on an async thread while isNew may read it from
     * another.
     */
    private static List<String> newHeadKeys = Collections.synchronizedList(new ArrayList<String>());

    public static void enable() {
        try {
            MySQLConnection connection = new MySQLConnection();
            PreparedStatement statement = connection.open().prepareStatement("SELECT * FROM " + Tables.MPC_Vanity_Heads + ";");
            connection.doQuery(statement, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {

                @Override
                public void executeBeforeClose(ResultSet res) {
                    try {
                        while (res.next()) {
                            boolean notYetAvailable = false;
                            // A null available-from date means the head is loaded straight away;
                            // only a date after the current moment holds it back.
                            if (res.getDate("date_available_from") != null) {
                                if (res.getDate("date_available_from").after(new Date(new java.util.Date().getTime())))
                                    notYetAvailable = true;
                            }
                            if (!notYetAvailable) {
                                // Column strings must match enum constant names exactly; a null
                                // column leaves the field null.
                                PermAPI.Rank rank = res.getString("minimum_rank") != null ? PermAPI.Rank.valueOf(res.getString("minimum_rank")) : null;
                                BlendRarity blendRarity = res.getString("rarity") != null ? BlendRarity.valueOf(res.getString("rarity")) : null;
                                HeadCategory category = res.getString("category") != null ? HeadCategory.valueOf(res.getString("category")) : null;
                                // Example: a name of "Red Panda" gives the key "red_panda".
                                String key = res.getString("name").toLowerCase().replace(" ", "_");

                                HeadType type = new HeadType(key, res.getString("name"), res.getString("skin_url"),
                                        rank, res.getInt("coins"), blendRarity, res.getString("event"), category, res.getDate("date_available_from"));
                                headTypes.put(key, type);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (SQLException e) {e.printStackTrace();}
    }

    public static void run() {
        // First runs after 36000 ticks and then every 36000 ticks, which at 20 ticks per second is
        // every 30 minutes; until the first run the new-heads list is empty.
        Bukkit.getScheduler().runTaskTimerAsynchronously(MPCore.getInstance(), new Runnable() {

            @Override
            public void run() {
                // Cleared before the query, so isNew answers false for every key until this run
                // has refilled the list.
                newHeadKeys.clear();
                try {
                    MySQLConnection connection = new MySQLConnection();
                    PreparedStatement statement = connection.open().prepareStatement("SELECT * FROM " + Tables.MPC_Vanity_Heads + ";");
                    connection.doQuery(statement, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {

                        @Override
                        public void executeBeforeClose(ResultSet res) {
                            try {
                                while (res.next()) {
                                    // Only dated rows whose date has passed are handled here;
                                    // undated heads were already loaded by enable().
                                    if (res.getDate("date_available_from") != null) {
                                        if (res.getDate("date_available_from").before(new Date(new java.util.Date().getTime()))) {
                                            String key = res.getString("name").toLowerCase().replace(" ", "_");

                                            // Existing entries are left as they are, so the timer
                                            // adds each head at most once.
                                            if (!headTypes.containsKey(key)) {
                                                PermAPI.Rank rank = res.getString("minimum_rank") != null ? PermAPI.Rank.valueOf(res.getString("minimum_rank")) : null;
                                                BlendRarity blendRarity = res.getString("rarity") != null ? BlendRarity.valueOf(res.getString("rarity")) : null;
                                                HeadCategory category = res.getString("category") != null ? HeadCategory.valueOf(res.getString("category")) : null;

                                                HeadType type = new HeadType(key, res.getString("name"), res.getString("skin_url"),
                                                        rank, res.getInt("coins"), blendRarity, res.getString("event"), category, res.getDate("date_available_from"));
                                                headTypes.put(key, type);
                                            }

                                            // A head counts as new for seven days after its date:
                                            // released three days ago, date plus seven is four
                                            // days ahead, so the key is added; released ten days
                                            // ago, it is not. This also runs for heads already in
                                            // the map.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(res.getDate("date_available_from"));
                                            calendar.add(Calendar.DATE, 7);
                                            if (calendar.getTime().after(new Date(new java.util.Date().getTime())))
                                                newHeadKeys.add(key);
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
        }, 36000, 36000);
    }

    /**
     * Expects the normalised key, such as "red_panda"; returns null when no head is loaded under
     * it.
     */
    public static HeadType getHeadType(String key) {
        if (headTypes.containsKey(key)) {
            return headTypes.get(key);
        }
        return null;
    }

    /**
     * Returns the live map itself, so changes made by a caller affect every other reader.
     */
    public static ConcurrentHashMap<String, HeadType> getHeadTypes() {
        return headTypes;
    }

    /**
     * Builds a fresh map on each call; heads with no category never match, so a null argument
     * gives an empty map.
     */
    public static HashMap<String, HeadType> getHeadTypes(HeadCategory category) {
        HashMap<String, HeadType> typeHashMap = new HashMap<>();
        for (String s : headTypes.keySet()) {
            HeadType type = headTypes.get(s);
            if (type.getCategory() != null && type.getCategory().equals(category))
                typeHashMap.put(s, type);
        }
        return typeHashMap;
    }

    /**
     * Reflects the list as of the latest timer run, not the current time.
     */
    public static boolean isNew(String key) {
        if(newHeadKeys.contains(key))
            return true;

        return false;
    }
}
