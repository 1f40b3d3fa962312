/*
 * Stand-in for the BungeeCord proxy, which no registry serves; not the real proxy: no network, no
 * servers. It loads plug-in jars and dispatches commands through the API's own PluginManager, with
 * online players and the console as small stand-ins. main() is the start, see README.md.
 */
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

	private final Logger logger = Logger.getLogger("BungeeCord");
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
	private final CommandSender console = sender(CommandSender.class, "CONSOLE", null);

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	/** Becomes the API's instance (once per JVM), then loads and enables the plug-in jars of the folder. */
	public static BungeeCord start(File pluginFolder) {
		BungeeCord proxy = new BungeeCord();
		ProxyServer.setInstance(proxy);
		proxy.pluginManager.detectPlugins(pluginFolder);
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		return proxy;
	}

	/** Puts these players online in place of those before, each "Name" or "Name=perm1,perm2". */
	public void setPlayers(String... specs) {
		players.clear();
		for (String spec : specs) {
			String[] parts = spec.split("=", 2);
			players.put(parts[0], sender(ProxiedPlayer.class, parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
		}
	}

	/** Dispatches "<Name or CONSOLE> <command line without the slash>" as that sender. */
	public void dispatch(String line) {
		String[] parts = line.trim().split(" ", 2);
		CommandSender sender = parts[0].equals("CONSOLE") ? console : players.get(parts[0]);
		if (sender == null || parts.length < 2 || !pluginManager.dispatchCommand(sender, parts[1]))
			logger.warning("Not dispatched: " + line);
	}

	/**
	 * A player or the console: a name, also the display name; the permissions given, or every one
	 * for null; each message received printed as "[Name] text".
	 */
	private static <T extends CommandSender> T sender(Class<T> type, String name, String[] permissions) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (self, method, args) -> {
			switch (method.getName()) {
			case "getName":
			case "getDisplayName":
			case "toString":
				return name;
			case "hasPermission":
				return permissions == null || Arrays.asList(permissions).contains(args[0]);
			case "sendMessage":
				System.out.println("[" + name + "] " + args[0]);
				return null;
			case "equals":
				return self == args[0];
			case "hashCode":
				return System.identityHashCode(self);
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		}));
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BungeeCord proxy = start(new File(args[0]));
		proxy.setPlayers(Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
			proxy.dispatch(line);
	}

	public ProxiedPlayer getPlayer(String name) {
		return players.get(name);
	}

	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	public int getOnlineCount() {
		return players.size();
	}

	public CommandSender getConsole() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	public String getName() {
		return "BungeeCord";
	}

	public String getVersion() {
		return "stand-in";
	}

	public String getTranslation(String name, Object... args) {
		return name;
	}

	public Collection<String> getDisabledCommands() {
		return Collections.emptyList();
	}

	/** A configuration whose every switch is off; dispatchCommand asks it isLogCommands(). */
	public ProxyConfig getConfig() {
		return (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(), new Class<?>[] { ProxyConfig.class }, (self, method, args) -> false);
	}

	public ProxiedPlayer getPlayer(UUID uuid) {
		return null;
	}

	public Map<String, ServerInfo> getServers() {
		return null;
	}

	public ServerInfo getServerInfo(String name) {
		return null;
	}

	public ConfigurationAdapter getConfigurationAdapter() {
		return null;
	}

	public void setConfigurationAdapter(ConfigurationAdapter adapter) {
	}

	public ReconnectHandler getReconnectHandler() {
		return null;
	}

	public void setReconnectHandler(ReconnectHandler handler) {
	}

	public void stop() {
	}

	public void stop(String reason) {
	}

	public void registerChannel(String channel) {
	}

	public void unregisterChannel(String channel) {
	}

	public Collection<String> getChannels() {
		return null;
	}

	public String getGameVersion() {
		return null;
	}

	public int getProtocolVersion() {
		return 0;
	}

	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
		return null;
	}

	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
		return null;
	}

	public File getPluginsFolder() {
		return null;
	}

	public TaskScheduler getScheduler() {
		return null;
	}

	public void broadcast(String message) {
	}

	public void broadcast(BaseComponent... message) {
	}

	public void broadcast(BaseComponent message) {
	}

	public Collection<ProxiedPlayer> matchPlayer(String match) {
		return null;
	}

	public Title createTitle() {
		return null;
	}

	public Unsafe unsafe() {
		return null;
	}
}
