// Stand-in of the contrarywind wheelview library (com.contrarywind, not served).
package com.contrarywind.interfaces;

/** An item that names itself in a wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
