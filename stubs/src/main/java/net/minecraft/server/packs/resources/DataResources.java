/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/** The data pack on the classpath: every {@code data/<namespace>/<kind>/<path>.json}, read as JSON. */
public final class DataResources {
    private DataResources() {}

    /** Each JSON file of the kind ("recipes", "advancements"), by {@code <namespace>:<path>}. */
    public static Map<ResourceLocation, JsonObject> list(String kind) {
        Map<ResourceLocation, JsonObject> found = new TreeMap<>();
        for (String entry : entries()) {
            String[] parts = entry.split("/", 4);
            if (parts.length < 4 || !parts[2].equals(kind) || !entry.endsWith(".json")) continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(entry)) {
                found.put(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read " + entry, e);
            } catch (RuntimeException e) {
                throw new IllegalStateException("Malformed " + entry + ": " + e.getMessage(), e);
            }
        }
        return found;
    }

    /** The paths, from "data/", of every file in the classpath's data folders. */
    private static List<String> entries() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                filesInRoot(roots.nextElement(), "data").stream().filter(n -> n.startsWith("data/")).forEach(names::add);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not list the data pack", e);
        }
        return names;
    }

    /**
     * Every file, by its path from the classpath root, in the folder or jar holding the resource
     * found at {@code resourcePath}.
     */
    public static List<String> filesInRoot(URL resource, String resourcePath) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(resource.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) resource.openConnection()).getJarFile()) {
                    jar.stream().map(e -> e.getName()).filter(n -> !n.endsWith("/")).forEach(names::add);
                }
            } else {
                Path root = Path.of(resource.toURI());
                for (int i = resourcePath.split("/").length; i > 0; i--) root = root.getParent();
                Path base = root;
                try (Stream<Path> files = Files.walk(base)) {
                    files.filter(Files::isRegularFile).map(f -> base.relativize(f).toString().replace('\\', '/')).forEach(names::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list the files beside " + resource, e);
        }
        return names;
    }
}
