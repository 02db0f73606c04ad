/*
 * Feeds console lines to one shared Main and checks both the printed replies and the effects read
 * back from the item through ItemEffectStorage. run joins each line's output in order, and stored
 * renders the effects as registry id and amplifier. Server and player are static, so slots, active
 * effects and game time carry over between tests.
 */
package com.velrelin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.mojang.brigadier.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.server.Main;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.*;

// Loads the mod once, as the server does; each test gives the op a new sword.
class ItemEffectsTest {

    /**
     * The tick test expects game time to start at 0, which holds only while no other test ticks.
     */
    static Main server;
    ItemStack sword = new ItemStack("Sword");

    @BeforeAll
    static void load() throws Exception {
        server = new Main();
    }

    @BeforeEach
    void hold() {
        server.player.setItemSlot(EquipmentSlot.MAINHAND, sword);
    }

    String run(String... lines) {
        return String.join("", Arrays.stream(lines).map(server::handle).toList());
    }

    String stored() {
        return ItemEffectStorage.getEffects(sword).stream().map(e -> BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()) + " " + e.getAmplifier()).toList().toString();
    }

    @Test
    void addStoresEachEffectOnceWithTheLastAddedLast() {
        // Amplifier 1 prints as level 2. Re-adding speed at 3 replaces its entry and moves it
        // after haste.
        assertEquals("Added §bminecraft:speed §r(level §e2§r) to §aSword\n", run("/itemeffect add minecraft:speed 1"));
        run("/itemeffect add haste");
        assertEquals("[minecraft:speed 1, minecraft:haste 0]", stored());
        run("/itemeffect add speed 3");
        assertEquals("[minecraft:haste 0, minecraft:speed 3]", stored());
    }

    @Test
    void removeDropsOnlyThatEffect() {
        run("/itemeffect add speed", "/itemeffect add haste", "/itemeffect remove speed");
        assertEquals("[minecraft:haste 0]", stored());
        run("/itemeffect remove haste");
        assertFalse(ItemEffectStorage.hasEffects(sword));
    }

    @Test
    void clearKeepsOtherCustomData() {
        CompoundTag other = new CompoundTag();
        other.putString("owner", "Alex");
        // Set before any effect, so clear must drop only the effect list and keep the owner key.
        sword.set(DataComponents.CUSTOM_DATA, CustomData.of(other));
        run("/itemeffect add speed");
        assertTrue(ItemEffectStorage.hasEffects(sword));
        run("/itemeffect clear");
        assertFalse(ItemEffectStorage.hasEffects(sword));
        assertEquals("Alex", sword.getOrDefault(DataComponents.CUSTOM_DATA, null).copyTag().getString("owner").get());
    }

    @Test
    void listNamesEachEffectWithItsLevel() {
        assertEquals("§aSword §rhas no item effects.\n", run("/itemeffect list"));
        run("/itemeffect add speed 1", "/itemeffect add haste");
        // Lvl is amplifier plus one: speed 1 gives Lvl 2, and haste with no amplifier gives Lvl 1.
        assertEquals("Effects on §aSword§r: §bminecraft:speed §r(Lvl §e2§r), §bminecraft:haste §r(Lvl §e1§r)\n", run("/itemeffect list"));
    }

    @Test
    void addSuggestsEveryEffectAndRemoveOnlyThoseHeld() {
        // The trailing space asks what may follow add, which is every registered effect id in
        // registry order.
        assertEquals(BuiltInRegistries.MOB_EFFECT.keySet() + "\n", run("suggest itemeffect add "));
        run("/itemeffect add haste");
        assertEquals("[minecraft:haste]\n", run("suggest itemeffect remove "));
    }

    @Test
    void wornItemsGiveEffectsEveryTwentyTicksUntilTakenAway() {
        // Speed 1 goes on Sword first. Boots then takes the main hand, gets haste and also goes on
        // the feet. With Sword in the offhand and the main hand emptied, only the offhand and feet
        // hold items.
        run("/itemeffect add speed 1", "hold mainhand Boots", "/itemeffect add haste", "hold feet Boots");
        server.player.setItemSlot(EquipmentSlot.OFFHAND, sword);
        assertEquals("Game time 19\n", run("hold mainhand", "tick 19"));
        // At time 20 both worn effects arrive for 60 ticks, ambient.
        assertEquals("Game time 20\n  minecraft:speed amplifier 1, 60 ticks left, ambient true\n"
                + "  minecraft:haste amplifier 0, 60 ticks left, ambient true\n", run("tick"));
        // At 40 haste is renewed from 40 ticks left to 60, since addEffect lets an equal amplifier
        // with a longer duration win.
        assertTrue(run("tick 20").contains("haste amplifier 0, 60 ticks"));
        // With both slots emptied nothing renews, so at 99 the grant from 40 has 60 - 59 = 1 tick
        // left, and at 100 it ends.
        assertTrue(run("hold offhand", "hold feet", "tick 59").contains("speed amplifier 1, 1 ticks"));
        assertEquals("Game time 100\n", run("tick"));
    }

    @Test
    void refusedLinesLeaveItemsAlone() {
        // hold with no item name puts an empty stack in the main hand, so each subcommand refuses.
        assertEquals("You must be holding an item.\n".repeat(4), run("hold mainhand", "/itemeffect add speed", "/itemeffect remove speed", "/itemeffect clear", "/itemeffect list"));
        hold();
        assertEquals("Unknown effect: minecraft:flying\nThat effect is not on this item.\n", run("/itemeffect add flying", "/itemeffect remove speed"));
        assertNull(sword.getOrDefault(DataComponents.CUSTOM_DATA, null));
        assertEquals("Must be a player.\n", run("console itemeffect add speed", "console itemeffect remove speed", "console itemeffect clear", "console itemeffect list"));
        // Run directly rather than through handle, so the dispatcher's exception reaches the test
        // instead of being printed.
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("itemeffect list", new CommandSourceStack(server.player, new Permissions(1), null)));
        run("/itemeffect add speed 10");
        assertEquals("[]", stored());
    }

    @Test
    void getEffectsDropsBadIdsAndReadsAMissingAmplifierAsZero() {
        ListTag list = new ListTag();
        // Bad Id! fails to parse and minecraft:flying is not registered, so both are dropped.
        // speed has no amplifier key and reads as 0.
        for (String id : List.of("Bad Id!", "minecraft:flying", "", "speed")) {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", id);
            list.add(entry);
        }
        CompoundTag root = new CompoundTag();
        root.put("itemeffects_effects", list);
        sword.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        assertEquals("[minecraft:speed 0]", stored());
    }
}
