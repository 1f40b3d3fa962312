/*
 * Sends a private message from one player to another online player named as the first argument.
 * The recipient's presence in Main.blockmsg cancels delivery, and a copy goes to every online
 * player listed in Main.socialspy.
 */
package net.brirevel.privatemsg.command;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.brirevel.privatemsg.main.Main;

public class PrivateMsgCommand extends Command {

	public PrivateMsgCommand() {
		// Registered as msg, with tell and whisper as aliases.
		super("msg", "", new String[] { "tell", "whisper" });
	}

	public void execute(CommandSender commandSender, String[] args) {
		if (!(commandSender instanceof ProxiedPlayer)) {
			commandSender.sendMessage("§cOnly Player");
			return;
		}
		ProxiedPlayer sender = (ProxiedPlayer) commandSender;
		// At least two arguments are needed: the target name and one or more message words.
		if (args.length <= 1) {
			sender.sendMessage("§c/msg <player> <message>");
			return;
		}
		ProxiedPlayer p = ProxyServer.getInstance().getPlayer(args[0]);
		if (p == null) {
			sender.sendMessage("§cThe Player " + args[0] + " §cis not online!");
			return;
		}
		// Words after the target are rejoined with single spaces, and trim drops the trailing one,
		// so [Bob, hi, there] gives "hi there". Then & colour codes are turned into section-sign
		// codes.
		StringBuilder msgBuilder = new StringBuilder();
		for (int i = 1; i < args.length; i++)
			msgBuilder.append(args[i] + " ");
		String msg = ChatColor.translateAlternateColorCodes('&', msgBuilder.toString().trim());
		if (commandSender.getName() == p.getName()) {
			sender.sendMessage("§cYou can not Chat with yourself!");
			return;
		}
		// The recipient and the sender get the same line. Each spy gets it with a SPY marker, even
		// a spy who is one of the two parties.
		if (!Main.blockmsg.contains(p)) {
			p.sendMessage("§7[§eMSG§7] §8[§d" + sender.getDisplayName() + "§8] §e-» §8[§d" + p.getDisplayName()
					+ "§8] §7" + msg);
			sender.sendMessage("§7[§eMSG§7] §8[§d" + sender.getDisplayName() + "§8] §e-» §8[§d" + p.getDisplayName()
					+ "§8] §7" + msg);
			for (ProxiedPlayer all : BungeeCord.getInstance().getPlayers()) {
				if (Main.socialspy.contains(all))
					all.sendMessage("§7[§eMSG§7] §4SPY §8| §8[§d" + sender.getDisplayName() + "§8] §e-» §8[§d"
							+ p.getDisplayName() + "§8] §7" + msg);
			}
		} else {
			sender.sendMessage("§cThe Player " + args[0] + " §cblocked Private Messages.");
		}
	}
}
