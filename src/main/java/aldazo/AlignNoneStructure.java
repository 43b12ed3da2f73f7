/*
 * Base for the JNA structures in this package: it lays out every field at one-byte alignment, and
 * subclasses give the native field order by calling setFieldOrder from an overridden
 * initFieldOrder.
 */
package aldazo;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.TypeMapper;

public class AlignNoneStructure extends Structure {

	private List<String> fieldOrder;

	public AlignNoneStructure() {
		super();
	}

	public AlignNoneStructure(TypeMapper mapper) {
		super(mapper);
	}

	public AlignNoneStructure(Pointer p) {
		super(p);
	}

	protected void initFieldOrder() {
	}

	protected void setFieldOrder(String[] order) {
		fieldOrder = Arrays.asList(order);
	}

	@Override
	protected List<String> getFieldOrder() {
		// The order is filled on first use; if the subclass sets none, JNA's own ordering applies.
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
