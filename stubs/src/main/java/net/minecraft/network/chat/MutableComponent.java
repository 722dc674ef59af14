// Stand-in of Minecraft.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /**
     * Only %s and %n$s are replaced; unlike Minecraft, %% stays as written.
     */
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    public final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        Collections.addAll(style, formats);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? translate() : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        String format = language().get(text);
        if (format == null) return text;
        int[] next = {0};
        return ARGUMENT.matcher(format).replaceAll(match -> {
            int i = match.group(1) != null ? Integer.parseInt(match.group(1)) - 1 : next[0]++;
            // A missing argument becomes an empty string, where Minecraft shows the untranslated
            // format instead.
            Object arg = i < args.length ? args[i] : "";
            return Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        });
    }

    // en_us.json of each mod named in a META-INF/mods.toml on the class path
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            ClassLoader loader = MutableComponent.class.getClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
                while (modId.find()) {
                    URL lang = loader.getResource("assets/" + modId.group(1) + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (InputStreamReader in = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                        Map<?, ?> entries = new Gson().fromJson(in, Map.class);
                        entries.forEach((key, value) -> language.put((String) key, (String) value));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }
}
