/*
 * Holds validateTypefaces, which takes standard, bold and extra-bold typefaces and has an empty
 * body.
 */
package text

import android.graphics.Typeface

internal object FontUtils {
    fun validateTypefaces(standard: Typeface, bold: Typeface, extraBold: Typeface) {
    }
}
