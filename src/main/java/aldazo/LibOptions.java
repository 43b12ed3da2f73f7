/*
 * Options map for loading a library, asking JNA to lay out structures with no alignment padding.
 */
package aldazo;

import com.sun.jna.Library;
import com.sun.jna.Structure;

import java.util.HashMap;

public class LibOptions {

    static HashMap<String,Object> options = new HashMap<String,Object>();
    static
    {
       options.put(Library.OPTION_STRUCTURE_ALIGNMENT, Structure.ALIGN_NONE);
    }
}
