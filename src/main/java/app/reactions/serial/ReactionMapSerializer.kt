/*
 * Serializes a ReactionMap as a plain map from string keys to lists of ReactionItem, reusing that
 * map's descriptor so the encoded form matches a bare map. Decoding copies each list into a
 * mutable list before wrapping the result.
 */
package app.reactions.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReactionMapSerializer : KSerializer<ReactionMap> {

    private val mapSerializer = MapSerializer(String.serializer(), ListSerializer(ReactionItem.serializer()))
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): ReactionMap {
        val map = decoder
            .decodeSerializableValue(mapSerializer)
            .mapValues { it.value.toMutableList() }
            .toMap()
        return ReactionMap(map)
    }

    override fun serialize(encoder: Encoder, value: ReactionMap) {
        // Writes value.map directly, so serialize and deserialize use the same shape.
        encoder.encodeSerializableValue(mapSerializer, value.map)
    }

}
