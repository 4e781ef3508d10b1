// Stand-in for the host (Minecraft and Forge).
package net.minecraftforge.fml;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    /** Constructs each mod listed in META-INF/mods.toml, registers its subscriber classes and posts setup. */
    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path modsToml = Paths.get(loader.getResource("META-INF/mods.toml").toURI());
        Path root = modsToml.getParent().getParent();
        String modList = new String(Files.readAllBytes(modsToml), StandardCharsets.UTF_8);

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            // Any line of the form modId = "id" counts; Forge parses mods.toml as TOML.
            if (!Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"" + Pattern.quote(mod.value()) + "\"").matcher(modList).find()) {
                throw new IllegalStateException("Mod " + mod.value() + " is not listed in META-INF/mods.toml");
            }
            modClass.getConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber subscription = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscription != null && subscription.modid().equals(mod.value())) {
                    (subscription.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : FMLJavaModLoadingContext.get().getModEventBus()).register(subscriber);
                }
            }
        }
        // Posted once on the single shared mod bus after all mods are built; in Forge each mod's
        // own bus receives it.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }
}
