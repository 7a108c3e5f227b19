/*
 * Holds an optional image URL and an x/y scale pair for image display.
 */
package app.session

import androidx.lifecycle.ViewModel

/**
 * ViewModel for Image display
 */
class ImageViewModel : ViewModel() {
    /* scale */
    private var scale: Pair<Float, Float> = Pair(0.2f, 0.2f)
    fun setScale(x: Float, y: Float) {
        // Takes percentages: setScale(50f, 25f) stores 0.5 and 0.25; the default matches 20
        // percent.
        scale = Pair(x/100f, y/100f)
    }

    fun getScale(): Pair<Float,Float> {
        return scale
    }

    /* image */
    private var imageUrl: String? = null
    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun getImageUrl(): String? {
        return imageUrl
    }
}
