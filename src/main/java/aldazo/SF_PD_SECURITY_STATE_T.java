/*
 * Native union of two int members over the same storage; the one-argument constructor fills both
 * with one value and marks the int type as active so JNA writes it.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SECURITY_STATE_T extends AlignNoneUnion{
	public int evtStateSataSecurity;
	public int evtStateNvmeSecurity;
	public SF_PD_SECURITY_STATE_T(){}
	public SF_PD_SECURITY_STATE_T(int evtStateSataSecurity){
	this.evtStateSataSecurity = evtStateSataSecurity;
	this.evtStateNvmeSecurity = evtStateSataSecurity;
	setType(int.class);
}	
	public static class ByValue extends SF_PD_SECURITY_STATE_T 
		implements Structure.ByValue {}
	public static class ByReference extends SF_PD_SECURITY_STATE_T 
		implements Structure.ByReference {}
}
