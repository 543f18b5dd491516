/*
 * Runs the plug-in through a fresh StandInServer per play call, which loads it from
 * target/classes, and captures what it prints. Tests assert on that text, on deaths counted in it,
 * or on the saved config.yml. DieOnBlock.blocks is static and outlives a server, so it is cleared
 * before each test and before a second run.
 */
package ch.dotty.dob;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Plays console lines on the stand-in server, with the plug-in loaded from target/classes. */
class DieOnBlockTest {
    @TempDir
    File dir;
    /**
     * The server gives the plug-in the data folder plugins/DieOnBlock under dir.
     */
    Path config;

    @BeforeEach
    void reset() {
        DieOnBlock.blocks.clear();
        System.clearProperty("bukkit.version");
        config = dir.toPath().resolve("plugins/DieOnBlock/config.yml");
    }

    String play(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // Loading enables the plug-in and run disables it after the last line, so each call is
            // one full enable-to-disable cycle.
            StandInServer server = new StandInServer(dir);
            server.load(new File("target/classes"));
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    String config() throws Exception {
        return new String(Files.readAllBytes(config));
    }

    int deaths(String... lines) throws Exception {
        // Splitting "al died\nbo died\nbye" on " died" gives three pieces, so 2. Trailing empty
        // pieces are dropped, so the count needs some output after the last death.
        return play(lines).split(" died").length - 1;
    }

    @Test
    void enablesShowsUsageAndDisables() throws Exception {
        String out = play("dob");
        assertTrue(out.contains("Plugin enabled...\n[CONSOLE] \nDieOnBlock usage"));
        assertTrue(out.endsWith("Plugin fully disabled... !\n"));
        assertEquals("enabled: true\naffects-ops: true\naffects-creative: true\nblocks: []\n", config());
    }

    @Test
    void killsOnListedBlockAndOnlyItsWorldHears() throws Exception {
        // al's first move comes before dob add, and y 1 stands over air, so only the last move
        // kills. bo shares world w and hears it; cy in world x does not.
        String out = play("join al w", "join bo w", "join cy x", "setblock w 0 -1 0 stone",
                "move al 0 0 0", "dob add stone", "move al 0 1 0", "move al 0 0 0");
        assertTrue(out.endsWith("list.\nal died\nal hears ENTITY_PLAYER_DEATH\nbo hears ENTITY_PLAYER_DEATH\n[DOB] ! Plugin fully disabled... !\n"));
    }

    @Test
    void halfBlockCountsThroughTheLift() throws Exception {
        // At y 0.5 the location floors to block y 0, which is the slab itself.
        assertEquals(1, deaths("join al w", "setblock w 0 0 0 stone_slab", "dob add stone_slab", "move al 0 0.5 0"));
    }

    @Test
    void routesLowerCasedNamesWithPermission() throws Exception {
        // The console is op, and "dob CMD" reaches the same subcommand as "cmd". al is refused
        // until "op al".
        String out = play("join al w", "dob CMD", "dob nope", "as al dob cmd", "op al", "as al dob cmd");
        assertTrue(out.contains("[CONSOLE] Hello no arg\n[CONSOLE] This command does not exist! Write /dob\n"
                + "[al] You don't have permission to use this command!\n[al] Hello no arg"));
    }

    @Test
    void addsAndRemovesInListAndConfig() throws Exception {
        // Names match without case and are echoed in upper case, while config.yml keeps them lower
        // case, in the order added.
        String out = play("dob add Stone", "dob add sand", "dob add stone", "dob add nosuch", "dob add");
        assertTrue(out.contains("SAND to the list.\n[CONSOLE] STONE is already in the list.\n[CONSOLE] The block nosuch does not exist.\n[CONSOLE] Usage: /dob add (block)"));
        assertTrue(config().endsWith("blocks:\n- stone\n- sand\n"));
        // Cleared so the second run's list comes only from the saved config.
        DieOnBlock.blocks.clear();
        out = play("dob remove stone", "dob remove stone", "dob remove nosuch", "dob remove");
        assertTrue(out.contains("Removed STONE from the list.\n[CONSOLE] STONE is not in the list.\n[CONSOLE] The block nosuch does not exist.\n[CONSOLE] Usage: /dob remove (block)"));
        assertTrue(config().endsWith("blocks:\n- sand\n"));
    }

    @Test
    void opsToggleAppliesAtNextMoveAndIsSaved() throws Exception {
        // Op al dies on the first move; once dob ops flips affects-ops, the same move no longer
        // kills.
        assertEquals(1, deaths("join al w", "op al", "setblock w 0 -1 0 stone", "dob add stone",
                "move al 0 0 0", "dob ops", "move al 0 0 0"));
        assertTrue(config().contains("affects-ops: false"));
    }

    @Test
    void creativeToggleAppliesAtNextMoveAndIsSaved() throws Exception {
        // Deaths come from the first move and from the last one, back in survival; the creative
        // move after the toggle is spared.
        assertEquals(2, deaths("join al w", "gamemode al creative", "setblock w 0 -1 0 stone", "dob add stone",
                "move al 0 0 0", "dob creative", "move al 0 0 0", "gamemode al survival", "move al 0 0 0"));
        assertTrue(config().contains("affects-creative: false"));
    }

    @Test
    void resolvesNamesAtEnableAndListensOnlyWhenEnabled() throws Exception {
        Files.createDirectories(config.getParent());
        Files.write(config, "enabled: false\nblocks: [Stone, step, bogus]\n".getBytes());
        String out = play("join al w", "setblock w 0 -1 0 stone", "move al 0 0 0");
        // Names resolve at enable even when not enabling: Stone and step give STONE and
        // STONE_SLAB, and bogus is reported. With no listener, nobody dies.
        assertTrue(out.startsWith("[DOB] !! No such block with the ID 'bogus' exists. !!\n[STONE, STONE_SLAB]\n[DOB] ! Not enabling"));
        assertFalse(out.contains("died"));
        // Under a 1.12 version string, the same config makes step unknown.
        System.setProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
        DieOnBlock.blocks.clear();
        out = play();
        assertTrue(out.contains("Consider using 1.13> !\n[DOB] !! No such block with the ID 'step' exists. <1.12 !!"));
    }
}
