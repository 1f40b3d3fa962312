/*
 * Plugin entry point that registers the ignore, msg and socialspy commands when the proxy enables
 * it. It also holds the two player lists that those commands read and change.
 */
package net.brirevel.privatemsg.main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.brirevel.privatemsg.command.MsgBlockCommand;
import net.brirevel.privatemsg.command.PrivateMsgCommand;
import net.brirevel.privatemsg.command.SocialspyCommand;

public class Main extends Plugin {

	/**
	 * These static lists are shared by all three commands and live only in memory, so both start
	 * empty whenever this class is loaded.
	 */
	public static List<ProxiedPlayer> blockmsg = new ArrayList<ProxiedPlayer>();
	public static List<ProxiedPlayer> socialspy = new ArrayList<ProxiedPlayer>();

	public void onEnable() {
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new MsgBlockCommand());
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new PrivateMsgCommand());
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new SocialspyCommand());
	}
}
