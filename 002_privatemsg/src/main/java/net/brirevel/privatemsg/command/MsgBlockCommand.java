/*
 * Toggles whether the running player refuses private messages by adding them to or removing them
 * from the shared Main.blockmsg list, which PrivateMsgCommand checks before it delivers a message.
 */
package net.brirevel.privatemsg.command;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.brirevel.privatemsg.main.Main;

public class MsgBlockCommand extends Command {

    public MsgBlockCommand() {
        // Registers /msgblock with no aliases; only senders holding brirevel.msg.block can run it.
        super("msgblock", "brirevel.msg.block", new String[0]);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Console and other non-player senders are turned away, since the block list holds only
        // ProxiedPlayer entries.
        if (!(sender instanceof ProxiedPlayer)) {
            sender.sendMessage("§cOnly Player");
            return;
        }

        // Membership sets the direction of the toggle, so a second run undoes the first.
        if (Main.blockmsg.contains(sender)) {
            Main.blockmsg.remove(sender);
            sender.sendMessage("§aPrivate Messages are now no longer blocked.");
        } else {
            Main.blockmsg.add((ProxiedPlayer) sender);
            sender.sendMessage("§cPrivate Messages are now blocked.");
        }

    }
}
