/*
 * Lets an object expose the GritState that it carries.
 */
package dev.melneno.tavern_brawl.grit;

public interface GritHolder {
    GritState tavernBrawl$getGritState();
}
