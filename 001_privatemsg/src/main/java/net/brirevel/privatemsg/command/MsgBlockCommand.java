/*
 * Toggles whether the calling player refuses private messages by adding them to or removing them
 * from the shared Main.blockmsg list, which the msg command checks before delivering anything.
 */
package net.brirevel.privatemsg.command;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.brirevel.privatemsg.main.Main;

public class MsgBlockCommand extends Command {

	public MsgBlockCommand() {
		super("ignore", "brirevel.msg.ignore");
	}

	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			// Membership decides the direction, so running the command twice restores the earlier
			// state.
			if (Main.blockmsg.contains(sender)) {
				Main.blockmsg.remove(sender);
				sender.sendMessage("§aPrivate Messages are now no longer blocked.");
			} else {
				Main.blockmsg.add((ProxiedPlayer) sender);
				sender.sendMessage("§cPrivate Messages are now blocked.");
			}
		} else {
			sender.sendMessage("§cOnly Player");
		}
	}
}
