/*
 * Toggles whether the calling player gets a copy of every delivered private message by adding them
 * to or removing them from Main.socialspy, which the msg command scans on each send.
 */
package net.brirevel.privatemsg.command;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.brirevel.privatemsg.main.Main;

public class SocialspyCommand extends Command {

	public SocialspyCommand() {
		super("socialspy", "brirevel.msg.socialspy");
	}

	public void execute(CommandSender sender, String[] args) {
		// Console senders are refused because only players can be stored in the list.
		if (sender instanceof ProxiedPlayer) {
			if (Main.socialspy.contains(sender)) {
				Main.socialspy.remove(sender);
				sender.sendMessage("§cSocial-Spy are now deactivated.");
			} else {
				Main.socialspy.add((ProxiedPlayer) sender);
				sender.sendMessage("§aSocial-Spy are now activated.");
			}
		} else {
			sender.sendMessage("§cOnly Player");
		}
	}
}
