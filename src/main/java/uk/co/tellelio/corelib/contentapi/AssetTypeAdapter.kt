/*
 * Turns a JSON object into one of the Asset subtypes by streaming through it with a Gson
 * JsonReader. read opens the object, requires its first property to be "type", and uses that
 * string to pick a parser from the parsers map. The parser reads the remaining name/value pairs up
 * to the end of the object, and read then closes the object with finishObject. An unknown type, a
 * type that is not the first property, or a missing required field yields Invalid. Rendition
 * elements and dates are handed to a plain Gson instance.
 */
package uk.co.tellelio.corelib.contentapi

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import uk.co.tellelio.corelib.contentapi.model.Asset
import uk.co.tellelio.corelib.contentapi.model.Asset.HeadingAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.ImageAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.Invalid
import uk.co.tellelio.corelib.contentapi.model.Asset.LivePostAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.OoyalaVideoAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.ParticleAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.TextAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.TweetAsset
import uk.co.tellelio.corelib.contentapi.model.Asset.YouTubeVideoAsset
import uk.co.tellelio.corelib.contentapi.model.Rendition
import java.util.Date

internal class AssetTypeAdapter : TypeAdapter<Asset>() {

    companion object { }

    /**
     * Used only for nested values: each Rendition element and the livepost time.
     */
    private val gson = Gson()

    /**
     * Maps each "type" value to its parser, matched exactly, so "Text" finds no entry. A parser is
     * called with the reader just after the type value, and it must stop once hasNext is false,
     * leaving the closing brace for read.
     */
    private val parsers = mapOf(
            "text" to this::parseTextAsset,
            "image" to this::parseImageAsset,
            "heading" to this::parseHeadingAsset,
            "tweet" to this::parseTweetAsset,
            "particle" to this::parseParticleAsset,
            "youtube" to this::parseYouTubeAsset,
            "livepost" to this::parseLivePost,
            "video" to this::parseOoyalaVideo
    )

    override fun read(json: JsonReader): Asset = json.run {

        val asset: Asset

        beginObject()
        // The type must come first. For {"text":"Hi","type":"text"} the first name is "text", so
        // that pending value and the rest are skipped and Invalid is returned.
        if ("type" != nextName()) {
            finishObject()
            return Invalid()
        }

        // A null type, or one absent from parsers, gives Invalid without calling a parser, and
        // finishObject skips the remaining properties. For example, {"type":"text","text":"Hi"}
        // reaches parseTextAsset and becomes TextAsset("Hi").
        asset = readString(json)?.let { assetType -> parsers[assetType]?.invoke(json) } ?: Invalid()

        // After a parser has run there are no values left, so this only consumes the closing
        // brace.
        finishObject()

        return asset
    }

    // Skips the remaining values and consumes the end of the object, so that the reader is ready to continue
    // with any following values, in a list for example.
    private fun JsonReader.finishObject() {
        skipValues()
        endObject()
    }

    private fun parseTextAsset(json: JsonReader): Asset {
        var text: String? = null

        // Every parser follows this pattern: unknown keys are skipped, and a repeated key
        // overwrites the earlier value, so the last one wins.
        while (json.hasNext()) {
            when (json.nextName()) {
                "text" -> text = readString(json)
                else -> json.skipValue()
            }
        }

        // A text given as JSON null is read as null here and so counts as missing.
        return if (text != null) TextAsset(text) else Invalid()
    }

