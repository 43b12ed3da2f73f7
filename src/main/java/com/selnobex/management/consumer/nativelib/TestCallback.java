package com.selnobex.management.consumer.nativelib;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.PointerType;

public class TestCallback {


	public static interface SflibinterfaceLibrary extends Library {
		public static interface pCallback1 extends Callback{

			public int apply();
		}

		public static class pCallBackFunc extends PointerType {
		    public pCallBackFunc(Pointer address) {
		      super(address);
		    }
		    public pCallBackFunc() { super(); }
		}

		public static final String JNA_LIBRARY_NAME = "sflibinterface";
		public static final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(SflibinterfaceLibrary.JNA_LIBRARY_NAME);
		public void raise();
		public void raise1();
		public int testFn(pCallBackFunc func);
		public int reg1(pCallback1 func);
		

		public static SflibinterfaceLibrary INSTANCE = Native.loadLibrary(SflibinterfaceLibrary.JNA_LIBRARY_NAME, SflibinterfaceLibrary.class);
	}
	

	public static void main(String[] args) {
		for(int i=0; i<10; i++ ){
			SflibinterfaceLibrary.INSTANCE.raise1();
		}
	}

}
