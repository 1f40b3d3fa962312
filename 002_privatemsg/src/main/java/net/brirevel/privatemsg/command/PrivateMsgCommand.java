/*
 * Handles /msg, also reachable as /tell and /whisper, by looking up the named online player and
 * joining the remaining arguments into one colour-translated message. The same formatted line goes
 * to both sender and recipient unless the recipient is in Main.blockmsg. Otherwise the sender is
 * told about wrong usage, an offline target, messaging themselves or a block.
 */
package net.brirevel.privatemsg.command;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.brirevel.privatemsg.main.Main;

public class PrivateMsgCommand extends Command {

    public PrivateMsgCommand() {
        super("msg", "", new String[]{"tell", "whisper"});
    }

    public void execute(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof ProxiedPlayer)) {
            commandSender.sendMessage("§cOnly Player");
            return;
        }
        ProxiedPlayer sender = (ProxiedPlayer) commandSender;
        String msg;

        // A target and at least one word are needed, so "/msg Alex" has args length 1 and only
        // shows the usage line.
        if (args.length <= 1) {
            sender.sendMessage("§c/msg <player> <message>");
            return;
        }

        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(args[0]);
        if (p == null) {
            sender.sendMessage("§cThe Player " + args[0] + " §cis not online!");
            return;
        }

        StringBuilder msgBuilder = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            msgBuilder.append(args[i]).append(" ");
        }
        // Words are rejoined with single spaces and the trailing space is trimmed, and & codes
        // such as &a become § colour codes.
        msg = ChatColor.translateAlternateColorCodes('&', msgBuilder.toString().trim());

        if (commandSender.getName() == p.getName()) {
            sender.sendMessage("§cYou can not Chat with yourself!");
            return;
        }

        if (!Main.blockmsg.contains(p)) {
            p.sendMessage("§7[§eMSG§7] §8[§d" + sender.getDisplayName() + "§8] §e-» §8[§d" + p.getDisplayName() + "§8] §7" + msg);
            sender.sendMessage("§7[§eMSG§7] §8[§d" + sender.getDisplayName() + "§8] §e-» §8[§d" + p.getDisplayName() + "§8] §7" + msg);
        } else {
            sender.sendMessage("§cThe Player " + args[0] + " §cblocked Private Messages.");
        }
    }
}
