// Stand-in for playing the game: reads console lines and acts them out as the local player, until
// "stop" or the end of input. With -Dstandin.data=<folder> it is a data run instead.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        String dataOutput = System.getProperty("standin.data", "");
        if (!dataOutput.isBlank()) {
            Loader.runData(Path.of(dataOutput));
            System.out.println("data written to " + dataOutput);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try (Game game = Game.start(System.out::println)) {
            for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
                if (line.isBlank()) {
                    continue;
                }
                System.out.println("> " + line.strip());
                try {
                    run(game, line.strip().split("\\s+", 2));
                } catch (CommandSyntaxException | RuntimeException failure) {
                    System.out.println("error: " + failure.getMessage());
                }
            }
        }
    }

    private static void run(Game game, String[] words) throws CommandSyntaxException {
        String argument = words.length > 1 ? words[1] : null;
        if (words[0].startsWith("/")) {
            System.out.println("result " + game.command((words[0].substring(1) + (argument == null ? "" : " " + argument))));
            return;
        }
        switch (words[0]) {
            case "wait" -> game.tick(Integer.parseInt(argument));
            case "hold" -> game.hold(argument);
            case "wear" -> game.wear(argument);
            case "cast" -> game.cast(argument);
            case "release" -> game.release();
            case "melee" -> game.melee(argument);
            case "attack" -> game.attack();
            case "hitstop" -> game.player.freeze(Integer.parseInt(argument));
            case "relog" -> game.relog();
            case "respawn" -> game.respawn();
            case "status" -> game.status().forEach(System.out::println);
            case "tab" -> game.tab().forEach(System.out::println);
            default -> throw new IllegalArgumentException("Unknown verb " + words[0]);
        }
    }
}
