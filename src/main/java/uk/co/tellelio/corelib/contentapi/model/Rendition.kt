package uk.co.tellelio.corelib.contentapi.model

data class Rendition(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) {
    /**
     * The height this rendition takes when drawn screenWidth wide; 0 when its width is unknown.
     */
    fun renderHeight(screenWidth: Int): Int = if (width < 1) 0 else height * screenWidth / width
}
