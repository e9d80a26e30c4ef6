/*
 * Reads the remaining fields of a "particle" asset object into a Particle inside a ParticleAsset,
 * leaving the closing brace to AssetParser.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.Particle;
import uk.co.tellelio.corelib.contentapi.model.assets.ParticleAsset;

public class ParticleAssetParser extends BaseTypeAdapter<ParticleAsset> {

    public ParticleAssetParser() {
    }

    @Override
    public void write(JsonWriter out, ParticleAsset value) throws IOException {
    }

    @Override
    public ParticleAsset read(JsonReader in) throws IOException {
        ParticleAsset particleAsset = new ParticleAsset();
        Particle particle = new Particle();

        while (in.hasNext()) {
            switch (in.nextName()) {
                // JSON "text" becomes the title and "embedSrc" the URL; every other key is
                // skipped, so a particle with neither key keeps both unset.
                case "text":
                    particle.setTitle(readString(in));
                    break;
                case "embedSrc":
                    particle.setUrl(readString(in));
                    break;
                default:
                    in.skipValue();
            }
        }
        particleAsset.setAsset(particle);
        return particleAsset;
    }
}
