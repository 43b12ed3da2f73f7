/*
 * Native union whose two int members share one storage slot, with JNA subclasses for passing it by
 * value or by pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_POWER_STATE_T extends AlignNoneUnion{
	public int evtStateSataPower;
	public int evtStateNvmePower;
	public SF_PD_POWER_STATE_T(){}
	/**
	 * Both members get the same value, so whichever int member setType picks writes the same
	 * bytes.
	 */
	public SF_PD_POWER_STATE_T(int evtStateSataPower){
	this.evtStateSataPower = evtStateSataPower;
	this.evtStateNvmePower = evtStateSataPower;
	setType(int.class);
}	
	public static class ByValue extends SF_PD_POWER_STATE_T 
		implements Structure.ByValue {}
	public static class ByReference extends SF_PD_POWER_STATE_T 
		implements Structure.ByReference {}
}
