package uk.co.tellelio.corelib.contentapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so that OoyalaVideo can write its renditions into a parcel and read them back.
 */
data class Rendition(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
    /**
     * The height this rendition takes when drawn screenWidth wide; 0 when its width is unknown.
     */
    fun renderHeight(screenWidth: Int): Int = if (width < 1) 0 else height * screenWidth / width

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rendition> {
            override fun createFromParcel(source: Parcel) = Rendition(source.readString() ?: "", source.readInt(), source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Rendition>(size)
        }
    }
}
