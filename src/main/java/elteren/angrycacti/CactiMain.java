/*
 * Keeps the plugin reference given at construction, and its enable and disable hooks do nothing.
 */
package elteren.angrycacti;

import elteren.ElteRen;

public class CactiMain {
	private final ElteRen plugin;
    
	public CactiMain(ElteRen plugin){
		this.plugin = plugin;
	}

	public void onEnable() {
		
	}

	public void onDisable() {
		
	}
}
