package aldazo;

import com.sun.jna.Pointer;
import com.sun.jna.TypeMapper;
import com.sun.jna.Union;

public class AlignNoneUnion extends Union {

	public AlignNoneUnion() {
		super();
	}

	public AlignNoneUnion(Pointer p) {
		super(p);
	}

	public AlignNoneUnion(TypeMapper mapper) {
		super(mapper);
	}

	@Override
	protected int getNativeAlignment(Class type, Object value,
			boolean isFirstElement) {
		return 1;
	}

}
