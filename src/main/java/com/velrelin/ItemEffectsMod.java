/*
 * The mod's entry point: on initialization it logs one line and subscribes to command
 * registration, so the itemeffect command tree is added to each command dispatcher the platform
 * builds.
 */
package com.velrelin;

import com.velrelin.command.ItemEffectCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemEffectsMod implements ModInitializer {

	public static final String MOD_ID = "itemeffects";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("ItemEffects initialized.");
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				ItemEffectCommand.register(dispatcher, registryAccess));
	}
}
