package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the game server: loads one plug-in through its plugin.yml, offers it the economy, enables it, ticks and reads console lines. */
public class ConsoleServer {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Economy economy = new Economy();
	private final JavaPlugin plugin;

	/** The plug-in's classes come from a loader of its own, so each start has its own static state. */
	public ConsoleServer(File folder, URL... pluginClasses) throws Exception {
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.servicesManager = new ServicesManager();
		Bukkit.servicesManager.register(Economy.class, economy);
		ClassLoader loader = new URLClassLoader(pluginClasses, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try { return loaded != null ? loaded : findClass(name); } catch (ClassNotFoundException e) { return super.loadClass(name, resolve); }
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) { description = new Yaml().load(in); }
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) plugin.commands.put((String) name, new Command((String) name));
		// Only onEnable runs here, with no onLoad first, and an exception from it aborts the
		// start, where Bukkit logs it and continues.
		plugin.onEnable();
		Bukkit.print(description.get("name") + " enabled");
	}

	public Player player(String name) { return players.computeIfAbsent(name, Player::new); }

	/** join NAME, eco NAME AMOUNT, click NAME SLOT, NAME /command ARGS or /command ARGS. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
		else if (words[0].equals("eco")) {
			economy.depositPlayer(player(words[1]), Double.parseDouble(words[2]));
			Bukkit.print("[economy] " + words[1] + " has " + economy.getBalance(player(words[1])));
		} else if (words[0].equals("click")) {
			Player player = player(words[1]);
			InventoryClickEvent click = new InventoryClickEvent(player, player.open != null ? player.open : player.getInventory(), Integer.parseInt(words[2]));
			Bukkit.pluginManager.callEvent(click);
			Bukkit.print("[" + words[1] + "] click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
		} else if (words[0].startsWith("/")) command(message -> Bukkit.print("[console] " + message), words, 0);
		else if (words.length > 1 && words[1].startsWith("/")) command(player(words[0]), words, 1);
		else Bukkit.print("unknown line: " + line);
	}

	private void command(CommandSender sender, String[] words, int at) {
		Command command = plugin.getCommand(words[at].substring(1));
		if (command == null) Bukkit.print("unknown command: " + words[at]);
		else if (!command.executor.onCommand(sender, command, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length))) sender.sendMessage(words[at]);
	}

	/** One tick; then each player sees his open inventory where it changed. */
	public void tick() {
		Bukkit.scheduler.tick();
		for (Player player : players.values()) player.show();
	}

	/** java -jar stubs.jar PLUGIN.jar: 20 ticks a second, console lines between ticks, until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), new File(args[0]).toURI().toURL());
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) lines.add(line);
			} catch (Exception e) { e.printStackTrace(); }
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// A tick runs only after 50 ms pass with no line, so a steady stream of lines holds ticks
		// back, unlike a server's fixed rhythm.
		for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS));) {
			try { if (line == null) server.tick(); else if (!line.trim().isEmpty()) server.run(line); } catch (Exception e) { Bukkit.print("error: " + (e.getCause() != null ? e.getCause() : e)); }
		}
		Bukkit.print("stopped");
	}
}
