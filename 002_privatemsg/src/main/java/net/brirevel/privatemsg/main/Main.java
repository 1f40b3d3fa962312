/*
 * Plugin entry point that registers the /msg and /msgblock commands on enable and holds the static
 * blockmsg list that both commands share.
 */
package net.brirevel.privatemsg.main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.brirevel.privatemsg.command.MsgBlockCommand;
import net.brirevel.privatemsg.command.PrivateMsgCommand;

public class Main extends Plugin {

    /**
     * Players who switched off private messages, kept in memory only and empty when the class
     * loads.
     */
    public static List<ProxiedPlayer> blockmsg = new ArrayList<>();

    @Override
    public void onEnable() {
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new PrivateMsgCommand());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new MsgBlockCommand());
    }
}
