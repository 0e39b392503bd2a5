/*
 * Registers the server tick handler at mod startup, after logging one line announcing that the mod
 * has initialised.
 */
package branovan.soloslot;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Soloslot implements ModInitializer {
	public static final String MOD_ID = "soloslot";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("One slot mod inited");
		InventoryHandler.register();
	}
}
