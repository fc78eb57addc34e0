/*
 * Registers the vote command, also reachable as mpvote. It shows players a list of four numbered
 * voting links between a translated header and footer, framed by struck-through divider lines.
 * Non-player senders get nothing.
 */
package me.Welveza.MPCore.Bungee.commands;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Vote extends Command {
    public Vote() {
        // The command has one alias, mpvote.
        super("vote", "", new String[] {"mpvote"});
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) sender;
            // The &m code strikes the dashes through, drawing a grey horizontal rule.
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&7&m--------------------------------------------------", true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&7" + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.vote.header"), true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&6#1&7: &ehttp://minecraftservers.org/server/450545", true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&6#2&7: &ehttp://serverpact.nl/vote-37965", true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&6#3&7: &ehttp://topg.org/Minecraft/in-467898", true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&6#4&7: &ehttp://minecraft-server-list.com/server/403357/", true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&7" + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.vote.footer"), true)));
            player.sendMessage(TextComponent.fromLegacyText(C.TAC("&7&m--------------------------------------------------", true)));
        }
    }
}
