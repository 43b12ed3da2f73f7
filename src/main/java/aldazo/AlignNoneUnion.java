/*
 * Union counterpart of the packed structure base: every member has one-byte alignment, and the
 * member order comes from initFieldOrder and setFieldOrder, falling back to JNA's default when
 * none is set.
 */
package aldazo;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Pointer;
import com.sun.jna.TypeMapper;
import com.sun.jna.Union;

public class AlignNoneUnion extends Union {

	private List<String> fieldOrder;

	public AlignNoneUnion() {
		super();
	}

	public AlignNoneUnion(Pointer p) {
		super(p);
	}

	public AlignNoneUnion(TypeMapper mapper) {
		super(mapper);
	}

	protected void initFieldOrder() {
	}

	protected void setFieldOrder(String[] order) {
		fieldOrder = Arrays.asList(order);
	}

	@Override
	protected List<String> getFieldOrder() {
		if (fieldOrder == null)
			initFieldOrder();
		if (fieldOrder == null)
			return super.getFieldOrder();
		return fieldOrder;
	}

	@Override
	protected int getNativeAlignment(Class type, Object value,
			boolean isFirstElement) {
		return 1;
	}

}
