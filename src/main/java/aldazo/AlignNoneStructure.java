package aldazo;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.TypeMapper;

public class AlignNoneStructure extends Structure {

	public AlignNoneStructure() {
		super();
	}

	public AlignNoneStructure(TypeMapper mapper) {
		super(mapper);
	}

	public AlignNoneStructure(Pointer p) {
		super(p);
	}

	@Override
	protected int getNativeAlignment(Class type, Object value,
			boolean isFirstElement) {
		return 1;
	}

}
