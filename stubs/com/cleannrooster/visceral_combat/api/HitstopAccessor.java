// Stand-in for the optional Visceral Combat mod's hitstop accessor, with the methods the mod looks up.
package com.cleannrooster.visceral_combat.api;

import net.minecraft.world.phys.Vec3;

public interface HitstopAccessor {
    int getHitstopTicks();

    Vec3 getVelocityHitstop();

    void setVelocityHitstop(Vec3 velocity);
}
