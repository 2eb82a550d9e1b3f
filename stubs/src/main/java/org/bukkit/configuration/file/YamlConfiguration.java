// Stand-in for the Bukkit API: a FileConfiguration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration where the file is missing, as a server reads it. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// A read failure throws here, unlike Bukkit, which logs it and returns the
			// configuration.
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Map<String, Object> loaded = new Yaml().load(reader);
		if (loaded != null) {
			config.values = loaded;
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copyDefaults(defaults.values, values);
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// No parent folders are made, unlike Bukkit's save, which creates them.
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(dumperOptions).dump(values, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyDefaults(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map) {
				copyDefaults((Map<String, Object>) entry.getValue(), (Map<String, Object>) to.computeIfAbsent(entry.getKey(), key -> new LinkedHashMap<String, Object>()));
			} else {
				to.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}
}
