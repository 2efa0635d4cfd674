/*
 * Runs the console main class, standin.Console, as a separate JVM in an empty game folder, feeds
 * it lines on stdin, and checks what it prints and the files it writes. The tests cover mod
 * startup and registry counts, the grit command that exists only in development, config edits
 * taking effect at the next start, and the recipes and tags written by the data run.
 */
package dev.melneno.tavern_brawl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/**
 * Starts the console as the README does, in a fresh game folder.
 */
class StartTest {
    /**
     * JUnit gives each test a new empty folder, so every run starts with no config files.
     */
    @TempDir
    Path gameDir;

    private String console(String input, String... settings) throws Exception {
        // Uses the java executable of this JVM and copies its -javaagent flags, so any agents
        // attached to the test JVM also attach to the child.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(argument -> argument.startsWith("-javaagent:")).forEach(command::add);
        command.add("-Dstandin.gameDir=" + gameDir);
        // Extra system properties go before -cp and the main class, so the JVM reads them as
        // options and not as program arguments.
        command.addAll(List.of(settings));
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "standin.Console"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing stdin after writing lets the console reach end of input and exit; stderr is
        // merged into the output read after that.
        try (var stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test, with the whole console output as the message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private JsonObject json(String path) throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve(path))).getAsJsonObject();
    }

    private static long modEntries(Registry<?> registry) {
        // Counts the registry entries whose id namespace is the mod's id.
        return registry.holders().stream().filter(holder -> holder.key().location().namespace().equals(TavernBrawl.MOD_ID)).count();
    }

    @Test
    void theModLoadsThroughItsModClass() throws Exception {
        String output = console("tab\n/tavern_brawl grit get\n");
        assertTrue(output.contains("Initializing Tavern Brawl"), output);
        assertTrue(output.contains("tab tavern_brawl:generic \"Tavern Brawl\", icon tavern_brawl:ruffian_head"), output);
        // The tab command is expected to print 12 lines that are indented by two spaces and carry
        // the mod's namespace.
        assertEquals(12, output.lines().filter(line -> line.startsWith("  tavern_brawl:")).count());
        // On a fresh player the grit reads 2/2.
        assertTrue(output.contains("Grit 2/2 (available 2"), output);
        assertTrue(json("config/tavern_brawl/server.json").has("grit_recharge_seconds"));
        JsonObject equipment = json("config/tavern_brawl/equipment.json");
        // The first start writes both config files, with 4 weapons and 2 armor sets in the
        // equipment file.
        assertEquals(4, equipment.getAsJsonObject("weapons").size());
        assertEquals(2, equipment.getAsJsonObject("armor_sets").size());
        // Starting and closing an in-process Game runs registration in this JVM, so the counts
        // below are expected to be 2 attributes, 4 mob effects, 12 items and 1 creative tab.
        Game.start(line -> { }).close();
        assertEquals(List.of(2L, 4L, 12L, 1L), List.of(modEntries(BuiltInRegistries.ATTRIBUTE), modEntries(BuiltInRegistries.MOB_EFFECT),
                modEntries(BuiltInRegistries.ITEM), modEntries(BuiltInRegistries.CREATIVE_MODE_TAB)));
    }

    @Test
    void outsideTheDevelopmentEnvironmentThereIsNoCommand() throws Exception {
        // With standin.production set, the command is not registered, so the dispatcher reports an
        // unknown command.
        assertTrue(console("/tavern_brawl grit get\n", "-Dstandin.production=true").contains("error: Unknown or incomplete command"));
    }

    @Test
    void anEditedGauntletIsWhatTheNextStartRegisters() throws Exception {
        // A run with no input writes the default equipment file, which the test then edits.
        console("");
        JsonObject equipment = json("config/tavern_brawl/equipment.json");
        equipment.getAsJsonObject("weapons").getAsJsonObject("iron_gauntlet").addProperty("attack_damage", 10.0);
        Files.writeString(gameDir.resolve("config/tavern_brawl/equipment.json"), equipment.toString());
        // The status line reports 11.0 for the edited value of 10.0, so the next start picked up
        // the file.
        assertTrue(console("hold tavern_brawl:iron_gauntlet\nstatus\n").contains("attack_damage 11.0"));
    }

    @Test
    void theDataRunWritesRecipesAndTags() throws Exception {
        // standin.data makes the console write generated data under the given folder.
        console("", "-Dstandin.data=" + gameDir.resolve("generated"));
        try (var recipes = Files.list(gameDir.resolve("generated/data/tavern_brawl/recipe"))) {
            assertEquals(12, recipes.count());
        }
        String recipes = "generated/data/tavern_brawl/recipe/";
        // The recipe is compared as parsed JSON, so key order and whitespace do not matter.
        assertEquals(JsonParser.parseString("{\"type\":\"minecraft:crafting_shaped\",\"category\":\"equipment\",\"key\":{\"M\":{\"item\":\"minecraft:diamond\"},"
                + "\"L\":{\"item\":\"minecraft:leather\"}},\"pattern\":[\" MM\",\"LLM\",\" L \"],\"result\":{\"count\":1,\"id\":\"tavern_brawl:diamond_gauntlet\"}}"),
                json(recipes + "diamond_gauntlet.json"));
        assertEquals("[\"R R\",\"RIR\",\"III\"]", json(recipes + "ruffian_chest.json").get("pattern").toString());
        for (String slot : List.of("head", "chest", "legs", "feet")) {
            // Each netherite piece comes from a smithing recipe whose base is the matching ruffian
            // piece.
            JsonObject smithing = json(recipes + "netherite_ruffian_" + slot + "_smithing.json");
            assertEquals("tavern_brawl:ruffian_" + slot, smithing.getAsJsonObject("base").get("item").getAsString());
            assertEquals("tavern_brawl:netherite_ruffian_" + slot, smithing.getAsJsonObject("result").get("id").getAsString());
        }
        assertTrue(json("generated/data/tavern_brawl/advancement/recipes/ruffian_feet.json").getAsJsonObject("criteria").has("has_rabbit_hide"));
        // Tag values are compared as JSON text, so order matters: the ruffian legs come first,
        // then the netherite legs.
        assertEquals("[\"tavern_brawl:ruffian_legs\",\"tavern_brawl:netherite_ruffian_legs\"]",
                json("generated/data/minecraft/tags/item/leg_armor.json").get("values").toString());
        // The swords tag holds 4 entries, the same count as the weapons in the equipment config.
        assertEquals(4, json("generated/data/minecraft/tags/item/swords.json").getAsJsonArray("values").size());
    }
}
