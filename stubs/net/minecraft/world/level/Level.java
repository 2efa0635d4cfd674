// Stand-in for Minecraft's Level: the entities of a flat world, the game time, and sounds logged instead of played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    public final List<String> playedSounds = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Only the sound and pitch are logged; the position, volume, source and excepted player go
        // unused, though Minecraft's Level uses them.
        String line = "sound " + sound.location() + " pitch " + pitch;
        playedSounds.add(line);
        System.out.println(line);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public void tick() {
        entities.removeIf(Entity::isRemoved);
        List.copyOf(entities).forEach(Entity::tick);
        gameTime++;
    }
}
