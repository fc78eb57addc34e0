/*
 * Registers the verify command, which gives a player a one-time link to confirm their account on a
 * web page. It first checks whether the player already has a row in the verification table. In the
 * callback passed to doQuery, it then updates that row's token or inserts a new row. Only after
 * that write does it send a clickable chat line whose link ends in the same token. Senders that
 * are not players get nothing, and SQL failures are only printed.
 */
package me.Welveza.MPCore.Bungee.commands;

import java.security.SecureRandom;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.database.MySQLConnection;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Verify extends Command {
    /**
     * The token is appended directly after this base when the link is built, so the base must end
     * with its own separator.
     */
    private static String verifyUrl = "https://novacraft.example/verify_mc/";

    /**
     * Shared by every getToken call; SecureRandom draws from a cryptographic source rather than a
     * seeded sequence.
     */
    private static SecureRandom random = new SecureRandom();
    /**
     * Each token character is picked from this string by index, so editing it changes the
     * character set only for tokens made afterwards.
     */
    private static String tokenAlphabet = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ234567890!@$";

    public Verify() {
        // Registered under the name verify with no aliases.
        super("verify", "", new String[] {});
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Console and other non-player senders fall through silently.
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) sender;

            try {
                MySQLConnection connection = new MySQLConnection();
                // Only whether a row exists matters here, so the query reads nothing but the uuid.
                PreparedStatement statement = connection.open().prepareStatement("SELECT uuid FROM MP_Laravel_user_minecraft_verification WHERE uuid = ?;");
                statement.setString(1, player.getUniqueId().toString());

                connection.doQuery(statement, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
                    @Override
                    public void executeBeforeClose(ResultSet res) {
                        try {
                            // Made once, before the branch, so the same value is stored and put
                            // into the link: 32 hex characters of the UUID without its four dashes
                            // plus 50 random ones, 82 in all.
                            String token = player.getUniqueId().toString().replace("-", "") + getToken(50);

                            // An existing row gets its token replaced and updated_at refreshed, so
                            // repeated use overwrites the old token instead of adding a row.
                            if (res.next()) {
                                MySQLConnection connection = new MySQLConnection();
                                PreparedStatement statement = connection.open().prepareStatement("UPDATE MP_Laravel_user_minecraft_verification SET token = ?, updated_at = NOW() WHERE uuid = ?;");
                                statement.setString(1, token);
                                statement.setString(2, player.getUniqueId().toString());

                                connection.doUpdate(statement);
                            } else {
                                MySQLConnection connection = new MySQLConnection();
                                PreparedStatement statement = connection.open().prepareStatement("INSERT INTO MP_Laravel_user_minecraft_verification (uuid, token, created_at, updated_at) VALUES (?, ?, NOW(), NOW());");
                                statement.setString(1, player.getUniqueId().toString());
                                statement.setString(2, token);

                                connection.doUpdate(statement);
                            }


                            // The message is one component with children appended; children
                            // inherit the parent's formatting unless they set their own, which is
                            // why each part sets colour and bold.
                            TextComponent base = new TextComponent("⏐ ");
                            base.setColor(ChatColor.DARK_GRAY);
                            base.setBold(true);

                            TextComponent key = new TextComponent("Nova");
                            key.setColor(ChatColor.GOLD);
                            key.setBold(true);

                            TextComponent value = new TextComponent("Craft");
                            value.setColor(ChatColor.WHITE);
                            value.setBold(true);

                            TextComponent divider = new TextComponent(" ⏐ ");
                            divider.setColor(ChatColor.DARK_GRAY);
                            divider.setBold(true);

                            TextComponent content = new TextComponent(LanguageAPI.getTranslation(player, "MPC", "verify", "click_here"));
                            content.setColor(ChatColor.YELLOW);
                            content.setBold(true);
                            // Clicking opens the base address followed by the freshly stored
                            // token.
                            content.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, verifyUrl + token));
                            content.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(C.TAC("&e" + LanguageAPI.getTranslation(player, "MPC", "verify", "hover"), true))));

                            TextComponent extraInfo = new TextComponent(" " + LanguageAPI.getTranslation(player, "MPC", "verify", "suffix"));
                            extraInfo.setColor(ChatColor.GREEN);
                            // Bold is switched off explicitly, because otherwise this trailing
                            // text would inherit bold from base.
                            extraInfo.setBold(false);
                            extraInfo.setClickEvent(null);

                            base.addExtra(key);
                            base.addExtra(value);
                            base.addExtra(divider);
                            base.addExtra(content);
                            base.addExtra(extraInfo);

                            // Blank lines before and after set the message apart in chat.
                            player.sendMessage(TextComponent.fromLegacyText(""));
                            player.sendMessage(base);
                            player.sendMessage(TextComponent.fromLegacyText(""));
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each character is drawn independently and uniformly from tokenAlphabet, so the result always
     * has exactly length characters. A length of 0 returns an empty string, and a negative length
     * makes the StringBuilder constructor throw.
     */
    public static String getToken(int length) {
        char[] alphabet = tokenAlphabet.toCharArray();
        StringBuilder token = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            token.append(alphabet[random.nextInt(alphabet.length)]);
        }

        return token.toString();
    }
}
