package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YAML file, read and written with snakeyaml; a path's dots part nested sections. */
public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) try (Reader in = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) config.root = read;
		} catch (IOException e) { e.printStackTrace(); }
		return config;
	}

	/**
	 * A null value is stored as a key here, where Bukkit removes the key instead.
	 */
	public void set(String path, Object value) { String[] keys = path.split("\\."); section(keys, true).put(keys[keys.length - 1], value); }

	public int getInt(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		Object value = section == null ? null : section.get(keys[keys.length - 1]);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) { new Yaml(options).dump(root, out); }
	}

	/** The section that holds the path's last key; where it is missing, made or null. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean make) {
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map) && make) section.put(keys[i], next = new LinkedHashMap<String, Object>());
			section = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return section;
	}
}
