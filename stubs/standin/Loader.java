// Stand-in for NeoForge's mod loader: finds the @Mod class beside each neoforge.mods.toml, constructs it
// with a real mod event bus, and posts the registry and setup events; a data run then runs the mod's generator.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Loader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_DESCRIPTOR = "L" + Mod.class.getName().replace('.', '/') + ";";
    private static final Pattern DATAGEN = Pattern.compile("datagen\\s*=\\s*\"([^\"]+)::([^\"]+)\"");
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(
            Registries.ATTRIBUTE, Registries.MOB_EFFECT, Registries.ARMOR_MATERIAL, Registries.ITEM, Registries.CREATIVE_MODE_TAB);
    private static final Set<String> DATAGEN_ENTRYPOINTS = new LinkedHashSet<>();
    private static boolean loaded;

    private Loader() {
    }

    public static synchronized void load(boolean dataRun) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        Bootstrap.bootStrap();
        List<Class<?>> modClasses = new ArrayList<>();
        for (URL toml : Collections.list(ClassLoader.getSystemResources(MODS_TOML))) {
            try (InputStream in = toml.openStream()) {
                Matcher datagen = DATAGEN.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (datagen.find()) {
                    DATAGEN_ENTRYPOINTS.add(datagen.group(1) + "::" + datagen.group(2));
                }
            }
            for (Class<?> modClass : findModClasses(toml)) {
                if (!modClasses.contains(modClass)) {
                    modClasses.add(modClass);
                }
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> modClass : modClasses) {
            Language.getInstance().load(modClass.getAnnotation(Mod.class).value());
            // This stub tries only a constructor that takes just the IEventBus, while NeoForge
            // also accepts constructors that take the ModContainer or Dist.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        }
        // Only these five registries get a RegisterEvent, in this order, while NeoForge posts one
        // for every registry.
        REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new EntityAttributeModificationEvent());
        if (!dataRun) {
            post(modBus, new FMLCommonSetupEvent());
            if (FMLEnvironment.dist == Dist.CLIENT) {
                post(modBus, new FMLClientSetupEvent());
            }
        }
    }

    public static void runData(Path output) throws Exception {
        load(true);
        FabricDataGenerator generator = new FabricDataGenerator(output);
        for (String entrypoint : DATAGEN_ENTRYPOINTS) {
            String[] parts = entrypoint.split("::");
            Method initialize = Class.forName(parts[0]).getMethod(parts[1], FabricDataGenerator.class);
            initialize.invoke(null, generator);
        }
        generator.run();
    }

    private static void post(IEventBus modBus, ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    private static List<Class<?>> findModClasses(URL toml) throws Exception {
        // Mods load from class folders; the agent jar only repeats the project's own.
        if (!toml.getProtocol().equals("file")) {
            return List.of();
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                if (isModClass(Files.readAllBytes(file))) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    found.add(Class.forName(name.substring(0, name.length() - ".class".length())));
                }
            }
        }
        return found;
    }

    private static boolean isModClass(byte[] bytes) throws IOException {
        boolean[] found = {false};
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                found[0] |= descriptor.equals(MOD_DESCRIPTOR);
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return found[0];
    }
}
