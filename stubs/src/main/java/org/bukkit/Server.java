// Stand-in for Bukkit's Server and a console Minecraft server: loads the plug-in jars named on its
// command line by their plugin.yml, then runs console lines until `stop` or end of input.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class is concrete and itself keeps the players, commands
 * and loaded plug-ins.
 */
public class Server {

	private final File pluginsFolder;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.console = out::println;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		for (String jar : args)
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()));
		Scanner in = new Scanner(System.in);
		boolean running = true;
		while (running && in.hasNextLine()) {
			try {
				running = server.run(in.nextLine());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
	}

	/**
	 * Reads only main, name and each command's usage from plugin.yml, then enables the plug-in;
	 * Bukkit also reads keys such as version, aliases and permissions.
	 */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line; false for `stop`. */
	public boolean run(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		Player player = players.get(words.length > 1 ? words[1] : "");
		if (words[0].startsWith("/"))
			dispatchCommand(console, line.substring(1));
		else if (players.containsKey(words[0]))
			players.get(words[0]).chat(line.substring(words[0].length()).trim());
		else switch (words[0]) {
		case "stop":
			return false;
		case "join":
			// a new player object each time, holding the permissions as a permissions plug-in would
			player = new Player(this, words[1]);
			PermissionAttachment attachment = player.addAttachment(null);
			for (String permission : Arrays.copyOfRange(words, 2, words.length))
				attachment.setPermission(permission, true);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "perm":
			player.addAttachment(null).setPermission(words[2], true);
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "tp":
			player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			break;
		case "info":
			console.sendMessage(words[1] + ": " + player.getDisplayName() + ", " + player.getGameMode() + ", " + player.getLocation()
					+ ", " + Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList() + ", " + player.getEffectivePermissions());
			break;
		case "kick":
			pluginManager.callEvent(new PlayerKickEvent(player));
			// a kicked player quits too
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
			break;
		default:
			console.sendMessage("Unknown line: " + line);
		}
		return true;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/**
	 * Returns nothing, unlike Bukkit's, which returns whether the command was run.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command: /" + words[0]);
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Always SURVIVAL here, whereas Bukkit returns the default game mode set in the server's
	 * configuration.
	 */
	public GameMode getDefaultGameMode() {
		return GameMode.SURVIVAL;
	}
}
