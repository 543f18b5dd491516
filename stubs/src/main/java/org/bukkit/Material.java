// Stand-in for the Bukkit server API: a few blocks, each with its pre-1.13 name where it had one.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, SAND, STONE_SLAB("STEP"), MAGMA_BLOCK("MAGMA"), WHITE_WOOL("WOOL");

    private final String legacyName;

    Material() {
        legacyName = name();
    }

    Material(String legacyName) {
        this.legacyName = legacyName;
    }

    public static Material matchMaterial(String name) {
        return matchMaterial(name, false);
    }

    /** Ignores case; legacyName true takes a pre-1.13 name. */
    public static Material matchMaterial(String name, boolean legacyName) {
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_");
        for (Material m : values()) {
            if (key.equals(legacyName ? m.legacyName : m.name())) {
                return m;
            }
        }
        return null;
    }
}