    private fun parseHeadingAsset(json: JsonReader): Asset {
        var text: String? = null
        var level: Int? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "text" -> text = readString(json)
                "level" -> level = readInteger(json)
                else -> json.skipValue()
            }
        }

        // Both fields are required. A level given as JSON null still passes this check, because
        // readInteger turns it into Int.MIN_VALUE.
        return if (text != null && level != null) HeadingAsset(text, level) else Invalid()
    }

    private fun parseTweetAsset(json: JsonReader): Asset {
        var tweetId: Long? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "tweetId" -> tweetId = readLong(json)
                else -> json.skipValue()
            }
        }

        return if (tweetId != null) TweetAsset(tweetId) else Invalid()
    }

    private fun parseYouTubeAsset(json: JsonReader): Asset {
        var videoEmbedId: String? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "videoEmbedId" -> videoEmbedId = readString(json)
                else -> json.skipValue()
            }
        }

        return if (videoEmbedId != null) YouTubeVideoAsset(videoEmbedId) else Invalid()
    }

    private fun parseParticleAsset(json: JsonReader): Asset {
        var src: String? = null
        var text: String? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "embedSrc" -> src = readString(json)
                "text" -> text = readString(json)
                else -> json.skipValue()
            }
        }

        // Only embedSrc is required. Text may stay null and is passed on as it is.
        return if (src != null) ParticleAsset(src, text) else Invalid()
    }

    private fun parseLivePost(json: JsonReader): Asset {
        var time: Date? = null

        // The time is parsed by Gson's own Date handling, so the accepted formats are Gson's. A
        // null result ends in Invalid.
        while (json.hasNext()) {
            when (json.nextName()) {
                "time" -> time = gson.fromJson(json, Date::class.java)
                else -> json.skipValue()
            }
        }

        return if (time != null) LivePostAsset(time) else Invalid()
    }

    private fun parseImageAsset(json: JsonReader): Asset {
        // Renditions are added rather than assigned, so two "renditions" arrays in one object are
        // concatenated.
        val renditions: MutableList<Rendition> = mutableListOf()
        var caption: String? = null
        var copyright: String? = null
        var altText: String? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "altText" -> altText = readString(json)
                "caption" -> caption = readString(json)
                "copyright" -> copyright = readString(json)
                "renditions" -> renditions.addAll(parseRenditionList(json))
                else -> json.skipValue()
            }
        }

        // Image has no required field. An object with no known keys still becomes an ImageAsset
        // with empty renditions and null texts.
        return ImageAsset(renditions, caption, copyright, altText)
    }

    private fun parseOoyalaVideo(json: JsonReader): Asset {
        val renditions: MutableList<Rendition> = mutableListOf()
        var videoEmbedId: String? = null
        var videoDuration: String? = null
        var caption: String? = null
        var copyright: String? = null
        var altText: String? = null

        while (json.hasNext()) {
            when (json.nextName()) {
                "videoEmbedId" -> videoEmbedId = readString(json)
                "altText" -> altText = readString(json)
                "caption" -> caption = readString(json)
                "renditions" -> renditions.addAll(parseRenditionList(json))
                "copyright" -> copyright = readString(json)
                "videoDuration" -> videoDuration = readString(json)
                else -> json.skipValue()
            }
        }

        // Only videoEmbedId is required. Renditions may be empty and the other texts null.
        return if (videoEmbedId != null) OoyalaVideoAsset(videoEmbedId, renditions, videoDuration, caption, copyright, altText) else Invalid()
    }

    /**
     * Expects the value to be an array. It consumes the array through its closing bracket and
     * returns the elements in order.
     */
    private fun parseRenditionList(reader: JsonReader): Collection<Rendition> {
        val renditions: MutableCollection<Rendition> = mutableListOf()

        reader.beginArray()

        while (reader.hasNext()) {
            // Each call reads one whole element and advances the reader. An element that
            // deserialises to null is dropped.
            gson.fromJson<Rendition>(reader, Rendition::class.java)?.let { rendition -> renditions.add(rendition) }
        }

        reader.endArray()

        return renditions
    }

    override fun write(out: JsonWriter, value: Asset) {
        // no-op
    }

    // A JSON null is read as Int.MIN_VALUE
    private fun readInteger(reader: JsonReader): Int = with(reader) { if (peek() == JsonToken.NULL) { nextNull(); Int.MIN_VALUE } else nextInt() }

    // A JSON null is read as Long.MIN_VALUE
    private fun readLong(reader: JsonReader): Long = with(reader) { if (peek() == JsonToken.NULL) { nextNull(); Long.MIN_VALUE } else nextLong() }

    /**
     * Unlike the number readers, this keeps JSON null as null, which the parsers treat as a
     * missing field.
     */
    private fun readString(reader: JsonReader): String? = with(reader) { if (peek() == JsonToken.NULL) { nextNull(); null } else nextString() }

    /**
     * Drains the remaining entries of the current object without consuming its end.
     */
    private fun JsonReader.skipValues() {
        while (hasNext()) {
            skipValue()
        }
    }
}
