package com.mimetra.universalcompression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class BlacklistSwitchedOffTest {
    @Test
    void listsAreIgnoredWhileTheirSwitchesAreOff() throws Exception {
        Host.start(RegistryHandlerTest.blacklist(false), RegistryHandlerTest.ITEMS);

        assertEquals(List.of("minecraft:cobblestone", "exact:a", "xcontainsx:b", "prefixed:c", "mod:iron_ore", "minecraft:stone"),
                RegistryHandlerTest.parents());
    }
}
